/*
 * Stand-in for QuickSDK's init, lifecycle and exit. Init succeeds when a product code and key are
 * given; lifecycle calls are logged under the tag "QuickSDK"; exit raises the exit callback.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class Sdk
{
	static final String TAG = "QuickSDK";

	private static Sdk instance = new Sdk();

	public static Sdk getInstance()
	{
		return instance;
	}

	public void init(Activity activity, String productCode, String productKey)
	{
		if (productCode == null || productCode.isEmpty() || productKey == null || productKey.isEmpty())
		{
			QuickSDK.getInstance().initNotifier.onFailed("-1", "product code and key are needed");
		}
		else
		{
			QuickSDK.getInstance().initNotifier.onSuccess();
		}
	}

	public void onCreate(Activity activity) { Log.d(TAG, "onCreate"); }
	public void onStart(Activity activity) { Log.d(TAG, "onStart"); }
	public void onRestart(Activity activity) { Log.d(TAG, "onRestart"); }
	public void onPause(Activity activity) { Log.d(TAG, "onPause"); }
	public void onResume(Activity activity) { Log.d(TAG, "onResume"); }
	public void onStop(Activity activity) { Log.d(TAG, "onStop"); }
	public void onDestroy(Activity activity) { Log.d(TAG, "onDestroy"); }
	public void onNewIntent(Intent intent) { Log.d(TAG, "onNewIntent"); }
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { Log.d(TAG, "onActivityResult " + requestCode); }

	public void exit(Activity activity)
	{
		Log.d(TAG, "exit");
		QuickSDK.getInstance().exitNotifier.onSuccess();
	}
}
