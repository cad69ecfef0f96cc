/*
 * Provides test helpers and a scripted driver. launch, game, logged, awaitGame and closedAddress
 * serve the other tests. main runs run() through JUnitCore so that the Robolectric runner sets up
 * Android first. run() makes one call for each input line, and print() waits for the log to go
 * quiet before writing the new "LayaJS" and "QuickSDK" entries. The printed index and the finished
 * flag carry over from one print to the next.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import backend.GameBackend;

import com.quicksdk.User;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import layaair.autoupdateversion.AutoUpdateAPK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import sdk.SDKManager;

/**
 * The start: launches MainActivity under Robolectric as a fresh install against the backend
 * stand-in, then plays the engine's and the user's part. It reads the game's calls from standard
 * input, one a line, and prints what the game and the channel receive after each.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	/**
	 * The backend's address; the server starts on the first launch and is reused afterwards, since
	 * each start opens a new server.
	 */
	private static String backend;
	/**
	 * Index into ShadowLog.getLogs() of the first entry not yet printed; run() never clears the
	 * log, so the index stays valid.
	 */
	private int printed = 0;
	private boolean finished = false;

	public static void main(String[] args)
	{
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure failure : result.getFailures())
		{
			System.out.println(failure.getTrace());
		}
		// Exit code 0 only when the test passed; the failures' traces are printed first.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/**
	 * Points AutoUpdateAPK at the backend stand-in, started once, and launches MainActivity. When
	 * the activity asks for permissions, they are granted and the answer is handed to it.
	 */
	static ActivityController<MainActivity> launch() throws Exception
	{
		if (backend == null)
		{
			backend = GameBackend.start();
		}
		// Set on every launch, so a test that pointed a URL at a closed address does not carry it
		// into the next test.
		AutoUpdateAPK.Login_Url = backend + "/login";
		AutoUpdateAPK.Charge_Url = backend + "/charge";
		// setup() runs create, start and resume, and MainActivity.onCreate calls SDKManager.init,
		// which may ask for permissions.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
		if (request != null)
		{
			// Also granted on the application, so later permission checks succeed.
			shadowOf(controller.get().getApplication()).grantPermissions(request.requestedPermissions);
			// PERMISSION_GRANTED is 0, so a new array answers every permission granted.
			controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
		}
		return controller;
	}

	/**
	 * An address on this machine where nothing listens.
	 */
	static String closedAddress() throws IOException
	{
		// Port 0 lets the system pick a free port; closing the socket leaves nothing listening
		// there, so a connection to it is refused.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		closed.close();
		return "http://127.0.0.1:" + closed.getLocalPort();
	}

	/**
	 * What the game has received: each script the engine stand-in was handed.
	 */
	static List<String> game()
	{
		return logged("LayaJS");
	}

	/**
	 * The messages logged under tag, in order.
	 */
	static List<String> logged(String tag)
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * Runs the main looper until the game has received a script that holds text, or ten seconds
	 * have passed, and returns what the game received.
	 */
	static List<String> awaitGame(String text) throws InterruptedException
	{
		// Up to 100 rounds of idling the main looper and sleeping 100 ms, about ten seconds in
		// all. The text is searched in the list's joined toString, and the list is returned
		// whether or not the text was found.
		for (int tries = 0; tries < 100 && !game().toString().contains(text); tries++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		// One more idle, so anything posted together with the match has also run.
		shadowOf(Looper.getMainLooper()).idle();
		return game();
	}

	@Test
	public void run() throws Exception
	{
		ActivityController<MainActivity> controller = launch();
		MainActivity activity = controller.get();
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		if (request != null)
		{
			System.out.println("permission request " + request.requestCode + " " + Arrays.toString(request.requestedPermissions) + ": granted");
		}
		print(activity);
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line = input.readLine(); line != null; line = input.readLine())
		{
			// Splits at the first space only, so "pay {...}" keeps its JSON intact in call[1].
			String[] call = line.trim().split(" ", 2);
			System.out.println("> " + line);
			// Taken before the call, so ok and cancel press the dialog left by an earlier back.
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			switch (call[0])
			{
			case "login": SDKManager.showLoginUI(); break;
			case "logout": SDKManager.loginOut(); break;
			case "switch": User.getInstance().switchAccount(activity); break;
			case "role": SDKManager.sdkRoleInfo(new JSONObject(call[1])); break;
			case "pay": SDKManager.pay(new JSONObject(call[1])); break;
			case "back": activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); break;
			case "ok": dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); break;
			case "cancel": dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); break;
			default: System.out.println("unknown call: " + call[0]);
			}
			print(activity);
		}
		// Once the input ends, the activity is taken down so that the channel's onPause, onStop
		// and onDestroy are printed too.
		controller.pause().stop().destroy();
		print(activity);
	}

	/**
	 * Waits until no more arrives, then prints what the game and the channel received since the
	 * last print, the exit dialog when one is showing, and whether the activity is finishing.
	 */
	private void print(MainActivity activity) throws InterruptedException
	{
		int seen;
		do
		{
			seen = ShadowLog.getLogs().size();
			Thread.sleep(500);
			shadowOf(Looper.getMainLooper()).idle();
		}
		while (seen != ShadowLog.getLogs().size());
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; printed < logs.size(); printed++)
		{
			ShadowLog.LogItem item = logs.get(printed);
			// Entries under other tags are skipped but still counted in printed.
			if (item.tag.equals("LayaJS") || item.tag.equals("QuickSDK"))
			{
				System.out.println((item.tag.equals("LayaJS") ? "game: " : "channel: ") + item.msg);
			}
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The latest dialog is still returned after it is dismissed, so isShowing decides whether
		// it is printed.
		if (dialog != null && dialog.isShowing())
		{
			System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage() + " ["
					+ dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "] [" + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");
		}
		if (activity.isFinishing() && !finished)
		{
			finished = true;
			System.out.println("activity finished");
		}
	}
}
