/*
 * Starts whichever activity the manifest names as launcher, after giving the device a random
 * ANDROID_ID. It lets that activity run for one second of main-looper time and saves a 1080x1920
 * drawing of its window as target/screen.png. It asserts nothing and fails only if a step throws.
 */
package Mimerex.B;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.security.SecureRandom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as its host does: the device gets an id, the manifest's launcher activity is
 * started, and the screen it shows is saved as target/screen.png. Run with: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// %016x of a random long always gives exactly 16 zero-padded lower-case hex digits.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, String.format("%016x", new SecureRandom().nextLong()));
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup drives the activity through create, start and resume with the launch intent, so it
		// sees the same intent a launcher would send.
		Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		View screen = activity.getWindow().getDecorView();
		// The decor view is measured and laid out at a fixed 1080x1920 before drawing; the NATIVE
		// graphics mode makes draw produce real pixels in the bitmap.
		screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 1080, 1920);
		Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The file goes under the working directory's target folder, which must already exist or
		// FileOutputStream throws.
		File png = new File(System.getProperty("user.dir"), "target/screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + png);
	}
}
