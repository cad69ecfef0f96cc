/*
 * Runs onSDKLoginedSucess or onSDKloginOutSucess in the game's JavaScript through ConchJNI.RunJS.
 */
package demo;

import layaair.game.browser.ConchJNI;

import org.json.JSONObject;

/**
 * Hands the channel's login and logout to the game's JavaScript.
 */
public class JSBridge
{
	public static void onSDKLoginedSucess(String uid, String userName, String token, int channelId, int platformId)
	{
		// JSONObject.quote wraps each string in quotes and escapes quotes and backslashes, so a
		// uid such as a"b still arrives as one argument.
		ConchJNI.RunJS("onSDKLoginedSucess(" + JSONObject.quote(uid) + "," + JSONObject.quote(userName) + ","
				+ JSONObject.quote(token) + "," + channelId + "," + platformId + ")");
	}

	public static void onSDKloginOutSucess()
	{
		ConchJNI.RunJS("onSDKloginOutSucess()");
	}
}
