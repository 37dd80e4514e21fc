/*
 * The runtime proxy that MainActivity hands to the engine. PushIcon puts the game on the home
 * screen: a pinned shortcut labelled gameName that opens this app's launcher activity with
 * gameUrl, isFullScreen and orientation as extras. The reply is {"status":"1","msg":…} when the
 * home screen takes the request and {"status":"0","msg":…} when it can't pin shortcuts.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.util.Log;
import android.webkit.ValueCallback;

import org.json.JSONException;
import org.json.JSONObject;

import eldetia.game.IMarket.IPluginRuntimeProxy;

public class RuntimeProxy implements IPluginRuntimeProxy {
	private static final String TAG = "RuntimeProxy";
	private final Activity mActivity;

	public RuntimeProxy(Activity activity) {
		mActivity = activity;
	}

	@Override
	public void PushIcon(JSONObject params, ValueCallback<JSONObject> callback) {
		JSONObject reply = new JSONObject();
		try {
			ShortcutManager shortcuts = mActivity.getSystemService(ShortcutManager.class);
			boolean pinned = false;
			if (shortcuts.isRequestPinShortcutSupported()) {
				Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage(mActivity.getPackageName());
				intent.putExtra("gameUrl", params.getString("gameUrl"));
				intent.putExtra("isFullScreen", params.getBoolean("isFullScreen"));
				intent.putExtra("orientation", params.getString("orientation"));
				ShortcutInfo info = new ShortcutInfo.Builder(mActivity, params.getString("gameUrl"))
						.setShortLabel(params.getString("gameName"))
						.setIntent(intent)
						.build();
				pinned = shortcuts.requestPinShortcut(info, null);
			}
			reply.put("status", pinned ? "1" : "0");
			reply.put("msg", pinned ? "shortcut requested" : "the home screen can't pin shortcuts");
		} catch (JSONException e) {
			Log.e(TAG, "PushIcon " + e);
		}
		callback.onReceiveValue(reply);
	}
}
