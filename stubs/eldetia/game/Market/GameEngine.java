/*
 * Stand-in for the game engine (the engine, which runs the game's JavaScript, can't be had). It
 * keeps the runtime proxy and the options, shows a plain view in place of the game, creates the
 * platform plug-in that config.ini names and hands the activity's lifecycle on to it.
 */
package eldetia.game.Market;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import java.util.HashMap;

import eldetia.game.IMarket.IPlugin;
import eldetia.game.IMarket.IPluginRuntimeProxy;
import eldetia.game.PlatformInterface.LayaPlatformInterface;
import eldetia.game.config.config;

public class GameEngine implements IPlugin {
	private static final String TAG = "GameEngine";
	private static GameEngine instance;

	private final Context mContext;
	private final HashMap<String, String> mOptions = new HashMap<>();
	private IPluginRuntimeProxy mProxy;
	private LayaPlatformInterface mPlatform;
	private View mView;

	public GameEngine(Context context) {
		mContext = context;
		instance = this;
	}

	public static GameEngine getInstance() {
		return instance;
	}

	public IPluginRuntimeProxy getRuntimeProxy() {
		return mProxy;
	}

	@Override
	public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
		mProxy = proxy;
	}

	@Override
	public void game_plugin_set_option(String key, String value) {
		Log.i(TAG, "option " + key + "=" + value);
		mOptions.put(key, value);
	}

	@Override
	public void game_plugin_init(int threadMode) {
		Log.i(TAG, "init, thread mode " + threadMode + ", game " + mOptions.get("gameUrl"));
		mView = new View(mContext);
		mView.setBackgroundColor(Color.BLACK);
		String platform = config.GetInstance().getProperty("PlatformClassName");
		try {
			mPlatform = (LayaPlatformInterface) Class.forName(platform).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("platform plug-in " + platform, e);
		}
		mPlatform.LP_Init(mContext);
	}

	@Override
	public View game_plugin_get_view() {
		return mView;
	}

	@Override
	public void game_plugin_onActivityResult(int requestCode, int resultCode, Intent data) {
		mPlatform.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void game_plugin_onNewIntent(Intent intent) {
		mPlatform.onNewIntent(intent);
	}

	@Override
	public void game_plugin_onPause() {
		mPlatform.LP_onPause(null);
	}

	@Override
	public void game_plugin_onResume() {
		mPlatform.LP_onResume(mContext);
	}

	@Override
	public void game_plugin_onRestart() {
		mPlatform.LP_onRestart(mContext);
	}

	@Override
	public void game_plugin_onStop() {
		mPlatform.LP_onStop(mContext);
	}

	@Override
	public void game_plugin_onDestory() {
		mPlatform.LP_OnDestroy();
	}
}
