/*
 * Shows a user's past searches fetched from a server and lets the user reopen one, delete one, or
 * clear them all. onCreate inflates the binding, and initialize creates the three RequestNetwork
 * objects, the preferences and the listeners. initializeLogic then wires the popup menu and fires
 * the first history POST, so it must run after initialize. The history listener switches between
 * the list (ok), the empty panel (no) and the error panel (off). The clear and delete listeners
 * refetch history when the server answers "ok", which keeps the list current. Each endpoint is
 * stored encoded and turned into a string by _Decrypt just before its request.
 */
package Mimerex.B;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class SearchActivity extends AppCompatActivity {
	
	/**
	 * Assigned in onCreate before initialize, because every listener and UI step reaches views
	 * through it.
	 */
	private SearchBinding binding;
	
	/**
	 * Each of these params maps is replaced with a fresh map before its request, so no key lingers
	 * from an earlier call.
	 */
	private HashMap<String, Object> historyParams = new HashMap<>();
	private HashMap<String, Object> clearParams = new HashMap<>();
	private HashMap<String, Object> deleteParams = new HashMap<>();
	/**
	 * Replaced wholesale on each successful history response. OkAdapter rows read from this field
	 * at draw and click time.
	 */
	private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
	
	private String te = "";
	private String text = "";
	
	private RequestNetwork historyRequest;
	private RequestNetwork clearRequest;
	private SharedPreferences u;
	private SharedPreferences v;
	private RequestNetwork deleteRequest;
	/**
	 * Holds the user id under key "id1". It is sent as "id" with history and clear requests, and
	 * an empty string is sent when it is absent.
	 */
	private SharedPreferences id1;
	/**
	 * Receives the tapped search text before HomeActivity is started.
	 */
	private SharedPreferences s_ba;
	
	/**
	 * Holds the most recently opened confirm dialog, which the delete and cancel buttons dismiss
	 * through this field.
	 */
	private AlertDialog dil;
	
	private RequestNetwork.RequestListener _history_request_listener;
	private RequestNetwork.RequestListener _clear_request_listener;
	private RequestNetwork.RequestListener _delete_request_listener;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		binding = SearchBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		historyRequest = new RequestNetwork(this);
		clearRequest = new RequestNetwork(this);
		u = getSharedPreferences("u", Activity.MODE_PRIVATE);
		v = getSharedPreferences("v", Activity.MODE_PRIVATE);
		deleteRequest = new RequestNetwork(this);
		id1 = getSharedPreferences("id1", Activity.MODE_PRIVATE);
		s_ba = getSharedPreferences("s_ba", Activity.MODE_PRIVATE);
		
		// With CLEAR_TOP and SINGLE_TOP, an existing HomeActivity in the task is brought forward
		// and the activities above it, this one included, are finished.
		binding.textview5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Intent i = new Intent(SearchActivity.this, HomeActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
			}
		});
		
		_history_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				// Only the exact body "[]" counts as empty. It hides the list and fades the empty
				// panel in over 200 ms, and any other body goes to JSON parsing.
				if (_response.equals("[]")) {
					binding.ok.setVisibility(View.GONE);
					binding.no.setVisibility(View.VISIBLE);
					binding.off.setVisibility(View.GONE);
					AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
					animation.setDuration(200);
					binding.no.setAnimation(animation);
				}
				else {
					try {
						// A null parse result throws just like malformed JSON. Both are routed to
						// onErrorResponse, which shows the error panel.
						list = Objects.requireNonNull((new Gson()).fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType()));
						// A new adapter is built per response, so the count and rows always match
						// the list just parsed.
						binding.ok.setAdapter(new OkAdapter(list));
						((BaseAdapter)binding.ok.getAdapter()).notifyDataSetChanged();
						binding.ok.setVisibility(View.VISIBLE);
						binding.no.setVisibility(View.GONE);
						binding.off.setVisibility(View.GONE);
					} catch (Exception e) {
						onErrorResponse(_param1, e.toString());
					}
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// Only the error panel is changed here. The list and empty panel keep whatever
				// visibility they had.
				binding.off.setVisibility(View.VISIBLE);
				AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
				animation.setDuration(200);
				binding.off.setAnimation(animation);
			}
		};
		
		_clear_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				// Only the exact body "ok" triggers the refetch. Any other reply just shows a
				// message and leaves the list as it is.
				if (_response.equals("ok")) {
					SketchwareUtil.showMessage(getApplicationContext(), "تاریخچه کامل حذف شد !");
					historyParams = new HashMap<>();
					historyParams.put("id", id1.getString("id1", ""));
					historyRequest.setParams(historyParams, 0);
					historyRequest.startRequestNetwork("POST", _Decrypt("PSAyXUtve2lAQWYwNUVXJXovXxc3eyoDSD0k"), "", _history_request_listener);
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "تاریخچه خالی می‌باشد !");
				}
			}
			
			// A failed clear request changes nothing on screen.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
			}
		};
		
		_delete_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				// On success the history is refetched before the message is shown, so the deleted
				// row disappears once the new response arrives.
				if (_response.equals("ok")) {
					historyParams = new HashMap<>();
					historyParams.put("id", id1.getString("id1", ""));
					historyRequest.setParams(historyParams, 0);
					historyRequest.startRequestNetwork("POST", _Decrypt("PSAyXUtve2lAQWYwNUVXJXovXxc3eyoDSD0k"), "", _history_request_listener);
					SketchwareUtil.showMessage(getApplicationContext(), "سابقه حذف شد !");
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "خطا در حذف سابقه شد !");
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
			}
		};
	}
	
	private void initializeLogic() {
		// Builds a fresh popup on every tap, with one menu row per entry in items.
		binding.linear4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final android.widget.PopupWindow popupWindow = new android.widget.PopupWindow(SearchActivity.this);
				
				// ساخت محتوای منوی سفارشی به صورت پویا (Dynamic)
				android.widget.LinearLayout layout = new android.widget.LinearLayout(SearchActivity.this);
				layout.setOrientation(android.widget.LinearLayout.VERTICAL);
				layout.setPadding(20, 15, 20, 15);
				
				// تنظیم پس‌زمینه گرد
				android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
				bg.setCornerRadius(30);
				bg.setColor(android.graphics.Color.parseColor("#F8FAFF")); // رنگ پس‌زمینه
				layout.setBackground(bg);
				
				// لیست گزینه‌ها
				String[] items = {"حذف کل تاریخچه"};
				
				// مدیریت فونت
				final android.graphics.Typeface font = android.graphics.Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
				
				// A separator is added only between rows, so the current single-item menu gets
				// none.
				for (int i = 0; i < items.length; i++) {
					android.widget.TextView tv = new android.widget.TextView(SearchActivity.this);
					tv.setText(items[i]);
					tv.setTextSize(16);
					tv.setPadding(25, 20, 25, 20);
					tv.setTextColor(android.graphics.Color.BLACK); // رنگ متن سیاه
					tv.setGravity(android.view.Gravity.START | android.view.Gravity.CENTER_VERTICAL);
					tv.setBackgroundColor(android.graphics.Color.TRANSPARENT);
					tv.setTypeface(font);
					
					final int index = i;
					tv.setOnClickListener(new android.view.View.OnClickListener() {
						@Override
						public void onClick(android.view.View v_item) {
							popupWindow.dismiss();
							
							// Index 0 is the clear-all row. It sends the stored user id to the
							// clear endpoint.
							if (index == 0) {
								clearParams = new HashMap<>();
								clearParams.put("id", id1.getString("id1", ""));
								clearRequest.setParams(clearParams, 0);
								clearRequest.startRequestNetwork("POST", _Decrypt("PSAyXUtve2lAQWYwNUVXJXovXxc3eyJBFiU8Ng=="), "", _clear_request_listener);
							}
						}
					});
					
					layout.addView(tv);
					
					// افزودن خط جداکننده بین گزینه‌ها (به جز آخری)
					if (i < items.length - 1) {
						android.view.View line = new android.view.View(SearchActivity.this);
						line.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
								android.widget.LinearLayout.LayoutParams.MATCH_PARENT, 1));
						line.setBackgroundColor(android.graphics.Color.parseColor("#E0E0E0"));
						layout.addView(line);
					}
				}
				
				popupWindow.setContentView(layout);
				// Width is a fixed 500 px regardless of screen density.
				popupWindow.setWidth(500); // عرض منوی بزرگ
				popupWindow.setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				popupWindow.setFocusable(true);
				popupWindow.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
				// نمایش منو
				popupWindow.showAsDropDown(binding.linear4, binding.linear4.getWidth() - popupWindow.getWidth() -5, 0);
			}
		});
		
		// Startup fetch. The response arrives asynchronously, and the views change only inside
		// _history_request_listener.
		historyParams = new HashMap<>();
		historyParams.put("id", id1.getString("id1", ""));
		historyRequest.setParams(historyParams, 0);
		historyRequest.startRequestNetwork("POST", _Decrypt("PSAyXUtve2lAQWYwNUVXJXovXxc3eyoDSD0k"), "", _history_request_listener);
		_ui();
	}
	
	@Override
	public void onBackPressed() {
		// Back always navigates to HomeActivity the same way textview5 does, instead of the
		// default back handling.
		Intent i = new Intent(SearchActivity.this, HomeActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
		overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
	}
	
	
	public void _local_liberi() {
	
	}
	
	
	/**
	 * XORs the message's UTF-8 bytes with the key, then Base64-encodes them without line breaks.
	 * An UnsupportedEncodingException yields an empty string.
	 */
	public String encrypt(String _msg0, String _key1) {
		String b64 = "";
		try {
			b64 = new String(android.util.Base64.encode(xor(_msg0.getBytes("UTF-8"), _key1), android.util.Base64.NO_WRAP));
			
		} catch (java.io.UnsupportedEncodingException ex) {
			b64 = "";
		}
		return b64;
	}
	
	/**
	 * Reverses encrypt: Base64-decode, XOR with the same key, then read as UTF-8. Because XOR
	 * undoes itself, decrypt(encrypt(m, k), k) returns m.
	 */
	public String decrypt(String _msg0, String _key1) {
		String orig = "";
		try {
			byte[] data = android.util.Base64.decode(_msg0, android.util.Base64.NO_WRAP);
			orig = new String(xor(data, _key1), "UTF-8");
		} catch (java.io.UnsupportedEncodingException ex) {
			orig = "";
		}
		return orig;
	}
	
	/**
	 * Works in place and returns the same array. The key index wraps, so key "ab" over three bytes
	 * uses a, b, a. Casting to byte keeps only the low 8 bits of each key char. An empty key makes
	 * charAt(0) throw StringIndexOutOfBoundsException.
	 */
	private static byte[] xor(byte[] input, String _key1) {
		
		int input_len = input.length;
		int key_len = _key1.length();
		int key_pos = 0;
		
		for (int i = 0; i < input_len; ++i) {
			if (key_pos >= key_len)
				key_pos = 0;
			input[i] = (byte) (input[i] ^ _key1.charAt(key_pos++));
		}
		return input;
	}
	
	/**
	 * Uses the literal string "UTF-8" as the XOR key. Any exception, such as invalid Base64,
	 * returns "Error : " plus the message, and callers pass the result straight to
	 * startRequestNetwork.
	 */
	public String _Decrypt(final String _s) {
		String decr = "";
		try {
			decr  = decrypt(_s, "UTF-8");
			} catch (Exception e) {
			decr  = "Error : ".concat(e.toString());
		}
		return decr ;
	}
	
	
	public void _ui() {
		getWindow().setNavigationBarColor(Color.parseColor("#F7F7F7"));
		getWindow().setStatusBarColor(Color.parseColor("#F7F7F7"));
		// The light-bar flags ask for dark status and navigation icons to suit the light bar
		// colors set above.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
		// img1 spins continuously, one full turn every 950 ms at constant speed.
		android.animation.ObjectAnimator anim = android.animation.ObjectAnimator.ofFloat(binding.img1, "rotation", 0, 360);
		anim.setDuration(950);
		anim.setRepeatCount(android.animation.ObjectAnimator.INFINITE);
		anim.setInterpolator(new android.view.animation.LinearInterpolator());
		anim.start();
		// The anonymous GradientDrawable subclass adds getIns so radius and fill can be set in one
		// expression. Here linear2 gets radius 28 and a white fill.
		binding.linear2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(28, 0xFFFFFFFF));
		binding.linear5.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(20, 0xFFFFFFFF));
		binding.textview5.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(25, 0xFF222327));
		binding.textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
		binding.textview3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.BOLD);
		binding.textview4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
		binding.textview5.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.BOLD);
		_removeScrollBar(binding.ok);
	}
	
	
	public void _removeScrollBar(final View _view) {
		_view.setVerticalScrollBarEnabled(false);
		_view.setHorizontalScrollBarEnabled(false);
	}
	
	
	/**
	 * Rows appear newest-last-first: position p shows list element size - 1 - p. With 5 entries,
	 * position 0 shows index 4.
	 */
	public class OkAdapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public OkAdapter( ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			// The count comes from _data, which is the same list object passed in when the adapter
			// was set.
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			// A new row is inflated every time; the recycled view is not reused.
			final V3Binding binding = V3Binding.inflate(getLayoutInflater());
			View _view = binding.getRoot();
			
			binding.textview1.setText(list.get(list.size() - 1 - _position).get("s").toString());
			binding.textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
			binding.linear1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// commit writes synchronously before the intent fires. Unlike textview5 and
					// back, no flags are added here.
					s_ba.edit().putString("s_ba", list.get(list.size() - 1 - _position).get("s").toString()).commit();
					Intent i = new Intent(SearchActivity.this, HomeActivity.class);
					startActivity(i);
					overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
				}
			});
			
			// Keeps each entry on one line and cuts overflow with an ellipsis at the end.
			binding.textview1.setSingleLine(true);
			binding.textview1.setMaxLines(1);
			binding.textview1.setEllipsize(android.text.TextUtils.TruncateAt.END);
			binding.textview1.setIncludeFontPadding(false);
			binding.textview1.setPadding(0, 0, 0, 0);
			binding.textview1.setVerticalScrollBarEnabled(false);
			binding.textview1.setHorizontallyScrolling(true);
			binding.imageview2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					dil = new AlertDialog.Builder(SearchActivity.this).create();
					View inflate = getLayoutInflater().inflate(R.layout.v_4, null);
					dil.setView(inflate);
					
					LinearLayout l = inflate.findViewById(R.id.l);
					TextView t1 = inflate.findViewById(R.id.t1);
					TextView t2 = inflate.findViewById(R.id.t2);
					TextView t3 = inflate.findViewById(R.id.t3);
					TextView t4 = inflate.findViewById(R.id.t4);
					
					// A transparent window background lets the rounded white background of l show
					// its corners.
					dil.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
					dil.setCancelable(true);
					dil.show();
					
					l.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(30, 0xFFFFFFFF));
					t3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(27, 0xFF222327));
					// t4 is an outlined button: radius 27, a 3 px dark stroke and a white fill.
					t4.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int d, int c, int b) { setCornerRadius(a); setStroke(d, c); setColor(b); return this; } }.getIns(27, 3, 0xFF222327, 0xFFffffff));
					
					t1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.BOLD);
					t2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
					t3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
					t4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
					t3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							deleteParams = new HashMap<>();
							// Delete sends only the entry's "n" value, under key "co". The index
							// is computed from the current list at click time, using the position
							// captured when the row was built.
							deleteParams.put("co", list.get(list.size() - 1 - _position).get("n").toString());
							deleteRequest.setParams(deleteParams, 0);
							deleteRequest.startRequestNetwork("POST", _Decrypt("PSAyXUtve2lAQWYwNUVXJXovXxc3eyJIVHskLl0="), "", _delete_request_listener);
							dil.dismiss();
						}
					});
					
					
					t4.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							dil.dismiss();
						}
					});
				}
			});
			
			return _view;
		}
	}
	
}
