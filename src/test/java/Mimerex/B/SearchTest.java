/*
 * Checks the history screens against a local test server. The @Before step stores a device id and
 * installs a handler that records each request's form fields in requests and answers with the next
 * body queued by answer. A test queues bodies in the order the screen will ask, starts the screen
 * and waits for the list or a state view. It then checks both what is shown and the recorded
 * forms. An empty queue answers null, which these tests treat as the offline case.
 */
package Mimerex.B;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTest {

	/**
	 * Stored oldest first; the screen lists them newest first, so row 0 shows second.
	 */
	static final String HISTORY = "[{\"s\":\"first\",\"n\":\"1\"},{\"s\":\"second\",\"n\":\"2\"}]";

	/**
	 * The handler may run off the test thread, hence a copy-on-write list.
	 */
	final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();
	final Deque<String> answers = new ArrayDeque<>();

	@Before
	public void history() {
		prefs("id1", "id1", "device-7");
		server((method, form) -> {
			requests.add(form);
			// Both poll and addAll take this lock because ArrayDeque has no locking of its own;
			// poll returns null once the queue is empty.
			synchronized (answers) {
				return answers.poll();
			}
		});
	}

	void answer(String... bodies) {
		synchronized (answers) {
			answers.addAll(List.of(bodies));
		}
	}

	static int shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility();
	}

	@Test
	public void historyListsNewestFirstAndSearchesAnEntryAgain() throws Exception {
		answer(HISTORY);
		SearchActivity search = start(SearchActivity.class);
		ListView list = search.findViewById(R.id.ok);
		waitFor(() -> list.getAdapter() != null);
		// The history request carries only the stored device id.
		assertEquals(Map.of("id", "device-7"), requests.get(0));
		assertEquals(View.VISIBLE, list.getVisibility());
		View row = row(list, 0);
		assertEquals("second", ((TextView) row.findViewById(R.id.textview1)).getText().toString());
		// Tapping a row stores its text under s_ba and opens the home screen, which searches it
		// again.
		row.findViewById(R.id.linear1).performClick();
		assertEquals("second", pref("s_ba", "s_ba"));
		assertTrue(started(search, HomeActivity.class));
	}

	@Test
	public void emptyAndFailedHistoryShowTheirViews() throws Exception {
		answer("[]");
		SearchActivity empty = start(SearchActivity.class);
		waitFor(() -> shown(empty, R.id.no) == View.VISIBLE);
		assertEquals(View.GONE, shown(empty, R.id.ok));
		assertEquals(View.GONE, shown(empty, R.id.off));

		// Nothing is queued for this second start, so the handler answers null and the offline
		// view off shows.
		SearchActivity offline = start(SearchActivity.class);
		waitFor(() -> shown(offline, R.id.off) == View.VISIBLE);

		for (Class<? extends Activity> look : List.of(SearchActivity.class, Search1Activity.class)) {
			for (String malformed : new String[] {"{\"error\":\"x\"}", ""}) {
				answer(malformed);
				Activity search = start(look);
				waitFor(() -> shown(search, R.id.off) == View.VISIBLE);
			}
		}
	}

	@Test
	public void deletingAnEntryAsksFirstThenReloads() throws Exception {
		answer(HISTORY);
		SearchActivity search = start(SearchActivity.class);
		ListView list = search.findViewById(R.id.ok);
		waitFor(() -> list.getAdapter() != null);

		// t4 closes the confirm dialog without a request, so only the first load has been
		// recorded.
		row(list, 0).findViewById(R.id.imageview2).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.t4).performClick();
		assertEquals(1, requests.size());

		// Queued for the delete request and the reload that follows; the delete form sends the
		// entry's n value, 2, under co.
		answer("ok", "[{\"s\":\"first\",\"n\":\"1\"}]");
		row(list, 0).findViewById(R.id.imageview2).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.t3).performClick();
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals(Map.of("co", "2"), requests.get(1));
		assertEquals(Map.of("id", "device-7"), requests.get(2));
		assertEquals("سابقه حذف شد !", ShadowToast.getTextOfLatestToast());

		// Any body other than ok counts as a failed delete.
		answer("no");
		row(list, 0).findViewById(R.id.imageview2).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.t3).performClick();
		waitFor(() -> "خطا در حذف سابقه شد !".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void clearingAllReloadsOrSaysTheHistoryIsEmpty() throws Exception {
		answer(HISTORY);
		SearchActivity search = start(SearchActivity.class);
		ListView list = search.findViewById(R.id.ok);
		waitFor(() -> list.getAdapter() != null);

		// Clearing all sends the device id under id and, on ok, reloads; the empty list then shows
		// the view no.
		answer("ok", "[]");
		search.findViewById(R.id.linear4).performClick();
		menu(0);
		waitFor(() -> shown(search, R.id.no) == View.VISIBLE);
		assertEquals(Map.of("id", "device-7"), requests.get(1));
		assertEquals("تاریخچه کامل حذف شد !", ShadowToast.getTextOfLatestToast());

		answer("no");
		search.findViewById(R.id.linear4).performClick();
		menu(0);
		waitFor(() -> "تاریخچه خالی می‌باشد !".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void buttonAndBackReturnHome() throws Exception {
		SearchActivity search = start(SearchActivity.class);
		// Both the textview5 button and the back key open the home screen.
		search.findViewById(R.id.textview5).performClick();
		assertTrue(started(search, HomeActivity.class));
		search.onBackPressed();
		assertTrue(started(search, HomeActivity.class));
	}

	@Test
	public void darkLookSearchesAgainOnHome1() throws Exception {
		answer(HISTORY);
		Search1Activity search = start(Search1Activity.class);
		ListView list = search.findViewById(R.id.ok);
		waitFor(() -> list.getAdapter() != null);
		// Row 1 holds first, the older entry, so newest-first order holds in the dark look too,
		// and the choice opens Home1Activity.
		row(list, 1).findViewById(R.id.linear1).performClick();
		assertEquals("first", pref("s_ba", "s_ba"));
		assertTrue(started(search, Home1Activity.class));
		search.onBackPressed();
		assertTrue(started(search, Home1Activity.class));
	}
}
