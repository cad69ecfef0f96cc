/*
 * Reads the device id, active network type, OS release, Wi-Fi MAC address and model once, in the
 * constructor, into public fields that keep those values afterwards.
 */
package demo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

/**
 * The device fields that login verification sends, each read from the device.
 */
public class AndroidDeviceInfo
{
	public String deviceID;
	public String netEnvir;
	public String osVersion;
	public String macAdress;
	public String model;

	public AndroidDeviceInfo(Context context)
	{
		deviceID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		NetworkInfo network = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// No active network gives "none"; otherwise it gives the type name, such as "WIFI" or
		// "MOBILE".
		netEnvir = network == null ? "none" : network.getTypeName();
		osVersion = Build.VERSION.RELEASE;
		macAdress = ((WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
		model = Build.MODEL;
	}
}
