/*
 * Links Android, the channel SDK held by SDKManager and the game's script. onCreate records the
 * activity and the device fields, then starts SDKManager. Every lifecycle callback calls super
 * first and then the SDKManager method of the same name. SendGameMessage turns a message into an
 * onGameMessage(id,data,param) script for ConchJNI.RunJS. The channel is initialised from
 * SDKManager.init, or from doSDKInit once permission request 102 has been answered.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import java.util.Map;

import layaair.game.browser.ConchJNI;

import org.json.JSONObject;

import sdk.SDKManager;

/**
 * The game's activity. It starts the channel SDK, hands it the activity's lifecycle and the back
 * key, and passes the SDK's messages to the game.
 */
public class MainActivity extends Activity
{
	private static MainActivity mApp;
	public static AndroidDeviceInfo androidDeviceInfo;

	public static MainActivity getApp()
	{
		return mApp;
	}

	/**
	 * Hands the game message msgId with its data (a String or a Map, sent as JSON) and param.
	 * Worker threads call it too.
	 */
	public static void SendGameMessage(int msgId, Object data, int param)
	{
		// A Map becomes a JSON object and anything else becomes a quoted string, so
		// SendGameMessage(54, "Ann", 0) runs onGameMessage(54,"Ann",0), and null data gives
		// "null".
		String json = data instanceof Map ? new JSONObject((Map)data).toString() : JSONObject.quote(String.valueOf(data));
		ConchJNI.RunJS("onGameMessage(" + msgId + "," + json + "," + param + ")");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mApp = this;
		// Filled before SDKManager.init, so the device fields that login verification sends are
		// already set when the channel starts.
		androidDeviceInfo = new AndroidDeviceInfo(this);
		SDKManager.init(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only code 102 leads to doSDKInit, and grantResults is never read, so any answer to that
		// request inits the channel.
		if (requestCode == 102)
		{
			SDKManager.sdk.doSDKInit(this);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			SDKManager.onExit();
			// Returning true without calling super keeps Activity's default back handling from
			// finishing the activity; SDKManager.onExit decides instead.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		SDKManager.onStart();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		SDKManager.onRestart();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		SDKManager.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		SDKManager.onResume();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		SDKManager.onStop();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		SDKManager.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		SDKManager.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		SDKManager.onActivityResult(requestCode, resultCode, data);
	}
}
