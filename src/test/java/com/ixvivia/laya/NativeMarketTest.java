/*
 * Drives NativeMarket's calls against a MainActivity started from the launcher, and checks the
 * strings the game receives in ExportJavaFunction.answers, each written as "Class.Method <-
 * payload". Before each test, AppHarness.start resets the static singletons and runs the splash
 * into MainActivity, and then market.Init is called, so some answers are already waiting. Tests
 * drain those with answers() before their own calls and then compare only what those calls
 * produced. Besides the answers, they check what the SDK's User and Payment objects recorded,
 * which activities were started and which dialogs were shown.
 */
package com.ixvivia.laya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.datasdk.DataSdk;
import com.datasdk.Extend;
import com.datasdk.Payment;
import com.datasdk.Sdk;
import com.datasdk.User;
import com.datasdk.entity.OrderInfo;
import com.datasdk.entity.UserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;

import demo.AppHarness;
import demo.MainActivity;
import eldetia.game.Market.MarketWeXin;
import eldetia.game.browser.ExportJavaFunction;

/** The game's NativeMarket calls, with the app started from its launcher. */
@RunWith(RobolectricTestRunner.class)
public class NativeMarketTest {
	/**
	 * A JSON fragment with no braces, so it can be spliced into the SubmitUserData payloads and
	 * into ORDER alike.
	 */
	private static final String ROLE = "\"RoleId\":\"r1\",\"RoleName\":\"Hero\",\"RoleLevel\":\"3\",\"ZoneId\":\"7\","
			+ "\"ZoneName\":\"Zone 7\",\"RoleBalance\":\"0\",\"VipLevel\":\"1\",\"PartyName\":\"p\",\"RoleCreateTime\":\"1\"";
	/**
	 * ProductCount and GoldCount are JSON numbers while Amount is a string; the pay test expects
	 * Amount "6" to reach the order as 6.0.
	 */
	private static final String ORDER = "{\"OrderId\":\"o-1\",\"ProductName\":\"60 gems\",\"ChannelProductId\":\"gems60\","
			+ "\"ProductCount\":2,\"Amount\":\"6\",\"GoldCount\":60,\"ExtData\":\"x\"," + ROLE + "}";

	private MainActivity activity;
	/**
	 * JUnit builds a new test instance for each test method, so each test gets its own
	 * NativeMarket.
	 */
	private final NativeMarket market = new NativeMarket();

	@Before
	public void start() throws Exception {
		// start clears the answers and singletons before launching, so Init has to come after it
		// for its answers to survive until the first drain.
		activity = AppHarness.start().get();
		market.Init();
	}

	/** The answers given to the game since the last call of this. */
	private static List<String> answers() {
		// Takes a copy before clearing the shared list; returning the list itself would leave the
		// caller with an empty list once it is cleared.
		List<String> given = List.copyOf(ExportJavaFunction.answers);
		ExportJavaFunction.answers.clear();
		return given;
	}

	/**
	 * Expects the first answer to be a Login with code 200 and returns its param object; the
	 * answer is the assertion message, so a failure shows what was given.
	 */
	private static JSONObject loginParam(List<String> given) throws Exception {
		assertTrue(given.get(0), given.get(0).startsWith("NativeMarket.Login <- "));
		JSONObject answer = new JSONObject(given.get(0).substring("NativeMarket.Login <- ".length()));
		assertEquals(200, answer.getInt("code"));
		return answer.getJSONObject("param");
	}

	@Test
	public void initAnswersTheHeldSdkInitOnce() {
		// Setup leaves three answers in order: LP_InitCallback with 0, Init with code 100, then
		// SetListener with code 100 for fun Init.
		assertEquals(List.of("LayaPlatformCallback.LP_InitCallback <- 0", "NativeMarket.Init <- {\"code\":100}",
				"NativeMarket.SetListener <- {\"code\":100,\"fun\":\"Init\"}"), answers());
		// A second SDK init repeats only the SetListener answer; NativeMarket.Init is not answered
		// again.
		Sdk.getInstance().init(activity, "id", "key");
		assertEquals(List.of("NativeMarket.SetListener <- {\"code\":100,\"fun\":\"Init\"}"), answers());
	}

	@Test
	public void loginAnswersTheAccount() throws Exception {
		answers();
		market.Login();
		JSONObject param = loginParam(answers());
		// param1 is the uid that the SDK stored in the "datasdk" shared preferences, param2 a
		// non-empty token, param3 the channel type and param4 the app id placeholder.
		assertEquals(activity.getSharedPreferences("datasdk", Context.MODE_PRIVATE).getString("uid", null), param.getString("param1"));
		assertFalse(param.getString("param2").isEmpty());
		assertEquals(Extend.CHANNEL_TYPE, param.getInt("param3"));
		assertEquals("YOUR_APP_ID", param.getString("param4"));
	}

	@Test
	public void refusedLoginAnswers201() {
		// An init with an empty id and key makes the following Login answer code 201 instead of
		// 200.
		Sdk.getInstance().init(activity, "", "");
		answers();
		market.Login();
		assertEquals("NativeMarket.Login <- {\"code\":201}", answers().get(0));
	}

