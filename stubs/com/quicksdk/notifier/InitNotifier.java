/*
 * Stand-in for QuickSDK's init callback, which the app registers with QuickSDK.
 */
package com.quicksdk.notifier;

public interface InitNotifier
{
	void onSuccess();
	void onFailed(String code, String msg);
}
