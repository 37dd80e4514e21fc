/*
 * Checks the launch path. SplashActivity shows a white screen, starts MainActivity and finishes.
 * Online, MainActivity builds the GameEngine with a RuntimeProxy and shows the engine's view.
 * Offline, it asks the user to open the network settings and retries when they return, or it
 * finishes if the user declines. It also checks the update check, that the back key is consumed,
 * and that each lifecycle call reaches the SDK, in the order it happens.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixvivia.plugin.sdk.Quick.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import eldetia.game.Market.GameEngine;
import eldetia.game.browser.ExportJavaFunction;
import eldetia.game.config.config;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * The first child of the content view, which is the view the activity set.
	 */
	private static View shown(Activity activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void splashOnWhiteStartsMainAndFinishes() throws Exception {
		// Launches only the splash, so its own screen and the activity it starts can be checked
		// before MainActivity is built.
		AppHarness.freshProcess();
		Activity splash = (Activity) AppHarness.launchSplash().get();
		assertTrue(splash instanceof SplashActivity);
		assertEquals(Color.WHITE, ((ColorDrawable) shown(splash).getBackground()).getColor());
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void onlineStartBuildsTheEngineAndShowsItsView() throws Exception {
		// The default Robolectric network counts as online, so the engine is built during start.
		ActivityController<MainActivity> main = AppHarness.start();
		GameEngine engine = GameEngine.getInstance();
		assertTrue(engine.getRuntimeProxy() instanceof RuntimeProxy);
		assertSame(engine.game_plugin_get_view(), shown(main.get()));
		// LP_Init answered at once; the SDK's init success waits for the game's Init
		assertEquals("[LayaPlatformCallback.LP_InitCallback <- 0]", ExportJavaFunction.answers.toString());
	}

	@Test
	public void offlineStartAsksForSettingsAndRetriesOnTheirReturn() throws Exception {
		// With no active network, start shows the connection-failed dialog and builds no engine.
		ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		shadowOf(network).setActiveNetworkInfo(null);
		MainActivity main = AppHarness.start().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("连接失败，请检查网络或与开发商联系", shadowOf(dialog).getTitle());
		assertNull(GameEngine.getInstance());

		// The positive button opens the wireless settings screen for a result.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());

		// Once a connected Wi-Fi network is back, the returned result makes MainActivity try
		// again, and this time it shows the engine's view.
		shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, true));
		shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
		assertSame(GameEngine.getInstance().game_plugin_get_view(), shown(main));
	}

	@Test
	public void offlineStartFinishesOnNo() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		MainActivity main = AppHarness.start().get();
		// The negative button finishes MainActivity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void updateCheckRunsFirstWhenTheAppHandlesUpdates() throws Exception {
		MainActivity main = AppHarness.start().get();
		// The property is set after start, so checkApkUpdate is called directly; with it set to
		// "1", the callback receives 1 and a single AutoUpdateAPK line is logged.
		config.GetInstance().setProperty("IsHandleUpdateAPK", "1");
		List<Integer> result = new ArrayList<>();
		main.checkApkUpdate(main, result::add);
		assertEquals(List.of(1), result);
		assertEquals(1, ShadowLog.getLogsForTag("AutoUpdateAPK").size());
	}

	@Test
	public void backKeyIsConsumed() throws Exception {
		MainActivity main = AppHarness.start().get();
		// onKeyDown returns true for back and the activity keeps running.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(main.isFinishing());
	}

	@Test
	public void lifecycleReachesTheSdk() throws Exception {
		ActivityController<MainActivity> main = AppHarness.start();
		// The second onStart and onResume in the expected list come from restart and resume, and
		// onNewIntent comes before the directly called onActivityResult.
		main.pause().stop().restart().resume().newIntent(new Intent("again"));
		main.get().onActivityResult(9, Activity.RESULT_OK, null);
		main.pause().stop().destroy();
		List<String> sdk = new ArrayList<>();
		// Only the first word of each "Sdk" log line is kept, which is the name of the lifecycle
		// call.
		ShadowLog.getLogsForTag("Sdk").forEach(log -> sdk.add(log.msg.split(" ")[0]));
		assertEquals(List.of("init", "onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onStart",
				"onResume", "onNewIntent", "onActivityResult", "onPause", "onStop", "onDestroy"), sdk);
	}
}
