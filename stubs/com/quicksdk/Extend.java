/*
 * Stand-in for QuickSDK's channel facts. ChannelType is a setting: the channel's type, 0 by
 * default.
 */
package com.quicksdk;

public class Extend
{
	public static int ChannelType = 0;

	private static Extend instance = new Extend();

	public static Extend getInstance()
	{
		return instance;
	}

	public int getChannelType()
	{
		return ChannelType;
	}
}