	@Test
	public void logoutAnswers300FromTheGameAndThePlatformPlugin() {
		// Each half logs in first, so the game's Logout and the platform plugin's LP_Logout each
		// end a session, and both answer code 300.
		market.Login();
		answers();
		market.Logout();
		assertEquals("NativeMarket.Logout <- {\"code\":300}", answers().get(0));
		market.Login();
		answers();
		new MarketWeXin().LP_Logout("");
		assertEquals("NativeMarket.Logout <- {\"code\":300}", answers().get(0));
	}

	@Test
	public void switchAccountLogsOutThenLogsInTheSwitchedAccountAtOnce() throws Exception {
		market.Login();
		answers();
		// SwitchAccount answers a Logout 300 at once; the SDK's switch-account notifier then
		// delivers the new account, and the next Login answers with its uid "other" and token
		// "t2".
		market.SwitchAccount();
		assertEquals("NativeMarket.Logout <- {\"code\":300}", answers().get(0));
		UserInfo other = new UserInfo();
		other.setUID("other");
		other.setToken("t2");
		DataSdk.getInstance().getSwitchAccountNotifier().onSuccess(other);
		answers();
		market.Login();
		JSONObject param = loginParam(answers());
		assertEquals("other", param.getString("param1"));
		assertEquals("t2", param.getString("param2"));
	}

	@Test
	public void isLoginedAndChannelName() {
		answers();
		// With no login, IsLogined answers code 0 with IsLogined -1, and the channel name comes
		// back as the plain string quick_android rather than JSON.
		market.IsLogined();
		market.GetUserChannelName("");
		assertEquals(List.of("NativeMarket.IsLogined <- {\"code\":0,\"param\":{\"IsLogined\":-1}}",
				"NativeMarket.GetUserChannelName <- quick_android"), answers());
	}

	@Test
	public void submitUserDataSetsTheFlagsByType() {
		User sdk = User.getInstance();
		// Each row holds a Type, the expected lastCreateRole and the expected lastLevelUp: Login
		// sets neither flag, CreateRole sets only the first and LvUp only the second.
		String[][] cases = {{"Login", "false", "false"}, {"CreateRole", "true", "false"}, {"LvUp", "false", "true"}};
		for (String[] c : cases) {
			// Cleared before each submit, so the lastRoleInfo read below comes from this row's
			// call.
			sdk.lastRoleInfo = null;
			market.SubmitUserData("{\"Type\":\"" + c[0] + "\"," + ROLE + "}");
			assertEquals("r1", sdk.lastRoleInfo.getGameRoleID());
			assertEquals("3", sdk.lastRoleInfo.getGameRoleLevel());
			assertEquals(c[0], Boolean.parseBoolean(c[1]), sdk.lastCreateRole);
			assertEquals(c[0], Boolean.parseBoolean(c[2]), sdk.lastLevelUp);
		}
		// The replace changes RoleLevel from the string "3" to the bare number 4, and the level
		// still arrives as "4".
		market.SubmitUserData("{\"Type\":\"LvUp\"," + ROLE.replace("\"3\"", "4") + "}");
		assertEquals("4", sdk.lastRoleInfo.getGameRoleLevel());
		sdk.lastRoleInfo = null;
		// Neither a Type of OnChargeRequest nor a missing Type reaches the SDK, so lastRoleInfo
		// stays null.
		market.SubmitUserData("{\"Type\":\"OnChargeRequest\"," + ROLE + "}");
		market.SubmitUserData("{" + ROLE + "}");
		assertNull(sdk.lastRoleInfo);
	}

	@Test
	public void payHandsTheOrderAndRoleToTheSdkUnpaid() {
		answers();
		// Pay hands the order fields and the role to Payment but gives the game no answer, which
		// the empty list below confirms.
		market.Pay(ORDER);
		OrderInfo order = Payment.getInstance().lastOrder;
		assertEquals("o-1", order.getCpOrderID());
		assertEquals("60 gems", order.getGoodsName());
		assertEquals("gems60", order.getGoodsID());
		assertEquals(2, order.getCount());
		assertEquals(6.0, order.getAmount(), 0);
		assertEquals("x", order.getExtrasParams());
		assertEquals("r1", Payment.getInstance().lastRoleInfo.getGameRoleID());
		assertEquals(List.of(), answers());

		Payment.getInstance().lastOrder = null;
		// With OrderId removed, Pay never hands an order to Payment.
		market.Pay(ORDER.replace("\"OrderId\":\"o-1\",", ""));
		assertNull(Payment.getInstance().lastOrder);
	}

	@Test
	public void oneKeyShareOpensTheShareSheet() {
		answers();
		// The text and the url are joined by a space into EXTRA_TEXT, the title is both the
		// subject and the chooser's title, and the game is answered with code 1.
		market.OneKeyShare("{\"title\":\"Play\",\"text\":\"Level 2\",\"url\":\"https://game.example\"}");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Play", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Play", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Level 2 https://game.example", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(List.of("NativeMarket.OneKeyShare <- {\"code\":1}"), answers());

		// An empty map starts no activity and answers code 2.
		market.OneKeyShare("{}");
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(List.of("NativeMarket.OneKeyShare <- {\"code\":2}"), answers());
	}

	@Test
	public void exitGameAsksWhetherToQuit() {
		// The quit dialog's neutral button only closes it; the process is still running.
		market.ExitGame();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(dialog).getTitle());
		assertEquals("是否退出游戏?", shadowOf(dialog).getMessage());
		assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());

		// The positive button kills the process, which ShadowProcess records for this pid.
		market.ExitGame();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
