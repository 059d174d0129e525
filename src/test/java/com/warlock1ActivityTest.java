/*
 * Robolectric tests that build the activity for each test, take the WebView from the content root
 * and fetch the object it exposed to JavaScript as appControl, then call that bridge as page
 * script would. Each test checks the file, activity state or dialog that a call leaves behind.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class warlock1ActivityTest {
	private warlock1Activity activity;
	private WebView webView;
	private JsExtend appControl;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(warlock1Activity.class).setup().get();
		// Relies on the WebView being the first child of the content frame, which is where the
		// stub's setContentView puts it.
		webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		appControl = (JsExtend) Shadows.shadowOf(webView).getJavascriptInterface("appControl");
	}

	@Test
	public void startShowsTheGamePageWithTheBridge() {
		assertEquals("file:///android_asset/www/index.html", Shadows.shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertTrue(appControl != null);
	}

	@Test
	public void saveWritesBase64AndGivesThePath() throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), "warlock/save1");
		assertEquals(file.getAbsolutePath(), appControl.saveGame("level 3", "save1"));
		// The file holds Base64 text rather than the raw string, and Base64.DEFAULT also adds a
		// trailing line break.
		assertEquals(Base64.encodeToString("level 3".getBytes(), Base64.DEFAULT), new String(Files.readAllBytes(file.toPath())));
	}

	@Test
	public void loadGivesBackALongTextWhole() {
		// Base64.DEFAULT breaks its output into 76-character lines, each from 57 input bytes, so
		// loading has to read every line back before decoding.
		String text = "a text longer than 57 bytes, which Base64 wraps over two lines or more";
		appControl.saveGame(text, "long");
		assertEquals(text, appControl.loadGame("long"));
	}

	@Test
	public void namesOutsideTheFolderAndMissingFilesAreRefused() {
		// Saving reports failure as text starting with "Error: ", while loading gives an empty
		// string for both a refused name and an absent file.
		assertTrue(appControl.saveGame("x", "../x").startsWith("Error: "));
		assertEquals("", appControl.loadGame("../x"));
		assertEquals("", appControl.loadGame("missing"));
	}

	@Test
	public void exitFinishesTheActivity() {
		appControl.Exit();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void alertShowsTheMessageAndClosesOnOk() {
		warlock1Activity.ShowAlert("You won");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("You won", Shadows.shadowOf(dialog).getMessage());
		assertEquals("Ок", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Running the queued main-looper work lets the dismiss from the click take effect before
		// isShowing is checked.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}
}
