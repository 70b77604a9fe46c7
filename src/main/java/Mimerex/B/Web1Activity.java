/*
 * Runs a WebView browser screen. It picks a start URL from the launching intent or from a stored
 * preference and loads it, and it also fetches the same URL's raw response through RequestNetwork
 * into textview2, so the overflow menu can save that source or open it in an editor. A
 * WebViewClient keeps textview1 and the progress bar in step with navigation and hands app-scheme
 * links to other apps, while a DownloadListener streams files into the public Downloads folder on
 * a worker thread. Back navigation, from the back key or from the dialog behind imageview3, pauses
 * page media and then steps back in history or returns to Home1Activity. At the end of setup, a
 * stored theme flag can pass the URL to WebActivity and close this screen.
 */
package Mimerex.B;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Screen state lives in the view binding and three preference files. The WebView's own history is
 * the navigation stack used by both back paths.
 */
public class Web1Activity extends AppCompatActivity {

	/**
	 * Only ever cancelled in onDestroy, which stops the Timer's background thread when the screen
	 * goes away.
	 */
	private Timer _timer = new Timer();
	
	private Web1Binding binding;
	
	private String tempText = "";
	private String text = "";
	
	private HashMap<String, Object> valueMap = new HashMap<>();
	private Intent intent = new Intent();
	/**
	 * Preference file "ur"; its key "u1" supplies the start URL when the intent carries no http or
	 * https link.
	 */
	private SharedPreferences urlPrefs;
	/**
	 * Preference file "co"; the editor menu option writes the fetched source under key "co" before
	 * starting Editor1Activity.
	 */
	private SharedPreferences contentPrefs;
	private RequestNetwork sourceRequest;
	private RequestNetwork.RequestListener _source_request_listener;
	/**
	 * Holds the most recent dialog from the imageview3 click, so the dialog's button can dismiss
	 * it after navigating.
	 */
	private AlertDialog dialog;
	/**
	 * Preference file "app"; a stored value of "app" makes the next back press close the whole
	 * task instead of navigating.
	 */
	private SharedPreferences appPrefs;
	private RequestNetwork securityRequest;
	private RequestNetwork.RequestListener _security_request_listener;
	
	private TimerTask timerTask;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		// The binding must be inflated and set as content before initialize and initializeLogic,
		// because both reach views through binding.
		super.onCreate(_savedInstanceState);
		binding = Web1Binding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		urlPrefs = getSharedPreferences("ur", Activity.MODE_PRIVATE);
		sourceRequest = new RequestNetwork(this);
		securityRequest = new RequestNetwork(this);
		contentPrefs = getSharedPreferences("co", Activity.MODE_PRIVATE);
		appPrefs = getSharedPreferences("app", Activity.MODE_PRIVATE);
		
