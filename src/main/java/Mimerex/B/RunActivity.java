/*
 * Light-themed preview screen: it reads the HTML stored under key "code", places it in edittext1
 * and renders that text in a JavaScript-enabled WebView. Back brings EditorActivity to the front
 * with CLEAR_TOP and SINGLE_TOP rather than just finishing.
 */
package Mimerex.B;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class RunActivity extends AppCompatActivity {

	private RunBinding binding;
	
	private SharedPreferences codePrefs;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		binding = RunBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		codePrefs = getSharedPreferences("code", Activity.MODE_PRIVATE);
		// Any WebViewClient keeps navigations inside this WebView; both callbacks only call super.
		binding.webview1.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageStarted(WebView _param1, String _param2, Bitmap _param3){
				super.onPageStarted(_param1, _param2, _param3);
			}
			@Override
			public void onPageFinished(WebView _param1, String _param2){
				super.onPageFinished(_param1, _param2);
			}
		});
	}
	
	private void initializeLogic() {
		// A missing key gives an empty string, so the WebView shows an empty page.
		binding.edittext1.setText(codePrefs.getString("code", ""));
		String html = binding.edittext1.getText().toString() ;
		// With a null base URL, about:blank serves as the base, so relative URLs in the stored
		// markup will not load.
		binding.webview1.getSettings().setJavaScriptEnabled(true);binding.webview1.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
		_ui();
	}
	
	@Override
	public void onBackPressed() {
		// Brings back the EditorActivity that opened this screen; CLEAR_TOP finishes this one.
		Intent intent = new Intent(this, EditorActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	public void _ui() {
		getWindow().setNavigationBarColor(Color.parseColor("#F7F7F7"));
		getWindow().setStatusBarColor(Color.parseColor("#F7F7F7"));
		// Light-bar flags make the status and navigation icons dark, so they show against the
		// #F7F7F7 bars.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		binding.linear2.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(28, 0xffffffff));
		binding.textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
		_removeScrollBar(binding.webview1);
	}
	
	
	/**
	 * Hides the scrollbar indicators on both axes; scrolling itself still works.
	 */
	public void _removeScrollBar(final View _view) {
		_view.setVerticalScrollBarEnabled(false);
		_view.setHorizontalScrollBarEnabled(false);
	}
	
}
