/*
 * Stand-in for the LayaAir engine, which runs the game's JavaScript. No engine runs here: each
 * script the app hands the game is logged under the tag "LayaJS", so a run reads what the game
 * received.
 */
package layaair.game.browser;

import android.util.Log;

public class ConchJNI
{
	public static void RunJS(String script)
	{
		// LayaAir's RunJS hands the script to its JavaScript runtime to evaluate; this one only
		// writes it to Logcat at info level.
		Log.i("LayaJS", script);
	}
}
