/*
 * Declares what each channel SDK must provide: init, login and logout, the role report, payment,
 * exit and every activity lifecycle callback. init() only stores the activity for subclasses to
 * use.
 */
package sdk;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

/**
 * Base of the channel SDKs that SDKManager holds. It keeps the signed-in account and the activity
 * that init() is given.
 */
public abstract class SDKBase
{
	/**
	 * Static, so the signed-in account is shared by every SDK instance; each field is an empty
	 * string until it is set.
	 */
	public static String SDK_UID = "";
	public static String SDK_Username = "";
	public static String SDK_Token = "";

	protected Activity mContext;
	/**
	 * Starts false; nothing in this class sets it.
	 */
	public boolean isInitilized = false;

	public void init(Activity activity)
	{
		mContext = activity;
	}

	public abstract String getSDKChannelID();
	public abstract void doSDKInit(Activity activity);
	public abstract void initQkNotifiers();
	public abstract void showLoginUI();
	public abstract void loginOut();
	public abstract void sdkRoleInfo(JSONObject jsonObj);
	public abstract void pay(JSONObject jsonObj);
	public abstract void onCreate();
	public abstract void onStart();
	public abstract void onRestart();
	public abstract void onPause();
	public abstract void onResume();
	public abstract void onStop();
	public abstract void onDestroy();
	public abstract void onNewIntent(Intent intent);
	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
	public abstract void onExit();
}
