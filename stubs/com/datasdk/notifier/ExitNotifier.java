/*
 * Stand-in for the channel SDK's exit notifier (the sign-in and billing service can't be had).
 */
package com.datasdk.notifier;

public interface ExitNotifier {
	/** The SDK showed its own exit screen and the player chose to leave. */
	void onSDKExit();

	/** The SDK has no exit screen: the game shows its own. */
	void onNoExiterProvide();
}
