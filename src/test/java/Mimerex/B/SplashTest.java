package Mimerex.B;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.provider.Settings;
import android.widget.TextView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SplashTest extends AppTest {

	@Test
	public void emptyAnswerOpensHomeAfterShowingTheDeviceId() throws Exception {
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		Map<String, String> idRequest = new ConcurrentHashMap<>();
		server((method, form) -> {
			if (form.containsKey("id")) {
				idRequest.putAll(form);
			}
			return "";
		});
		MainActivity splash = start(MainActivity.class);
		assertEquals("a1b2c3d4e5f60718", ((TextView) splash.findViewById(R.id.textview1)).getText().toString());
		assertTrue(started(splash, HomeActivity.class));
		assertEquals("a1b2c3d4e5f60718", idRequest.get("id"));
	}
}
