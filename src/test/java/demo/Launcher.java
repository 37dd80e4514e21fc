/*
 * Runs a script of calls against the started app and prints what follows each one, for trying
 * calls by hand. Each call is printed, and so are any exception it throws, a new alert dialog, and
 * the activity it started.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Starts the app (SplashActivity, then MainActivity) and plays the game's part: each line of the
 * file named by -Dcalls is "full.ClassName Method [args]", the last argument taking the rest of the
 * line; lines starting with # are skipped. Not part of the test run: mvn test -Dtest=Launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	/**
	 * One instance per class, made with its no-argument constructor and reused, so state carries
	 * over from one script line to the next.
	 */
	private final Map<Class<?>, Object> objects = new HashMap<>();
	/**
	 * The dialog seen after the previous line, so that a dialog still showing is not printed
	 * twice.
	 */
	private Dialog lastDialog;

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		MainActivity main = AppHarness.start().get();
		View shown = ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
		System.out.println("== SplashActivity started MainActivity, which shows " + shown);
		// Without -Dcalls the property is null and Paths.get throws before any call runs.
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
			if (!line.isBlank() && !line.startsWith("#")) {
				call(line.trim());
			}
		}
	}

	private void call(String line) throws Exception {
		System.out.println("== " + line);
		// At most three parts: the class, the method name, and the rest of the line as the
		// arguments.
		String[] parts = line.split(" ", 3);
		Class<?> type = Class.forName(parts[0]);
		// Takes the first public method, inherited ones included, with that name; for overloads,
		// getMethods names no order.
		Method method = Arrays.stream(type.getMethods()).filter(m -> m.getName().equals(parts[1])).findFirst()
				.orElseThrow(() -> new NoSuchMethodException(line));
		Object[] args = new Object[method.getParameterCount()];
		// Every argument is a String, and any argument left unfilled stays empty.
		Arrays.fill(args, "");
		if (parts.length > 2 && args.length > 0) {
			// The split limit makes the last parameter take the rest of the line, so "a b c" for
			// two parameters gives "a" and "b c".
			String[] given = parts[2].split(" ", args.length);
			System.arraycopy(given, 0, args, 0, given.length);
		}
		if (!objects.containsKey(type)) {
			objects.put(type, type.getDeclaredConstructor().newInstance());
		}
		try {
			method.invoke(objects.get(type), args);
		} catch (InvocationTargetException e) {
			// An exception from the called method is printed and the script goes on.
			System.out.println("!! " + e.getCause());
		}
		// Runs the work posted to the main looper, so dialogs and started activities exist before
		// they are checked.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog != lastDialog && dialog instanceof AlertDialog) {
			System.out.println("== dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf((AlertDialog) dialog).getMessage());
		}
		lastDialog = dialog;
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Follows EXTRA_INTENT down the chain, so a chooser is printed and then the send intent it
		// wraps.
		for (; started != null; started = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class)) {
			System.out.println("== started: " + started + " " + started.getExtras());
		}
	}
}
