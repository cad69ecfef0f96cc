/*
 * Getters on the singleton read the static fields on every call, so setting Login_Url or
 * Charge_Url takes effect on the next get.
 */
package layaair.autoupdateversion;

/**
 * Holds the game backend's addresses. Login_Url and Charge_Url are settings, empty until the app
 * or a run sets them.
 */
public class AutoUpdateAPK
{
	public static String Login_Url = "";
	public static String Charge_Url = "";

	private static AutoUpdateAPK instance = new AutoUpdateAPK();

	public static AutoUpdateAPK getInstance()
	{
		return instance;
	}

	public String getLoginUrl()
	{
		return Login_Url;
	}

	public String getChargeUrl()
	{
		return Charge_Url;
	}
}
