/*
 * Stand-in for QuickSDK's sign-in callback, which the app registers with QuickSDK.
 */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier
{
	void onSuccess(UserInfo info);
	void onFailed(String code, String msg);
	void onCancel();
}
