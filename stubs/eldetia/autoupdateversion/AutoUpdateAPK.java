/*
 * Stand-in for the game engine's APK updater (the engine can't be had). There is no update
 * server here, so it answers 1: nothing newer to install.
 */
package eldetia.autoupdateversion;

import android.content.Context;
import android.util.Log;
import android.webkit.ValueCallback;

public class AutoUpdateAPK {
	public AutoUpdateAPK(Context context, ValueCallback<Integer> callback) {
		Log.i("AutoUpdateAPK", "update check: no update server, nothing newer");
		callback.onReceiveValue(1);
	}
}
