/*
 * Stand-in for the channel SDK's logout notifier (the sign-in and billing service can't be had).
 */
package com.datasdk.notifier;

public interface LogoutNotifier {
	void onSuccess();

	void onFailed(String code, String message);
}
