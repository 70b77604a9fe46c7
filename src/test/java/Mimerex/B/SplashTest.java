/*
 * Checks the splash screen's start-up request and what each answer leads to. startAnswer installs
 * a server handler that tells the two requests apart by their form: the one carrying the device id
 * is recorded and answered with an empty body, and any other gets the chosen body. An empty body
 * opens a home screen, 1 closes the app, 2 offers an update, and a failed request leaves the
 * splash in place.
 */
package Mimerex.B;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.provider.Settings;
import android.widget.TextView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class SplashTest extends AppTest {

	/** The start request has no form fields; the other one carries the device id. */
	static void startAnswer(String body, Map<String, String> idRequest) {
		// The map is filled on the handler's side, so callers pass a ConcurrentHashMap that the
		// test can read afterwards.
		server((method, form) -> {
			if (form.containsKey("id")) {
				idRequest.putAll(form);
				return "";
			}
			return body;
		});
	}

	@Test
	public void emptyAnswerOpensHomeAfterShowingTheDeviceId() throws Exception {
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		Map<String, String> idRequest = new ConcurrentHashMap<>();
		startAnswer("", idRequest);
		MainActivity splash = start(MainActivity.class);
		assertEquals("a1b2c3d4e5f60718", ((TextView) splash.findViewById(R.id.textview1)).getText().toString());
		// An empty answer opens the light home screen when tem does not hold ok.
		assertTrue(started(splash, HomeActivity.class));
		assertEquals("a1b2c3d4e5f60718", idRequest.get("id"));
	}

	@Test
	public void darkLookOpensHome1() throws Exception {
		prefs("tem", "tem", "ok");
		startAnswer("", new ConcurrentHashMap<>());
		assertTrue(started(start(MainActivity.class), Home1Activity.class));
	}

	@Test
	public void answerOneClosesTheAppWithAMessage() throws Exception {
		startAnswer("1", new ConcurrentHashMap<>());
		MainActivity splash = start(MainActivity.class);
		// The screen finishes only after the answer arrives, so the test waits for it rather than
		// checking at once.
		waitFor(splash::isFinishing);
		assertEquals("خطا در ورود به برنامه !", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void answerTwoOffersTheUpdateInBothLooks() throws Exception {
		startAnswer("2", new ConcurrentHashMap<>());
		MainActivity splash = start(MainActivity.class);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.findViewById(R.id.t3).performClick();
		assertTrue(started(splash, WebActivity.class));
		// t3 opens the web screen on a store page and stores app under app, which makes the web
		// screen's back key close the app.
		assertEquals("https://shop.example/Mimerex", pref("ur", "u1"));
		assertEquals("app", pref("app", "app"));
		assertFalse(dialog.isShowing());

		// Clears the recorded dialogs so the next getLatestAlertDialog can only return the dark
		// look's own dialog.
		ShadowAlertDialog.reset();
		prefs("tem", "tem", "ok");
		MainActivity dark = start(MainActivity.class);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// In the dark look the t4 button is used, and it leads to a different store address.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.t4).performClick();
		assertTrue(started(dark, WebActivity.class));
		assertEquals("https://myket.ir/app/Mimerex.B", pref("ur", "u1"));
	}

	@Test
	public void failedRequestKeepsTheSplashAndBackClosesTheApp() throws Exception {
		MainActivity splash = start(MainActivity.class);
		// Nothing is served here. After 1.5 s of real time and a run of the main looper's queue,
		// no screen has been started and the splash is still open.
		Thread.sleep(1500);
		ShadowLooper.idleMainLooper();
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());
		splash.onBackPressed();
		assertTrue(splash.isFinishing());
	}
}
