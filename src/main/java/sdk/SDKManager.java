/*
 * A static facade that creates one SDK implementation and forwards the game's login, payment, role
 * and activity lifecycle calls to it. Each forwarding method does nothing while sdk is null, that
 * is, before init has created it. The identifiers here are read by the implementation, e.g.
 * SDK_ProductID goes into its login and charge requests.
 */
package sdk;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

public class SDKManager
{
	/**
	 * Sent as productId in the login verification and charge requests.
	 */
	public static String SDK_ProductID = "166175";
	public static String SDK_PlatformId = "0";
	public static String SDK_ProductName = "sqhx";

	public static String SDK_APPID  = "101127";
	public static String SDK_Channel = "101";

	
	/**
	 * Created once by init; every later call is forwarded to this instance.
	 */
	public static SDKBase sdk;
	public static String SDK_TAG = "Quick";
	
	private static Activity mContext;

	public static void init(Activity app)
	{
		mContext = app;
		
		// == compares references. The default value is the same interned literal, so the branch
		// runs unless SDK_TAG is assigned a different String object.
		if(SDK_TAG == "Quick")
		{
			if(sdk == null)
				sdk = new MyQuickSDK();
		
				// A second init reuses the existing instance but calls its init again with the new
				// activity.
				sdk.init(mContext);
		}
	}
	
	public static void showLoginUI()
	{
		if(sdk != null)
		{
			sdk.showLoginUI();
		}
	}
	
	public static void loginOut()
	{
		if(sdk != null)
		{
			sdk.loginOut();
		}
	}
	
	public static void pay(JSONObject jsonObj)
	{
		if(sdk != null)
		{
			sdk.pay(jsonObj);
		}
	}
	
	public static void sdkRoleInfo(JSONObject jsonObj)
	{
		if(sdk != null)
		{
			sdk.sdkRoleInfo(jsonObj);
		}
	}
	
	public static void onCreate() 
	{
		if(sdk != null)
		{
			sdk.onCreate();
		}
	}
	
	public static void onStart()
	{
		if(sdk != null)
		{
			sdk.onStart();
		}
	}
	
	public static void onRestart()
	{
		if(sdk != null)
		{
			sdk.onRestart();
		}
	}
	
	public static void onPause()
	{
		if(sdk != null)
		{
			sdk.onPause();
		}
	}
	
	public static void onResume()
	{
		if(sdk != null)
		{
			sdk.onResume();
		}
	}
	
	public static void onStop()
	{
		if(sdk != null)
		{
			sdk.onStop();
		}
	}
	
	public static void onDestroy()
	{
		if(sdk != null)
		{
			sdk.onDestroy();
		}
	}
	
	public static void onNewIntent(Intent intent)
	{
		if(sdk != null)
		{
			sdk.onNewIntent(intent);
		}
	}
	
	public static void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		if(sdk != null)
		{
			sdk.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	public static void onExit()
	{
		if(sdk != null)
		{
			sdk.onExit();
		}
	}
}
