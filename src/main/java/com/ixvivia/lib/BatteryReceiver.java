/*
 * Caches the latest battery level and scale in static fields by listening for
 * ACTION_BATTERY_CHANGED broadcasts through one shared receiver instance. Register creates that
 * receiver on first use and registers it with the given context. UnRegister removes it and clears
 * the reference, so a later Register creates a new one.
 */
package com.ixvivia.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class BatteryReceiver  extends BroadcastReceiver {

    static String TAG = "BatteryReceiver";

    /**
     * Both fields stay 0 until the first broadcast arrives; after that, gScale falls back to 100
     * when the extra is absent.
     */
    static int  gLevel = 0;
    static int  gScale = 0;

    static BatteryReceiver gReceiver = null;

    public static int GetLevel(){
        return gLevel;
    }

    public static int GetScale(){
        return gScale;
    }

    public static void Register(Context context){
        IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

        if (null == gReceiver){
            gReceiver = new BatteryReceiver();
        }

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state right away.
        context.registerReceiver(gReceiver, iFilter);
    }

    public static void UnRegister(Context context){
        if (null != gReceiver){
            context.unregisterReceiver(gReceiver);
        }
        gReceiver = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            gLevel = intent.getIntExtra("level", 0);
            // level is a raw count out of scale: level 45 with scale 100 means 45%, but GetLevel
            // returns 45 without dividing.
            gScale = intent.getIntExtra("scale", 100);

            Log.d(TAG, "gLevel:" + gLevel + " gScale:"  + gScale);
        }
    }
}
