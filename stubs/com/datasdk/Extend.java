/*
 * Stand-in for the channel SDK's extras: the type of the stand-in channel (the sign-in and billing
 * service can't be had).
 */
package com.datasdk;

public class Extend {
	public static final int CHANNEL_TYPE = 0;
	private static Extend instance;

	public static Extend getInstance() {
		if (instance == null) {
			instance = new Extend();
		}
		return instance;
	}

	public int getChannelType() {
		return CHANNEL_TYPE;
	}
}
