/*
 * Drives the home screens in both looks under Robolectric with no real search traffic. sent swaps
 * the screen's search request object for Sent, which only records the addresses it is asked to
 * fetch, and answer feeds a chosen body straight into the screen's private listener by reflection.
 * A test starts the screen, calls sent before searching, acts on the views and hands in an answer.
 * It then idles the main looper so posted work runs before the visibility, text and
 * stored-preference checks. Trends and news are fed the same way through their own listener
 * fields.
 */
package Mimerex.B;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

public class HomeTest extends AppTest {

	/**
	 * Forty copies of a four-character word plus a space give 160 characters, so the news row must
	 * cut it to its first 120 characters plus an ellipsis and offer to expand it.
	 */
	static final String LONG = "خبر ".repeat(40);

	/**
	 * Hands body (null: no answer) to the screen's own listener, as the request behind it has a
	 * blank address in the code.
	 */
	static void answer(Activity screen, String listener, String body) throws Exception {
		// The listener is looked up by field name on the concrete screen class, so renaming that
		// field in the screen makes this throw NoSuchFieldException instead of passing quietly.
		Field field = screen.getClass().getDeclaredField(listener);
		field.setAccessible(true);
		RequestNetwork.RequestListener requests = (RequestNetwork.RequestListener) field.get(screen);
		// A null body stands for a failed request and goes to the error callback; any other body,
		// even an empty or malformed one, goes to onResponse with an empty header map.
		if (body == null) {
			requests.onErrorResponse("", "no answer");
		} else {
			requests.onResponse("", body, new HashMap<>());
		}
	}

	/**
	 * One search hit whose url points at the local test server, so a test that opens or copies it
	 * can compare against localUrl plus /page.
	 */
	String results() {
		return "[{\"domain\":\"example.org\",\"title\":\"Example\",\"description\":\"An example page\",\"url\":\"" + localUrl + "/page\"}]";
	}

	/**
	 * Keeps the addresses of the search requests, which the code builds on a blank server address,
	 * so that no answer comes back but the one a test hands to the screen's listener.
	 */
	static final class Sent extends RequestNetwork {
		/**
		 * Copy-on-write so that waitFor can read the list while an entry is added off the test
		 * thread; each entry is the method and the address joined by one space.
		 */
		final List<String> urls = new CopyOnWriteArrayList<>();

		Sent(Activity activity) {
			super(activity);
		}

		/**
		 * Records the call and never calls the listener back, so the screen only ever sees the
		 * answers a test hands in through answer.
		 */
		@Override
		public void startRequestNetwork(String method, String url, String tag, RequestListener listener) {
			urls.add(method + " " + url);
		}
	}

	/**
	 * Must run after the screen is started and before its first search, because it overwrites the
	 * searchRequest field; a search made earlier has already gone through the screen's own request
	 * object.
	 */
	static Sent sent(Activity home) throws Exception {
		Sent sent = new Sent(home);
		Field field = home.getClass().getDeclaredField("searchRequest");
		field.setAccessible(true);
		field.set(home, sent);
		return sent;
	}

	/**
	 * Types the query into the search field and clicks the search icon, the same path a user's tap
	 * takes; it neither waits for nor supplies an answer.
	 */
	static void search(Activity home, String query) {
		((EditText) home.findViewById(R.id.edittext1)).setText(query);
		home.findViewById(R.id.imageview4).performClick();
	}

	/** Searches query and hands body (null: no answer) to the search's listener. */
	static void search(Activity home, String query, String body) throws Exception {
		// Clicking before answering keeps the order a real request has; idling the main looper
		// last runs any work the listener posted before the caller looks at the views.
		search(home, query);
		answer(home, "_search_request_listener", body);
		ShadowLooper.idleMainLooper();
	}

