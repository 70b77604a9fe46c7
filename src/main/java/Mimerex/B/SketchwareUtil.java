/*
 * Shows short toast messages for the screens.
 */
package Mimerex.B;

import android.content.Context;
import android.widget.Toast;

/**
 * Small helpers shared by the screens.
 */
public class SketchwareUtil {

	public static void showMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
