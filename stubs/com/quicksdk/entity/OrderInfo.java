/*
 * Stand-in for QuickSDK's order, which the app hands the channel's payment. It keeps what it is
 * set to, in that order, for a run to read.
 */
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class OrderInfo
{
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public void setCpOrderID(String cpOrderID) { values.put("cpOrderID", cpOrderID); }
	public void setGoodsName(String goodsName) { values.put("goodsName", goodsName); }
	public void setCount(int count) { values.put("count", count); }
	public void setAmount(int amount) { values.put("amount", amount); }
	public void setGoodsID(String goodsID) { values.put("goodsID", goodsID); }
	public void setExtrasParams(String extrasParams) { values.put("extrasParams", extrasParams); }

	public String getCpOrderID()
	{
		return (String)values.get("cpOrderID");
	}

	public String getExtrasParams()
	{
		return (String)values.get("extrasParams");
	}

	@Override
	public String toString()
	{
		return values.toString();
	}
}
