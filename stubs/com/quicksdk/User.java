/*
 * Stand-in for QuickSDK's sign-in. Each sign-in makes a new account; logout signs it out. It keeps
 * the role the app reports, for a run to read.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User
{
	private static User instance = new User();
	private static int accounts = 0;

	private UserInfo user;
	public GameRoleInfo role;
	public boolean roleFirst;

	public static User getInstance()
	{
		return instance;
	}

	public boolean isLogin(Activity activity)
	{
		return user != null;
	}

	/**
	 * Signs in at once with a new account and calls the login callback before returning, with no
	 * login screen; QuickSDK's own User.login shows the channel's login screen and reports through
	 * the callback once the player finishes.
	 */
	public void login(Activity activity)
	{
		user = newAccount();
		QuickSDK.getInstance().loginNotifier.onSuccess(user);
	}

	public void logout(Activity activity)
	{
		user = null;
		QuickSDK.getInstance().logoutNotifier.onSuccess();
	}

	/**
	 * Raises the switch-account callback with a new account, as the channel does when the player
	 * switches accounts in its own UI.
	 */
	public void switchAccount(Activity activity)
	{
		user = newAccount();
		QuickSDK.getInstance().switchAccountNotifier.onSuccess(user);
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isCreate)
	{
		role = info;
		roleFirst = isCreate;
		Log.d(Sdk.TAG, "setGameRoleInfo " + isCreate + " " + info);
	}

	private static UserInfo newAccount()
	{
		accounts++;
		return new UserInfo("uid" + accounts, "player" + accounts, UUID.randomUUID().toString());
	}
}
