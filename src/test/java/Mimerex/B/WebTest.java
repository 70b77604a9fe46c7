/*
 * Checks the web screens in both looks against the local test server. openPage serves a fixed
 * page, stores its address under ur/u1 where the screen reads it, starts the screen and waits
 * until textview2 shows the fetched HTML; most tests build on that state. The shadow WebView
 * records loads, reloads and back calls, and the tests call the screen's WebViewClient and
 * DownloadListener directly to act as the page. The tem preference chooses the look, and app marks
 * a visit from the update offer.
 */
package Mimerex.B;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class WebTest extends AppTest {

	/**
	 * Short enough to compare whole, both in textview2 and in the saved file.
	 */
	static final String SOURCE = "<html><body>page</body></html>";

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static ShadowWebView web(Activity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.webview1));
	}

	WebActivity openPage() throws Exception {
		serve("/page", SOURCE, new ConcurrentHashMap<>());
		prefs("ur", "u1", localUrl + "/page");
		WebActivity page = start(WebActivity.class);
		// The page source is fetched apart from the WebView load, so the test waits until it
		// appears.
		waitFor(() -> text(page, R.id.textview2).equals(SOURCE));
		return page;
	}

	static String[] saved(String folder) {
		// File.list returns null when the folder does not exist yet; an empty array keeps the
		// count checks simple.
		String[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), folder).list();
		return files == null ? new String[0] : files;
	}

	@Test
	public void pageOpensWithItsAddressAndSource() throws Exception {
		WebActivity page = openPage();
		assertEquals(localUrl + "/page", web(page).getLastLoadedUrl());
		assertEquals(localUrl + "/page", text(page, R.id.textview1));
	}

	@Test
	public void menuCopiesSavesEditsReloadsAndShares() throws Exception {
		WebActivity page = openPage();
		page.findViewById(R.id.linear4).performClick();
		// Menu item 0 copies the address, 1 saves the source, 3 opens the editor, 4 reloads and 5
		// shares the address.
		menu(0);
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(localUrl + "/page", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		page.findViewById(R.id.linear4).performClick();
		menu(1);
		// Exactly one file proves a single save; only its bytes are checked, not its name.
		String[] files = saved("Mimerex-s");
		assertEquals(1, files.length);
		File source = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Mimerex-s"), files[0]);
		assertEquals(SOURCE, new String(Files.readAllBytes(source.toPath()), StandardCharsets.UTF_8));
		assertEquals("سورس در فایل Mimerex-s ذخیره شد !", ShadowToast.getTextOfLatestToast());

		page.findViewById(R.id.linear4).performClick();
		menu(3);
		assertTrue(started(page, EditorActivity.class));
		// The source reaches the editor through the co preference.
		assertEquals(SOURCE, pref("co", "co"));

		page.findViewById(R.id.linear4).performClick();
		menu(4);
		assertEquals(1, web(page).getReloadInvocations());

		page.findViewById(R.id.linear4).performClick();
		menu(5);
		// The started intent is a chooser that wraps the share intent under EXTRA_INTENT.
		Intent share = next(page).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(localUrl + "/page", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void failedSourceIsNotSaved() throws Exception {
		// Port 1 on the loopback address refuses the connection, so fetching the source fails and
		// textview2 shows the error text instead.
		prefs("ur", "u1", "http://127.0.0.1:1/page");
		WebActivity page = start(WebActivity.class);
		waitFor(() -> text(page, R.id.textview2).equals("خطا در کپی سورس سایت !"));
		page.findViewById(R.id.linear4).performClick();
		menu(1);
		// After a failed fetch, saving writes no file.
		assertEquals(0, saved("Mimerex-s").length);
	}

	@Test
	public void otherAppsLinksLeaveAndWebLinksStay() throws Exception {
		WebActivity page = openPage();
		WebView view = page.findViewById(R.id.webview1);
		// A non-web scheme leaves the app through a browsable VIEW intent.
		web(page).getWebViewClient().shouldOverrideUrlLoading(view, "market://details?id=x");
		Intent market = next(page);
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=x", market.getDataString());
		assertTrue(market.hasCategory(Intent.CATEGORY_BROWSABLE));

		// A web address stays in the same WebView and updates the address bar textview1, with no
		// activity started.
		web(page).getWebViewClient().shouldOverrideUrlLoading(view, localUrl + "/next");
		assertEquals(localUrl + "/next", web(page).getLastLoadedUrl());
		assertEquals(localUrl + "/next", text(page, R.id.textview1));
		assertNull(shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void downloadsLandInDownloads() throws Exception {
		serve("/file.txt", "data", new ConcurrentHashMap<>());
		WebActivity page = openPage();
		// The file name comes from the Content-Disposition header, and the declared length 4
		// matches the served body data.
		web(page).getDownloadListener().onDownloadStart(localUrl + "/file.txt", "", "attachment; filename=\"file.txt\"", "text/plain", 4);
		waitFor(() -> "فایل در پوشه دانلودها ذخیره شد !".equals(ShadowToast.getTextOfLatestToast()));
		File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "file.txt");
		assertEquals("data", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void backClosesTheAppGoesBackOrReturnsHome() throws Exception {
		// app, as stored by the splash's update offer, makes back close the screen and clear the
		// mark.
		prefs("app", "app", "app");
		WebActivity fromUpdate = openPage();
		fromUpdate.onBackPressed();
		assertTrue(fromUpdate.isFinishing());
		assertEquals("", pref("app", "app"));

		WebActivity page = openPage();
		// With history in the WebView, back goes back one page; without it, back returns home and
		// finishes the screen.
		web(page).setCanGoBack(true);
		page.onBackPressed();
		assertEquals(1, web(page).getGoBackInvocations());
		web(page).setCanGoBack(false);
		page.onBackPressed();
		assertTrue(started(page, HomeActivity.class));
		assertTrue(page.isFinishing());
	}

	@Test
	public void eachLookHandsThePageToTheOther() throws Exception {
		prefs("ur", "u1", localUrl + "/page");
		prefs("tem", "tem", "ok");
		// A light screen opened while tem holds ok hands the address on to Web1Activity as intent
		// data and finishes; the dark screen does the reverse when tem is empty.
		WebActivity light = start(WebActivity.class);
		Intent handed = next(light);
		assertEquals(Web1Activity.class.getName(), handed.getComponent().getClassName());
		assertEquals(localUrl + "/page", handed.getDataString());
		assertTrue(light.isFinishing());

		prefs("tem", "tem", "");
		Web1Activity dark = start(Web1Activity.class);
		assertTrue(started(dark, WebActivity.class));
	}

	@Test
	public void linkFromAnotherAppOpensInTheDarkLook() throws Exception {
		prefs("tem", "tem", "ok");
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://site.example/a"));
		// The manifest routes outside web links to Web1Activity, which loads the link from the
		// intent data and stays open.
		assertEquals(Web1Activity.class.getName(), context.getPackageManager().resolveActivity(link, 0).activityInfo.name);
		Web1Activity page = start(Web1Activity.class, link);
		assertEquals("https://site.example/a", web(page).getLastLoadedUrl());
		assertEquals("https://site.example/a", text(page, R.id.textview1));
		assertNull(shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void storedAddressWithoutSchemeOpensOverHttpsWithNoMixedContent() throws Exception {
		// The handler answers every GET with SOURCE, so the source fetch succeeds even though the
		// stored address is not local.
		server((method, form) -> method.equals("GET") ? SOURCE : null);
		prefs("tem", "tem", "ok");
		prefs("ur", "u1", "site.example/page");
		Web1Activity page = start(Web1Activity.class);
		assertEquals("https://site.example/page", web(page).getLastLoadedUrl());
		waitFor(() -> text(page, R.id.textview2).equals(SOURCE));
		WebView view = page.findViewById(R.id.webview1);
		assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());
	}

	@Test
	public void darkLookEditsAndReturnsToItsOwnScreens() throws Exception {
		prefs("tem", "tem", "ok");
		serve("/page", SOURCE, new ConcurrentHashMap<>());
		prefs("ur", "u1", localUrl + "/page");
		Web1Activity page = start(Web1Activity.class);
		waitFor(() -> text(page, R.id.textview2).equals(SOURCE));
		page.findViewById(R.id.linear4).performClick();
		menu(3);
		// The dark look's editor item opens Editor1Activity, and its back key returns to
		// Home1Activity.
		assertTrue(started(page, Editor1Activity.class));
		page.onBackPressed();
		assertTrue(started(page, Home1Activity.class));
	}
}
