/*
 * Stand-in for the game engine's plug-in interface (the engine can't be had): the calls that the
 * app's activity makes on the engine.
 */
package eldetia.game.IMarket;

import android.content.Intent;
import android.view.View;

public interface IPlugin {
	void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy);

	void game_plugin_set_option(String key, String value);

	void game_plugin_init(int threadMode);

	View game_plugin_get_view();

	void game_plugin_onActivityResult(int requestCode, int resultCode, Intent data);

	void game_plugin_onNewIntent(Intent intent);

	void game_plugin_onPause();

	void game_plugin_onResume();

	void game_plugin_onRestart();

	void game_plugin_onStop();

	void game_plugin_onDestory();
}
