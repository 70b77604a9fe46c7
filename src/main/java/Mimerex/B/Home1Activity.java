/*
 * Home screen of a search app. On start it styles the views, posts requests for a trending list
 * and a news list, and reruns a pending query if the "s_ba" preference holds one. A query is sent
 * from the search icon or the keyboard's search action as a GET search plus a POST log; the search
 * listener fills the result list, or shows a no-results or error state, or on a {"message":"web"}
 * reply stores the query under "u1" and opens Web1Activity. The "s" preference marks that the
 * result card is showing, so back returns to the home panels instead of closing. Three inner
 * adapters render trends, results and news, and their taps also open Web1Activity through "u1".
 */
package Mimerex.B;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ArrowKeyMovementMethod;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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

public class Home1Activity extends AppCompatActivity {

	/**
	 * Holds the one-shot delayed search scheduled in initializeLogic; onDestroy cancels it so a
	 * task still waiting does not fire after the screen is gone.
	 */
	private Timer _timer = new Timer();
	
	/**
	 * Generated view binding; it is created in onCreate before any listener that reads it is
	 * attached.
	 */
	private Home1Binding binding;
	
	/**
	 * Search, log, trends and news each have their own RequestNetwork, so the search and log calls
	 * made on one tap are separate requests.
	 */
	private RequestNetwork searchRequest;
	private RequestNetwork logRequest;
	private RequestNetwork trendsRequest;
	/**
	 * Every path that opens Web1Activity first commits the target under key "u1" in this
	 * preference.
	 */
	private SharedPreferences ur;
	private SharedPreferences u;
	private SharedPreferences v;
	/**
	 * Holds "ok" while the result card is up, and is empty otherwise; onBackPressed branches on
	 * it.
	 */
	private SharedPreferences s;
	private SharedPreferences n1;
	private RequestNetwork newsRequest;
	/**
	 * Its "tem" key is cleared just before the settings dialog opens MainActivity.
	 */
	private SharedPreferences tem;
	/**
	 * Receives the device id under "id1" just before Search1Activity opens.
	 */
	private SharedPreferences id1;
	/**
	 * A pending query under "s_ba": if it is non-empty when the screen starts, the search runs
	 * automatically. Each outcome of the search listener clears it, so that query runs only once.
	 */
	private SharedPreferences s_ba;
	private TimerTask t;
	private TimerTask ti;
	
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Body of the most recent search log POST, keyed "s" for the query and "id" for the device id;
	 * each search replaces it with a new map.
	 */
	private HashMap<String, Object> searchLog = new HashMap<>();
	/**
	 * Sent as the trends request body; nothing is put into it before sending.
	 */
	private HashMap<String, Object> trendsParams = new HashMap<>();
	private HashMap<String, Object> trendLog = new HashMap<>();
	private HashMap<String, Object> newsParams = new HashMap<>();
	/**
	 * Parsed search results. The result adapter is built on this list, so replacing the list means
	 * building a new adapter.
	 */
	private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> trends = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> news = new ArrayList<>();
	private String te = "";
	private String text = "";
	
	/**
	 * These listeners are assigned near the end of initialize, after the click handlers that use
	 * them, so they are set before any tap can happen.
	 */
	private RequestNetwork.RequestListener _search_request_listener;
	private RequestNetwork.RequestListener _log_request_listener;
	private RequestNetwork.RequestListener _trends_request_listener;
	private RequestNetwork.RequestListener _news_request_listener;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The binding has to be inflated and set as the content view before initialize, because
		// every listener there reads views through it.
		binding = Home1Binding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		// initialize must run first: initializeLogic starts requests with the RequestNetwork
		// objects and listeners that initialize creates.
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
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
		