	static int shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility();
	}

	@Test
	public void typedQueryIsSentEncodedAndFillsTheResults() throws Exception {
		HomeActivity home = start(HomeActivity.class);
		Sent sent = sent(home);
		// The query mixes non-ASCII letters, a space, an ampersand and a hash. The sent address
		// proves each is percent-encoded: a space becomes %20 rather than +, & becomes %26, #
		// becomes %23, and the letters become UTF-8 escapes.
		search(home, "کد & c#", results());
		// Only the encoded query and &p= appear because the server part of the address is blank; a
		// single entry also proves one click sends one request.
		assertEquals(List.of("GET %DA%A9%D8%AF%20%26%20c%23&p="), sent.urls);
		ListView list = home.findViewById(R.id.listview1);
		View row = row(list, 0);
		assertEquals("example.org", ((TextView) row.findViewById(R.id.domain)).getText().toString());
		assertEquals("Example", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals("An example page", ((TextView) row.findViewById(R.id.desc)).getText().toString());
		// After results arrive, the results card and list are shown and the start panel, linear10
		// and cardview2, is hidden.
		assertEquals(View.VISIBLE, shown(home, R.id.cardview1));
		assertEquals(View.VISIBLE, shown(home, R.id.ok));
		assertEquals(View.GONE, shown(home, R.id.linear10));
		assertEquals(View.GONE, shown(home, R.id.cardview2));
	}

	@Test
	public void fieldShowsClearIconAndSendsNothingWhenEmpty() throws Exception {
		HomeActivity home = start(HomeActivity.class);
		Sent sent = sent(home);
		EditText field = home.findViewById(R.id.edittext1);
		field.setText("word");
		// Any text shows the clear icon imageview7 in place of imageview3; clearing the field
		// swaps them back.
		assertEquals(View.VISIBLE, shown(home, R.id.imageview7));
		assertEquals(View.GONE, shown(home, R.id.imageview3));
		home.findViewById(R.id.imageview7).performClick();
		assertEquals("", field.getText().toString());
		assertEquals(View.VISIBLE, shown(home, R.id.imageview3));
		// Clicking search with an empty field sends no request, and img1 stays hidden.
		home.findViewById(R.id.imageview4).performClick();
		assertEquals(View.GONE, shown(home, R.id.img1));
		assertEquals(List.of(), sent.urls);
		field.setText("key word");
		// The keyboard's search action takes the same path as the search icon.
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals(List.of("GET key%20word&p="), sent.urls);
	}

	@Test
	public void otherAnswersShowNothingFoundErrorOrTheWebView() throws Exception {
		// Each pair is a home screen and the web screen it must open: light look first, then dark.
		Class<?>[][] looks = {{HomeActivity.class, WebActivity.class}, {Home1Activity.class, Web1Activity.class}};
		for (Class<?>[] look : looks) {
			Activity home = start(look[0].asSubclass(Activity.class));
			sent(home);
			// An object with a message field, instead of a list of hits, makes the screen open the
			// web screen with the typed query stored under ur/u1 as the address.
			search(home, "site.example", "{\"message\":\"web\"}");
			assertTrue(started(home, look[1]));
			assertEquals("site.example", pref("ur", "u1"));
			assertEquals(View.GONE, shown(home, R.id.no));

			// An empty list shows the nothing-found view nos and hides the results list.
			search(home, "x", "[]");
			assertEquals(View.VISIBLE, shown(home, R.id.nos));
			assertEquals(View.GONE, shown(home, R.id.ok));

			// null takes the error callback, while an object with an error field and an empty body
			// both reach onResponse. Each failure follows a good answer, so the list is visible
			// first and only the failure can have hidden it.
			for (String failure : new String[] {null, "{\"error\":\"x\"}", ""}) {
				search(home, "plain words", results());
				search(home, "plain words", failure);
				assertEquals(View.VISIBLE, shown(home, R.id.no));
				assertEquals(View.GONE, shown(home, R.id.ok));
				assertEquals(View.GONE, shown(home, R.id.img1));
			}
		}
	}

	@Test
	public void tabsSwitchPanelsAndBackReturnsToStart() throws Exception {
		HomeActivity home = start(HomeActivity.class);
		sent(home);
		search(home, "test", results());
		// textview2 and textview1 act as tabs over panels a2 and a1; each click shows one panel
		// and hides the other.
		home.findViewById(R.id.textview2).performClick();
		assertEquals(View.VISIBLE, shown(home, R.id.a2));
		assertEquals(View.GONE, shown(home, R.id.a1));
		home.findViewById(R.id.textview1).performClick();
		assertEquals(View.VISIBLE, shown(home, R.id.a1));
		assertEquals(View.GONE, shown(home, R.id.a2));

		// The first back press only resets to the start view and empties the field; the activity
		// finishes only on a second press from there.
		home.onBackPressed();
		assertEquals(View.GONE, shown(home, R.id.cardview1));
		assertEquals(View.VISIBLE, shown(home, R.id.linear10));
		assertEquals(View.VISIBLE, shown(home, R.id.cardview2));
		assertEquals("", ((EditText) home.findViewById(R.id.edittext1)).getText().toString());
		assertTrue(!home.isFinishing());
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}

	@Test
	public void resultRowOpensItsPageAndCopiesItsAddress() throws Exception {
		HomeActivity home = start(HomeActivity.class);
		sent(home);
		search(home, "test", results());
		View row = row(home.findViewById(R.id.listview1), 0);
		// The row's imageview2 opens a menu whose first item copies the hit's url.
		row.findViewById(R.id.imageview2).performClick();
		menu(0);
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(localUrl + "/page", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		// Tapping the row body opens the web screen with the hit's url stored under ur/u1.
		row.findViewById(R.id.linear3).performClick();
		assertTrue(started(home, WebActivity.class));
		assertEquals(localUrl + "/page", pref("ur", "u1"));
	}

	@Test
	public void trendsAndNewsFillTheirListsAndLongNewsExpands() throws Exception {
		HomeActivity home = start(HomeActivity.class);
		// Both lists are fed the same two items: the first has LONG content and a link, the second
		// short content and no link, and both have empty img and image fields.
		String items = "[{\"title\":\"Trend\",\"img\":\"\",\"link\":\"https://trend.example/\",\"content\":\"" + LONG + "\",\"image\":\"\"},"
				+ "{\"title\":\"Short\",\"img\":\"\",\"link\":\"\",\"content\":\"کوتاه\",\"image\":\"\"}]";
		// Trends and news have their own listeners, so each list is filled without any search.
		answer(home, "_trends_request_listener", items);
		answer(home, "_news_request_listener", items);
		GridView trends = home.findViewById(R.id.li1);
		ListView news = home.findViewById(R.id.listview2);
		assertEquals(View.VISIBLE, trends.getVisibility());
		assertEquals(View.GONE, shown(home, R.id.li2));
		assertEquals(View.VISIBLE, news.getVisibility());
		assertEquals(View.GONE, shown(home, R.id.nonews));

		View item = row(news, 0);
		TextView text = item.findViewById(R.id.textview2);
		TextView more = item.findViewById(R.id.textview3);
		assertEquals(LONG.substring(0, 120) + "...", text.getText().toString());
		assertEquals("نمایش بیشتر", more.getText().toString());
		// With an empty image field, the row's image card stays hidden.
		assertEquals(View.GONE, item.findViewById(R.id.cardview1).getVisibility());
		more.performClick();
		// Advancing the clock 200 ms and drawing the text view onto a 10x10 bitmap let delayed and
		// draw-time work on the row finish before the full text and the collapse label are read
		// back.
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		text.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
		assertEquals(LONG, text.getText().toString());
		assertEquals("نمایش کمتر", more.getText().toString());
		// The short second item gets no expand label at all.
		assertEquals(View.GONE, row(news, 1).findViewById(R.id.textview3).getVisibility());

		View trend = row(trends, 0);
		assertEquals("Trend", ((TextView) trend.findViewById(R.id.textview1)).getText().toString());
		// Tapping a trend opens its link in the web screen.
		trend.findViewById(R.id.linear1).performClick();
		assertTrue(started(home, WebActivity.class));
		assertEquals("https://trend.example/", pref("ur", "u1"));
	}

	@Test
	public void trendsAndNewsShowTheirOfflineViews() throws Exception {
		HomeActivity home = start(HomeActivity.class);
		// null reaches the error callback and the text "not a list" cannot be read as a list.
		// Before each failure, good answers make both lists visible, so the failure alone must
		// switch them to li2 and nonews.
		for (String failure : new String[] {null, "not a list"}) {
			answer(home, "_trends_request_listener", "[{\"title\":\"T\",\"img\":\"\",\"link\":\"\"}]");
			answer(home, "_news_request_listener", "[{\"title\":\"N\",\"content\":\"\",\"image\":\"\"}]");
			assertEquals(View.VISIBLE, shown(home, R.id.li1));
			answer(home, "_trends_request_listener", failure);
			answer(home, "_news_request_listener", failure);
			assertEquals(View.VISIBLE, shown(home, R.id.li2));
			assertEquals(View.GONE, shown(home, R.id.li1));
			assertEquals(View.VISIBLE, shown(home, R.id.nonews));
			assertEquals(View.GONE, shown(home, R.id.listview2));
		}
	}

	@Test
	public void menuOpensHistorySettingsAndPages() throws Exception {
		HomeActivity home = start(HomeActivity.class);
		// linear2 opens the main menu; item 0 opens the history screen and stores the id shown in
		// textview8 under id1.
		home.findViewById(R.id.linear2).performClick();
		menu(0);
		assertTrue(started(home, SearchActivity.class));
		assertEquals(((TextView) home.findViewById(R.id.textview8)).getText().toString(), pref("id1", "id1"));

		home.findViewById(R.id.linear2).performClick();
		// Item 1 opens a dialog. Its t3 opens the system's default-apps settings, and t2 restarts
		// at MainActivity and stores ok under tem, the value that selects the dark look in these
		// tests.
		menu(1);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.t3).performClick();
		assertEquals(android.provider.Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS, next(home).getAction());
		home.findViewById(R.id.linear2).performClick();
		menu(1);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.t2).performClick();
		assertTrue(started(home, MainActivity.class));
		assertEquals("ok", pref("tem", "tem"));

		// Menu items 2 to 5 each open the web screen with a fixed address; the last stores an
		// empty address.
		String[] pages = {"https://app.example/Mimerex/Ticket", "https://app.example/Mimerex/Help", "https://app.example/Mimerex/Add", ""};
		for (int i = 0; i < pages.length; i++) {
			home.findViewById(R.id.linear2).performClick();
			menu(2 + i);
			assertTrue(started(home, WebActivity.class));
			assertEquals(pages[i], pref("ur", "u1"));
		}
	}

	@Test
	public void dotIsBlueWhenTheAppOpensWebLinks() {
		HomeActivity home = start(HomeActivity.class);
		// The dot's background color reflects whether the app handles web links, and under this
		// test setup it must equal this ARGB value.
		GradientDrawable dot = (GradientDrawable) home.findViewById(R.id.linear19).getBackground();
		assertEquals(0xFF2D78EB, dot.getColor().getDefaultColor());
	}

	@Test
	public void chosenHistoryEntryIsSearchedAgain() throws Exception {
		// A stored history choice under s_ba, as the history screen leaves it, makes the home
		// screen fill the field and search by itself.
		prefs("s_ba", "s_ba", "again & more");
		HomeActivity home = start(HomeActivity.class);
		Sent sent = sent(home);
		assertEquals("again & more", ((EditText) home.findViewById(R.id.edittext1)).getText().toString());
		// The search is sent after start returns, since Sent is installed only then, so the test
		// waits for it instead of reading the list at once.
		waitFor(() -> !sent.urls.isEmpty());
		assertEquals(List.of("GET again%20%26%20more&p="), sent.urls);
		answer(home, "_search_request_listener", results());
		assertEquals(1, ((ListView) home.findViewById(R.id.listview1)).getAdapter().getCount());
		// The choice is cleared after use, so reopening the screen does not repeat the search.
		assertEquals("", pref("s_ba", "s_ba"));
	}

	@Test
	public void darkLookOpensItsOwnScreens() throws Exception {
		Home1Activity home = start(Home1Activity.class);
		Sent sent = sent(home);
		search(home, "a b&c", results());
		EditText field = home.findViewById(R.id.edittext1);
		field.setText("d#e");
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// In the dark look the same encoding holds for both the search icon and the keyboard
		// action, and each adds one entry in order.
		assertEquals(List.of("GET a%20b%26c&p=", "GET d%23e&p="), sent.urls);
		row(home.findViewById(R.id.listview1), 0).findViewById(R.id.linear3).performClick();
		assertTrue(started(home, Web1Activity.class));
		home.findViewById(R.id.linear2).performClick();
		menu(0);
		assertTrue(started(home, Search1Activity.class));
		// With tem already ok, the dialog's t2 clears it, so t2 toggles between the two looks.
		prefs("tem", "tem", "ok");
		home.findViewById(R.id.linear2).performClick();
		menu(1);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.t2).performClick();
		assertTrue(started(home, MainActivity.class));
		assertEquals("", pref("tem", "tem"));
	}
}
