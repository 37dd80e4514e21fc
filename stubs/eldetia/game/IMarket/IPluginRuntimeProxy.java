/*
 * Stand-in for the game engine's runtime proxy interface (the engine can't be had): the calls
 * that the platform plug-in makes on the proxy that the app hands to the engine.
 */
package eldetia.game.IMarket;

import android.webkit.ValueCallback;

import org.json.JSONObject;

public interface IPluginRuntimeProxy {
	void PushIcon(JSONObject params, ValueCallback<JSONObject> callback);
}
