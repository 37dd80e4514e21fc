package demo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.datasdk.DataSdkSplashActivity;
import com.datasdk.Payment;
import com.datasdk.User;
import com.ixvivia.plugin.PluginManager;
import com.ixvivia.plugin.pay.CsPay;
import com.ixvivia.plugin.share.CsShare;
import com.ixvivia.plugin.user.CsUser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import eldetia.game.Market.GameEngine;
import eldetia.game.browser.ExportJavaFunction;
import eldetia.game.config.config;

/** Starts the app as Android does, from its launcher activity, in a process of its own. */
public final class AppHarness {
	private AppHarness() {}

	/** Robolectric keeps static state between tests: drop the singletons a new process wouldn't have. */
	public static void freshProcess() throws ReflectiveOperationException {
		for (Class<?> type : new Class<?>[] {CsUser.class, CsPay.class, CsShare.class}) {
			clear(type, "gInst");
		}
		clear(config.class, "instance");
		clear(User.class, "instance");
		clear(Payment.class, "instance");
		clear(GameEngine.class, "instance");
		Field adapters = PluginManager.class.getDeclaredField("g_SdkLists");
		adapters.setAccessible(true);
		((List<?>) adapters.get(null)).clear();
		ExportJavaFunction.answers.clear();
	}

	private static void clear(Class<?> type, String name) throws ReflectiveOperationException {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}

	/** Builds the manifest's launcher activity and lets its splash run out. */
	public static ActivityController<?> launchSplash() throws ClassNotFoundException {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<?> launcher = Class.forName(launch.getComponent().getClassName());
		ActivityController<?> splash = Robolectric.buildActivity(launcher.asSubclass(android.app.Activity.class), launch).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DataSdkSplashActivity.SPLASH_MILLIS));
		return splash;
	}

	/** A fresh process, the splash, then the MainActivity that the splash started. */
	public static ActivityController<MainActivity> start() throws ReflectiveOperationException {
		freshProcess();
		ActivityController<?> splash = launchSplash();
		Intent main = shadowOf(splash.get()).getNextStartedActivity();
		return Robolectric.buildActivity(MainActivity.class, main).setup();
	}
}
