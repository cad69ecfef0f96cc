/*
 * Stand-in for QuickSDK's payment callback, which the app registers with QuickSDK.
 */
package com.quicksdk.notifier;

public interface PayNotifier
{
	void onSuccess(String orderId, String extrasParams, String message);
	void onFailed(String orderId, String extrasParams, String error);
	void onCancel(String extrasParams);
}
