/*
 * Stand-in for the channel SDK's payment: it keeps the last order and leaves it unpaid, as no
 * billing service is here (the sign-in and billing service can't be had).
 */
package com.datasdk;

import android.app.Activity;
import android.util.Log;

import com.datasdk.entity.GameRoleInfo;
import com.datasdk.entity.OrderInfo;

public class Payment {
	private static Payment instance;

	public OrderInfo lastOrder;
	public GameRoleInfo lastRoleInfo;

	public static Payment getInstance() {
		if (instance == null) {
			instance = new Payment();
		}
		return instance;
	}

	public void pay(Activity activity, OrderInfo order, GameRoleInfo roleInfo) {
		Log.i("Payment", "pay " + order + " for " + roleInfo + ": left unpaid");
		lastOrder = order;
		lastRoleInfo = roleInfo;
	}
}
