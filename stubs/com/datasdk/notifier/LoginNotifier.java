/*
 * Stand-in for the channel SDK's login notifier (the sign-in and billing service can't be had).
 */
package com.datasdk.notifier;

import com.datasdk.entity.UserInfo;

public interface LoginNotifier {
	void onSuccess(UserInfo info);

	void onCancel();

	void onFailed(String code, String message);
}
