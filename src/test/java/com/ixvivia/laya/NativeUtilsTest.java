/*
 * Calls NativeUtils against a MainActivity started from the launcher and reads the answers each
 * call gives the game, "NativeUtils.Method <- value". The save calls write into the activity's
 * files folder: a plain path answers 1 and leaves the file in place, while a path under the
 * never-created folder "missing" fails and answers 0. The image test also checks that the file
 * extension picks the encoding.
 */
package com.ixvivia.laya;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import demo.AppHarness;
import demo.MainActivity;
import eldetia.game.browser.ExportJavaFunction;

/** The game's NativeUtils calls, with the app started from its launcher. */
@RunWith(RobolectricTestRunner.class)
public class NativeUtilsTest {
	/** A 1x1 PNG. */
	private static final String IMAGE = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC";

	private MainActivity activity;
	private File dir;
	private final NativeUtils utils = new NativeUtils();

	@Before
	public void start() throws Exception {
		activity = AppHarness.start().get();
		dir = activity.getFilesDir();
		// Cleared after launch, so lastAnswer and the list comparison below see only this test's
		// calls.
		ExportJavaFunction.answers.clear();
	}

	/**
	 * Fails with an index of -1 if the call gave no answer at all.
	 */
	private static String lastAnswer() {
		return ExportJavaFunction.answers.get(ExportJavaFunction.answers.size() - 1);
	}

	private String path(String name) {
		return new File(dir, name).getPath();
	}

	@Test
	public void appDirIsTheExternalFilesFolder() {
		utils.GetAppDir();
		// The answer is the absolute path of the app's external files folder.
		assertEquals("NativeUtils.GetAppDir <- " + activity.getExternalFilesDir(null).getAbsolutePath(), lastAnswer());
	}

	@Test
	public void batteryLevelIsTheLastBroadcast() {
		// The broadcast reaches the app only once the main looper idles; after that, the answer is
		// the level 42 carried in the broadcast.
		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42).putExtra("scale", 100));
		shadowOf(Looper.getMainLooper()).idle();
		utils.GetBatteryLevel();
		assertEquals("NativeUtils.GetBatteryLevel <- 42", lastAnswer());
	}

	@Test
	public void saveFileWritesTheTextOrAnswers0() throws Exception {
		utils.SaveFile("hello", path("a.txt"));
		assertEquals("NativeUtils.SaveFile <- 1", lastAnswer());
		assertEquals("hello", Files.readString(new File(dir, "a.txt").toPath()));
		// The folder "missing" does not exist, so the write fails and the call answers 0 instead
		// of throwing.
		utils.SaveFile("hello", path("missing/a.txt"));
		assertEquals("NativeUtils.SaveFile <- 0", lastAnswer());
	}

	@Test
	public void saveFileByBase64WritesTheBytesOrAnswers0() throws Exception {
		utils.SaveFileByBase64("AAEC/w==", path("a.bin"));
		assertEquals("NativeUtils.SaveFileByBase64 <- 1", lastAnswer());
		// The decoded bytes are written exactly as they are.
		assertArrayEquals(new byte[] {0, 1, 2, -1}, Files.readAllBytes(new File(dir, "a.bin").toPath()));
		utils.SaveFileByBase64("AAEC/w==", path("missing/a.bin"));
		assertEquals("NativeUtils.SaveFileByBase64 <- 0", lastAnswer());
	}

	@Test
	public void saveImageByBase64EncodesByTheExtensionOrAnswers0() throws Exception {
		utils.SaveImageByBase64(IMAGE, path("a.png"));
		utils.SaveImageByBase64(IMAGE, path("a.jpg"));
		utils.SaveImageByBase64(IMAGE, path("missing/a.png"));
		assertEquals(List.of("NativeUtils.SaveImageByBase64 <- 1", "NativeUtils.SaveImageByBase64 <- 1",
				"NativeUtils.SaveImageByBase64 <- 0"), ExportJavaFunction.answers);
		byte[] png = Files.readAllBytes(new File(dir, "a.png").toPath());
		// A .png path gets a file that starts with the PNG signature, and a .jpg path gets one
		// that starts with the JPEG marker bytes FF D8.
		assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
		byte[] jpeg = Files.readAllBytes(new File(dir, "a.jpg").toPath());
		assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(jpeg, 2));
	}
}
