/*
 * When the DataSdk splash ends, opens MainActivity and finishes this activity, so Back does not
 * return to the splash; the splash background is white.
 */
package com.ixvivia.plugin.sdk.Quick;

import android.content.Intent;
import android.graphics.Color;

import com.datasdk.DataSdkSplashActivity;

import demo.MainActivity;

public class SplashActivity extends DataSdkSplashActivity {
    @Override
    public void onSplashStop() {

        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();

    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }
}
