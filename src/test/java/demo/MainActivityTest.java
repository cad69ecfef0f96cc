/*
 * Checks MainActivity under Robolectric. The channel must be initialised at once when the
 * permissions are already held, and otherwise after request 102 is answered. An init failure must
 * reach the game as 104. Every lifecycle call and activity result must reach the channel in order.
 * The back key must exit through either the app's dialog or the channel's.
 */
package demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.quicksdk.QuickSDK;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import sdk.MyQuickSDK;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	/**
	 * What a fresh start is expected to ask for, in this order, under request code 102.
	 */
	private static final String[] PERMISSIONS = { Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE };

	@Test
	public void startWithPermissionsHeldInitsTheChannel() throws Exception
	{
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
		MainActivity activity = Start.launch().get();
		// The permissions are already held, so nothing is asked and 103 arrives straight from the
		// launch.
		assertNull(shadowOf(activity).getLastRequestedPermission());
		assertEquals(Arrays.asList("onGameMessage(103,\"\",0)"), Start.game());
		assertEquals(activity, MainActivity.getApp());
	}

	@Test
	public void channelRefusingInitGives104() throws Exception
	{
		String code = MyQuickSDK.Product_Code;
		// An empty product code makes the channel's init fail; the static is restored in finally
		// so later tests init normally.
		MyQuickSDK.Product_Code = "";
		try
		{
			Start.launch();
			assertEquals(Arrays.asList("onGameMessage(104,\"\",0)"), Start.game());
		}
		finally
		{
			MyQuickSDK.Product_Code = code;
		}
	}

	@Test
	public void freshStartAsksForPermissionsAndInitsOnTheAnswer()
	{
		// Built without Start.launch, so the permission request stays unanswered and the game gets
		// nothing yet.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
		assertEquals(102, request.requestCode);
		assertArrayEquals(PERMISSIONS, request.requestedPermissions);
		assertEquals(new ArrayList<String>(), Start.game());

		// A new int[2] holds two zeros, which is PERMISSION_GRANTED for both permissions.
		controller.get().onRequestPermissionsResult(102, PERMISSIONS, new int[2]);
		assertEquals(Arrays.asList("onGameMessage(103,\"\",0)"), Start.game());
	}

	@Test
	public void lifecycleReachesTheChannel() throws Exception
	{
		ActivityController<MainActivity> controller = Start.launch();
		// Drops what was logged during the launch, so only what follows is compared.
		ShadowLog.clear();
		Intent request = new Intent("pick");
		controller.get().startActivityForResult(request, 7);
		shadowOf(controller.get()).receiveResult(request, Activity.RESULT_OK, null);
		// restart() runs onRestart and then onStart, which is why both appear in the expected list
		// before onResume.
		controller.newIntent(new Intent()).pause().stop().restart().resume().pause().stop().destroy();

		assertEquals(Arrays.asList("onActivityResult 7", "onNewIntent", "onPause", "onStop", "onRestart", "onStart", "onResume", "onPause",
				"onStop", "onDestroy"), Start.logged("QuickSDK"));
	}

	@Test
	public void backAsksFirstThenCancelStaysAndOkExits() throws Exception
	{
		MainActivity activity = Start.launch().get();
		// ShowExitDialog is false here, so back shows the app's own dialog, and cancel must leave
		// the activity running.
		press(activity, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());

		press(activity, DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backWithTheChannelsExitDialogExitsAtOnce() throws Exception
	{
		MainActivity activity = Start.launch().get();
		// With the channel showing its own exit dialog, back finishes the activity at once and the
		// app shows no dialog; the flag is static, so it is reset in finally.
		QuickSDK.ShowExitDialog = true;
		try
		{
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			assertTrue(activity.isFinishing());
		}
		finally
		{
			QuickSDK.ShowExitDialog = false;
		}
	}

	private static void press(MainActivity activity, int button)
	{
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否退出游戏?", shadowOf(dialog).getMessage());
		dialog.getButton(button).performClick();
		// The button click dismisses the dialog through a posted message, so the main looper is
		// run before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}
}
