/*
 * Stand-in for the channel SDK's switch-account notifier, which the SDK calls when the player
 * changes account on its own screens (the sign-in and billing service can't be had).
 */
package com.datasdk.notifier;

import com.datasdk.entity.UserInfo;

public interface SwitchAccountNotifier {
	void onSuccess(UserInfo info);

	void onCancel();

	void onFailed(String code, String message);
}
