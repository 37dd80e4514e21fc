/*
 * Stand-in for the game engine's platform callback (the engine can't be had): it answers the game
 * the way ExportJavaFunction does.
 */
package eldetia.game.PlatformInterface;

import eldetia.game.browser.ExportJavaFunction;

public class LayaPlatformCallback {
	private static LayaPlatformCallback instance;

	public static LayaPlatformCallback GetInstance() {
		if (instance == null) {
			instance = new LayaPlatformCallback();
		}
		return instance;
	}

	public void LP_InitCallback(int code) {
		ExportJavaFunction.CallBackToJS(this, "LP_InitCallback", code);
	}

	public void LP_onSendToDesktopCallback(String json) {
		ExportJavaFunction.CallBackToJS(this, "LP_onSendToDesktopCallback", json);
	}
}
