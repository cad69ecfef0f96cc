/*
 * Stand-in for QuickSDK's logout callback, which the app registers with QuickSDK.
 */
package com.quicksdk.notifier;

public interface LogoutNotifier
{
	void onSuccess();
	void onFailed(String code, String msg);
}
