/*
 * Stand-in for the channel SDK's core: init answers the init notifier, success when an app id and
 * key are given; the lifecycle calls only log; it has no exit screen of its own (the sign-in and
 * billing service can't be had).
 */
package com.datasdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public class Sdk {
	static final String TAG = "Sdk";
	private static Sdk instance;

	private boolean initialized;

	public static Sdk getInstance() {
		if (instance == null) {
			instance = new Sdk();
		}
		return instance;
	}

	boolean isInitialized() {
		return initialized;
	}

	public void init(Activity activity, String appId, String appKey) {
		Log.i(TAG, "init appId=" + appId);
		initialized = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
		if (initialized) {
			DataSdk.getInstance().getInitNotifier().onSuccess();
		} else {
			DataSdk.getInstance().getInitNotifier().onFailed("-1", "app id and key are needed");
		}
	}

	public void onCreate(Activity activity) {
		Log.i(TAG, "onCreate");
	}

	public void onStart(Activity activity) {
		Log.i(TAG, "onStart");
	}

	public void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public void onRestart(Activity activity) {
		Log.i(TAG, "onRestart");
	}

	public void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}

	public void onNewIntent(Intent intent) {
		Log.i(TAG, "onNewIntent " + intent);
	}

	public void exit(Activity activity) {
		Log.i(TAG, "exit: no exit screen of its own");
		DataSdk.getInstance().getExitNotifier().onNoExiterProvide();
	}
}
