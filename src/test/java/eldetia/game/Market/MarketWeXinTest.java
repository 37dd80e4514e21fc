/*
 * Checks that the platform plug-in's send-to-desktop pins a launcher shortcut and answers the game
 * through LayaPlatformCallback, whose answers the ExportJavaFunction stub keeps in a static list.
 * Each test starts an activity from AppHarness, calls the plug-in, then reads the one answer's
 * result code: 1 when pinned, 0 when the home screen can't pin, and -1 for a proxy reply without
 * status or a request without pageUrl.
 */
package eldetia.game.Market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import demo.AppHarness;
import demo.MainActivity;
import eldetia.game.browser.ExportJavaFunction;

/** The engine's calls on the platform plug-in that config.ini names. */
@RunWith(RobolectricTestRunner.class)
public class MarketWeXinTest {
	private static final String REQUEST = "{\"pageUrl\":\"https://game.example/i.html\",\"title\":\"My Game\",\"imageUrl\":\"https://game.example/i.png\"}";

	private MainActivity activity;
	private final MarketWeXin market = new MarketWeXin();

	@Before
	public void start() throws Exception {
		activity = AppHarness.start().get();
		// The answer list is static and outlives each test, so it is emptied here or sentResult
		// would count earlier answers.
		ExportJavaFunction.answers.clear();
	}

	/** The result of the one send-to-desktop answer given to the game. */
	private static int sentResult() throws Exception {
		assertEquals(1, ExportJavaFunction.answers.size());
		String answer = ExportJavaFunction.answers.get(0);
		assertTrue(answer, answer.startsWith("LayaPlatformCallback.LP_onSendToDesktopCallback <- "));
		// The text after the arrow is the JSON handed to the game; a payload of {"result":1} gives
		// 1.
		return new JSONObject(answer.split(" <- ")[1]).getInt("result");
	}

	@Test
	public void sendToDesktopPinsAShortcutToTheLauncher() throws Exception {
		market.LP_sendToDesktop(REQUEST);
		assertEquals(1, sentResult());
		ShortcutInfo shortcut = activity.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0);
		assertEquals("My Game", shortcut.getShortLabel());
		Intent open = shortcut.getIntent();
		assertEquals("com.ixvivia.plugin.sdk.Quick.SplashActivity", open.getComponent().getClassName());
		assertEquals("https://game.example/i.html", open.getStringExtra("gameUrl"));
		// The default of false makes a missing extra fail the check.
		assertTrue(open.getBooleanExtra("isFullScreen", false));
		// REQUEST gives no orientation, so landscape is what the plug-in uses when none is given.
		assertEquals("landscape", open.getStringExtra("orientation"));
	}

	@Test
	public void sendToDesktopAnswers0WhenTheHomeScreenCantPin() throws Exception {
		shadowOf(activity.getSystemService(ShortcutManager.class)).setIsRequestPinShortcutSupported(false);
		// REQUEST has only one closing brace, so this appends an orientation field to the object.
		market.LP_sendToDesktop(REQUEST.replace("}", ",\"orientation\":\"portrait\"}"));
		assertEquals(0, sentResult());
	}

	@Test
	public void sendToDesktopAnswersMinus1ForAReplyWithoutStatus() throws Exception {
		// Every proxy call now replies with an empty JSON object.
		GameEngine.getInstance().game_plugin_set_runtime_proxy((params, callback) -> callback.onReceiveValue(new JSONObject()));
		market.LP_sendToDesktop(REQUEST);
		assertEquals(-1, sentResult());
	}

	@Test
	public void sendToDesktopAnswersMinus1WithoutAPageUrl() throws Exception {
		// Renames the key, so the request has no pageUrl.
		market.LP_sendToDesktop(REQUEST.replace("pageUrl", "page"));
		assertEquals(-1, sentResult());
	}

	@Test
	public void runInGuiThreadRunsOnTheActivityGivenAtInit() {
		market.LP_Init(activity);
		boolean[] ran = {false};
		market.RunInGuiThread(() -> ran[0] = true);
		// Read right after the call, so the task must have run before RunInGuiThread returned.
		assertTrue(ran[0]);
	}
}
