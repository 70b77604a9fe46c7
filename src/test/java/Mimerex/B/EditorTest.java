/*
 * Checks the editor screens through the shared AppTest set-up: source seeded in the "co"
 * preferences appears in the editor and is coloured as it changes, Run stores the code and opens
 * the run page, Save writes a file or asks for text, and the dark look routes to Run1Activity and
 * Home1Activity. Each test taps linear4 to open the popup, then uses menu(i) to pick an entry.
 */
package Mimerex.B;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.text.InputType;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.webkit.WebView;
import android.widget.EditText;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class EditorTest extends AppTest {

	/** The colour the editor gives the text at index, or 0 where it gives none. */
	static int colour(EditText editor, int index) {
		// Takes the last span getSpans returns for that one character, or 0 when it has none.
		ForegroundColorSpan[] spans = ((Spanned) editor.getText()).getSpans(index, index + 1, ForegroundColorSpan.class);
		return spans.length == 0 ? 0 : spans[spans.length - 1].getForegroundColor();
	}

	static File[] saved() {
		// Lists Downloads/Edit-Mimerex, giving an empty array when the folder does not exist yet.
		File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Edit-Mimerex").listFiles();
		return files == null ? new File[0] : files;
	}

	@Test
	public void editorLoadsTheSourceAndColoursItAsYouType() {
		// Seeds the same "co" key that WebActivity's menu entry 3 writes before it opens the
		// editor.
		prefs("co", "co", "<p>if x</p>");
		EditorActivity editor = start(EditorActivity.class);
		EditText text = editor.findViewById(R.id.edittext1);
		assertEquals("<p>if x</p>", text.getText().toString());
		// Masking with TYPE_MASK_CLASS ignores any variation and flag bits and checks plain text
		// input only.
		assertEquals(InputType.TYPE_CLASS_TEXT, text.getInputType() & InputType.TYPE_MASK_CLASS);
		// Index 1 is the "p" of the tag, index 3 the "i" of "if", and index 6 the plain "x", which
		// gets no colour.
		assertEquals(0xFF00BCD4, colour(text, 1));
		assertEquals(0xFFFF9800, colour(text, 3));
		assertEquals(0, colour(text, 6));

		// Setting new text recolours it, so colouring runs on each change and not only when the
		// screen loads. Index 0 is "$", 6 is "=", 9 falls inside the quoted word and 17 is the "2"
		// of 42.
		text.setText("$name = \"word\"; 42");
		assertEquals(0xFF26C6DA, colour(text, 0));
		assertEquals(0xFF3F51B5, colour(text, 6));
		assertEquals(0xFF4CAF50, colour(text, 9));
		assertEquals(0xFF9C27B0, colour(text, 17));
	}

	@Test
	public void runStoresTheCodeAndOpensTheRunPage() throws Exception {
		prefs("co", "co", "<b>hi</b>");
		EditorActivity editor = start(EditorActivity.class);
		editor.findViewById(R.id.linear4).performClick();
		menu(0);
		assertEquals("<b>hi</b>", pref("code", "code"));
		assertTrue(started(editor, RunActivity.class));

		// A fresh RunActivity reads the code stored under "code" and loads it into its WebView
		// with loadDataWithBaseURL.
		RunActivity run = start(RunActivity.class);
		assertEquals("<b>hi</b>", shadowOf((WebView) run.findViewById(R.id.webview1)).getLastLoadDataWithBaseURL().data);
		run.onBackPressed();
		Intent back = next(run);
		assertEquals(EditorActivity.class.getName(), back.getComponent().getClassName());
		// Only the CLEAR_TOP bit is checked, so other flags on the back intent do not matter.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	@Test
	public void saveWritesTheSourceOrAsksForOne() throws Exception {
		prefs("co", "co", "<b>hi</b>");
		EditorActivity editor = start(EditorActivity.class);
		editor.findViewById(R.id.linear4).performClick();
		menu(1);
		assertEquals(1, saved().length);
		assertEquals("<b>hi</b>", new String(Files.readAllBytes(saved()[0].toPath()), StandardCharsets.UTF_8));
		assertEquals("سورس در Edit-Mimerex ذخیره شد !", ShadowToast.getTextOfLatestToast());

		((EditText) editor.findViewById(R.id.edittext1)).setText("");
		editor.findViewById(R.id.linear4).performClick();
		menu(1);
		assertEquals(1, saved().length);
		assertEquals("سورس خود را وارد کنید !", ShadowToast.getTextOfLatestToast());

		editor.onBackPressed();
		assertTrue(started(editor, HomeActivity.class));
	}

	@Test
	public void darkLookRunsAndReturnsThroughItsOwnScreens() throws Exception {
		prefs("co", "co", "<i>x</i>");
		// The dark-look editor is checked against its own pair of screens: Run1Activity for
		// running and Home1Activity for back.
		Editor1Activity editor = start(Editor1Activity.class);
		EditText text = editor.findViewById(R.id.edittext1);
		assertEquals(InputType.TYPE_CLASS_TEXT, text.getInputType() & InputType.TYPE_MASK_CLASS);
		editor.findViewById(R.id.linear4).performClick();
		menu(0);
		assertTrue(started(editor, Run1Activity.class));
		editor.onBackPressed();
		assertTrue(started(editor, Home1Activity.class));

		Activity run = start(Run1Activity.class);
		assertEquals("<i>x</i>", shadowOf((WebView) run.findViewById(R.id.webview1)).getLastLoadDataWithBaseURL().data);
		run.onBackPressed();
		Intent back = next(run);
		assertEquals(Editor1Activity.class.getName(), back.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}
}
