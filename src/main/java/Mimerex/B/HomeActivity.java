/*
 * Runs the home screen of a search app: a search box whose query goes out as a GET request, while
 * a POST log request sends the query and the device's ANDROID_ID, and a trends strip and a news
 * list are fetched once at start-up. Each request has its own listener, assigned in initialize,
 * and the results are shown through three inner BaseAdapters that read fixed keys from Gson-parsed
 * maps. Screens are shared through SharedPreferences: "u1" in prefs "ur" holds the address written
 * before every WebActivity launch, the "s" flag records whether a result card is showing, and
 * "s_ba" holds a query to run automatically on start-up. The back key either returns from results
 * to the home layout or closes the task, depending on that "s" flag. Endpoint strings come from
 * _Decrypt, which reverses a repeating-key XOR over Base64 text.
 */
package Mimerex.B;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class HomeActivity extends AppCompatActivity {
	
	private HomeBinding binding;

	/**
	 * One timer for the whole activity; it runs the delayed auto-search and is cancelled in
	 * onDestroy so a pending task cannot fire after the views are gone.
	 */
	private Timer _timer = new Timer();
	
	private String te = "";
	private String text = "";

	
	/**
	 * Each RequestNetwork serves one endpoint, except logRequest, which is reused by both the
	 * search log and the trend-click log with different parameter maps.
	 */
	private RequestNetwork searchRequest;
	private RequestNetwork logRequest;
	private RequestNetwork trendsRequest;
	/**
	 * The "u1" key is rewritten before every WebActivity launch: with a result URL, a trend link,
	 * a fixed address, the typed query, or an empty string.
	 */
	private SharedPreferences ur;
	private SharedPreferences u;
	private SharedPreferences v;
	/**
	 * The "s" flag is "ok" while a search outcome (results, no results or error) is on screen;
	 * onBackPressed reads it to decide between going back to the home layout and finishing.
	 */
	private SharedPreferences s;
	private SharedPreferences n1;
	private RequestNetwork newsRequest;
	/**
	 * "tem" is set to "ok" just before MainActivity is opened from the settings dialog.
	 */
	private SharedPreferences tem;
	/**
	 * "id1" receives the device id shown in textview8 before SearchActivity is opened.
	 */
	private SharedPreferences id1;
	/**
	 * "s_ba" holds a query that initializeLogic runs automatically when it is non-empty; every
	 * search outcome resets it to "" so the query runs once.
	 */
	private SharedPreferences s_ba;
	
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Rebuilt on each search so that the log POST carries only that query ("s") and the device id
	 * ("id").
	 */
	private HashMap<String, Object> searchLog = new HashMap<>();
	/**
	 * Both parameter maps stay empty, so the trends and news POSTs send no fields.
	 */
	private HashMap<String, Object> trendsParams = new HashMap<>();
	private HashMap<String, Object> trendLog = new HashMap<>();
	private HashMap<String, Object> newsParams = new HashMap<>();
	private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> trends = new ArrayList<>();
	/**
	 * Delayed task for the auto-search; it cancels itself after its single run.
	 */
	private TimerTask t;
	private TimerTask ti;
	private ArrayList<HashMap<String, Object>> news = new ArrayList<>();
	
	private RequestNetwork.RequestListener _search_request_listener;
	private RequestNetwork.RequestListener _log_request_listener;
	private RequestNetwork.RequestListener _trends_request_listener;
	private RequestNetwork.RequestListener _news_request_listener;
	
	/**
	 * The binding must be inflated before initialize, because every listener refers to it, and
	 * initialize must run before initializeLogic, which starts requests that use the listener
	 * fields assigned there.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		binding = HomeBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	/**
	 * Creates the request objects and preference files and wires every view and network listener.
	 * It starts no requests, so the listener fields are all set before initializeLogic uses them.
	 */
	private void initialize(Bundle _savedInstanceState) {
		searchRequest = new RequestNetwork(this);
		logRequest = new RequestNetwork(this);
		trendsRequest = new RequestNetwork(this);
		ur = getSharedPreferences("ur", Activity.MODE_PRIVATE);
		u = getSharedPreferences("u", Activity.MODE_PRIVATE);
		v = getSharedPreferences("v", Activity.MODE_PRIVATE);
		s = getSharedPreferences("s", Activity.MODE_PRIVATE);
		n1 = getSharedPreferences("n1", Activity.MODE_PRIVATE);
		newsRequest = new RequestNetwork(this);
		tem = getSharedPreferences("tem", Activity.MODE_PRIVATE);
		id1 = getSharedPreferences("id1", Activity.MODE_PRIVATE);
		s_ba = getSharedPreferences("s_ba", Activity.MODE_PRIVATE);
		
		// The clear button: it swaps itself back for the idle icon and empties the box. The empty
		// text also fires the TextWatcher below, which sets the same visibility.
		binding.imageview7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				binding.imageview7.setVisibility(View.GONE);
				binding.imageview3.setVisibility(View.VISIBLE);
				AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
				fadeIn.setDuration(200);
				binding.imageview3.setAnimation(fadeIn);
				binding.edittext1.setText("");
			}
		});
		
		// Keeps the icons beside the search box in step with its content. Empty text shows
		// imageview3 and hides the clear button imageview7, and any text does the reverse. Both
		// cases hide the img1 spinner, so typing during a search hides the loading indicator.
		binding.edittext1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				final String _charSeq = _param1.toString();
				if (_charSeq.equals("")) {
					binding.imageview3.setVisibility(View.VISIBLE);
					binding.imageview7.setVisibility(View.GONE);
					binding.img1.setVisibility(View.GONE);
					AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
					fadeIn.setDuration(200);
					binding.imageview3.setAnimation(fadeIn);
				}
				else {
					binding.imageview3.setVisibility(View.GONE);
					binding.imageview7.setVisibility(View.VISIBLE);
					binding.img1.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		// The search button does the same work as _ser, which the keyboard's search action calls.
		// Any change to one should be mirrored in the other.
		binding.imageview4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (!binding.edittext1.getText().toString().equals("")) {
					// The GET address is a decoded prefix, then the URL-encoded query, then "&p="
					// and a decoded suffix. For the query "a b", Uri.encode gives "a%20b", so the
					// address is prefix + "a%20b&p=" + suffix.
					searchRequest.startRequestNetwork("GET", _Decrypt("").concat(Uri.encode(binding.edittext1.getText().toString()).concat("&p=".concat(_Decrypt("")))), "", _search_request_listener);
					searchLog = new HashMap<>();
					searchLog.put("s", binding.edittext1.getText().toString());
					searchLog.put("id", binding.textview8.getText().toString());
					logRequest.setParams(searchLog, 0);
					logRequest.startRequestNetwork("POST", _Decrypt(""), "", _log_request_listener);
					// Both icons are hidden and the img1 spinner is shown until one of the search
					// listener's callbacks replaces it.
					binding.imageview3.setVisibility(View.GONE);
					binding.imageview7.setVisibility(View.GONE);
					binding.img1.setVisibility(View.VISIBLE);
					AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
					fadeIn.setDuration(200);
					binding.img1.setAnimation(fadeIn);
					// Hides the soft keyboard through the currently focused view's window token.
					// With no focused view there is no token, so the keyboard is left alone.
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					View view = getCurrentFocus();
					if (view != null) {
						imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
					}
				}
			}
		});
		
		// Tab switch to panel a2: it slides in from 500 px to the left while fading in over 400
		// ms. The filled style goes to textview2 and the outlined style to textview1.
		binding.textview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				binding.a1.setVisibility(View.GONE);
				binding.a2.setVisibility(View.GONE);
				// The position and alpha are set before the view is made visible, so the first
				// drawn frame is already off-screen and transparent.
				binding.a2.setTranslationX(-500f); 
				binding.a2.setAlpha(0f); 
				binding.a2.setVisibility(View.VISIBLE);
				binding.a2.animate().translationX(0f).alpha(1f).setDuration(400).setInterpolator(new DecelerateInterpolator()).start();
				binding.textview2.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b){ setCornerRadius(a); setColor(b); return this; } }.getIns(27, 0xFFF1F1F3));
				binding.textview1.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b, int c, int d){ setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(27, 3, 0xFFF1F1F3, 0xFFFFFFFF));
			}
		});
		
		// Mirror of the other tab: panel a1 slides in from 500 px to the right, and textview1
		// takes the filled style.
		binding.textview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				binding.a2.setVisibility(View.GONE);
				binding.a1.setVisibility(View.GONE);
				binding.a1.setTranslationX(500f); 
				binding.a1.setAlpha(0f); 
				binding.a1.setVisibility(View.VISIBLE);
				binding.a1.animate().translationX(0f).alpha(1f).setDuration(400).setInterpolator(new DecelerateInterpolator()).start();
				binding.textview1.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b){ setCornerRadius(a); setColor(b); return this; } }.getIns(27, 0xFFF1F1F3));
				binding.textview2.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b, int c, int d){ setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(27, 3, 0xFFF1F1F3, 0xFFFFFFFF));
			}
		});
		
		// Handles the search reply. There are three outcomes: an empty array, a list of results,
		// or any other body, which goes to onErrorResponse. Every outcome selects tab a1, shows
		// cardview1, hides the trends block linear10 and the news card cardview2, clears "s_ba"
		// and sets "s" to "ok". A separate check at the end opens the web view for one special
		// reply.
		_search_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				// The body "[]" shows the no-results view "nos" and hides the result list
				// container linear7.
				if (_response.equals("[]")) {
					binding.a2.setVisibility(View.GONE);
					binding.a1.setVisibility(View.VISIBLE);
					binding.ok.setVisibility(View.GONE);
					binding.cardview1.setVisibility(View.VISIBLE);
					binding.no.setVisibility(View.GONE);
					binding.img1.setVisibility(View.GONE);
					binding.nos.setVisibility(View.VISIBLE);
					binding.linear10.setVisibility(View.GONE);
					binding.imageview3.setVisibility(View.VISIBLE);
					binding.imageview7.setVisibility(View.VISIBLE);
					binding.linear7.setVisibility(View.GONE);
					binding.cardview2.setVisibility(View.GONE);
					s_ba.edit().putString("s_ba", "").commit();
					AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
					fadeIn.setDuration(200);
					binding.nos.setAnimation(fadeIn);
					AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
					fadeOut.setDuration(200);
					binding.img1.startAnimation(fadeOut);
					AlphaAnimation trendsFadeOut = new AlphaAnimation(1, 0);
					trendsFadeOut.setDuration(200);
					binding.linear10.startAnimation(trendsFadeOut);
					AlphaAnimation newsFadeOut = new AlphaAnimation(1, 0);
					newsFadeOut.setDuration(200);
					binding.cardview2.startAnimation(newsFadeOut);
					s.edit().putString("s", "ok").commit();
					binding.textview1.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b){ setCornerRadius(a); setColor(b); return this; } }.getIns(27, 0xFFF1F1F3));
					binding.textview2.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b, int c, int d){ setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(27, 3, 0xFFF1F1F3, 0xFFFFFFFF));
				}
				else {
					try {
						// Gson returns null for an empty body, and requireNonNull turns that into
						// an exception so it lands in the catch below, like any body that is not a
						// JSON array.
						list = Objects.requireNonNull(new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType()));
						binding.listview1.setAdapter(new Listview1Adapter(list));
						((BaseAdapter)binding.listview1.getAdapter()).notifyDataSetChanged();
						binding.a2.setVisibility(View.GONE);
						binding.a1.setVisibility(View.VISIBLE);
						binding.ok.setVisibility(View.VISIBLE);
						binding.cardview1.setVisibility(View.VISIBLE);
						binding.no.setVisibility(View.GONE);
						binding.img1.setVisibility(View.GONE);
						binding.nos.setVisibility(View.GONE);
						binding.linear10.setVisibility(View.GONE);
						binding.imageview3.setVisibility(View.VISIBLE);
						binding.imageview7.setVisibility(View.VISIBLE);
						binding.linear7.setVisibility(View.VISIBLE);
						binding.cardview2.setVisibility(View.GONE);
						s_ba.edit().putString("s_ba", "").commit();
						AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
						fadeIn.setDuration(200);
						binding.imageview3.setAnimation(fadeIn);
						AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
						fadeOut.setDuration(200);
						binding.img1.startAnimation(fadeOut);
						AlphaAnimation trendsFadeOut = new AlphaAnimation(1, 0);
						trendsFadeOut.setDuration(200);
						binding.linear10.startAnimation(trendsFadeOut);
						AlphaAnimation newsFadeOut = new AlphaAnimation(1, 0);
						newsFadeOut.setDuration(200);
						binding.cardview2.startAnimation(newsFadeOut);
						s.edit().putString("s", "ok").commit();
						binding.textview1.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b){ setCornerRadius(a); setColor(b); return this; } }.getIns(27, 0xFFF1F1F3));
						binding.textview2.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b, int c, int d){ setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(27, 3, 0xFFF1F1F3, 0xFFFFFFFF));
					} catch (Exception e) {
						// A JSON object such as {"message":"web"} cannot be parsed as a list, so
						// Gson throws. For that exact body the error screen is skipped, and the
						// check after this block handles it instead.
						if (!_response.equals("{\"message\":\"web\"}")) {
							onErrorResponse(_param1, e.toString());
						}
					}
				}
				// This runs after either branch above. For the special reply, the typed query text
				// itself is stored as "u1" and WebActivity is opened.
				if (_response.equals("{\"message\":\"web\"}")) {
					s_ba.edit().putString("s_ba", "").commit();
					ur.edit().putString("u1", binding.edittext1.getText().toString()).commit();
					Intent i = new Intent(HomeActivity.this, WebActivity.class);
					startActivity(i);
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				}
			}
			
			// Also called directly from the parse failure above. It shows the error view "no"
			// instead of results, and otherwise applies the same layout and flag changes as a
			// successful search.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				binding.a2.setVisibility(View.GONE);
				binding.a1.setVisibility(View.VISIBLE);
				binding.ok.setVisibility(View.GONE);
				binding.cardview1.setVisibility(View.VISIBLE);
				binding.no.setVisibility(View.VISIBLE);
				binding.nos.setVisibility(View.GONE);
				binding.img1.setVisibility(View.GONE);
				binding.linear10.setVisibility(View.GONE);
				binding.linear7.setVisibility(View.GONE);
				binding.imageview3.setVisibility(View.VISIBLE);
				binding.imageview7.setVisibility(View.VISIBLE);
				binding.cardview2.setVisibility(View.GONE);
				s_ba.edit().putString("s_ba", "").commit();
				AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
				fadeIn.setDuration(200);
				binding.no.setAnimation(fadeIn);
				AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
				fadeOut.setDuration(200);
				binding.img1.startAnimation(fadeOut);
				AlphaAnimation trendsFadeOut = new AlphaAnimation(1, 0);
				trendsFadeOut.setDuration(200);
				binding.linear10.startAnimation(trendsFadeOut);
				AlphaAnimation newsFadeOut = new AlphaAnimation(1, 0);
				newsFadeOut.setDuration(200);
				binding.cardview2.startAnimation(newsFadeOut);
				s.edit().putString("s", "ok").commit();
				binding.textview1.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b){ setCornerRadius(a); setColor(b); return this; } }.getIns(27, 0xFFF1F1F3));
				binding.textview2.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b, int c, int d){ setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(27, 3, 0xFFF1F1F3, 0xFFFFFFFF));
			}
		};
		
		// Search and trend logging is fire-and-forget: both callbacks are empty, so a failed log
		// changes nothing on screen.
		_log_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		// A parsed trends list fills li1. A parse failure or a network error shows the li2
		// fallback instead.
		_trends_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try {
					trends = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					binding.li1.setAdapter(new Li1Adapter(trends));
					binding.li2.setVisibility(View.GONE);
					binding.li1.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					binding.li2.setVisibility(View.VISIBLE);
					binding.li1.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				binding.li1.setVisibility(View.GONE);
				binding.li2.setVisibility(View.VISIBLE);
				AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
				fadeIn.setDuration(200);
				binding.li2.setAnimation(fadeIn);
				AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
				fadeOut.setDuration(200);
				binding.li1.startAnimation(fadeOut);
			}
		};
		
		// A parsed news list fills listview2. A parse failure or a network error shows the
		// "nonews" view instead.
		_news_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try {
					news = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					binding.listview2.setAdapter(new Listview2Adapter(news));
					((BaseAdapter)binding.listview2.getAdapter()).notifyDataSetChanged();
					binding.listview2.setVisibility(View.VISIBLE);
					binding.nonews.setVisibility(View.GONE);
				} catch (Exception e) {
					binding.listview2.setVisibility(View.GONE);
					binding.nonews.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				binding.listview2.setVisibility(View.GONE);
				binding.nonews.setVisibility(View.VISIBLE);
				AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
				fadeIn.setDuration(200);
				binding.nonews.startAnimation(fadeIn);
				AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
				fadeOut.setDuration(200);
				binding.listview2.startAnimation(fadeOut);
			}
		};
	}
	
	/**
	 * Styles the window and starts the trends and news requests. It then configures the search
	 * box, builds the overflow menu, may start the auto-search, and colours the default-browser
	 * indicator. The requests go out here, once per activity creation.
	 */
	private void initializeLogic() {
		_ui();
		trendsRequest.setParams(trendsParams, 0);
		trendsRequest.startRequestNetwork("POST", _Decrypt(""), "", _trends_request_listener);
		newsRequest.setParams(newsParams, 0);
		newsRequest.startRequestNetwork("POST", _Decrypt(""), "", _news_request_listener);
		// Single-line text input with a search action key, so pressing the key on the keyboard
		// reaches the editor action listener below.
		binding.edittext1.setInputType(InputType.TYPE_CLASS_TEXT);
		binding.edittext1.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		binding.edittext1.setSingleLine(true);
		binding.edittext1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean _ifEnterPressed = false;
				// Returning true only for the search action consumes that key. Other editor
				// actions fall through to the default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					_ser();
					_ifEnterPressed = true;
					}
				return _ifEnterPressed;
			}
		});
		// The img2 icon spins forever: one turn every 950 ms at a constant speed.
		ObjectAnimator rotate = ObjectAnimator.ofFloat(binding.img2, "rotation", 0f, 360f); rotate.setDuration(950); rotate.setRepeatCount(ObjectAnimator.INFINITE); rotate.setInterpolator(new LinearInterpolator()); rotate.start();
		
		binding.li1.setVerticalScrollBarEnabled(false);
		binding.li1.setHorizontalScrollBarEnabled(false);
		
		binding.li1.setVerticalFadingEdgeEnabled(true);
		// li1 and the search box fade out over 35 px at their scrolled edges.
		binding.li1.setFadingEdgeLength(35);
		binding.edittext1.setHorizontalFadingEdgeEnabled(true);
		binding.edittext1.setFadingEdgeLength(35);
		
		// The overflow button builds a new popup menu on every tap. Each entry dismisses the popup
		// first and then acts according to its position in menuItems.
		binding.linear2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final android.widget.PopupWindow popupWindow = new android.widget.PopupWindow(HomeActivity.this);
				android.widget.LinearLayout popupLayout = new android.widget.LinearLayout(HomeActivity.this);
				popupLayout.setOrientation(android.widget.LinearLayout.VERTICAL);
				popupLayout.setPadding(20, 15, 20, 15);
				
				android.graphics.drawable.GradientDrawable popupBg = new android.graphics.drawable.GradientDrawable();
				popupBg.setCornerRadius(30);
				popupBg.setColor(android.graphics.Color.parseColor("#F8FAFF"));
				popupLayout.setBackground(popupBg);
				
				android.graphics.Typeface customFont = android.graphics.Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
				
				// Six labels. The action for each is chosen by its array index in the click
				// listener below, so reordering the labels changes which action each one triggers.
				String[] menuItems = {"\u0644\u06cc\u0633\u062a \u062a\u0627\u0631\u06cc\u062e\u0686\u0647",
						"\u062a\u0646\u0638\u06cc\u0645\u0627\u062a",
						"\u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc",
						"\u062f\u0631\u0628\u0627\u0631\u0647\u200c\u06cc \u0645\u0627",
						"\u0627\u0641\u0632\u0648\u062f\u0646 \u0633\u0627\u06cc\u062a",
						"\u062c\u0633\u062a\u062c\u0648\u06af\u0631 \u0628\u0644\u0648\u0637"};
				
				for (int i = 0; i < menuItems.length; i++) {
					TextView item = new TextView(HomeActivity.this);
					item.setText(menuItems[i]);
					item.setTextSize(16);
					item.setPadding(25, 20, 25, 20);
					item.setTextColor(0xFF000000);
					item.setGravity(android.view.Gravity.START | android.view.Gravity.CENTER_VERTICAL);
					item.setBackgroundColor(0x00000000);
					item.setTypeface(customFont);
					
					// A final copy of the loop counter, so each listener keeps its own position.
					final int index = i;
					item.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							popupWindow.dismiss();
							// Index 0 stores the device id for SearchActivity and opens it.
							if (index == 0) {
								id1.edit().putString("id1", binding.textview8.getText().toString()).commit();
								Intent h = new Intent(HomeActivity.this, SearchActivity.class);
								startActivity(h);
								overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
							} else {
								// Index 1 opens a dialog from layout v_7. Button t2 sets "tem" and
								// opens MainActivity, and button t3 opens the system default-apps
								// settings.
								if (index == 1) {
									AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
									final AlertDialog dil = builder.create();
									View inflate = getLayoutInflater().inflate(R.layout.v_7, null);
									dil.setView(inflate);
									
									LinearLayout linear1 = inflate.findViewById(R.id.l1);
									TextView textview1 = inflate.findViewById(R.id.t1);
									TextView textview2 = inflate.findViewById(R.id.t2);
									TextView textview3 = inflate.findViewById(R.id.t3);
									TextView textview4 = inflate.findViewById(R.id.t4);
									
									// The dialog window is made transparent so that only the
									// rounded white background of l1 shows.
									dil.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
									dil.setCancelable(true);
									dil.show();
									
									linear1.setBackground(new GradientDrawable() { 
										public GradientDrawable getIns(int a, int b) { 
											setCornerRadius(a); 
											setColor(b); 
											return this; 
										} 
									}.getIns(30, 0xFFFFFFFF));
									
									textview2.setBackground(new GradientDrawable() { 
										public GradientDrawable getIns(int a, int b) { 
											setCornerRadius(a); 
											setColor(b); 
											return this; 
										} 
									}.getIns(25, 0xFF2D78EB));  
									
									textview3.setBackground(new GradientDrawable() { 
										public GradientDrawable getIns(int a, int b) { 
											setCornerRadius(a); 
											setColor(b); 
											return this; 
										} 
									}.getIns(25, 0xFF2D78EB));  
									
									Typeface typeface = Typeface.createFromAsset(HomeActivity.this.getAssets(), "fonts/font.ttf");
									textview1.setTypeface(typeface, Typeface.BOLD);
									textview2.setTypeface(typeface, Typeface.BOLD);
									textview3.setTypeface(typeface, Typeface.BOLD);
									textview4.setTypeface(typeface, Typeface.NORMAL);
									
									textview2.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v1) {
											tem.edit().putString("tem", "ok").commit();
											Intent h = new Intent(HomeActivity.this, MainActivity.class);
											startActivity(h);
											overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
											dil.dismiss();
										}
									});
									
									textview3.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v1) {
											Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
											startActivity(intent);
											dil.dismiss();
										}
									});
									
								} else {
									// Indexes 2 to 4 load fixed addresses into "u1", and index 5
									// stores an empty string, before opening WebActivity.
									if (index == 2) {
										ur.edit().putString("u1", "https://app.example/Mimerex/Ticket").commit();
										Intent h = new Intent(HomeActivity.this, WebActivity.class);
										startActivity(h);
										overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
									} else {
										if (index == 3) {
											ur.edit().putString("u1", "https://app.example/Mimerex/Help").commit();
											Intent h = new Intent(HomeActivity.this, WebActivity.class);
											startActivity(h);
											overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
										} else {
											if (index == 4) {
												ur.edit().putString("u1", "https://app.example/Mimerex/Add").commit();
												Intent h = new Intent(HomeActivity.this, WebActivity.class);
												startActivity(h);
												overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
											} else {
												if (index == 5) {
													ur.edit().putString("u1", "").commit();
													Intent h = new Intent(HomeActivity.this, WebActivity.class);
													startActivity(h);
													overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
												}
											}
										}
									}
								}
							}
						}
					});
					
					popupLayout.addView(item);
					
					// A divider goes between entries but not after the last one, so six entries
					// get five dividers.
					if (i < menuItems.length - 1) {
						View divider = new View(HomeActivity.this);
						// The values (-1, 1) mean MATCH_PARENT wide and 1 px tall.
						android.widget.LinearLayout.LayoutParams dividerParams = new android.widget.LinearLayout.LayoutParams(-1, 1);
						divider.setLayoutParams(dividerParams);
						divider.setBackgroundColor(android.graphics.Color.parseColor("#E0E0E0"));
						popupLayout.addView(divider);
					}
				}
				
				popupWindow.setContentView(popupLayout);
				popupWindow.setWidth(500);
				popupWindow.setHeight(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				// A focusable popup takes input focus, so the back key closes it before it reaches
				// the activity.
				popupWindow.setFocusable(true);
				popupWindow.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
				
				// Right-aligns the popup under the button, 5 px in from its right edge. For
				// example, a 600 px button and the 500 px popup give an offset of 95 px.
				int offsetX = binding.linear2.getWidth() - popupWindow.getWidth() - 5;
				popupWindow.showAsDropDown(binding.linear2, offsetX, 0);
			}
		});
		
		// Starts each creation with no result card, so the first back press finishes the task
		// unless a search outcome has been shown.
		s.edit().putString("s", "").commit();
		// A stored query is typed into the box and searched after 1000 ms.
		if (!s_ba.getString("s_ba", "").equals("")) {
			t = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The request is built from the box's text at the time the task fires,
							// which is the stored query set just below.
							searchRequest.startRequestNetwork("GET", _Decrypt("").concat(Uri.encode(binding.edittext1.getText().toString()).concat("&p=".concat(_Decrypt("")))), "", _search_request_listener);
							t.cancel();
						}
					});
				}
			};
			// The task runs on the timer thread and hops to the UI thread through runOnUiThread,
			// because the request and its view updates belong there.
			_timer.schedule(t, 1000);
			// setText fires the TextWatcher at once, which shows the clear icon. The visibility
			// lines that follow run afterwards, so the spinner wins.
			binding.edittext1.setText(s_ba.getString("s_ba", ""));
			binding.imageview3.setVisibility(View.GONE);
			binding.imageview7.setVisibility(View.GONE);
			binding.img1.setVisibility(View.VISIBLE);
			AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
			fadeIn.setDuration(200);
			binding.img1.setAnimation(fadeIn);
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			View view = getCurrentFocus();
			if (view != null) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
		// Indicator colour: blue if this app is the default handler for web links, red otherwise
		String bloutPackageName = getPackageName();
		// Resolves a plain http VIEW intent with MATCH_DEFAULT_ONLY. The returned activity belongs
		// to whichever package handles such links by default.
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://www.google.com"));
		ResolveInfo defaultResolveInfo = getPackageManager().resolveActivity(browserIntent, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);
		GradientDrawable bg = new GradientDrawable();
		bg.setCornerRadius(360);
		
		// Blue only when the resolved package is this app. Any other package, or no result at all,
		// gives red.
		if (defaultResolveInfo != null && defaultResolveInfo.activityInfo != null) {
			if (defaultResolveInfo.activityInfo.packageName.equals(bloutPackageName)) {
				bg.setColor(android.graphics.Color.parseColor("#2D78EB"));
			} else {
				bg.setColor(android.graphics.Color.parseColor("#FF2B4E"));
			}
		} else {
			bg.setColor(android.graphics.Color.parseColor("#FF2B4E"));
		}
		
		binding.linear19.setBackground(bg);
		// The indicator pulses between full and 30% opacity every 500 ms, reversing each time,
		// without end.
		AlphaAnimation fade = new AlphaAnimation(1.0f, 0.3f);
		fade.setDuration(500);
		fade.setRepeatMode(AlphaAnimation.REVERSE);
		fade.setRepeatCount(AlphaAnimation.INFINITE);
		binding.linear19.startAnimation(fade);
	}
	
	/**
	 * Cancelling the shared timer drops the pending auto-search, if any.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		_timer.cancel();
	}
	
	/**
	 * With "s" equal to "ok", back hides the result card, brings back the trends block and the
	 * news card, clears the box with a fade, and resets the flag, so the next back press finishes.
	 * With no result showing, finishAffinity closes every activity of this task.
	 */
	@Override public void onBackPressed() { if (s.getString("s", "").equals("ok")) { AlphaAnimation fadeOut = new AlphaAnimation(1, 0); fadeOut.setDuration(200); binding.cardview1.startAnimation(fadeOut); binding.cardview1.setVisibility(View.GONE); AlphaAnimation fadeIn = new AlphaAnimation(0, 1); fadeIn.setDuration(250); binding.linear10.setAnimation(fadeIn); binding.linear10.setVisibility(View.VISIBLE); AlphaAnimation clearFadeIn = new AlphaAnimation(0, 1); clearFadeIn.setDuration(250); binding.imageview7.setAnimation(clearFadeIn); binding.imageview7.setVisibility(View.GONE); binding.edittext1.animate().alpha(0f).setDuration(200).withEndAction(new Runnable() { @Override public void run() { binding.edittext1.setText(""); binding.edittext1.animate().alpha(1f).setDuration(200).start(); } }).start(); binding.cardview2.setVisibility(View.VISIBLE); AlphaAnimation newsFadeIn = new AlphaAnimation(0, 1); newsFadeIn.setDuration(250); binding.cardview2.startAnimation(newsFadeIn); binding.edittext1.setText(""); s.edit().putString("s", "").commit(); } else { finishAffinity(); } }
	
	/**
	 * Sets light system bars and the two spinners, gives the menu button, trend box and tabs their
	 * rounded backgrounds, and applies the asset font. It also hides the result card, the clear
	 * icon and the search spinner, and puts the device's ANDROID_ID into textview8, where the
	 * search log and the history screen read it.
	 */
	public void _ui() {
		getWindow().setNavigationBarColor(Color.parseColor("#F7F7F7")); getWindow().setStatusBarColor(Color.parseColor("#F7F7F7"));
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		ObjectAnimator rotate = ObjectAnimator.ofFloat(binding.img1, "rotation", 0f, 360f); rotate.setDuration(950); rotate.setRepeatCount(ObjectAnimator.INFINITE); rotate.setInterpolator(new LinearInterpolator()); rotate.start(); ObjectAnimator rotate1 = ObjectAnimator.ofFloat(binding.img3, "rotation", 0f, 360f); rotate1.setDuration(950); rotate1.setRepeatCount(ObjectAnimator.INFINITE); rotate1.setInterpolator(new LinearInterpolator()); rotate1.start();
		
		android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
		
		// The density is truncated to an int, so 2.75 becomes 2 and the radius 720 px. Either way
		// the radius exceeds the view's size, which draws a pill or circle.
		int density = (int) getApplicationContext().getResources().getDisplayMetrics().density;
		
		bg.setColor(0xFFF7F7F7);
		bg.setCornerRadius(density * 360);
		// A state list with one empty state set matches every state, so the ripple is grey in all
		// states, drawn over the rounded background with no mask.
		android.graphics.drawable.RippleDrawable ripple = new android.graphics.drawable.RippleDrawable(
		new android.content.res.ColorStateList(new int[][]{new int[]{}},
		new int[]{0xFFE0E0E0}),
		bg, null);
		
		binding.linear2.setBackground(ripple);
		binding.linear2.setClickable(true);
		
		binding.linear3.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b, int c, int d){ setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(33, 3, 0xFFEEEEEE, 0xFFFFFFFF));
		
		binding.linear10.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b, int c, int d){ setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(33, 3, 0xFFEEEEEE, 0xFFFFFFFF));
		
		binding.textview1.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b){ setCornerRadius(a); setColor(b); return this; } }.getIns(27, 0xFFF1F1F3));
		
		binding.textview2.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b, int c, int d){ setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(27, 3, 0xFFF1F1F3, 0xFFFFFFFF));
		
		binding.edittext1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
		binding.edittext1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
		binding.textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
		binding.textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
		binding.textview3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.BOLD);
		binding.textview4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
		binding.textview5.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.BOLD);
		binding.textview6.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.BOLD);
		binding.textview7.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
		binding.textview9.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.BOLD);
		binding.textview10.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
		binding.textview11.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.BOLD);
		// The result card stays hidden until a search outcome shows it.
		binding.cardview1.setVisibility(View.GONE);
		_removeScrollBar(binding.listview1);
		_removeScrollBar(binding.li1);
		_removeScrollBar(binding.listview2);
		binding.imageview7.setVisibility(View.GONE);
		binding.img1.setVisibility(View.GONE);
		// The device id is displayed in textview8 and read back from that view, both when logging
		// a search and when opening the history screen.
		final String androidId = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		binding.textview8.setText(androidId);
	}
	
	
	public void _local_liberi() {
	}
	
	/**
	 * Repeating-key XOR of the UTF-8 bytes, then Base64 without line breaks. It is the inverse of
	 * decrypt for the same key.
	 */
	public String encrypt(String str, String key) {
		    String result = "";
		    try {
			        result = new String(Base64.encode(xor(str.getBytes("UTF-8"), key), Base64.NO_WRAP));
			    } catch (UnsupportedEncodingException e) {
			        }
		    return result;
	}
	
	/**
	 * Base64 decoding comes first, then the same XOR, then a UTF-8 string. Bad Base64 raises
	 * IllegalArgumentException, which this method does not catch.
	 */
	public String decrypt(String str, String key) {
		    String result = "";
		    try {
			        result = new String(xor(Base64.decode(str, Base64.NO_WRAP), key), "UTF-8");
			    } catch (UnsupportedEncodingException e) {
			        }
		    return result;
	}
	
	// XORs the bytes in place with the repeating characters of the secret
	private static byte[] xor(final byte[] input, final String secret) {
		    // For a 7-byte input and a 5-character key, positions 5 and 6 wrap around to key
		    // characters 0 and 1. The compound ^= narrows the result to a byte, so only the low 8
		    // bits of each key character take effect.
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
	 * Decrypts with the literal string "UTF-8" as the XOR key. Any exception, including bad
	 * Base64, is returned as text beginning "Error : " rather than thrown, so callers concatenate
	 * whatever comes back.
	 */
	public String _Decrypt(final String _string) {
		String result = "";
		try {
			result = this.decrypt(_string, "UTF-8");
		} catch (final Exception e) {
			result = "Error : " + e.toString();
		}
		return result;
	}
	
	/**
	 * Hides both scroll bars without stopping the view from scrolling.
	 */
	public void _removeScrollBar(final View _view) {
		_view.setVerticalScrollBarEnabled(false);
		_view.setHorizontalScrollBarEnabled(false);
	}
	
	
	/**
	 * The keyboard action's search. Blank text does nothing. Otherwise it sends the GET search and
	 * the log POST, shows the spinner and hides the keyboard, the same steps as the search button
	 * handler.
	 */
	public void _ser() {
		if (!binding.edittext1.getText().toString().equals("")) {
			searchRequest.startRequestNetwork("GET", _Decrypt("").concat(Uri.encode(binding.edittext1.getText().toString()).concat("&p=".concat(_Decrypt("")))), "", _search_request_listener);
			searchLog = new HashMap<>();
			searchLog.put("s", binding.edittext1.getText().toString());
			searchLog.put("id", binding.textview8.getText().toString());
			logRequest.setParams(searchLog, 0);
			logRequest.startRequestNetwork("POST", _Decrypt(""), "", _log_request_listener);
			binding.imageview3.setVisibility(View.GONE);
			binding.imageview7.setVisibility(View.GONE);
			binding.img1.setVisibility(View.VISIBLE);
			AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
			fadeIn.setDuration(200);
			binding.img1.setAnimation(fadeIn);
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			View view = getCurrentFocus();
			if (view != null) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
	}
	
	/**
	 * Rows for search results. The list is held, not copied, and the position is used as the row
	 * id.
	 */
	public class Listview1Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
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
			LayoutInflater _inflater = getLayoutInflater();
			V1Binding binding = V1Binding.inflate(_inflater);
			View _view = binding.getRoot();
			
			// Each item must carry "domain", "title", "description" and "url". A missing key makes
			// get return null, and toString then throws.
			binding.domain.setText(_data.get(_position).get("domain").toString());
			binding.title.setText(_data.get(_position).get("title").toString());
			binding.desc.setText(_data.get(_position).get("description").toString());
			
			binding.linear3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// Tapping a row stores that result's "url" as "u1" and opens WebActivity.
					ur.edit().putString("u1", _data.get(_position).get("url").toString()).commit();
					Intent i = new Intent(HomeActivity.this, WebActivity.class);
					startActivity(i);
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				}
			});
			
			binding.title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.BOLD);
			binding.desc.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
			binding.domain.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
			
			// The description can be selected for copying. The arrow-key movement method keeps
			// selection working in a plain TextView.
			binding.desc.setTextIsSelectable(true);
			binding.desc.setMovementMethod(android.text.method.ArrowKeyMovementMethod.getInstance());
			// The row's menu icon opens a small popup anchored 10 px to the right of the icon.
			binding.imageview2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final android.widget.PopupWindow popupWindow = new android.widget.PopupWindow(HomeActivity.this);
					android.widget.LinearLayout layout = new android.widget.LinearLayout(HomeActivity.this);
					layout.setOrientation(android.widget.LinearLayout.VERTICAL);
					layout.setPadding(20, 15, 20, 15);
					
					android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
					bg.setCornerRadius(30);
					bg.setColor(android.graphics.Color.parseColor("#F8FAFF"));
					layout.setBackground(bg);
					
					android.graphics.Typeface typeface = android.graphics.Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
					
					// A single entry, so the loop below adds no divider.
					String[] items = {"\u06a9\u067e\u06cc \u0622\u062f\u0631\u0633 \u0633\u0627\u06cc\u062a"};
					
					for (int i = 0; i < items.length; i++) {
						final TextView item = new TextView(HomeActivity.this);
						item.setText(items[i]);
						item.setTextSize(16);
						item.setPadding(25, 20, 25, 20);
						item.setTextColor(0xFF000000);
						item.setGravity(android.view.Gravity.START | android.view.Gravity.CENTER_VERTICAL);
						item.setBackgroundColor(0x00000000);
						item.setTypeface(typeface);
						
						final int index = i;
						item.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								popupWindow.dismiss();
								if (index == 0) {
									// Puts the result's "url" on the clipboard as plain text
									// labelled "clipboard".
									String id = _data.get(_position).get("url").toString();
									android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(android.content.Context.CLIPBOARD_SERVICE);
									android.content.ClipData clip = android.content.ClipData.newPlainText("clipboard", id);
									clipboard.setPrimaryClip(clip);
								}
							}
						});
						
						layout.addView(item);
						
						if (i < items.length - 1) {
							View divider = new View(HomeActivity.this);
							android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, 1);
							divider.setLayoutParams(params);
							divider.setBackgroundColor(android.graphics.Color.parseColor("#E0E0E0"));
							layout.addView(divider);
						}
					}
					
					popupWindow.setContentView(layout);
					popupWindow.setWidth(500);
					popupWindow.setHeight(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
					popupWindow.setFocusable(true);
					popupWindow.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
					
					int offsetX = 10;
					int offsetY = 0;
					popupWindow.showAsDropDown(v, offsetX, offsetY);
				}
			});
			
			return _view;
		}
	}
	
	/**
	 * Trend chips: each item needs "img", "title" and "link".
	 */
	public class Li1Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Li1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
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
			LayoutInflater _inflater = getLayoutInflater();
			V2Binding binding = V2Binding.inflate(_inflater);
			View _view = binding.getRoot();
			
			// Glide loads the "img" address into the circular image. It is tied to the application
			// context, not to this activity.
			Glide.with(getApplicationContext()).load(Uri.parse(_data.get(_position).get("img").toString())).into(binding.circleimageview1);
			binding.textview1.setText(_data.get(_position).get("title").toString());
			binding.linear1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// A tap opens the trend's "link" in WebActivity, then logs the trend's title
					// under "name" through the shared logRequest.
					ur.edit().putString("u1", _data.get(_position).get("link").toString()).commit();
					Intent i = new Intent(HomeActivity.this, WebActivity.class);
					startActivity(i);
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
					trendLog = new HashMap<>();
					trendLog.put("name", _data.get(_position).get("title").toString());
					logRequest.setParams(trendLog, 0);
					logRequest.startRequestNetwork("POST", _Decrypt(""), "", _log_request_listener);
				}
			});
			binding.textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
			// Each trend image fades in over 800 ms whenever its row is built.
			AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
			fadeIn.setDuration(800);
			binding.circleimageview1.setAnimation(fadeIn);
			
			return _view;
		}
	}
	
	/**
	 * News rows: each item needs "title", "content" and "image". An empty "image" hides the
	 * picture card.
	 */
	public class Listview2Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview2Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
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
			LayoutInflater _inflater = getLayoutInflater();
			V6Binding binding = V6Binding.inflate(_inflater);
			View _view = binding.getRoot();
			
			binding.textview1.setText(_data.get(_position).get("title").toString());
			binding.textview2.setText(_data.get(_position).get("content").toString());
			// An empty string means the item has no picture. Any other value is loaded by Glide
			// and the card is shown.
			if (_data.get(_position).get("image").toString().equals("")) {
				binding.cardview1.setVisibility(View.GONE);
			}
			else {
				Glide.with(getApplicationContext()).load(Uri.parse(_data.get(_position).get("image").toString())).into(binding.imageview1);
				binding.cardview1.setVisibility(View.VISIBLE);
			}
			
			
			binding.linear3.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b){ setCornerRadius(a); setColor(b); return this; } }.getIns(360, 0xFF2D78EB));
			
			binding.textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.BOLD);
			binding.textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
			binding.textview3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
			binding.textview2.setTextIsSelectable(true);
			binding.textview2.setMovementMethod(android.text.method.ArrowKeyMovementMethod.getInstance());
			
			// The title is held to one line, ending in an ellipsis, with no font padding.
			binding.textview1.setSingleLine(true);
			binding.textview1.setMaxLines(1);
			binding.textview1.setEllipsize(android.text.TextUtils.TruncateAt.END);
			binding.textview1.setIncludeFontPadding(false);
			binding.textview1.setPadding(0, 0, 0, 0);
			binding.textview1.setVerticalScrollBarEnabled(false);
			binding.textview1.setHorizontallyScrolling(true);
			
			// Long content is shown truncated to 120 characters with an expand/collapse toggle
			final String str = binding.textview2.getText().toString();
			 // The full content is kept in the view's tag before truncation, so the toggle can
			 // restore it.
			 binding.textview2.setTag(str);
			 
			 // For example, a 150-character text shows its first 120 characters plus "..." and
			 // makes the toggle visible. Text of 120 characters or fewer is left whole and the
			 // toggle is hidden.
			 if(str.length() > 120) { 
				 binding.textview2.setText(str.substring(0,120) + "...");
				 binding.textview3.setVisibility(View.VISIBLE);
				 binding.textview3.setText("\u0646\u0645\u0627\u06cc\u0634 \u0628\u06cc\u0634\u062a\u0631"); 
			} else {
				binding.textview3.setVisibility(View.GONE);
			}
			final TextView textView2 = binding.textview2;
			final TextView textView3 = binding.textview3;
			// The tag is read once here, so the listener works from the untruncated text even
			// after the view's text changes.
			final Object tag = textView2.getTag();
			
			textView3.setOnClickListener(new View.OnClickListener() {
				// Expansion state lives in this listener, one per row view. A newly built row
				// starts collapsed.
				private boolean isExpanded = false; 
				@Override
				public void onClick(View v) {
					final String originalText = tag.toString();
					AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
					fadeOut.setDuration(150);
					textView2.startAnimation(fadeOut);
					
					// The text is swapped when the 150 ms fade-out ends, then faded back in, so
					// the change is never seen at full opacity.
					fadeOut.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {}
						
						@Override
						public void onAnimationRepeat(Animation animation) {}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							if (!isExpanded) {
								textView2.setText(originalText);
								textView3.setText("\u0646\u0645\u0627\u06cc\u0634 \u06a9\u0645\u062a\u0631");
								isExpanded = true;
							} else {
								// Taking the first 120 characters cannot fail here: the toggle is
								// visible only when the text is longer than 120 characters.
								textView2.setText(originalText.substring(0, 120) + "...");
								textView3.setText("\u0646\u0645\u0627\u06cc\u0634 \u0628\u06cc\u0634\u062a\u0631");
								isExpanded = false;
							}
							
							AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
							fadeIn.setDuration(150);
							textView2.startAnimation(fadeIn);
						}
					});
				}
			});
			
			return _view;
		}
	}
}
