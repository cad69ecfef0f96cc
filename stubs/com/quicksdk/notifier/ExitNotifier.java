/*
 * Stand-in for QuickSDK's exit callback, which the app registers with QuickSDK.
 */
package com.quicksdk.notifier;

public interface ExitNotifier
{
	void onSuccess();
	void onFailed(String code, String msg);
}
