/*
 * Stand-in for the channel SDK's splash screen: a plain full-screen view in the game's colour that
 * ends after a short delay (the sign-in and billing service can't be had).
 */
package com.datasdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class DataSdkSplashActivity extends Activity {
	public static final long SPLASH_MILLIS = 1500;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View splash = new View(this);
		splash.setBackgroundColor(getBackgroundColor());
		setContentView(splash);
		new Handler(Looper.getMainLooper()).postDelayed(this::onSplashStop, SPLASH_MILLIS);
	}

	public abstract void onSplashStop();

	public abstract int getBackgroundColor();
}
