/*
 * Stand-in for QuickSDK's switch-account callback, which the app registers with QuickSDK.
 */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier
{
	void onSuccess(UserInfo info);
	void onFailed(String code, String msg);
	void onCancel();
}
