/*
 * Checks Util's helpers for files, assets, extensions and the device, after AppHarness has started
 * the app so that Util runs with the app's context.
 */
package com.ixvivia.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import demo.AppHarness;

/** Util as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {
	private File dir;

	@Before
	public void start() throws Exception {
		// Each test writes into the launched activity's files folder.
		dir = AppHarness.start().get().getFilesDir();
	}

	@Test
	public void writtenFilesAreFound() {
		String file = new File(dir, "f.bin").getPath();
		assertFalse(Util.FileIsExists(file));
		assertTrue(Util.WriteToFile(file, new byte[] {1, 2}));
		assertTrue(Util.FileIsExists(file));
	}

	@Test
	public void assetsAreRead() {
		// The config.ini asset holds a PlatformClassName= entry, while an asset that does not
		// exist gives null instead of throwing.
		assertTrue(new String(Util.ReadFromAsset("config.ini")).contains("PlatformClassName="));
		assertNull(Util.ReadFromAsset("missing.ini"));
	}

	@Test
	public void extensionIsAfterTheLastDot() {
		// Returns the text after the last dot; a name with no dot comes back whole, and so does
		// "a.", whose last dot has nothing after it.
		assertEquals("png", Util.GetExtensionName("a.b.png"));
		assertEquals("noext", Util.GetExtensionName("noext"));
		assertEquals("a.", Util.GetExtensionName("a."));
	}

	@Test
	public void deviceIdAndInfo() {
		// MD5 of Robolectric's Wi-Fi MAC 02:00:00:00:00:00, two hex digits a byte
		assertEquals("0f607264fc6318a92b9e13c65db7cd3c", Util.GetDeviceId());
		// The device info starts with "Product Model: " and Build.MODEL, followed by a comma.
		assertTrue(Util.GetDeviceInfo().startsWith("Product Model: " + Build.MODEL + ","));
	}
}