		// imageview3 starts hidden (see _ui) and is shown only by the security listener, so this
		// dialog is reachable only after a response whose "secure" field is not "true".
		binding.imageview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				dialog = new AlertDialog.Builder(Web1Activity.this).create();
				View dialogView = getLayoutInflater().inflate(R.layout.v_5_1, null);
				dialog.setView(dialogView);
				LinearLayout l = dialogView.findViewById(R.id.l);
				LinearLayout bodyLayout = dialogView.findViewById(R.id.l2);
				TextView bodyText = dialogView.findViewById(R.id.t1);
				TextView buttonText = dialogView.findViewById(R.id.t2);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialog.setCancelable(true);
				dialog.show();
				android.graphics.drawable.GradientDrawable d = new android.graphics.drawable.GradientDrawable() { public android.graphics.drawable.GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(30, 0xffffffff);
				l.setBackground(d);
				android.graphics.drawable.GradientDrawable de = new android.graphics.drawable.GradientDrawable() { public android.graphics.drawable.GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(35, 0xffff2b4e);
				bodyLayout.setBackground(de);
				android.graphics.drawable.GradientDrawable bu = new android.graphics.drawable.GradientDrawable() { public android.graphics.drawable.GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(30, 0xff222327);
				buttonText.setBackground(bu);
				bodyText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
				buttonText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.BOLD);
				// Runs the same back logic as onBackPressed, minus the "app" flag check, and then
				// dismisses the dialog in both branches.
				buttonText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						if (binding.webview1.canGoBack()) {
							binding.webview1.loadUrl("javascript:(function() { " + "var videos = document.getElementsByTagName('video'); " + "for(var i=0; i<videos.length; i++) { " + "videos[i].pause(); " + "} " + "var audios = document.getElementsByTagName('audio'); " + "for(var i=0; i<audios.length; i++) { " + "audios[i].pause(); " + "} " + "})()");
							binding.webview1.goBack();
							binding.textview1.setText(binding.webview1.getUrl());
						}
						else {
							binding.webview1.loadUrl("javascript:(function() { " + "var videos = document.getElementsByTagName('video'); " + "for(var i=0; i<videos.length; i++) { " + "videos[i].pause(); " + "} " + "var audios = document.getElementsByTagName('audio'); " + "for(var i=0; i<audios.length; i++) { " + "audios[i].pause(); " + "} " + "})()");
							Intent i = new Intent(Web1Activity.this, Home1Activity.class);
							startActivity(i);
							overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
							finish();
						}
						dialog.dismiss();
					}
				});
			}
		});
		
		binding.webview1.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView _webView, String _url, Bitmap _favicon) {
				super.onPageStarted(_webView, _url, _favicon);
			}
			
			@Override
			public void onPageFinished(WebView _webView, String _url) {
				super.onPageFinished(_webView, _url);
			}
		});
		
		_source_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// The second argument carries the response body. It lands in textview2, and the
				// menu reads it back from there for saving and editing. It is fetched separately
				// from the WebView, so it reflects the server's response rather than the DOM after
				// scripts have run.
				binding.textview2.setText(_param2);
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// Menu option 1 compares textview2 against this exact text to tell a failed fetch
				// from real source, so both strings must change together.
				binding.textview2.setText("خطا در کپی سورس سایت !");
			}
		};
		
		_security_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try {
					// Expects a JSON object with a string field "secure". A missing field or a
					// body that is not JSON throws, and the exception is only printed, so
					// imageview3 keeps its current visibility.
					JSONObject obj = new JSONObject(_param2);
					String secure = obj.getString("secure");
					if (secure.equals("true")) {
						binding.imageview3.setVisibility(View.GONE);
					}
					else {
						binding.imageview3.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
			}
		};
	}
	
	private void initializeLogic() {
		binding.webview1.getSettings().setDomStorageEnabled(true);
		binding.webview1.getSettings().setDatabaseEnabled(true);
		// LOAD_CACHE_ELSE_NETWORK serves cached copies even when they have expired. The reload
		// menu option switches to LOAD_NO_CACHE to force fresh content.
		binding.webview1.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		binding.webview1.getSettings().setJavaScriptEnabled(true);
		binding.webview1.getSettings().setLoadWithOverviewMode(true);
		binding.webview1.getSettings().setUseWideViewPort(true);
		binding.webview1.getSettings().setBuiltInZoomControls(true);
		binding.webview1.getSettings().setDisplayZoomControls(false);
		binding.webview1.getSettings().setSupportZoom(true);
		binding.webview1.getSettings().setLoadsImagesAutomatically(true);
		binding.webview1.getSettings().setBlockNetworkImage(false);
		binding.webview1.getSettings().setAllowFileAccess(true);
		binding.webview1.getSettings().setAllowContentAccess(true);
		binding.webview1.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
		
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			// The guard runs these calls only on API 21 and above. MIXED_CONTENT_NEVER_ALLOW
			// blocks http subresources on https pages.
			binding.webview1.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
			binding.webview1.getSettings().setOffscreenPreRaster(true);
		}
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			// On API 29 and above, the page's forced-dark setting follows the system night mode at
			// creation time. It is not updated if the mode changes later.
			if ((getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES) {
				binding.webview1.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
			} else {
				binding.webview1.getSettings().setForceDark(WebSettings.FORCE_DARK_OFF);
			}
		}
		
		binding.webview1.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView _webView, int _progress) {
				binding.progressbar1.setProgress(_progress);
				// The bar hides at exactly 100. Any later lower value shows it again, so a page
				// loading in stages hides and shows the bar rather than leaving it hidden.
				if (_progress == 100) {
					binding.progressbar1.setVisibility(View.GONE);
				} else if (binding.progressbar1.getVisibility() == View.GONE) {
					binding.progressbar1.setVisibility(View.VISIBLE);
				}
			}
		});
		
		// This client is the one in effect, since setWebViewClient keeps only the last client set.
		// It updates textview1 on every navigation and resets the progress bar to 0 when each page
		// starts.
		binding.webview1.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView _webView, String _url, Bitmap _favicon) {
				super.onPageStarted(_webView, _url, _favicon);
				binding.progressbar1.setProgress(0);
				binding.progressbar1.setVisibility(View.VISIBLE);
				binding.textview1.setText(_url);
			}
			
			@Override
			public void onPageFinished(WebView _webView, String _url) {
				super.onPageFinished(_webView, _url);
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView _webView, String _url) {
				binding.textview1.setText(_url);
				// Only these scheme prefixes are sent to other apps. Every other URL, including
				// http and https, is loaded by the WebView itself.
				if (_url.startsWith("intent://") || _url.startsWith("market://") || _url.startsWith("myket://") || _url.startsWith("bazaar://") || _url.startsWith("tg://") || _url.startsWith("instagram://") || _url.startsWith("whatsapp://")) {
					try {
						Intent i = Intent.parseUri(_url, Intent.URI_INTENT_SCHEME);
						// Links from web pages may only open browsable activities
						i.addCategory(Intent.CATEGORY_BROWSABLE);
						// Clearing the component and selector stops a page from naming a specific
						// activity, so the intent resolves only through activities whose filters
						// match.
						i.setComponent(null);
						i.setSelector(null);
						startActivity(i);
					} catch (Exception e) {
						// Reached when parsing fails or no installed app handles the intent
						// (startActivity throws ActivityNotFoundException). The WebView then tries
						// the URL itself.
						_webView.loadUrl(_url);
					}
				} else {
					_webView.loadUrl(_url);
				}
				// Returning true means this method has handled every navigation itself, either
				// through loadUrl or startActivity, so the WebView does not load the original
				// request a second time.
				return true;
			}
		});
		
		binding.webview1.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String _url, String _userAgent, String _contentDisposition, String _mimetype, long _contentLength) {
				// onDownloadStart may arrive off the main thread, so the toast is posted to the UI
				// thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(Web1Activity.this, "درحال دانلود فایل !", Toast.LENGTH_SHORT).show();
					}
				});
				
				// The download runs on a new thread because Android forbids network I/O on the
				// main thread. Each result toast is posted back through runOnUiThread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							HttpURLConnection connection = (HttpURLConnection) new URL(_url).openConnection();
							connection.setRequestMethod("GET");
							connection.connect();
							
							// The name is derived from the Content-Disposition header, the MIME
							// type and the URL. A file with the same name in Downloads is
							// overwritten by the FileOutputStream.
							String fileName = URLUtil.guessFileName(_url, _contentDisposition, _mimetype);
							File downloadDir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS);
							if (!downloadDir.exists()) {
								downloadDir.mkdirs();
							}
							
							File file = new File(downloadDir, fileName);
							FileOutputStream output = new FileOutputStream(file);
							InputStream input = connection.getInputStream();
							
							byte[] buffer = new byte[4096];
							int bytesRead;
							// Copies 4096 bytes per read until read returns -1. For example, a
							// 10,000-byte file takes reads of 4096, 4096 and 1808 bytes.
							while ((bytesRead = input.read(buffer)) != -1) {
								output.write(buffer, 0, bytesRead);
							}
							
							output.close();
							input.close();
							
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(Web1Activity.this, "فایل در پوشه دانلودها ذخیره شد !", Toast.LENGTH_LONG).show();
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(Web1Activity.this, "خطا در دانلود فایل !", Toast.LENGTH_LONG).show();
								}
							});
						}
					}
				}).start();
			}
		});
		
		binding.textview1.setTextIsSelectable(true);
		binding.textview1.setMovementMethod(android.text.method.ArrowKeyMovementMethod.getInstance());
		binding.textview1.setSingleLine(true);
		binding.textview1.setEllipsize(android.text.TextUtils.TruncateAt.END);
		binding.textview1.setIncludeFontPadding(false);
		binding.textview1.setPadding(0, 0, 0, 0);
		
		_ui();
		
		// A launching intent with an http or https data URI takes precedence over the stored URL.
		// In that branch no source request is made, so textview2 stays empty.
		String dataUrl = getIntent().getDataString();
		Uri dataUri = getIntent().getData();
		String dataScheme = dataUri != null ? dataUri.getScheme() : null;
		if (dataUrl != null && !dataUrl.isEmpty() && ("http".equalsIgnoreCase(dataScheme) || "https".equalsIgnoreCase(dataScheme))) {
			binding.webview1.loadUrl(dataUrl);
			binding.textview1.setText(dataUrl);
		}
		else {
			String url = urlPrefs.getString("u1", "");
			if (!url.isEmpty()) {
				if (!url.startsWith("https://") && !url.startsWith("http://")) {
					url = "https://".concat(url);
				}
				binding.webview1.loadUrl(url);
				binding.textview3.setText(url);
				// The source is fetched from the same normalised URL that the WebView loads.
				sourceRequest.startRequestNetwork("GET", url, "", _source_request_listener);
				if (url.startsWith("https://") || url.startsWith("http://") || url.startsWith("www.")) {
					binding.textview1.setText(url);
				}
				else {
					binding.textview1.setText("https://".concat(url));
				}
			}
		}
		binding.linear4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				android.widget.PopupWindow popup = new android.widget.PopupWindow(Web1Activity.this);
				LinearLayout layout = new LinearLayout(Web1Activity.this);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setPadding(20, 15, 20, 15);

				android.graphics.drawable.GradientDrawable background = new android.graphics.drawable.GradientDrawable();
				background.setCornerRadius(30);
				background.setColor(android.graphics.Color.parseColor("#1F1E23"));
				layout.setBackground(background);

				Typeface customFont = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");

				// Each option's position in this array is the index that the click handler
				// dispatches on, so reordering the entries changes which action each item runs.
				String[] options = {
					"کپی آدرس سایت",
					"کپی سورس سایت",
					"اسکرین\u200cشات از صفحه",
					"کد ادیتور",
					"بارگیری مجدد صفحه",
					"اشتراک گذاری لینک"
				};

				for (int i = 0; i < options.length; i++) {
					TextView item = new TextView(Web1Activity.this);
					item.setText(options[i]);
					item.setTextSize(16);
					item.setPadding(25, 20, 25, 20);
					item.setTextColor(android.graphics.Color.WHITE);
					item.setGravity(android.view.Gravity.START | android.view.Gravity.CENTER_VERTICAL);
					item.setBackgroundColor(android.graphics.Color.TRANSPARENT);
					item.setTypeface(customFont);

					final int index = i;
					item.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							// The popup is dismissed before the action runs, so it is already
							// closed when an activity or chooser opens.
							popup.dismiss();
							if (index == 0) {
								if (!binding.textview1.getText().toString().equals("")) {
									ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
									ClipData clip = ClipData.newPlainText("clipboard", binding.textview1.getText().toString());
									clipboard.setPrimaryClip(clip);
									Toast.makeText(Web1Activity.this, "آدرس سایت کپی شد !", Toast.LENGTH_SHORT).show();
								}
							}
							else {
								if (index == 1) {
									// The source is skipped when the fetch failed. The success
									// toast is shown whenever the error text is absent, including
									// when textview2 is empty and nothing was written.
									if (!binding.textview2.getText().toString().equals("خطا در کپی سورس سایت !")) {
										String sourceCode = binding.textview2.getText().toString();
										if (!sourceCode.equals("")) {
											try {
												File downloadDir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS);
												File mimerexSDir = new File(downloadDir, "Mimerex-s");
												if (!mimerexSDir.exists()) {
													mimerexSDir.mkdirs();
												}
												// A millisecond timestamp keeps each save under a
												// distinct name inside Downloads/Mimerex-s.
												String fileName = "text_" + System.currentTimeMillis() + ".txt";
												File file = new File(mimerexSDir, fileName);
												java.io.FileOutputStream fos = new java.io.FileOutputStream(file);
												try {
													fos.write(sourceCode.getBytes());
												} finally {
													fos.close();
												}
											} catch (Exception e) {
												Toast.makeText(Web1Activity.this, "خطا در ذخیره فایل !", Toast.LENGTH_SHORT).show();
												return;
											}
										}
										Toast.makeText(Web1Activity.this, "سورس در فایل Mimerex-s ذخیره شد !", Toast.LENGTH_SHORT).show();
									}
								}
								else {
									if (index == 2) {
										try {
											// capturePicture records the whole page, not just the
											// visible part. An ARGB_8888 bitmap takes 4 bytes per
											// pixel, so a 1080 by 5000 page needs about 21.6 MB
											// before PNG compression.
											android.graphics.Picture picture = binding.webview1.capturePicture();
											android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
											android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
											picture.draw(canvas);
											
											String fileName = "screenshot_" + System.currentTimeMillis() + ".png";
											File mimerexDir = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "Mimerex");
											if (!mimerexDir.exists()) {
												mimerexDir.mkdirs();
											}
											File file = new File(mimerexDir, fileName);
											java.io.FileOutputStream out = new java.io.FileOutputStream(file);
											bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
											out.close();
											
											Toast.makeText(Web1Activity.this, "اسکرین\u200cشات ذخیره شد !", Toast.LENGTH_SHORT).show();
										} catch (Exception e) {
											Toast.makeText(Web1Activity.this, "خطا در ذخیره اسکرین\u200cشات !", Toast.LENGTH_SHORT).show();
										}
									}
									else {
										if (index == 3) {
											String webText = binding.textview2.getText().toString();
											// commit writes synchronously, so the source is
											// already stored under "co" when Editor1Activity
											// starts and reads it.
											contentPrefs.edit().putString("co", webText).commit();
											Intent i = new Intent(Web1Activity.this, Editor1Activity.class);
											startActivity(i);
											overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
										}
										else {
											if (index == 4) {
												// The cache mode stays LOAD_NO_CACHE after this
												// reload, so later navigation on this screen also
												// bypasses the cache.
												binding.webview1.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
												binding.webview1.clearCache(true);
												binding.webview1.reload();
											}
											else {
												if (index == 5) {
													// Shares the WebView's current URL, which can differ
													// from textview1 after a goBack or a redirect.
													String url = binding.webview1.getUrl();
													Intent shareIntent = new Intent(Intent.ACTION_SEND);
													shareIntent.setType("text/plain");
													shareIntent.putExtra(Intent.EXTRA_TEXT, url);
													startActivity(Intent.createChooser(shareIntent, "اشتراک گذاری لینک"));
												}
											}
										}
									}
								}
							}
						}
					});

					layout.addView(item);

					// A divider goes between items but not after the last one, so six options
					// produce five dividers.
					if (i < options.length - 1) {
						android.view.View divider = new android.view.View(Web1Activity.this);
						divider.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 1));
						divider.setBackgroundColor(android.graphics.Color.parseColor("#444444"));
						layout.addView(divider);
					}
				}

				popup.setContentView(layout);
				// The fixed width of 500 pixels is what getWidth returns below. With linear4 at
				// 700 pixels wide, for example, the x offset is 700 − 500 − 5 = 195, which
				// right-aligns the popup about 5 pixels inside the anchor.
				popup.setWidth(500);
				popup.setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				popup.setFocusable(true);
				popup.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
				popup.showAsDropDown(binding.linear4, binding.linear4.getWidth() - popup.getWidth() - 5, 0);
			}
		});
		SharedPreferences themePrefs = getSharedPreferences("tem", Activity.MODE_PRIVATE);
		// Unless "tem" holds "ok", this screen hands over to WebActivity right after setup and
		// finishes. The URL is attached only if the WebView already reports one.
		if (!themePrefs.getString("tem", "").equals("ok")) {
			Intent otherLookIntent = new Intent(this, WebActivity.class);
			String currentUrl = binding.webview1.getUrl();
			if (currentUrl != null && !currentUrl.isEmpty()) {
				otherLookIntent.setData(Uri.parse(currentUrl));
			}
			startActivity(otherLookIntent);
			finish();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		_timer.cancel();
	}
	
	@Override
	public void onBackPressed() {
		// The "app" flag is cleared before finishAffinity, so it takes effect for a single back
		// press only.
		if (appPrefs.getString("app", "").equals("app")) {
			appPrefs.edit().putString("app", "").commit();
			finishAffinity();
		}
		else {
			if (binding.webview1.canGoBack()) {
				// The script pauses every video and audio element on the current page before
				// leaving it, so media does not keep playing during or after navigation.
				binding.webview1.loadUrl("javascript:(function() { " + "var videos = document.getElementsByTagName('video'); " + "for(var i=0; i<videos.length; i++) { " + "videos[i].pause(); " + "} " + "var audios = document.getElementsByTagName('audio'); " + "for(var i=0; i<audios.length; i++) { " + "audios[i].pause(); " + "} " + "})()");
				binding.webview1.goBack();
				binding.textview1.setText(binding.webview1.getUrl());
			} else {
				binding.webview1.loadUrl("javascript:(function() { " + "var videos = document.getElementsByTagName('video'); " + "for(var i=0; i<videos.length; i++) { " + "videos[i].pause(); " + "} " + "var audios = document.getElementsByTagName('audio'); " + "for(var i=0; i<audios.length; i++) { " + "audios[i].pause(); " + "} " + "})()");
				// With no history left, the screen returns to Home1Activity with a slide animation
				// and finishes, instead of closing the app.
				Intent backIntent = new Intent(this, Home1Activity.class);
				startActivity(backIntent);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				finish();
			}
		}
	}
	
	public void _ui(){
		// Hides the security icon until the security listener decides otherwise.
		binding.imageview3.setVisibility(View.GONE);
		getWindow().setNavigationBarColor(Color.parseColor("#222327"));
		getWindow().setStatusBarColor(Color.parseColor("#222327"));
		GradientDrawable grdw = new GradientDrawable();
		grdw.setCornerRadius(28);
		grdw.setColor(Color.parseColor("#2C2F36"));
		binding.linear2.setBackground(grdw);
		GradientDrawable grdw1 = new GradientDrawable();
		grdw1.setCornerRadius(28);
		grdw1.setColor(Color.parseColor("#2C2F36"));
		binding.linear5.setBackground(grdw1);
		binding.textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
		_removeScrollBar(binding.webview1);
		_tintImage("#FFFFFF", binding.imageview1);
		_tintImage("#FFFFFF", binding.imageview2);
	}
	
	
	public void _removeScrollBar(final View _view) {
		_view.setVerticalScrollBarEnabled(false);
		_view.setHorizontalScrollBarEnabled(false);
	}
	
	
	public void _ProgressBarColour(final ProgressBar _progressbar, final String _colour) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Tints only the indeterminate drawable. SRC_IN keeps the drawable's shape and alpha
			// and replaces its colour.
			_progressbar.getIndeterminateDrawable().setColorFilter(Color.parseColor(_colour), PorterDuff.Mode.SRC_IN);
		}
	}
	
	public void _local_liberi() {
	}
	
	/**
	 * Returns Base64 (NO_WRAP) of the UTF-8 bytes XORed with the key. Because XOR is its own
	 * inverse, decrypt with the same key restores the text. On an encoding exception it returns an
	 * empty string.
	 */
	public String encrypt(String text, String key) {
		String encrypted = "";
		try {
			
			encrypted = new String(Base64.encode(xor(text.getBytes("UTF-8"), key), Base64.NO_WRAP));
			
		} catch (UnsupportedEncodingException e) {
			
		}
		return encrypted;
	}
	
	public String decrypt(String text, String key) {
		String decrypted = "";
		try {
			
			// Malformed Base64 throws IllegalArgumentException, which this catch does not cover.
			// _Decrypt catches it instead.
			byte[] decode = Base64.decode(text, Base64.NO_WRAP);
			decrypted = new String(xor(decode, key),"UTF-8");
			
		} catch (UnsupportedEncodingException e) {
			
		}
		return decrypted;
	}
	
	// XORs the bytes in place with the repeated characters of the secret
	private static byte[] xor(byte[] input, String secret) {
		int spos = 0;
		// The key repeats over the input. With five bytes and a two-character key, the key
		// positions used are 0, 1, 0, 1, 0. Each byte is XORed with the low 8 bits of the char,
		// and the array passed in is modified in place.
		for(int pos = 0; pos < input.length; ++pos) {
			if(spos >= secret.length()) {
				spos = 0;
			}
			input[pos] ^= secret.charAt(spos);
			spos += 1;
		}
		return input;
	}
	public String _Decrypt(final String _text) {
		String decryptedText = "";
		try {
			
			// Calls decrypt with the literal "UTF-8" as the key. Any exception, such as bad
			// Base64, is returned as text starting with "Error : " rather than thrown.
			decryptedText = decrypt(_text, "UTF-8");
			
		} catch (final Exception e) {
			decryptedText = "Error : " + e.toString();
		}
		return decryptedText;
	}
	
	
	public void _tintImage(final String _color, final ImageView _imageview) {
		// SRC_IN recolours the image's current drawable to the parsed colour while keeping its
		// transparency.
		_imageview.getDrawable().setColorFilter(Color.parseColor(_color), PorterDuff.Mode.SRC_IN);
	}
	
}
