/*
 * Stand-in for the channel SDK's init notifier (the sign-in and billing service can't be had).
 */
package com.datasdk.notifier;

public interface InitNotifier {
	void onSuccess();

	void onFailed(String code, String message);
}
