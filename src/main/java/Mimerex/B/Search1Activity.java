/*
 * Shows a user's search history fetched from a server, and lets the user clear the whole history
 * or delete one entry. onCreate inflates the layout, then initialize builds the three
 * RequestNetwork objects and their listeners, and initializeLogic starts the first history POST
 * with the id stored in preferences. The three views ok, no and off act as list, empty state and
 * offline state, and the listeners switch among them. Clear and delete responses of "ok" trigger a
 * fresh history request. Request URLs are kept as Base64 text and turned into plain text by
 * _Decrypt each time a request is made.
 */
package Mimerex.B;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class Search1Activity extends AppCompatActivity {
	
	/**
	 * Each params map is replaced by a new one before its request. The history and clear maps
	 * carry only "id", and the delete map carries only "co".
	 */
	private HashMap<String, Object> historyParams = new HashMap<>();
	private HashMap<String, Object> clearParams = new HashMap<>();
	private HashMap<String, Object> deleteParams = new HashMap<>();
	private Search1Binding binding;
	/**
	 * Holds the last parsed history response. Adapter rows read it from the end, so the last
	 * element appears at the top.
	 */
	private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
	
	private RequestNetwork historyRequest;
	private RequestNetwork clearRequest;
	private SharedPreferences u;
	private SharedPreferences v;
	private RequestNetwork deleteRequest;
	/**
	 * Supplies the "id" sent with the history and clear requests. If nothing is stored under
	 * "id1", an empty string is sent.
	 */
	private SharedPreferences id1;
	/**
	 * Receives the text of a tapped history row before Home1Activity is opened.
	 */
	private SharedPreferences s_ba;
	
	/**
	 * Refers to the delete dialog shown most recently. Each tap on a row's delete icon replaces
	 * it.
	 */
	private AlertDialog dil;
	private String te = "";
	private String text = "";
	
	/**
	 * These are assigned in initialize and must exist before any startRequestNetwork call that
	 * passes them.
	 */
	private RequestNetwork.RequestListener _history_request_listener;
	private RequestNetwork.RequestListener _clear_request_listener;
	private RequestNetwork.RequestListener _delete_request_listener;
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		binding = Search1Binding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		// initialize must run first: initializeLogic starts the history request with
		// _history_request_listener and uses the preferences and requests that initialize creates.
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
		
		binding.textview5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Intent b = new Intent();
				b.setClass(getApplicationContext(), Home1Activity.class);
				// CLEAR_TOP with SINGLE_TOP reuses a Home1Activity already in the task and removes
				// the activities above it, this one included, instead of stacking a new copy.
				b.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(b);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		});
		
		_history_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				// Only the exact body "[]" counts as empty. A body such as "[ ]" takes the else
				// branch, parses to an empty list and shows ok with zero rows.
				if (_response.equals("[]")) {
					binding.ok.setVisibility(View.GONE);
					binding.no.setVisibility(View.VISIBLE);
					binding.off.setVisibility(View.GONE);
					AlphaAnimation fadeAnimation = new AlphaAnimation(0,1);
					fadeAnimation.setDuration(200);
					binding.no.setAnimation(fadeAnimation);
				}
				else {
					// Gson turns JSON numbers inside these maps into Double. A body that is not a
					// JSON array, or is empty, throws here and shows the offline view.
					try {
						list = Objects.requireNonNull(new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType()));
						// Each response gets a new adapter built on the list just parsed.
						binding.ok.setAdapter(new OkAdapter(list));
						((BaseAdapter)binding.ok.getAdapter()).notifyDataSetChanged();
						binding.ok.setVisibility(View.VISIBLE);
						binding.no.setVisibility(View.GONE);
						binding.off.setVisibility(View.GONE);
					} catch (Exception e) {
						// A parse failure is routed to the offline handler, which shows off but
						// leaves ok and no as they were.
						onErrorResponse(_param1, e.toString());
					}
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// Only off is made visible here. ok and no keep whatever visibility they had
				// before.
				binding.off.setVisibility(View.VISIBLE);
				AlphaAnimation fadeAnimation = new AlphaAnimation(0,1);
				fadeAnimation.setDuration(200);
				binding.off.setAnimation(fadeAnimation);
			}
		};
		
		_clear_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				// Only the exact body "ok" counts as success and reloads the list. Any other body,
				// error text included, shows the empty-history message.
				if (_response.equals("ok")) {
					SketchwareUtil.showMessage(getApplicationContext(), "تاریخچه کامل حذف شد !");
					// The id is read from preferences again, so the reload uses the currently
					// stored value.
					historyParams = new HashMap<>();
					historyParams.put("id", id1.getString("id1", ""));
					historyRequest.setParams(historyParams, 0);
					historyRequest.startRequestNetwork ("POST", _Decrypt("PSAyXUtve2lAQWYwNUVXJXovXxc3eyoDSD0k"), "", _history_request_listener);
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "تاریخچه خالی می\u200cباشد !");
				}
			}
			
			// Failures of the clear request show nothing to the user.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		_delete_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				// A successful delete reloads the history so the removed row disappears. The toast
				// is shown right after the request is started.
				if (_response.equals("ok")) {
					historyParams = new HashMap<>();
					historyParams.put("id", id1.getString("id1", ""));
					historyRequest.setParams(historyParams, 0);
					historyRequest.startRequestNetwork ("POST", _Decrypt("PSAyXUtve2lAQWYwNUVXJXovXxc3eyoDSD0k"), "", _history_request_listener);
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
		
		binding.linear4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// A new popup and its contents are built on every tap.
				final PopupWindow popupWindow = new PopupWindow(Search1Activity.this);
				
				LinearLayout popupLayout = new LinearLayout(Search1Activity.this);
				popupLayout.setOrientation(LinearLayout.VERTICAL);
				popupLayout.setPadding(20, 15, 20, 15);
				
				GradientDrawable bgShape = new GradientDrawable();
				bgShape.setCornerRadius(30);
				bgShape.setColor(Color.parseColor("#1F1E23"));
				popupLayout.setBackground(bgShape);
				
				Typeface customFont = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
				// The menu's behaviour is keyed by item index: index 0 means clear all. A new item
				// needs its own branch in the click handler below.
				String[] items = {"حذف کل تاریخچه"};
				for (int i = 0; i < items.length; i++) {
					TextView itemView = new TextView(Search1Activity.this);
					itemView.setText(items[i]);
					itemView.setTextSize(16);
					itemView.setPadding(25, 20, 25, 20);
					itemView.setTextColor(Color.WHITE);
					itemView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
					itemView.setBackgroundColor(Color.TRANSPARENT);
					itemView.setTypeface(customFont);
					
					final int index = i;
					itemView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							popupWindow.dismiss();
							if (index == 0) {
								clearParams = new HashMap<>();
								clearParams.put("id", id1.getString("id1", ""));
								clearRequest.setParams(clearParams, 0);
								clearRequest.startRequestNetwork ("POST", _Decrypt("PSAyXUtve2lAQWYwNUVXJXovXxc3eyJBFiU8Ng=="), "", _clear_request_listener);
							}
						}
					});
					
					popupLayout.addView(itemView);
					
					// Dividers go only between items, so this one-item menu has none.
					if (i < items.length - 1) {
						View divider = new View(Search1Activity.this);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								1
						);
						divider.setLayoutParams(params);
						divider.setBackgroundColor(Color.parseColor("#444444"));
						popupLayout.addView(divider);
					}
				}
				
				popupWindow.setContentView(popupLayout);
				popupWindow.setWidth(500);
				popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
				popupWindow.setFocusable(true);
				popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				
				// The x offset is measured from the anchor's left edge and lines the popup's right
				// edge up 5 px inside linear4's right edge. For example, with linear4 700 px wide:
				// 700 - 500 - 5 = 195.
				popupWindow.showAsDropDown(binding.linear4, binding.linear4.getWidth() - popupWindow.getWidth() - 5, 0);
			}
		});
		
		// Starts the first history load as soon as the screen opens.
		historyParams = new HashMap<>();
		historyParams.put("id", id1.getString("id1", ""));
		historyRequest.setParams(historyParams, 0);
		historyRequest.startRequestNetwork ("POST", _Decrypt("PSAyXUtve2lAQWYwNUVXJXovXxc3eyoDSD0k"), "", _history_request_listener);
		_ui();
	}
	
	@Override
	public void onBackPressed() {
		Intent back = new Intent();
		back.setClass(getApplicationContext(), Home1Activity.class);
		back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(back);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	public void _ui() {
		getWindow().setNavigationBarColor(0xFF222327);
		getWindow().setStatusBarColor(0xFF222327);
		// The image spins without end, one full turn every 950 ms. The linear interpolator keeps
		// the speed even across each turn and its restart.
		ObjectAnimator rotate = ObjectAnimator.ofFloat(binding.img1, "rotation", 0f, 360f);
		rotate.setDuration(950);
		rotate.setRepeatCount(ObjectAnimator.INFINITE);
		rotate.setInterpolator(new LinearInterpolator());
		rotate.start();
		// Each anonymous GradientDrawable subclass sets corner radius and fill color, then returns
		// itself so it can be built inline.
		binding.linear2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(28, 0xFF2C2F36));
		binding.linear5.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(20, 0xFF2C2F36));
		binding.textview5.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(25, 0xFF2D78EB));
		binding.textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
		binding.textview3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.BOLD);
		binding.textview4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
		binding.textview5.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.BOLD);
		_removeScrollBar(binding.ok);
		_tintImage("#FFFFFF", binding.imageview1);
		_tintImage("#FFFFFF", binding.img1);
	}
	
	
	public void _local_liberi() {
	}
	
	/**
	 * XORs the UTF-8 bytes with the key and Base64-encodes the result without line breaks. Since
	 * XOR undoes itself, decrypt with the same key gives back the original text.
	 */
	public String encrypt(String msg, String key) {
		String base64String = "";
		try {
			base64String = new String(android.util.Base64.encode(xor(msg.getBytes("UTF-8"), key), android.util.Base64.NO_WRAP));
		} catch(java.io.UnsupportedEncodingException e){
			
		}
		return base64String;
	}
	
	/**
	 * Reverses encrypt: Base64-decodes, XORs with the key and reads the bytes as UTF-8. If the
	 * encoding exception is caught, it returns an empty string.
	 */
	public String decrypt(String base64str, String key) {
		String msg = "";
		try {
			msg = new String(xor(android.util.Base64.decode(base64str, android.util.Base64.NO_WRAP), key), "UTF-8");
		} catch(java.io.UnsupportedEncodingException e){
			
		}
		return msg;
	}
	
	/**
	 * Works in place: the input array is changed and the same array is returned. The key repeats,
	 * so with a 5-char key byte 5 uses key char 0 again. The compound ^= keeps only the low 8 bits
	 * of each char.
	 */
	private static byte[] xor(byte[] str, String key){
		int bstr_size = str.length, key_size=key.length();
		for(int index=0,key_index=0; index<bstr_size; index++,key_index++) {
			if(key_index>=key_size)
			{
				key_index=0;
			}
			str[index] ^= key.charAt(key_index);
		}
		return str;
	}
	
	
	/**
	 * Always uses the literal string "UTF-8" as the XOR key. Malformed Base64 throws inside
	 * decrypt and is caught here, so the caller gets "Error : " followed by the exception text
	 * rather than an exception.
	 */
	public String _Decrypt(final String _p1) {
		String result;
		try {
			result = decrypt(_p1, "UTF-8");
		} catch(Exception e) {
			result = "Error : " + e.toString();
		}
		
		return result;
	}
	
	
	public void _removeScrollBar(final View _view) {
		_view.setVerticalScrollBarEnabled(false); 
        _view.setHorizontalScrollBarEnabled(false);
	}
	
	
	public void _tintImage(final String _color, final ImageView _imageview) {
		// The ImageView must already have a drawable, since the color filter is set on that
		// drawable and not on the view.
		_imageview.getDrawable().setColorFilter(Color.parseColor(_color), PorterDuff.Mode.SRC_IN);
	}
	
	
	public class OkAdapter extends BaseAdapter {
		ArrayList<HashMap<String, Object>> _data;
		
		public OkAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			// The row count comes from _data, while getView reads the activity's list. Both refer
			// to the same list passed in by the history listener.
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			// The row id is just its position, so ids are not stable when the list changes.
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			// Each call builds its row from a fresh inflate.
			V31Binding binding = V31Binding.inflate(getLayoutInflater());
			View _view = binding.getRoot();
				// Rows are shown in reverse order. With 3 entries, position 0 reads index 2 and
				// position 2 reads index 0. The same formula is used wherever a row's entry is
				// read.
				binding.textview1.setText(Search1Activity.this.list.get(list.size() - 1 - _position).get("s").toString());
				binding.textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
				binding.linear1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// commit writes synchronously, so the stored text is in place before
						// Home1Activity starts.
						s_ba.edit().putString("s_ba", list.get(list.size() - 1 - _position).get("s").toString()).commit();
						Intent b = new Intent();
						b.setClass(getApplicationContext(), Home1Activity.class);
						startActivity(b);
						overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
					}
				});
				// Keeps long history text on one line and ends it with an ellipsis.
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
						// A new dialog is built for each tap. Its layout is inflated with no
						// parent and given to the dialog through setView.
						dil = new AlertDialog.Builder(Search1Activity.this).create();
						View inflate = getLayoutInflater().inflate(R.layout.v_4_1, null);
						
						dil.setView(inflate);
						
						final LinearLayout l = inflate.findViewById(R.id.l);
						final TextView t1 = inflate.findViewById(R.id.t1);
						final TextView t2 = inflate.findViewById(R.id.t2);
						final TextView t3 = inflate.findViewById(R.id.t3);
						final TextView t4 = inflate.findViewById(R.id.t4);
						dil.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						dil.setCancelable(true);
						dil.show();
						
						l.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _r, int _c) { setCornerRadius(_r); setColor(_c); return this; } }.getIns(30, 0xFF1E1E1E));
						t3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _r, int _c) { setCornerRadius(_r); setColor(_c); return this; } }.getIns(27, 0xFF2D78EB));
						t4.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _r, int _s, int _c, int _fc) { setCornerRadius(_r); setStroke(_s, _c); setColor(_fc); return this; } }.getIns(27, 3, 0xFF2D78EB, Color.TRANSPARENT));
						t1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.BOLD);
						t2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
						t3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
						t4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
						t3.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View _view) {
								deleteParams = new HashMap<>();
								// Gson reads JSON numbers in these maps as Double, so a numeric
								// "n" of 12 is sent as "12.0". A string "n" is sent as it is.
								deleteParams.put("co", list.get(list.size() - 1 - _position).get("n").toString());
								deleteRequest.setParams(deleteParams, 0);
								deleteRequest.startRequestNetwork ("POST", _Decrypt("PSAyXUtve2lAQWYwNUVXJXovXxc3eyJIVHskLl0="), "", _delete_request_listener);
								// The dialog closes right after the request starts. The list is
								// reloaded later by the delete listener if the server answers
								// "ok".
								dil.dismiss();
							}
						});
						t4.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View _view) {
								// The cancel button only closes the dialog and sends nothing.
								dil.dismiss();
							}
						});
					}
				});
				// imageview1 is tinted pure white and imageview2, the delete icon, a slightly
				// off-white.
				_tintImage("#FFFFFF", binding.imageview1);
				_tintImage("#F7F7F7", binding.imageview2);
				return _view;
		}
	}
}
