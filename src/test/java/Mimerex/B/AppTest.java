package Mimerex.B;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;


import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Shared set-up for the screen tests. The app's own server addresses are hidden in its code, so
 * the tests stand in for that server at the network level: every http(s) request to a host other
 * than this machine is answered by {@link #server}, from its method and form fields, and never by
 * its address. Requests to 127.0.0.1 reach a real local HTTP server ({@link #local}).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/** Answers (method, form fields) with a body, or throws IOException for "no answer". */
	static final String SERVER = "Mimerex.test.server";
	/**
	 * URL.setURLStreamHandlerFactory may be set only once per JVM, so this process-wide flag keeps
	 * later tests from installing it again.
	 */
	static final String INSTALLED = "Mimerex.test.installed";

	Context context = RuntimeEnvironment.getApplication();
	HttpServer local;
	String localUrl;

	@Before
	public void installBackend() throws Exception {
		// Locking the shared Properties object makes the check and the install one step if tests
		// run in parallel.
		synchronized (System.getProperties()) {
			if (System.getProperties().get(INSTALLED) == null) {
				final URL http = new URL("http://127.0.0.1/");
				final URL https = new URL("https://127.0.0.1/");
				// Returning null for any other protocol leaves those protocols with their default
				// handlers.
				URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("http") && !protocol.equals("https") ? null : new URLStreamHandler() {
					@Override
					protected URLConnection openConnection(URL url) throws IOException {
						if (url.getHost().equals("127.0.0.1")) {
							return new URL(protocol.equals("http") ? http : https, url.toExternalForm()).openConnection();
						}
						return new StandIn(url);
					}
				});
				System.getProperties().put(INSTALLED, true);
			}
		}
		// Each test starts with no answers, so a request to an outside host fails with "no answer"
		// unless the test sets its own.
		server((method, form) -> null);
		// Port 0 lets the system pick a free port, which localUrl then carries.
		local = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		local.start();
		localUrl = "http://127.0.0.1:" + local.getAddress().getPort();
	}

	@After
	public void stopLocal() {
		local.stop(0);
	}

	/** Sets the stand-in server's answers; a null answer means the request gets none. */
	static void server(BiFunction<String, Map<String, String>, String> answers) {
		System.getProperties().put(SERVER, answers);
	}

	/** Serves body at path on the local HTTP server, and records each request's method and body. */
	void serve(String path, String body, Map<String, String> seen) {
		// seen gets the method and the query string; the query is the text "null" when the request
		// has none.
		local.createContext(path, exchange -> {
			seen.put("method", exchange.getRequestMethod());
			seen.put("query", String.valueOf(exchange.getRequestURI().getQuery()));
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
	}

	/**
	 * "a=1&b" gives {a: "1", b: ""}; an empty body splits to one empty piece, which is skipped,
	 * giving an empty map.
	 */
	static Map<String, String> form(String body) throws IOException {
		Map<String, String> fields = new HashMap<>();
		for (String pair : body.split("&")) {
			if (!pair.isEmpty()) {
				String[] kv = pair.split("=", 2);
				fields.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
			}
		}
		return fields;
	}

	/** An HTTP connection answered in this process by the running test's server. */
	static final class StandIn extends HttpURLConnection {
		/**
		 * Collects the form body the code under test writes, which getResponseCode decodes into
		 * the fields passed to the answers.
		 */
		private final ByteArrayOutputStream sent = new ByteArrayOutputStream();
		/**
		 * Caches the answer, so repeated getResponseCode or getInputStream calls consult the
		 * answers only once per connection.
		 */
		private byte[] answer;

		StandIn(URL url) {
			super(url);
		}

		@Override
		public void connect() {
		}

		@Override
		public OutputStream getOutputStream() {
			return sent;
		}

		@Override
		@SuppressWarnings("unchecked")
		public int getResponseCode() throws IOException {
			if (answer == null) {
				String body = ((BiFunction<String, Map<String, String>, String>) System.getProperties().get(SERVER))
						.apply(getRequestMethod(), form(sent.toString("UTF-8")));
				if (body == null) {
					throw new IOException("no answer");
				}
				answer = body.getBytes(StandardCharsets.UTF_8);
			}
			// The status is always 200, so RequestNetwork reads getInputStream and never the error
			// stream.
			return 200;
		}

		@Override
		public InputStream getInputStream() throws IOException {
			getResponseCode();
			return new ByteArrayInputStream(answer);
		}

		@Override
		public void disconnect() {
		}

		@Override
		public boolean usingProxy() {
			return false;
		}
	}

	static <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent());
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup() drives the activity through create, start and resume, so onCreate has run and
		// its views exist on return.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		return controller.get();
	}

	static void prefs(String file, String key, String value) {
		RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	static String pref(String file, String key) {
		// A null default lets a test tell a missing key from a stored empty string.
		return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
	}

	/** Runs the main looper until the condition holds, as answers arrive from other threads. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 250 rounds of 20 ms give each condition about 5 seconds before the final assert fails.
		for (int i = 0; i < 250; i++) {
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	static Intent next(Activity activity) throws InterruptedException {
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		// peek only checks; getNextStartedActivity removes the intent, so each call to next
		// consumes one started screen.
		return shadowOf(activity).getNextStartedActivity();
	}

	static boolean started(Activity activity, Class<?> type) throws InterruptedException {
		Intent intent = next(activity);
		// An implicit intent, such as a share chooser, has no component, and this then reports
		// false.
		return intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName());
	}

	/** Taps entry i of the popup menu the screen showed last. */
	static void menu(int i) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((ViewGroup) popup.getContentView()).getChildAt(2 * i).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Row i of a list as its adapter builds it for the screen. */
	static View row(AdapterView<?> list, int i) {
		// Passing null as the recycled view makes the adapter build a fresh row.
		return list.getAdapter().getView(i, null, list);
	}
}
