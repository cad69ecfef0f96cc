/*
 * Checks, from a launched activity with a cleared log, that a first role report is passed to the
 * game. It also checks that pay gets an order from /charge, hands the order and role to the
 * channel and tells the game, and that an unreachable backend gives 50.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import backend.GameBackend;

import com.quicksdk.Payment;
import com.quicksdk.User;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import layaair.autoupdateversion.AutoUpdateAPK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import sdk.MyQuickSDK;
import sdk.SDKBase;
import sdk.SDKManager;

@RunWith(RobolectricTestRunner.class)
public class PayTest
{
	/**
	 * Left open after roletype, so each test appends 0 or 1 and the closing brace.
	 */
	private static final String ROLE = "{'serverid':'3','servername':'S3','rolename':'Ann','roleid':'r1','rolelevel':'5','roletype':";
	private static final String PAY = "{'pid':'p1','ext':'60','pname':'Gold','pdesc':'60 gold','pprice':'600','pcount':'1','coinname':'元宝','prate':'10',"
			+ "'roleid':'r1','rolename':'Ann','serverId':'3','servername':'S3','ulevel':'0','goodsid':'g1'}";

	@Before
	public void start() throws Exception
	{
		Start.launch();
		ShadowLog.clear();
	}

	@Test
	public void firstRoleReportIsToldToTheGame() throws Exception
	{
		// roletype 0 marks the role as created and sends the game 54 with the role name; roletype
		// 1 below marks it as not new and sends nothing more.
		SDKManager.sdkRoleInfo(new JSONObject(ROLE + "0}"));
		assertTrue(User.getInstance().roleFirst);
		assertTrue(User.getInstance().role.toString().startsWith("{serverID=3, serverName=S3, gameRoleName=Ann, gameRoleID=r1, gameUserLevel=5,"));
		assertEquals(Arrays.asList("onGameMessage(54,\"Ann\",0)"), Start.game());

		SDKManager.sdkRoleInfo(new JSONObject(ROLE + "1}"));
		assertFalse(User.getInstance().roleFirst);
		assertEquals(1, Start.game().size());
	}

	@Test
	public void payOrdersFromTheBackendAndStartsTheChannelPayment() throws Exception
	{
		MyQuickSDK.MiWan_InteralChannelID = 101;
		// Signs in fresh so the /charge query carries the verified uid and the platformId 201 from
		// the login answer.
		if (User.getInstance().isLogin(MainActivity.getApp()))
		{
			SDKManager.loginOut();
		}
		SDKManager.showLoginUI();
		Start.awaitGame("onSDKLoginedSucess");

		SDKManager.pay(new JSONObject(PAY));
		List<String> game = Start.awaitGame("onGameMessage(55");
		Map<String, String> sent = GameBackend.received.get("/charge");
		// pprice 600 reaches the backend as selectMoney 60000, prate as rate, pid as ext0 and
		// coinname as goodsName.
		assertEquals(Arrays.asList("60000", "10", "p1", "元宝", "201", SDKBase.SDK_UID, "r1", "3"), Arrays.asList(sent.get("selectMoney"), sent.get("rate"),
				sent.get("ext0"), sent.get("goodsName"), sent.get("platformId"), sent.get("uid"), sent.get("roleId"), sent.get("serverId")));

		// The backend numbers its orders "order1", "order2" and so on, and that id becomes both
		// cpOrderID and extrasParams.
		String orderId = Payment.getInstance().order.getCpOrderID();
		assertTrue(orderId.startsWith("order"));
		assertEquals("{cpOrderID=" + orderId + ", goodsName=元宝, count=1, amount=600, goodsID=g1, extrasParams=" + orderId + "}",
				Payment.getInstance().order.toString());
		assertEquals("{serverID=3, serverName=S3, gameRoleName=Ann, gameRoleID=r1, gameUserLevel=1, vipLevel=0, gameBalance=0, partyName=}",
				Payment.getInstance().role.toString());
		// Strips the "onGameMessage(55," prefix and the ",0)" suffix from the last script, leaving
		// its JSON data, in which a pprice of 600 shows as 6.0.
		JSONObject told = new JSONObject(game.get(game.size() - 1).replaceAll("^onGameMessage\\(55,|,0\\)$", ""));
		assertEquals(orderId + " 元宝 6.0", told.get("orderid") + " " + told.get("productname") + " " + told.get("price"));
	}

	@Test
	public void backendUnreachableGives50() throws Exception
	{
		AutoUpdateAPK.Charge_Url = Start.closedAddress() + "/charge";
		SDKManager.pay(new JSONObject(PAY));
		assertEquals(Arrays.asList("onGameMessage(50,\"验证订单失败!\",0)"), Start.awaitGame("onGameMessage(50"));
	}
}
