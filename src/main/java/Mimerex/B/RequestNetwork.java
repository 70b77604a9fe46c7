/*
 * Runs each call to startRequestNetwork on a new thread with its own HttpURLConnection, then posts
 * the outcome back through activity.runOnUiThread, so listeners may touch views directly.
 * setParams stores the form map that the next startRequestNetwork call captures and sends as the
 * body of any request other than a GET.
 */
package Mimerex.B;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends one HTTP request at a time per call, off the main thread, and hands the answer to its
 * listener on the activity's UI thread. Any answer the server gives, whatever its status, goes to
 * onResponse; a request that gets no answer (an unreachable host, a blank or malformed address)
 * goes to onErrorResponse with the reason.
 */
public class RequestNetwork {

	private final Activity activity;
	/**
	 * Starts empty, so a request made before any setParams sends an empty form body.
	 */
	private HashMap<String, Object> params = new HashMap<>();

	public RequestNetwork(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The params are sent form-encoded in the body of every request but a GET. Request type 0,
	 * the only one the callers pass, means form fields.
	 */
	public void setParams(HashMap<String, Object> params, int requestType) {
		this.params = params;
	}

	public void startRequestNetwork(final String method, final String url, final String tag, final RequestListener listener) {
		// The map reference is taken when the call is made, so a later setParams does not change a
		// request already started; changes made to the same map object still can.
		final HashMap<String, Object> body = params;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					// A connect or read taking over 15 seconds throws a timeout, which reaches
					// onErrorResponse like any other failure.
					connection.setConnectTimeout(15000);
					connection.setReadTimeout(15000);
					connection.setRequestMethod(method);
					if (!method.equals("GET")) {
						byte[] form = encode(body).getBytes("UTF-8");
						connection.setDoOutput(true);
						connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						OutputStream output = connection.getOutputStream();
						output.write(form);
						output.close();
					}
					int status = connection.getResponseCode();
					// Reading the error stream for status 400 and above lets a 404 page body reach
					// onResponse; when that stream is null, read returns an empty string.
					InputStream input = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
					final String response = read(input);
					final HashMap<String, Object> headers = new HashMap<>();
					// HttpURLConnection reports the status line under a null key, so it is
					// skipped; repeated headers are joined, e.g. two Set-Cookie values become
					// "a=1, b=2".
					for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
						if (header.getKey() != null) {
							headers.put(header.getKey(), String.join(", ", header.getValue()));
						}
					}
					connection.disconnect();
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							listener.onResponse(tag, response, headers);
						}
					});
				} catch (final Exception e) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// String.valueOf turns an exception without a message into the text
							// "null" rather than passing null on.
							listener.onErrorResponse(tag, String.valueOf(e.getMessage()));
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Keys and values are URL-encoded and joined in HashMap order; {q: "a b", n: 1} gives
	 * "q=a+b&n=1" in some order, and an empty map gives "".
	 */
	private static String encode(HashMap<String, Object> fields) throws Exception {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, Object> field : fields.entrySet()) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8"));
		}
		return form.toString();
	}

	/**
	 * The whole body is buffered before decoding as UTF-8, so a multi-byte character split across
	 * two reads stays intact; a null stream yields "".
	 */
	private static String read(InputStream input) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		if (input != null) {
			byte[] buffer = new byte[4096];
			int count;
			while ((count = input.read(buffer)) != -1) {
				bytes.write(buffer, 0, count);
			}
			input.close();
		}
		return bytes.toString("UTF-8");
	}

	public interface RequestListener {
		void onResponse(String tag, String response, HashMap<String, Object> responseHeaders);

		void onErrorResponse(String tag, String message);
	}
}