		// The clear button hides itself, brings back the idle icon with a 200 ms fade, and empties
		// the field. Emptying the field also fires the TextWatcher, which sets the same icon
		// states.
		binding.imageview7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				binding.imageview7.setVisibility(View.GONE);
				binding.imageview3.setVisibility(View.VISIBLE);
				Animation fadeIn = new AlphaAnimation(0, 1);
				fadeIn.setDuration(200);
				binding.imageview3.setAnimation(fadeIn);
				binding.edittext1.setText("");
			}
		});
		
		// Shows the clear button while the field has text and the idle icon while it is empty. Any
		// edit hides the img1 spinner, so typing during a search removes the loading indicator.
		binding.edittext1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				if (_charSeq.toString().equals("")) {
					binding.imageview3.setVisibility(View.VISIBLE);
					binding.imageview7.setVisibility(View.GONE);
					binding.img1.setVisibility(View.GONE);
					Animation fadeIn = new AlphaAnimation(0, 1);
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
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
			}
		});
		
		// Does the same work as _ser and does nothing when the field is empty.
		binding.imageview4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (!binding.edittext1.getText().toString().equals("")) {
					// URL = first decoded base + URL-encoded query + "&p=" + second decoded part;
					// Uri.encode turns "a b" into "a%20b", so spaces and non-Latin letters travel
					// as percent escapes.
					searchRequest.startRequestNetwork("GET", _Decrypt("").concat(Uri.encode(binding.edittext1.getText().toString()).concat("&p=".concat(_Decrypt("")))), "", _search_request_listener);
					searchLog = new HashMap<>();
					searchLog.put("s", binding.edittext1.getText().toString());
					// textview8 holds the ANDROID_ID set in _ui, so each search log carries the
					// query and the device id.
					searchLog.put("id", binding.textview8.getText().toString());
					logRequest.setParams(searchLog, 0);
					logRequest.startRequestNetwork("POST", _Decrypt(""), "", _log_request_listener);
					binding.imageview3.setVisibility(View.GONE);
					binding.imageview7.setVisibility(View.GONE);
					// img1 is the spinning loader started in _ui; showing it marks the search as
					// in flight until a listener hides it.
					binding.img1.setVisibility(View.VISIBLE);
					Animation fadeIn = new AlphaAnimation(0, 1);
					fadeIn.setDuration(200);
					binding.img1.setAnimation(fadeIn);
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					View view = getCurrentFocus();
					if (view != null) {
						// hideSoftInputFromWindow needs a window token, so the keyboard is only
						// hidden when some view has focus.
						imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
					}
				}
			}
		});
		
		// Switches to panel a2. a2 is reset to 500 px left and transparent, then slides to 0 and
		// fades in over 400 ms. The tab backgrounds swap, so the chosen tab gets the solid fill
		// and the other gets the outline.
		binding.textview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				binding.a1.setVisibility(View.GONE);
				binding.a2.setVisibility(View.GONE);
				binding.a2.setTranslationX(-500f);
				binding.a2.setAlpha(0f);
				binding.a2.setVisibility(View.VISIBLE);
				binding.a2.animate().translationX(0f).alpha(1f).setDuration(400).setInterpolator(new DecelerateInterpolator()).start();
				 // The anonymous GradientDrawable subclass adds getIns, which sets the radius and
				 // color and returns itself, so a shaped background can be built in one
				 // expression. The four-argument form also adds a 3 px 0xFF444444 stroke.
				 binding.textview2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(27, 0xFF1E1E1E));
				 binding.textview1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(27, 3, 0xFF444444, 0xFF2C2F36));
			}
		});
		
		// Mirror of the other tab: panel a1 slides in from 500 px to the right and this tab takes
		// the solid fill.
		binding.textview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				binding.a2.setVisibility(View.GONE);
				binding.a1.setVisibility(View.GONE);
				binding.a1.setTranslationX(500f);
				binding.a1.setAlpha(0f);
				binding.a1.setVisibility(View.VISIBLE);
				binding.a1.animate().translationX(0f).alpha(1f).setDuration(400).setInterpolator(new DecelerateInterpolator()).start();
				 binding.textview1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(27, 0xFF1E1E1E));
				 binding.textview2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(27, 3, 0xFF444444, 0xFF2C2F36));
			}
		});
		
		// A search reply leads to one of four states. "[]" means no results. A JSON array means a
		// result list. {"message":"web"} means hand the query to the web view. Anything else goes
		// to onErrorResponse.
		_search_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				
				// The empty case is matched on the exact text "[]", so an empty array with
				// whitespace goes to the parse path and shows an empty list instead of the
				// no-results view.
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
					// Clearing the pending query here, and in every other outcome, keeps a startup
					// auto-search from repeating on the next launch.
					s_ba.edit().putString("s_ba", "").commit();
					Animation fadeIn = new AlphaAnimation(0, 1);
					fadeIn.setDuration(200);
					binding.nos.setAnimation(fadeIn);
					Animation fadeOut = new AlphaAnimation(1, 0);
					fadeOut.setDuration(200);
					binding.img1.startAnimation(fadeOut);
					AlphaAnimation trendsFadeOut = new AlphaAnimation(1, 0);
					trendsFadeOut.setDuration(200);
					binding.linear10.startAnimation(trendsFadeOut);
					AlphaAnimation newsFadeOut = new AlphaAnimation(1, 0);
					newsFadeOut.setDuration(200);
					binding.cardview2.startAnimation(newsFadeOut);
					// Marks the result card as showing, so the next back press restores the home
					// panels instead of leaving.
					s.edit().putString("s", "ok").commit();
					 binding.textview1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(27, 0xFF1E1E1E));
					 binding.textview2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(27, 3, 0xFF444444, 0xFF2C2F36));
				}
				else {
					try {
						// Gson returns null for an empty body, which requireNonNull turns into an
						// exception so the catch handles it. A JSON object such as the "web"
						// message cannot become a list and also throws.
						list = Objects.requireNonNull(new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType()));
						// Listview1Adapter reads "domain", "title", "description" and "url" from
						// each item; a missing key throws when the row is drawn, not here.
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
						Animation fadeIn = new AlphaAnimation(0, 1);
						fadeIn.setDuration(200);
						binding.imageview3.setAnimation(fadeIn);
						Animation fadeOut = new AlphaAnimation(1, 0);
						fadeOut.setDuration(200);
						binding.img1.startAnimation(fadeOut);
						AlphaAnimation trendsFadeOut = new AlphaAnimation(1, 0);
						trendsFadeOut.setDuration(200);
						binding.linear10.startAnimation(trendsFadeOut);
						AlphaAnimation newsFadeOut = new AlphaAnimation(1, 0);
						newsFadeOut.setDuration(200);
						binding.cardview2.startAnimation(newsFadeOut);
						s.edit().putString("s", "ok").commit();
						 binding.textview1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(27, 0xFF1E1E1E));
						 binding.textview2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(27, 3, 0xFF444444, 0xFF2C2F36));
					}catch (Exception e) {
						// The "web" reply reaches this catch because it is an object, not an
						// array. It is excluded so it is not shown as an error, and the check
						// below handles it.
						if (!_response.equals("{\"message\":\"web\"}")) {
							onErrorResponse(_param1, e.toString());
						}
					}
				}
				// Runs after the parse attempt for every reply. Only the exact web message
				// matches, and it sends the typed query to Web1Activity through "u1".
				if (_response.equals("{\"message\":\"web\"}")) {
					s_ba.edit().putString("s_ba", "").commit();
					ur.edit().putString("u1", binding.edittext1.getText().toString()).commit();
					Intent i = new Intent(Home1Activity.this, Web1Activity.class);
					startActivity(i);
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				}
			}
			
			// Also called directly from the parse failure above. It shows the "no" error view,
			// hides the loader and the home panels, and still sets "s" so back can return home.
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
				Animation fadeIn = new AlphaAnimation(0, 1);
				fadeIn.setDuration(200);
				binding.no.setAnimation(fadeIn);
				Animation fadeOut = new AlphaAnimation(1, 0);
				fadeOut.setDuration(200);
				binding.img1.startAnimation(fadeOut);
				AlphaAnimation trendsFadeOut = new AlphaAnimation(1, 0);
				trendsFadeOut.setDuration(200);
				binding.linear10.startAnimation(trendsFadeOut);
				AlphaAnimation newsFadeOut = new AlphaAnimation(1, 0);
				newsFadeOut.setDuration(200);
				binding.cardview2.startAnimation(newsFadeOut);
				s.edit().putString("s", "ok").commit();
				 binding.textview1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(27, 0xFF1E1E1E));
				 binding.textview2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(27, 3, 0xFF444444, 0xFF2C2F36));
			}
		};
		
		// Log posts are fire-and-forget: both the reply and the failure are ignored.
		_log_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
			}
		};
		
		// On a parsed list the trend strip li1 is shown; any exception in parsing or in building
		// the adapter shows the fallback view li2.
		_trends_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try{
					// Li1Adapter reads "img", "title" and "link" from each item.
					trends = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					binding.li1.setAdapter(new Li1Adapter(trends));
					binding.li2.setVisibility(View.GONE);
					binding.li1.setVisibility(View.VISIBLE);
				}catch (Exception e){
					binding.li2.setVisibility(View.VISIBLE);
					binding.li1.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				binding.li1.setVisibility(View.GONE);
				binding.li2.setVisibility(View.VISIBLE);
				Animation fadeIn = new AlphaAnimation(0, 1);
				fadeIn.setDuration(200);
				binding.li2.setAnimation(fadeIn);
				Animation fadeOut = new AlphaAnimation(1, 0);
				fadeOut.setDuration(200);
				binding.li1.startAnimation(fadeOut);
			}
		};
		
		// News items need "title", "content" and "image" keys for Listview2Adapter; a parse
		// failure shows the nonews view.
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
				}catch (Exception e){
					binding.listview2.setVisibility(View.GONE);
					binding.nonews.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				binding.listview2.setVisibility(View.GONE);
				binding.nonews.setVisibility(View.VISIBLE);
				Animation fadeIn = new AlphaAnimation(0, 1);
				fadeIn.setDuration(200);
				binding.nonews.startAnimation(fadeIn);
				Animation fadeOut = new AlphaAnimation(1, 0);
				fadeOut.setDuration(200);
				binding.listview2.startAnimation(fadeOut);
			}
		};
	}
	
	private void initializeLogic() {
		// _ui runs first, so textview8 holds the device id and the spinners are running before any
		// request or search can use them.
		_ui();
		// Both home requests are POSTs with maps that nothing fills, and they run at the same time
		// on separate RequestNetwork objects.
		trendsRequest.setParams(trendsParams, 0);
		trendsRequest.startRequestNetwork("POST", _Decrypt(""), "", _trends_request_listener);
		newsRequest.setParams(newsParams, 0);
		newsRequest.startRequestNetwork("POST", _Decrypt(""), "", _news_request_listener);
		// A single-line text field with the search action makes the keyboard show a search key,
		// and onEditorAction sends it to _ser. Returning true marks the action as handled.
		binding.edittext1.setInputType(InputType.TYPE_CLASS_TEXT);
		binding.edittext1.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		binding.edittext1.setSingleLine(true);
		binding.edittext1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					_ser();
					return true;
				}
				return false;
			}
		});
		// img2 turns a full 360 degrees every 950 ms at a constant rate and never stops.
		final ObjectAnimator anin = ObjectAnimator.ofFloat(binding.img2, "rotation", 0f, 360f);
		anin.setDuration(950);
		anin.setRepeatCount(ObjectAnimator.INFINITE);
		anin.setInterpolator(new LinearInterpolator());
		anin.start();
		binding.li1.setVerticalScrollBarEnabled(false);
		binding.li1.setHorizontalScrollBarEnabled(false);
		binding.li1.setVerticalFadingEdgeEnabled(true);
		binding.li1.setFadingEdgeLength(35);
		binding.edittext1.setHorizontalFadingEdgeEnabled(true);
		binding.edittext1.setFadingEdgeLength(35);
		// The menu button builds a new popup on each tap, with six text rows separated by 1 px
		// dividers.
		binding.linear2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				PopupWindow popupWindow = new PopupWindow(Home1Activity.this);
				LinearLayout popupLayout = new LinearLayout(Home1Activity.this);
				popupLayout.setOrientation(LinearLayout.VERTICAL);
				popupLayout.setPadding(20, 15, 20, 15);
				
				GradientDrawable bg = new GradientDrawable();
				bg.setCornerRadius(30f);
				bg.setColor(Color.parseColor("#1F1E23"));
				popupLayout.setBackground(bg);
				
				Typeface mimerex = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
				
				String[] menuItems = {"لیست تاریخچه", "تنظیمات", "پشتیبانی", "درباره\u200cی ما", "افزودن سایت", "جستجوگر بلوط"};
				
				for (int i = 0; i < menuItems.length; i++) {
					TextView menuItem = new TextView(Home1Activity.this);
					menuItem.setText(menuItems[i]);
					menuItem.setTextSize(16);
					menuItem.setPadding(25, 20, 25, 20);
					menuItem.setTextColor(Color.WHITE);
					menuItem.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
					menuItem.setBackgroundColor(Color.TRANSPARENT);
					menuItem.setTypeface(mimerex);
					
					// A final copy of the loop counter lets each row's click handler know which of
					// the six entries it is.
					final int index = i;
					menuItem.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The popup is dismissed before acting, so it does not stay on screen
							// behind the activity or dialog that opens.
							popupWindow.dismiss();
							
							if (index == 0) {
								// The device id is saved under "id1" before Search1Activity
								// starts.
								id1.edit().putString("id1", binding.textview8.getText().toString()).commit();
								Intent intent = new Intent(Home1Activity.this, Search1Activity.class);
								startActivity(intent);
								overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
							} else if
							(index == 1) {
								// The settings dialog inflates v_7_1. Its t2 button clears "tem"
								// and opens MainActivity. Its t3 button opens the system's
								// default-apps settings.
								final AlertDialog dil = new AlertDialog.Builder(Home1Activity.this).create();
								View inflate = getLayoutInflater().inflate(R.layout.v_7_1, null);
								dil.setView(inflate);
								
								final LinearLayout linear1 = inflate.findViewById(R.id.l1);
								final TextView secc = inflate.findViewById(R.id.t1);
								final TextView textview1 = inflate.findViewById(R.id.t2);
								final TextView textview2 = inflate.findViewById(R.id.t3);
								final TextView textview3 = inflate.findViewById(R.id.t4);
								
								// A transparent dialog window lets the rounded background of l1
								// show, instead of the dialog's default rectangle.
								dil.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
								dil.setCancelable(true);
								dil.show();
								
								linear1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(30, 0xFF1E1E1E));
textview1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(25, 0xFF2D78EB));
textview2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(25, 0xFF2D78EB));
								
								Typeface font = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
								secc.setTypeface(font, Typeface.BOLD);
								textview1.setTypeface(font, Typeface.BOLD);
								textview2.setTypeface(font, Typeface.BOLD);
								textview3.setTypeface(font, Typeface.NORMAL);
								
								textview1.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View _view) {
										tem.edit().putString("tem", "").commit();
										Intent intent = new Intent(Home1Activity.this, MainActivity.class);
										startActivity(intent);
										overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
										dil.dismiss();
									}
								});
								
								textview2.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View _view) {
										Intent intent = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
										startActivity(intent);
										dil.dismiss();
									}
								});
							} else if
							(index == 2) {
								// Entries 2 to 5 each commit a fixed address to "u1" and then open
								// Web1Activity with the same slide transition.
								ur.edit().putString("u1", "https://support.example/app/Ticket").commit();
								Intent intent = new Intent(Home1Activity.this, Web1Activity.class);
								startActivity(intent);
								overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
							} else if
							(index == 3) {
								ur.edit().putString("u1", "https://support.example/app/Help").commit();
								Intent intent = new Intent(Home1Activity.this, Web1Activity.class);
								startActivity(intent);
								overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
							} else if
							(index == 4) {
								ur.edit().putString("u1", "https://support.example/app/Add").commit();
								Intent intent = new Intent(Home1Activity.this, Web1Activity.class);
								startActivity(intent);
								overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
							} else if
							(index == 5) {
								ur.edit().putString("u1", "").commit();
								Intent intent = new Intent(Home1Activity.this, Web1Activity.class);
								startActivity(intent);
								overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
							}
						}
					});
					
					popupLayout.addView(menuItem);
					
					// Dividers go only between rows: six rows get five dividers, each 1 px tall
					// and full width.
					if (i < menuItems.length - 1) {
						View divider = new View(Home1Activity.this);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 1);
						divider.setLayoutParams(params);
						divider.setBackgroundColor(Color.parseColor("#333333"));
						popupLayout.addView(divider);
					}
				}
				
				popupWindow.setContentView(popupLayout);
				// The width is fixed at 500 px, so getWidth in showAsDropDown returns 500 even
				// before the popup is measured.
				popupWindow.setWidth(500);
				popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
				popupWindow.setFocusable(true);
				popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				// The x offset lines the popup's right edge up 5 px inside the button's right
				// edge: with a 600 px wide button, the offset is 600 - 500 - 5 = 95.
				popupWindow.showAsDropDown(binding.linear2, binding.linear2.getWidth() - popupWindow.getWidth() - 5, 0);
			}
		});
		// Starts with no result card, so a back press before any search closes the app.
		s.edit().putString("s", "").commit();
		// If another screen left a query in "s_ba", it is put into the field and searched after
		// one second.
		if (!s_ba.getString("s_ba", "").equals("")) {
			t = new TimerTask() {
				@Override
				public void run() {
					// TimerTask runs on the timer's own thread, so the request and the view reads
					// are moved onto the UI thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The field is read when the task fires, one second later; by then
							// setText below has filled it. This path sends no log POST.
							searchRequest.startRequestNetwork("GET", _Decrypt("").concat(Uri.encode(binding.edittext1.getText().toString()).concat("&p=".concat(_Decrypt("")))), "", _search_request_listener);
							t.cancel();
						}
					});
				}
			};
			_timer.schedule(t, 1000);
			// setText fires the TextWatcher, which shows the clear button; the lines after this
			// one then hide it again and show the loader.
			binding.edittext1.setText(s_ba.getString("s_ba", ""));
			binding.imageview3.setVisibility(View.GONE);
			binding.imageview7.setVisibility(View.GONE);
			binding.img1.setVisibility(View.VISIBLE);
			Animation fadeIn = new AlphaAnimation(0, 1);
			fadeIn.setDuration(200);
			binding.img1.setAnimation(fadeIn);
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			View view = getCurrentFocus();
			if (view != null) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
		// linear19 turns blue when this app is the default handler for web links, red otherwise
		final String packageName = getPackageName();
		// resolveActivity with MATCH_DEFAULT_ONLY returns the handler the system would use for a
		// plain web link. Any package other than this app, or no result, gives red.
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com"));
		ResolveInfo resolveInfo = getPackageManager().resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
		GradientDrawable shape = new GradientDrawable();
		shape.setCornerRadius(360f);
		if (resolveInfo != null && resolveInfo.activityInfo != null) {
			String defaultApp = resolveInfo.activityInfo.packageName;
			if (defaultApp.equals(packageName)) {
				shape.setColor(Color.parseColor("#2D78EB"));
			} else {
				shape.setColor(Color.parseColor("#FF2B4E"));
			}
		} else {
			shape.setColor(Color.parseColor("#FF2B4E"));
		}
		binding.linear19.setBackground(shape);
		// The status dot fades between full and 30% opacity every 500 ms and reverses, so it
		// pulses without end.
		AlphaAnimation blinkAnimation = new AlphaAnimation(1.0f, 0.3f);
		blinkAnimation.setDuration(500);
		blinkAnimation.setRepeatMode(AlphaAnimation.REVERSE);
		blinkAnimation.setRepeatCount(AlphaAnimation.INFINITE);
		binding.linear19.startAnimation(blinkAnimation);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the Timer also ends its thread and drops the startup auto-search if it has
		// not fired yet.
		_timer.cancel();
	}
	
	@Override
	public void onBackPressed() {
		// When a result card is up, back returns to the home panels: it hides the card, fades the
		// trends and news panels back in, clears the query and resets "s". Otherwise
		// finishAffinity closes this activity and the ones below it in the task.
		if (s.getString("s", "").equals("ok")) {
			Animation fadeOut = new AlphaAnimation(1, 0);
			fadeOut.setDuration(200);
			binding.cardview1.startAnimation(fadeOut);
			binding.cardview1.setVisibility(View.GONE);
			Animation fadeIn = new AlphaAnimation(0, 1);
			fadeIn.setDuration(250);
			binding.linear10.setAnimation(fadeIn);
			binding.linear10.setVisibility(View.VISIBLE);
			Animation clearFadeIn = new AlphaAnimation(0, 1);
			clearFadeIn.setDuration(250);
			binding.imageview7.setAnimation(clearFadeIn);
			binding.imageview7.setVisibility(View.GONE);
			// The field fades to transparent over 200 ms, its text is cleared at the end, and it
			// fades back, so the text change happens unseen.
			binding.edittext1.animate().alpha(0f).setDuration(200).withEndAction(new Runnable() {
				@Override public void run() {binding.edittext1.setText("");binding.edittext1.animate().alpha(1f).setDuration(200).start();}}).start();
			binding.cardview2.setVisibility(View.VISIBLE);
			Animation newsFadeIn = new AlphaAnimation(0, 1);
			newsFadeIn.setDuration(250);
			binding.cardview2.startAnimation(newsFadeIn);
			binding.edittext1.setText("");
			// Resetting "s" means a second back press falls through to finishAffinity.
			s.edit().putString("s", "").commit();
		} else {
			finishAffinity();
		}
	}
	
	/**
	 * Sets up fixed styling: bar colors, rounded panels, the selected-tab look, spinning loaders,
	 * the ripple menu button and fonts. It also puts the device id into textview8 for the search
	 * logs and hides the views that only appear during a search.
	 */
	public void _ui() {
		Window window = getWindow();
		window.setNavigationBarColor(Color.parseColor("#222327"));
		window.setStatusBarColor(Color.parseColor("#222327"));
		 binding.linear3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(33, 3, 0xFF444444, 0xFF2C2F36));
 binding.linear10.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(33, 3, 0xFF444444, 0xFF2C2F36));
 binding.textview1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(27, 0xFF1E1E1E));
 binding.textview2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(27, 3, 0xFF444444, 0xFF2C2F36));
		
		// img1 (the search loader) and img3 turn non-stop like img2; their visibility alone
		// decides whether they are seen.
		final ObjectAnimator anim1 = ObjectAnimator.ofFloat(binding.img1, "rotation", 0f, 360f);
		anim1.setDuration(950);
		anim1.setRepeatCount(ObjectAnimator.INFINITE);
		anim1.setInterpolator(new LinearInterpolator());
		anim1.start();
		
		final ObjectAnimator anim2 = ObjectAnimator.ofFloat(binding.img3, "rotation", 0f, 360f);
		anim2.setDuration(950);
		anim2.setRepeatCount(ObjectAnimator.INFINITE);
		anim2.setInterpolator(new LinearInterpolator());
		anim2.start();
		
		GradientDrawable rippleShape = new GradientDrawable();
		// Density is cut down to an int, so 2.75 becomes 2 and the radius is 720 px; any such
		// large radius gives a fully round shape.
		int density = (int) getApplicationContext().getResources().getDisplayMetrics().density;
		rippleShape.setColor(0xFF222327);
		rippleShape.setCornerRadius(360 * density);
		// A ColorStateList with one empty state set matches every state, so the ripple is always
		// 0xFF2C2F36. With a null mask, the ripple is clipped to the rounded shape.
		RippleDrawable rippleDrawable = new RippleDrawable(new ColorStateList(new int[][] { new int[] { } }, new int[] { 0xFF2C2F36 }), 
		rippleShape, null);
		binding.linear2.setBackground(rippleDrawable);
		binding.linear2.setClickable(true);
		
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
		binding.cardview1.setVisibility(View.GONE);
		_removeScrollBar(binding.listview1);
		_removeScrollBar(binding.li1);
		_removeScrollBar(binding.listview2);
		binding.imageview7.setVisibility(View.GONE);
		binding.img1.setVisibility(View.GONE);
		// ANDROID_ID is the per-device id that search logs send as "id" and the history entry
		// saves under "id1".
		String s = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		binding.textview8.setText(s);
		// Each of these ImageViews must already have a drawable, since _tintImage calls a method
		// on getDrawable().
		_tintImage("#FFFFFF", binding.img3);
		_tintImage("#FFFFFF", binding.img2);
		_tintImage("#FFFFFF", binding.imageview1);
		_tintImage("#FFFFFF", binding.imageview4);
		_tintImage("#FFFFFF", binding.imageview6);
		_tintImage("#FFFFFF", binding.imageview10);
		_tintImage("#F7F7F7", binding.imageview7);
	}
	
	
	public void _local_liberi() {
	}
	
	/**
	 * XORs the UTF-8 bytes with the repeating key, then Base64-encodes them with no line breaks.
	 * The result is empty only if the UTF-8 conversion throws.
	 */
	public String encrypt(final String _SString, final String _SKey) {
		String rSm = "";
		try{
			rSm = new String(Base64.encode(xor(_SString.getBytes("UTF-8"), _SKey), Base64.NO_WRAP ));
		}catch (UnsupportedEncodingException e) { }
		return rSm;
	}
	
	
	/**
	 * Reverses encrypt: Base64-decodes, XORs with the same key, then reads the bytes as UTF-8. A
	 * malformed Base64 input throws an IllegalArgumentException, which is not caught here.
	 */
	public String decrypt(final String _SString, final String _SKey) {
		String rSm = "";
		try{
			rSm = new String(xor( Base64.decode(_SString, Base64.NO_WRAP), _SKey), "UTF-8");
		}catch (UnsupportedEncodingException e) { }
		return rSm;
	}
	
	
	// XORs the bytes in place with the repeating key
	private static byte[] xor(final byte[] input, final String secret) {
		// When the key index passes the key's end it goes back to 0: with a 5-character key, byte
		// 5 uses character 0 again.
		int spos = 0;
		for (int pos = 0; pos < input.length; ++pos) {
			if (spos >= secret.length()) {
				spos = 0;
			}
			// The char is cast to a byte, so only the low 8 bits of each key character affect the
			// result.
			input[pos] ^= secret.charAt(spos);
			++spos;
		}
		return input;
	}
	
	
	/**
	 * The string "UTF-8" is passed as the XOR key, not as a charset name. Any exception, such as
	 * bad Base64, is turned into the text "Error : " plus the exception, so callers always get a
	 * string that becomes part of a request address.
	 */
	public String _Decrypt(final String _enc) {
		String _dec_text = "";
		try {
			_dec_text = decrypt(_enc, "UTF-8");
		} catch (java.lang.Exception _err) {
			_dec_text = "Error : ".concat(_err.toString());
		}
		return _dec_text;
	}
	
	
	/**
	 * Used on the three lists so none of them draws a scrollbar.
	 */
	public void _removeScrollBar(final View _view) {
		_view.setVerticalScrollBarEnabled(false);
		_view.setHorizontalScrollBarEnabled(false);
	}
	
	
	/**
	 * Used by the keyboard search action. It starts the search GET and the log POST, switches the
	 * icons to the loader, and hides the keyboard. An empty field does nothing.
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
			Animation fadeIn = new AlphaAnimation(0, 1);
			fadeIn.setDuration(200);
			binding.img1.setAnimation(fadeIn);
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			View view = getCurrentFocus();
			if (view != null) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
	}
	
	
	/**
	 * SRC_IN keeps the drawable's alpha and replaces its color, so the icon's outline stays and it
	 * is drawn in the single given color.
	 */
	public void _tintImage(final String _color, final ImageView _imageview) {
		_imageview.getDrawable().setColorFilter(Color.parseColor(_color), PorterDuff.Mode.SRC_IN);
	}
	
	/**
	 * Trend strip rows: each shows the item's "img" through Glide and its "title". A tap opens
	 * "link" in Web1Activity and posts the title as a log.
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
			// A new row is inflated on each call, so the row view passed in is not reused and
			// every row gets its own listener and fade.
			V21Binding binding = V21Binding.inflate(getLayoutInflater());
			final LinearLayout linear1 = binding.getRoot();
			
			Glide.with(getApplicationContext()).load(Uri.parse(_data.get(_position).get("img").toString())).into(binding.circleimageview1);
			binding.textview1.setText(_data.get(_position).get("title").toString());
			
			binding.linear1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// The link is committed before the activity starts, because Web1Activity is
					// given the address only through this preference.
					ur.edit().putString("u1", _data.get(_position).get("link").toString()).commit();
					Intent i = new Intent(Home1Activity.this, Web1Activity.class);
					startActivity(i);
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
					// Trend taps share logRequest with searches, but send a map keyed "name"
					// instead of "s" and "id".
					trendLog = new HashMap<>();
					trendLog.put("name", _data.get(_position).get("title").toString());
					logRequest.setParams(trendLog, 0);
					logRequest.startRequestNetwork("POST", _Decrypt(""), "", _log_request_listener);
				}
			});
			
			binding.textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
			
			Animation fadeIn = new AlphaAnimation(0, 1);
			fadeIn.setDuration(800);
			binding.circleimageview1.setAnimation(fadeIn);
			return linear1;
		}
	}
	
	/**
	 * Search result rows: "domain", "title" and "description" are shown; tapping linear3 opens
	 * "url", and imageview2 opens a menu to copy it.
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
			V11Binding binding = V11Binding.inflate(getLayoutInflater());
			final LinearLayout linear1 = binding.getRoot();
			
			binding.domain.setText(_data.get(_position).get("domain").toString());
			binding.title.setText(_data.get(_position).get("title").toString());
			binding.desc.setText(_data.get(_position).get("description").toString());
			
			binding.linear3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					ur.edit().putString("u1", _data.get(_position).get("url").toString()).commit();
					Intent i = new Intent(Home1Activity.this, Web1Activity.class);
					startActivity(i);
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				}
			});
			
			binding.title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.BOLD);
			binding.desc.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
			binding.domain.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
			// A selectable description lets the user highlight and copy part of it, and
			// ArrowKeyMovementMethod keeps cursor movement working in the selectable text.
			binding.desc.setTextIsSelectable(true);
			binding.desc.setMovementMethod(ArrowKeyMovementMethod.getInstance());
			binding.imageview2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// The menu builds a new popup on each tap; with a single entry, the divider
					// check below never adds one.
					PopupWindow popupWindow = new PopupWindow(Home1Activity.this);
					LinearLayout popupLayout = new LinearLayout(Home1Activity.this);
					popupLayout.setOrientation(LinearLayout.VERTICAL);
					popupLayout.setPadding(20, 15, 20, 15);
					
					GradientDrawable bg = new GradientDrawable();
					bg.setCornerRadius(30f);
					bg.setColor(Color.parseColor("#1F1E23"));
					popupLayout.setBackground(bg);
					
					android.graphics.Typeface mimerex = android.graphics.Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
					
					String[] menuItems = {"کپی آدرس سایت"};
					
					for (int i = 0; i < menuItems.length; i++) {
						TextView menuItem = new TextView(Home1Activity.this);
						menuItem.setText(menuItems[i]);
						menuItem.setTextSize(16);
						menuItem.setPadding(25, 20, 25, 20);
						menuItem.setTextColor(Color.WHITE);
						menuItem.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
						menuItem.setBackgroundColor(Color.TRANSPARENT);
						menuItem.setTypeface(mimerex);
						
						final int index = i;
						menuItem.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								popupWindow.dismiss();
								
								if (index == 0) {
									// The "url" is read again when tapped, so it copies the
									// address for this row's position in the adapter's list.
									String url = _data.get(_position).get("url").toString();
									ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
									ClipData clip = ClipData.newPlainText("clipboard", url);
									clipboard.setPrimaryClip(clip);
								}
							}
						});
						
						popupLayout.addView(menuItem);
						
						if (i < menuItems.length - 1) {
							View divider = new View(Home1Activity.this);
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, 1);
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
					// The popup drops below the three-dot icon, 10 px to the right of it.
					popupWindow.showAsDropDown(_view, 10, 0);
				}
			});
			_tintImage("#AAAAAA", binding.imageview1);
			_tintImage("#F7F7F7", binding.imageview2);
			return linear1;
		}
	}
	
	/**
	 * News rows show "title" and "content" and load "image" into a card. An empty image hides the
	 * card. Content longer than 120 characters starts cut short, with a toggle.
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
		public View getView(int _position, View _v, ViewGroup _container) {
			V61Binding binding = V61Binding.inflate(getLayoutInflater());
			final LinearLayout linear1 = binding.getRoot();
			
			binding.textview1.setText(_data.get(_position).get("title").toString());
			binding.textview2.setText(_data.get(_position).get("content").toString());
			// The image card is shown or hidden on each call, so the row's state never depends on
			// an earlier item.
			if (_data.get(_position).get("image").toString().equals("")) {
				binding.cardview1.setVisibility(View.GONE);
			}
			else {
				Glide.with(getApplicationContext()).load(Uri.parse(_data.get(_position).get("image").toString())).into(binding.imageview1);
				binding.cardview1.setVisibility(View.VISIBLE);
			}
			 binding.linear3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(360, 0xFF2D78EB));
			binding.textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.BOLD);
			binding.textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
			binding.textview3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
			binding.textview2.setTextIsSelectable(true);
			binding.textview2.setMovementMethod(ArrowKeyMovementMethod.getInstance());
			binding.textview1.setSingleLine(true);
			binding.textview1.setMaxLines(1);
			binding.textview1.setEllipsize(TextUtils.TruncateAt.END);
			binding.textview1.setIncludeFontPadding(false);
			binding.textview1.setPadding(0,0,0,0);
			binding.textview1.setVerticalScrollBarEnabled(false);
			binding.textview1.setHorizontallyScrolling(true);
			
			final TextView textView2 = binding.textview2;
			final TextView textView3 = binding.textview3;
			// The text is read back from the view just after it was set, then kept as the tag and
			// in a final local that the toggle uses to restore it.
			final String fullText = textView2.getText().toString();
			textView2.setTag(fullText);
			
			// Long content is cut to 120 characters with a toggle to show the rest
			if (fullText.length() > 120) {
				// For 150 characters the row shows the first 120 plus "...", 123 characters in
				// all; text of exactly 120 characters is shown whole with no toggle.
				textView2.setText(fullText.substring(0, 120) + "...");
				textView3.setVisibility(View.VISIBLE);
				textView3.setText("نمایش بیشتر");
			} else {
				textView3.setVisibility(View.GONE);
			}
			
			textView3.setOnClickListener(new View.OnClickListener() {
				// The flag lives in this listener, so each row keeps its own state. It starts
				// false, matching the shortened text set above.
				private boolean isExpanded = false;
				
				@Override
				public void onClick(View v) {
					AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
					fadeOut.setDuration(150);
					textView2.startAnimation(fadeOut);
					
					// The listener is attached after startAnimation, which still works because the
					// end callback comes later on the UI thread.
					fadeOut.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {}
						
						@Override
						public void onAnimationRepeat(Animation animation) {}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							// The text is swapped only when the fade-out ends, so the change is
							// hidden. Then a 150 ms fade-in shows the new length.
							if (!isExpanded) {
								textView2.setText(fullText);
								textView3.setText("نمایش کمتر");
								isExpanded = true;
							} else {
								textView2.setText(fullText.substring(0, 120) + "...");
								textView3.setText("نمایش بیشتر");
								isExpanded = false;
							}
							
							AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
							fadeIn.setDuration(150);
							textView2.startAnimation(fadeIn);
						}
					});
				}
			});
			return linear1;
		}
	}
}
