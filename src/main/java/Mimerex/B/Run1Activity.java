/*
 * Dark-themed preview screen: it loads the HTML saved under key "code" into edittext1, reads it
 * back and renders it in a JavaScript-enabled WebView. Back returns to Editor1Activity rather than
 * simply finishing.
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

public class Run1Activity extends AppCompatActivity {

	private Run1Binding binding;
	
	private SharedPreferences codePrefs;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		binding = Run1Binding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		codePrefs = getSharedPreferences("code", Activity.MODE_PRIVATE);
		// Setting any WebViewClient keeps link navigations inside this WebView instead of handing
		// them to an external browser; both overrides only call super.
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
		// When nothing is saved the default is an empty string, which gives a blank page.
		binding.edittext1.setText(codePrefs.getString("code", ""));
		String html = binding.edittext1.getText().toString() ;
		// A null base URL means about:blank is used as the base, so relative links and resources
		// in the saved HTML do not resolve.
		binding.webview1.getSettings().setJavaScriptEnabled(true);binding.webview1.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
		_ui();
	}
	
	@Override
	public void onBackPressed() {
		// Brings back the Editor1Activity that opened this screen; CLEAR_TOP finishes this one.
		Intent intent = new Intent(this, Editor1Activity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	public void _ui() {
		// Dark bar colours without the light-bar flags, so the system icons stay light.
		getWindow().setNavigationBarColor(Color.parseColor("#222327"));
		getWindow().setStatusBarColor(Color.parseColor("#222327"));
		binding.linear2.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(28, 0xff2c2f36));
		binding.textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
		_removeScrollBar(binding.webview1);
	}
	
	
	/**
	 * Only the scrollbar indicators are hidden; the view can still scroll.
	 */
	public void _removeScrollBar(final View _view) {
		_view.setVerticalScrollBarEnabled(false);
		_view.setHorizontalScrollBarEnabled(false);
	}
	
}
