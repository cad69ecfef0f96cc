/*
 * Checks under Robolectric that a channel login is verified with the backend and handed to the
 * game. It covers the messages the game receives in each case, the query the backend gets, a
 * switched account being verified again, and showLoginUI signing out a signed-in player. Each test
 * starts from a launched activity with no one signed in and an empty log.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.provider.Settings;

import backend.GameBackend;

import com.quicksdk.User;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import layaair.autoupdateversion.AutoUpdateAPK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import sdk.MyQuickSDK;
import sdk.SDKBase;
import sdk.SDKManager;

@RunWith(RobolectricTestRunner.class)
public class LoginTest
{
	private MainActivity activity;

	@Before
	public void startSignedOut() throws Exception
	{
		// Set before launch because AndroidDeviceInfo reads ANDROID_ID in onCreate; the /login
		// query is then checked for deviceCode "device-7".
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
		activity = Start.launch().get();
		// User keeps its sign-in in a static singleton, so a login left over from an earlier test
		// is signed out first.
		if (User.getInstance().isLogin(activity))
		{
			SDKManager.loginOut();
		}
		ShadowLog.clear();
	}

	@Test
	public void loginIsVerifiedAndHandedToTheGame() throws Exception
	{
		SDKManager.showLoginUI();
		List<String> game = Start.awaitGame("onSDKLoginedSucess");
		// 53 and then 51 must come first, in that order; the login script and 52 that follow are
		// compared as a set, so their order is not checked.
		assertEquals(Arrays.asList("onGameMessage(53,\"\",0)", "onGameMessage(51,\"\",0)"), game.subList(0, 2));
		assertEquals(new HashSet<String>(Arrays.asList("onGameMessage(52,\"\",0)", handedLogin())), new HashSet<String>(game.subList(2, game.size())));
		assertEquals("1", SDKManager.sdk.getSDKChannelID());

		Map<String, String> sent = GameBackend.received.get("/login");
		// The request sends the channel id "1" as platformId, while the game is handed 201, the id
		// the backend answered.
		assertEquals(Arrays.asList(SDKBase.SDK_UID, SDKBase.SDK_Token, "1", "device-7", Build.VERSION.RELEASE, Build.MODEL),
				Arrays.asList(sent.get("uid"), sent.get("token"), sent.get("platformId"), sent.get("deviceCode"), sent.get("osVersion"), sent.get("deviceName")));
	}

	@Test
	public void backendRefusingTheLoginGives100AndNoLogin() throws Exception
	{
		MyQuickSDK.requestVerifyLogin("uid9", "");
		List<String> game = Start.awaitGame("onGameMessage(52");
		// An empty token makes the backend answer code 401, which reaches the game as 100 plus 52.
		assertEquals(new HashSet<String>(Arrays.asList("onGameMessage(100,\"\",0)", "onGameMessage(52,\"\",0)")), new HashSet<String>(game));
	}

	@Test
	public void tokenReachesTheBackendUnaltered() throws Exception
	{
		// The token holds +, / and =; the backend URL-decodes the query, so an unencoded + would
		// arrive there as a space.
		MyQuickSDK.requestVerifyLogin("uid9", "a+b/c==");
		Start.awaitGame("onSDKLoginedSucess");
		assertEquals("a+b/c==", GameBackend.received.get("/login").get("token"));
	}

	@Test
	public void backendUnreachableGives106Then52() throws Exception
	{
		AutoUpdateAPK.Login_Url = Start.closedAddress() + "/login";
		SDKManager.showLoginUI();
		assertEquals(Arrays.asList("onGameMessage(53,\"\",0)", "onGameMessage(51,\"\",0)", "onGameMessage(106,\"\",0)", "onGameMessage(52,\"\",0)"),
				Start.awaitGame("onGameMessage(52"));
	}

	@Test
	public void switchedAccountIsVerifiedAndShowLoginUISignsOut() throws Exception
	{
		SDKManager.showLoginUI();
		Start.awaitGame("onSDKLoginedSucess");
		String first = SDKBase.SDK_UID;
		ShadowLog.clear();

		User.getInstance().switchAccount(activity);
		assertTrue(Start.awaitGame("onSDKLoginedSucess").contains(handedLogin()));
		assertNotEquals(first, SDKBase.SDK_UID);
		assertEquals(SDKBase.SDK_UID, GameBackend.received.get("/login").get("uid"));

		SDKManager.showLoginUI();
		// With a player signed in, the third script the game gets is the logout.
		assertEquals("onSDKloginOutSucess()", Start.game().get(2));
		assertFalse(User.getInstance().isLogin(activity));
	}

	private static String handedLogin()
	{
		// Built with plain quotes, so it only matches values that JSONObject.quote leaves
		// unchanged, such as the uid, the name and the UUID token that User makes.
		return "onSDKLoginedSucess(\"" + SDKBase.SDK_UID + "\",\"" + SDKBase.SDK_Username + "\",\"" + SDKBase.SDK_Token + "\",1,201)";
	}
}
