/*
 * Builds a code-editor screen: an EditText recolours its text with foreground spans on every
 * change, and a tap on linear4 opens a two-item popup menu. The first item stores the editor text
 * in the code preferences and opens Run1Activity; the second writes it to a timestamped .txt file
 * under Downloads/Edit-Mimerex. The editor starts with the string stored under key co in the co
 * preferences. Editor1Binding supplies every view, and _ui applies colours, fonts and scrollbar
 * settings after the editor is configured.
 */
package Mimerex.B;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Editor1Activity extends AppCompatActivity {
	
	private Editor1Binding binding;
	
	/**
	 * Preferences file co; the value under key co becomes the editor's starting text at the end of
	 * initializeLogic.
	 */
	private SharedPreferences co;
	/**
	 * Preferences file code; the first popup item writes the editor text here under key code
	 * before Run1Activity starts.
	 */
	private SharedPreferences code;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = Editor1Binding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		// initialize must run before initializeLogic, because initializeLogic reads co directly
		// and its click listener writes to code.
		initialize(savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle savedInstanceState) {
		co = getSharedPreferences("co", Activity.MODE_PRIVATE);
		code = getSharedPreferences("code", Activity.MODE_PRIVATE);
	}
	
	private void initializeLogic() {
		// A new PopupWindow, layout and set of menu rows are built on every tap, so nothing about
		// the menu is kept between taps.
		binding.linear4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					final PopupWindow popupWindow = new PopupWindow(Editor1Activity.this);
					
					LinearLayout popupLayout = new LinearLayout(Editor1Activity.this);
					popupLayout.setOrientation(LinearLayout.VERTICAL);
					popupLayout.setPadding(20, 15, 20, 15);
					
					GradientDrawable border = new GradientDrawable();
					border.setCornerRadius(30);
					border.setColor(Color.parseColor("#1F1E23"));
					popupLayout.setBackground(border);
					
					// The asset font is loaded again on each tap and shared by both menu rows.
					Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
					
					// The position of each entry, captured below as index, picks the action: 0
					// stores the text and runs it, 1 saves it to a file.
					String[] items = {"اجرای سورس", "ذخیره سورس"};
					for (int i = 0; i < items.length; i++) {
						TextView menuItem = new TextView(Editor1Activity.this);
						menuItem.setText(items[i]);
						menuItem.setTextSize(16);
						menuItem.setPadding(25, 20, 25, 20);
						menuItem.setTextColor(Color.WHITE);
						menuItem.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
						menuItem.setBackgroundColor(Color.TRANSPARENT);
						menuItem.setTypeface(typeface);
						
						// A final copy of the loop counter, so each row's listener keeps its own
						// position.
						final int index = i;
						menuItem.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									// The popup is dismissed before either action, so it is gone
									// when the next activity or a toast appears.
									popupWindow.dismiss();
									
									if (index == 0) {
										// اجرای سورس
										code.edit().putString("code", binding.edittext1.getText().toString()).commit();
										Intent intent = new Intent(Editor1Activity.this, Run1Activity.class);
										startActivity(intent);
										overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
										
									} else if (index == 1) {
										String sourceCode = binding.edittext1.getText().toString();
										// Empty editor text writes no file and shows the third
										// toast instead.
										if (!sourceCode.isEmpty()) {
											try {
												
												// مسیر فولدر Edit-Mimerex در Downloads
												File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Edit-Mimerex");
												if (!dir.exists()) {
													dir.mkdirs();
												}
												
												// نام فایل با زمان فعلی
												String fileName = "code_" + System.currentTimeMillis() + ".txt";
												File file = new File(dir, fileName);
												
												// نوشتن سورس در فایل
												FileOutputStream fos = new FileOutputStream(file);
												try {
													// getBytes uses the platform default charset.
													fos.write(sourceCode.getBytes());
												} finally {
													fos.close();
												}
												
												Toast.makeText(Editor1Activity.this, "سورس در Edit-Mimerex ذخیره شد !", Toast.LENGTH_SHORT).show();
												
											} catch (Exception e) {
												e.printStackTrace();
												Toast.makeText(Editor1Activity.this, "خطا در ذخیره فایل !", Toast.LENGTH_SHORT).show();
											}
										} else {
											Toast.makeText(Editor1Activity.this, "سورس خود را وارد کنید !", Toast.LENGTH_SHORT).show();
										}
									}
								}
							});
						
						popupLayout.addView(menuItem);
						
						// A 1-pixel divider goes only between rows, so the two items get exactly
						// one divider.
						if (i < items.length - 1) {
							View divider = new View(Editor1Activity.this);
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
							divider.setLayoutParams(params);
							divider.setBackgroundColor(Color.parseColor("#444444"));
							popupLayout.addView(divider);
						}
					}
					
					popupWindow.setContentView(popupLayout);
					// The fixed 500 px width is also what getWidth returns in the offset
					// calculation below.
					popupWindow.setWidth(500);
					popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
					// Focusable lets the popup take key events. The transparent background leaves
					// only the rounded layout visible.
					popupWindow.setFocusable(true);
					popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					
					// The x offset right-aligns the popup with the anchor, 5 px in from its right
					// edge: for an anchor 120 px wide, 120 - 500 - 5 = -385.
					popupWindow.showAsDropDown(binding.linear4, binding.linear4.getWidth() - popupWindow.getWidth() - 5, 0);
				}
			});
		binding.edittext1.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// جلوگیری از حلقه‌ی بی‌نهایت
					binding.edittext1.removeTextChangedListener(this);
					
					String text = s.toString();
					SpannableString ssb = new SpannableString(text);
					
					// تگ‌ها
					Pattern tagPattern = Pattern.compile("<[^>]+>");
					Matcher tagMatcher = tagPattern.matcher(text);
					while (tagMatcher.find()) {
						ssb.setSpan(
							new ForegroundColorSpan(Color.parseColor("#00BCD4")),
							tagMatcher.start(),
							tagMatcher.end(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
						);
					}
					
					// کلمات کلیدی
					String[] keywords = {
						"<?php", "?>", "echo", "print", "if", "else", "while", "for", "foreach",
						"function", "return", "var", "public", "private", "class", "import",
						"package", "new", "this", "static", "void", "int", "string", "float",
						"bool", "true", "false", "null", "include", "require", "define", "const"
					};
					
					// indexOf finds every occurrence, including ones inside longer words. In "for
					// for" the first hit is at 0, the search resumes at 3 and finds 4, then stops
					// at -1.
					for (String keyword : keywords) {
						int idx = text.indexOf(keyword);
						while (idx != -1) {
							ssb.setSpan(
								new ForegroundColorSpan(Color.parseColor("#FF9800")),
								idx,
								idx + keyword.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
							);
							idx = text.indexOf(keyword, idx + keyword.length());
						}
					}
					
					// CSS Properties
					Pattern cssProp = Pattern.compile("[a-z-]+(?=\\s*:)");
					Matcher m2 = cssProp.matcher(text);
					while (m2.find()) {
						ssb.setSpan(
							new ForegroundColorSpan(Color.parseColor("#E91E63")),
							m2.start(),
							m2.end(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
						);
					}
					
					// CSS Values (بعد از :)
					Pattern cssVal = Pattern.compile(":\\s*([^;]+)");
					Matcher m3 = cssVal.matcher(text);
					while (m3.find()) {
						ssb.setSpan(
							new ForegroundColorSpan(Color.parseColor("#8BC34A")),
							m3.start(1),
							m3.end(1),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
						);
					}
					
					// نام توابع (function name)
					Pattern funcName = Pattern.compile("\\bfunction\\s+([a-zA-Z_][a-zA-Z0-9_]*)\\s*\\(");
					Matcher m4 = funcName.matcher(text);
					while (m4.find()) {
						ssb.setSpan(
							new ForegroundColorSpan(Color.parseColor("#FFC107")), // زرد
							m4.start(1),
							m4.end(1),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
						);
					}
					
					// متغیرهای PHP ($var)
					Pattern variables = Pattern.compile("\\$[a-zA-Z_][a-zA-Z0-9_]*");
					Matcher m5 = variables.matcher(text);
					while (m5.find()) {
						ssb.setSpan(
							new ForegroundColorSpan(Color.parseColor("#26C6DA")), // آبی روشن
							m5.start(),
							m5.end(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
						);
					}

					// رشته‌ها (داخل "" یا '')
					Pattern strings = Pattern.compile("(\"[^\"]*\")|('[^']*')");
					Matcher m6 = strings.matcher(text);
					while (m6.find()) {
						ssb.setSpan(
							new ForegroundColorSpan(Color.parseColor("#4CAF50")), // سبز
							m6.start(),
							m6.end(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
						);
					}

					// اعداد
					Pattern numbers = Pattern.compile("\\b\\d+\\b|\\b\\d+\\.\\d+\\b");
					Matcher m7 = numbers.matcher(text);
					while (m7.find()) {
						ssb.setSpan(
							new ForegroundColorSpan(Color.parseColor("#9C27B0")), // بنفش
							m7.start(),
							m7.end(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
						);
					}

					// براکت‌ها { } ( ) [ ]
					Pattern brackets = Pattern.compile("[(){}\\[\\]]");
					Matcher m8 = brackets.matcher(text);
					while (m8.find()) {
						ssb.setSpan(
							new ForegroundColorSpan(Color.parseColor("#F44336")), // قرمز
							m8.start(),
							m8.end(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
						);
					}

					// عملگرها
					Pattern operators = Pattern.compile("[=+\\-*/%<>!&|^~]");
					Matcher m9 = operators.matcher(text);
					while (m9.find()) {
						ssb.setSpan(
							new ForegroundColorSpan(Color.parseColor("#3F51B5")), // آبی تیره
							m9.start(),
							m9.end(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
						);
					}

					
					// نگه‌داشتن مکان نشانگر
					int selectionPosition = binding.edittext1.getSelectionStart();
					binding.edittext1.setText(ssb);
					binding.edittext1.setSelection(selectionPosition);
					
					// دوباره اضافه کردن لیسنر
					binding.edittext1.addTextChangedListener(this);
				}
				
				@Override
				public void afterTextChanged(Editable s) {}
			});
		// Text already in the edit box from the layout gets tag and keyword colouring. setText at
		// the end of this block also passes through the watcher, which is already attached.
		String initialText = binding.edittext1.getText().toString();
		if (!initialText.isEmpty()) {
			SpannableString ssb = new SpannableString(initialText);
			
			// الگوی Regex برای تگ‌های HTML
			Pattern tagPattern = Pattern.compile("<[^>]+>");
			Matcher matcher = tagPattern.matcher(initialText);
			
			while (matcher.find()) {
				ssb.setSpan(
					new ForegroundColorSpan(Color.parseColor("#00BCD4")), // رنگ تگ‌ها
					matcher.start(),
					matcher.end(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
				);
			}
			
			// کلمات کلیدی PHP
			String[] keywords = {"<?php", "?>", "echo", "print", "if", "else", "while", "for", "foreach", "function", "return", "var", "public", "private", "class"};
			int keywordColor = Color.parseColor("#FF9800"); // رنگ کلمات کلیدی (نارنجی)
			
			for (String keyword : keywords) {
				int index = initialText.indexOf(keyword);
				while (index != -1) {
					ssb.setSpan(
						new ForegroundColorSpan(keywordColor),
						index,
						index + keyword.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
					);
					index = initialText.indexOf(keyword, index + keyword.length());
				}
			}
			
			binding.edittext1.setText(ssb);
		}
		// Plain multi-line text with no line limit and wrapping instead of horizontal scrolling.
		binding.edittext1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		binding.edittext1.setVerticalScrollBarEnabled(true);
		binding.edittext1.setMovementMethod(ScrollingMovementMethod.getInstance());
		binding.edittext1.setHorizontallyScrolling(false);
		binding.edittext1.setSingleLine(false);
		binding.edittext1.setMaxLines(Integer.MAX_VALUE);
		// تنظیمات سفارشی EditText
		binding.edittext1.setTypeface(android.graphics.Typeface.MONOSPACE); // فونت تک‌فاصله
		binding.edittext1.setTextSize(14); // اندازه فونت
		binding.edittext1.setBackgroundColor(0x00000000); // پس‌زمینه شفاف
		binding.edittext1.setPadding(16, 16, 16, 16); // فاصله داخلی
		// Replaces whatever the editor held with the stored text, or with empty text when key co
		// is absent. The watcher recolours it fully.
		binding.edittext1.setText(co.getString("co", ""));
		// _ui runs last, so its asset font replaces the MONOSPACE typeface and its scrollbar call
		// turns off the vertical scrollbar enabled above.
		_ui();
	}
	
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(Editor1Activity.this, Home1Activity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
	/**
	 * Sets the navigation and status bars to one dark colour, gives linear2 a rounded dark
	 * background, applies the asset font to the title and editor, hides the editor's scrollbars
	 * and tints the icon white.
	 */
	public void _ui() {
		android.view.Window w = getWindow();
		w.setNavigationBarColor(0xFF222327);
		getWindow().setStatusBarColor(0xFF222327);
		// An anonymous GradientDrawable subclass whose getIns sets corner radius 28 and the
		// colour, then returns itself for use inline.
		binding.linear2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(28, 0xFF2C2F36));
		binding.textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
		binding.edittext1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
		_removeScrollBar(binding.edittext1);
		_tintImage("#FFFFFF", binding.imageview1);
	}
	
	
	/**
	 * Turns off both scrollbars; scrolling itself is unchanged.
	 */
	public void _removeScrollBar(final View _view) {
		_view.setVerticalScrollBarEnabled(false);
		_view.setHorizontalScrollBarEnabled(false);
	}
	
	
	public void _tintImage(final String _color, final ImageView _imageview) {
		// SRC_IN keeps the drawable's shape and alpha but replaces its colours with the given one.
		_imageview.getDrawable().setColorFilter(Color.parseColor(_color), PorterDuff.Mode.SRC_IN);
	}
	
}
