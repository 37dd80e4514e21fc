/*
 * Checks the plugin layer's ground rules. Tools converts between JSON and maps. BaseModule holds
 * back events until it has a listener. The CsUser, CsPay and CsShare singletons answer only
 * failure values before Init. Progress keeps a single loading dialog.
 */
package com.ixvivia.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.ixvivia.plugin.pay.CsPay;
import com.ixvivia.plugin.share.CsShare;
import com.ixvivia.plugin.user.CsUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import demo.AppHarness;

@RunWith(RobolectricTestRunner.class)
public class PluginRulesTest {
	@Test
	public void toolsConvertJsonToMapsAndBack() {
		// Numbers come back as Integer and nested objects as maps; converting to a string and back
		// gives an equal map, and text that is not JSON gives an empty map.
		HashMap<String, Object> map = Tools.JsonStringToMap("{\"n\":6,\"s\":\"x\",\"m\":{\"b\":true}}");
		assertEquals(Map.of("n", 6, "s", "x", "m", Map.of("b", true)), map);
		assertEquals(map, Tools.JsonStringToMap(Tools.MapToJsonString(map)));
		assertEquals(Map.of("k", "v"), Tools.JsonStringToStringMap("{\"k\":\"v\"}"));
		assertEquals(Map.of(), Tools.JsonStringToMap("not json"));
	}

	@Test
	public void moduleEventsWaitForAListenerThenArriveInOrder() {
		BaseModule module = new BaseModule();
		HashMap<String, Object> data = new HashMap<>(Map.of("k", "v"));
		// These two events fire while there is no listener, so they are held.
		module.OnModuleEvent(1, 100);
		module.OnModuleEvent(2, 200, data);
		List<String> got = new ArrayList<>();
		// Setting the listener replays the held events in order, with null data for the
		// two-argument form.
		module.SetListener((type, code, info) -> got.add(type + "/" + code + "/" + info));
		assertEquals(List.of("1/100/null", "2/200/{k=v}"), got);
		module.OnModuleEvent(3, 300);
		assertEquals("3/300/null", got.get(2));
		// The later event goes straight to the listener, and the count of three shows the held
		// events were not delivered a second time.
		assertEquals(3, got.size());
	}

	@Test
	public void modulesAnswerNothingBeforeInit() throws Exception {
		// Clears gInst, so each module below is a new instance that never saw Init, and each
		// answers -1, "" or false.
		AppHarness.freshProcess();
		assertEquals(-1, CsUser.GetInstance().Login());
		assertEquals(-1, CsUser.GetInstance().IsLogined());
		assertEquals("", CsUser.GetInstance().GetInterfaceName());
		assertFalse(CsPay.GetInstance().Pay(new HashMap<>()));
		assertEquals("", CsPay.GetInstance().GetInterfaceName());
		assertEquals(-1, CsShare.GetInstance().OneKeyShare(new HashMap<>()));
	}

	@Test
	public void progressShowsOneLoadingDialog() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		Progress.GetInstance().ShowProgress(activity);
		Dialog first = ShadowDialog.getLatestDialog();
		// A second ShowProgress dismisses the first dialog and shows a new one; CloseProgress then
		// dismisses that one.
		Progress.GetInstance().ShowProgress(activity);
		Dialog second = ShadowDialog.getLatestDialog();
		assertFalse(first.isShowing());
		assertTrue(second.isShowing());
		Progress.GetInstance().CloseProgress();
		assertFalse(second.isShowing());
	}
}
