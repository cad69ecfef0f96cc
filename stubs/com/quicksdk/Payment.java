/*
 * Stand-in for QuickSDK's billing. No payment is taken: it keeps the order and role it is handed,
 * for a run to read, and answers unpaid through the pay callback.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment
{
	private static Payment instance = new Payment();

	public OrderInfo order;
	public GameRoleInfo role;

	public static Payment getInstance()
	{
		return instance;
	}

	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo)
	{
		order = orderInfo;
		role = roleInfo;
		Log.d(Sdk.TAG, "pay " + orderInfo + " " + roleInfo);
		QuickSDK.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), orderInfo.getExtrasParams(), "unpaid");
	}
}
