/*
 * Splash screen that styles itself from a saved theme flag, posts this device's Android ID to one
 * endpoint and, when a network is connected, posts to a second endpoint whose reply decides where
 * to go next. Setup runs in a fixed order: onCreate inflates the binding, initialize builds the
 * request objects, the preference files and the listeners, and then initializeLogic sends the
 * requests and applies colours. A reply of "1" closes the app, "2" opens a two-button dialog whose
 * buttons store a URL and open WebActivity, and an empty reply opens a home screen after one
 * second.
 */
package Mimerex.B;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {

	private MainBinding binding;
	
	/**
	 * One Timer serves every delayed navigation; its tasks run on the Timer's own background
	 * thread, which is why each task posts its work back to the UI thread.
	 */
	private Timer _timer = new Timer();
	/**
	 * Its reply drives navigation through _net_request_listener; idRequest only carries the device
	 * id.
	 */
	private RequestNetwork netRequest;
	private RequestNetwork idRequest;
	private TimerTask timerTask;
	
	/**
	 * Key "u1" receives the URL chosen in the dialog just before WebActivity starts.
	 */
	private SharedPreferences urlPrefs;
	/**
	 * Key "tem" equal to "ok" selects the dark styling throughout this activity; any other value,
	 * including a missing one, selects light.
	 */
	private SharedPreferences themePrefs;
	private SharedPreferences appPrefs;
	private AlertDialog darkDialog;
	private AlertDialog lightDialog;
	private HashMap<String, Object> idParams = new HashMap<>();
	/**
	 * Nothing is ever put into this map, so the second request goes out with empty params.
	 */
	private HashMap<String, Object> netParams = new HashMap<>();
	private RequestNetwork.RequestListener _id_request_listener;
	private RequestNetwork.RequestListener _net_request_listener;
	
	private String tempText = "";
	private String text = "";
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		binding = MainBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		// initialize must run first, because initializeLogic uses the request objects, listeners
		// and preferences it creates.
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		netRequest = new RequestNetwork(this);
		idRequest = new RequestNetwork(this);
		urlPrefs = getSharedPreferences("ur", Activity.MODE_PRIVATE);
		appPrefs = getSharedPreferences("app", Activity.MODE_PRIVATE);
		themePrefs = getSharedPreferences("tem", Activity.MODE_PRIVATE);
		
		_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// The branches test exclusive values, so at most one of the three runs for a
				// reply; any other reply does nothing and the splash stays open.
				if (_param2.equals("1")) {
					SketchwareUtil.showMessage(getApplicationContext(), "خطا در ورود به برنامه !");
					// finishAffinity closes this activity and those below it in the same task.
					finishAffinity();
				}
				if (_param2.equals("2")) {
					// The dark and light branches differ only in layout (v_8_1 or v_8), dialog
					// field and card colour (0xff1e1e1e or white); the button colour and click
					// handling are the same.
					if (themePrefs.getString("tem", "").equals("ok")) {
						darkDialog = new AlertDialog.Builder(MainActivity.this).create();
						final View inflate = getLayoutInflater().inflate(R.layout.v_8_1, null);
						darkDialog.setView(inflate);
						final LinearLayout linear17 = inflate.findViewById(R.id.l);
						final TextView t1 = inflate.findViewById(R.id.t1);
						final TextView t2 = inflate.findViewById(R.id.t2);
						final TextView t3 = inflate.findViewById(R.id.t3);
						final TextView t4 = inflate.findViewById(R.id.t4);
						// A transparent window background lets the rounded GradientDrawable on the
						// card show, rather than the default dialog frame.
						darkDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						darkDialog.setCancelable(true);
						darkDialog.show();
						// An anonymous GradientDrawable subclass whose getIns sets corner radius
						// and fill colour and returns itself, so the background can be built in
						// one expression: radius 28 for the card and 25 for each button.
						linear17.setBackground(new GradientDrawable() {
							public GradientDrawable getIns(int a, int b) {
								this.setCornerRadius(a);
								this.setColor(b);
								return this;
							}
						}.getIns(28, 0xff1e1e1e));
						t3.setBackground(new GradientDrawable() {
							public GradientDrawable getIns(int a, int b) {
								this.setCornerRadius(a);
								this.setColor(b);
								return this;
							}
						}.getIns(25, 0xff2D78EB));
						t4.setBackground(new GradientDrawable() {
							public GradientDrawable getIns(int a, int b) {
								this.setCornerRadius(a);
								this.setColor(b);
								return this;
							}
						}.getIns(25, 0xff2D78EB));
						t1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.BOLD);
						t2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
						t3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
						t4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
						t3.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View _view) {
								// commit writes synchronously, so "u1" and "app" are stored before
								// WebActivity starts and can read them.
								urlPrefs.edit().putString("u1", "https://shop.example/Mimerex").commit();
								appPrefs.edit().putString("app", "app").commit();
								Intent intent = new Intent(MainActivity.this, WebActivity.class);
								startActivity(intent);
								overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
								// Dismissed after the new activity starts; dismissing the dialog
								// does not finish MainActivity.
								darkDialog.dismiss();
							}
						});
						t4.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View _view) {
								// Same steps as t3, except it stores the second URL.
								urlPrefs.edit().putString("u1", "https://myket.ir/app/Mimerex.B").commit();
								appPrefs.edit().putString("app", "app").commit();
								Intent intent = new Intent(MainActivity.this, WebActivity.class);
								startActivity(intent);
								overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
								darkDialog.dismiss();
							}
						});
					}
					else {
						lightDialog = new AlertDialog.Builder(MainActivity.this).create();
						final View inflate = getLayoutInflater().inflate(R.layout.v_8, null);
						lightDialog.setView(inflate);
						final LinearLayout linear17 = inflate.findViewById(R.id.l);
						final TextView t1 = inflate.findViewById(R.id.t1);
						final TextView t2 = inflate.findViewById(R.id.t2);
						final TextView t3 = inflate.findViewById(R.id.t3);
						final TextView t4 = inflate.findViewById(R.id.t4);
						lightDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						lightDialog.setCancelable(true);
						lightDialog.show();
						linear17.setBackground(new GradientDrawable() {
							public GradientDrawable getIns(int a, int b) {
								this.setCornerRadius(a);
								this.setColor(b);
								return this;
							}
						}.getIns(28, 0xffffffff));
						t3.setBackground(new GradientDrawable() {
							public GradientDrawable getIns(int a, int b) {
								this.setCornerRadius(a);
								this.setColor(b);
								return this;
							}
						}.getIns(25, 0xff2D78EB));
						t4.setBackground(new GradientDrawable() {
							public GradientDrawable getIns(int a, int b) {
								this.setCornerRadius(a);
								this.setColor(b);
								return this;
							}
						}.getIns(25, 0xff2D78EB));
						t1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.BOLD);
						t2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
						t3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
						t4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
						t3.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View _view) {
								urlPrefs.edit().putString("u1", "https://shop.example/Mimerex").commit();
								appPrefs.edit().putString("app", "app").commit();
								Intent intent = new Intent(MainActivity.this, WebActivity.class);
								startActivity(intent);
								overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
								lightDialog.dismiss();
							}
						});
						t4.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View _view) {
								urlPrefs.edit().putString("u1", "https://myket.ir/app/Mimerex.B").commit();
								appPrefs.edit().putString("app", "app").commit();
								Intent intent = new Intent(MainActivity.this, WebActivity.class);
								startActivity(intent);
								overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
								lightDialog.dismiss();
							}
						});
					}
				}
				// An empty reply schedules a one-shot jump after 1000 ms, to Home1Activity when
				// the theme is dark or to HomeActivity otherwise.
				if (_param2.equals("")) {
					if (themePrefs.getString("tem", "").equals("ok")) {
						timerTask = new TimerTask() {
							@Override
							public void run() {
								// startActivity and the transition must run on the UI thread, not
								// on the Timer thread.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Intent intent = new Intent(MainActivity.this, Home1Activity.class);
										startActivity(intent);
										overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
										// Cancelling an already-run one-shot task has no further
										// effect; a later schedule creates a new task.
										timerTask.cancel();
									}
								});
							}
						};
						_timer.schedule(timerTask, 1000);
					}
					else {
						timerTask = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Intent intent = new Intent(MainActivity.this, HomeActivity.class);
										startActivity(intent);
										overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
										timerTask.cancel();
									}
								});
							}
						};
						_timer.schedule(timerTask, 1000);
					}
				}
			}
			
			// Errors are ignored, so a failed request leaves the user on the splash screen.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
			}
		};
		
		// Both callbacks are empty, so the outcome of the id request changes nothing in this
		// activity.
		_id_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
			}
		};
	}
	
	private void initializeLogic() {
		// ANDROID_ID is a per-device identifier; the annotation silences the lint check for
		// reading hardware identifiers.
		@SuppressLint("HardwareIds")
		String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		binding.textview1.setText(android_id);
		idParams = new HashMap<>();
		// The id is read back from textview1, so the posted value is whatever that view holds
		// after setText.
		idParams.put("id", binding.textview1.getText().toString());
		idRequest.setParams(idParams, 0);
		// The endpoint is decoded at runtime by _Decrypt; this request is sent whether or not a
		// network is connected.
		idRequest.startRequestNetwork("POST", _Decrypt("PSAyXUtve2lAQWYwNUVXJXovXxc3eypCFiU8Ng=="), "", _id_request_listener);
		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no active network; in that case the
		// second request is never sent and no navigation starts.
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
		if (isConnected) {
			netRequest.setParams(netParams, 0);
			netRequest.startRequestNetwork("POST", _Decrypt("PSAyXUtve2lAQWYwNUVXJXovXxcXNSpCVyF7B11IejV0"), "", _net_request_listener);
		}
		findViewById(R.id.imageview1).startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.scale_up_and_hold));
		binding.textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
		if (themePrefs.getString("tem", "").equals("ok")) {
			getWindow().setNavigationBarColor(Color.parseColor("#1E1E1E"));
			getWindow().setStatusBarColor(Color.parseColor("#1E1E1E"));
			binding.imageview1.setImageResource(R.drawable.mimerex_2);
			binding.linear1.setBackgroundColor(0xFF1E1E1E);
			binding.textview2.setTextColor(0xFFF5F6FA);
		}
		else {
			getWindow().setNavigationBarColor(Color.parseColor("#FFFFFF"));
			getWindow().setStatusBarColor(Color.parseColor("#FFFFFF"));
			// These flags make the system bar icons draw dark so they stay visible on the white
			// bars.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			binding.imageview1.setImageResource(R.drawable.mimerex);
			binding.linear1.setBackgroundColor(0xFFFFFFFF);
			binding.textview2.setTextColor(0xFF222327);
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back closes the whole task instead of returning to an earlier screen.
		finishAffinity();
	}
	public void _local_liberi() {
	}
	/**
	 * XORs the UTF-8 bytes with the key, then Base64-encodes with NO_WRAP, so the result
	 * has no line breaks. Empty data gives "".
	 */
	public String encrypt(String data, String key) {
		String b64Instr = "";
		try {
			byte[] instr = data.getBytes("UTF-8");
			byte[] encstr = xor(instr, key);
			 b64Instr = new String(Base64.encode(encstr, Base64.NO_WRAP));
		} catch (UnsupportedEncodingException e) {
		}
		return b64Instr;
	}
	
	/**
	 * Reverses encrypt: Base64-decodes, then applies the same XOR; because XOR with the same key
	 * undoes itself, decrypt(encrypt(s, k), k) gives back s. Malformed Base64 makes decode throw
	 * IllegalArgumentException, which is not caught here and so reaches the caller.
	 */
	public String decrypt(String data, String key) {
		String decryptStr = "";
		try {
			byte[] decoded = Base64.decode(data, Base64.NO_WRAP);
			decryptStr = new String(xor(decoded, key), "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return decryptStr;
	}
	
	// XORs the input in place with the repeating key
	private static byte[] xor(final byte[] input, final String secret) {
		// spos walks the key and wraps to 0 at its end; for key "ab" and five input bytes the key
		// characters used are a, b, a, b, a. Only the low 8 bits of each char affect the byte, and
		// an empty key makes charAt throw for any non-empty input.
		int spos = 0;
		for (int pos = 0; pos < input.length; ++pos) {
			if (spos >= secret.length()) {
				spos = 0;
			}
			input[pos] ^= secret.charAt(spos);
			++spos;
		}
		return input;
	}
	
	/**
	 * Uses the literal "UTF-8" as the XOR key; any exception is turned into a returned string
	 * starting with "Error : ", so callers receive that text instead of an exception.
	 */
	public String _Decrypt(final String _text) {
		String e;
		try {
			e = decrypt(_text, "UTF-8");
		}
		catch(Exception ex) {
			e = "Error : " + ex.toString();
		}
		return e;
	}
	
}
