/*
 * Runs a code editor screen. On every edit, the text field is recolored by a chain of regex and
 * substring passes. An overflow popup either stores the text and opens RunActivity, or writes the
 * text to a timestamped file in Downloads. onCreate inflates the view binding and opens two
 * SharedPreferences files, then wires the listeners before loading the saved text, so the load
 * itself goes through the highlighting watcher. The watcher detaches itself while it swaps in a
 * colored copy of the text and reattaches afterward. Back navigation starts HomeActivity without
 * calling the default handler.
 */
package Mimerex.B;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditorActivity extends AppCompatActivity  {
	
	/**
	 * Created in onCreate before any other member runs; every view reference in this class goes
	 * through it.
	 */
	private EditorBinding binding;
	
	/**
	 * Preferences file whose key co supplies the text placed in the editor at the end of
	 * initializeLogic.
	 */
	private SharedPreferences co;
	/**
	 * Preferences file that receives the editor text under key code right before RunActivity is
	 * launched.
	 */
	private SharedPreferences code;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The binding must exist before setContentView and before initializeLogic, which reads its
		// views.
		binding = EditorBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		// initialize has to run first, because initializeLogic reads co while loading and the menu
		// writes to code.
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		co = getSharedPreferences("co", Activity.MODE_PRIVATE);
		code = getSharedPreferences("code", Activity.MODE_PRIVATE);
	}
	
	private void initializeLogic() {
		// Each tap builds a fresh popup and fresh menu views; nothing is kept between taps.
		binding.linear4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// ایجاد پنجره پاپ‌آپ
					final PopupWindow popupWindow = new PopupWindow(EditorActivity.this);
					
					// ایجاد محتوای پاپ‌آپ
					LinearLayout layout = new LinearLayout(EditorActivity.this);
					layout.setOrientation(LinearLayout.VERTICAL);
					layout.setPadding(20, 15, 20, 15);
					
					// رنگ پس‌زمینه روشن
					GradientDrawable background = new GradientDrawable();
					background.setCornerRadius(30);
					background.setColor(Color.parseColor("#F8FAFF")); 
					layout.setBackground(background);
					
					// تنظیم فونت کلی برای پاپ‌آپ
					Typeface popupFont = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
					
					// منوها
					String[] menuItems = {"اجرای سورس", "ذخیره سورس"};
					
					// Builds one row per entry. The position, not the label, decides the action,
					// so reordering menuItems swaps which row runs the code and which saves it.
					for (int i = 0; i < menuItems.length; i++) {
						// Copied to a final local so the click listener below can capture the row
						// position.
						final int index = i;
						
						// ایجاد آیتم‌های منو
						TextView menuItem = new TextView(EditorActivity.this);
						menuItem.setText(menuItems[index]);
						menuItem.setTextSize(16);
						menuItem.setPadding(25, 20, 25, 20);
						menuItem.setTextColor(Color.BLACK); 
						menuItem.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
						menuItem.setBackgroundColor(Color.TRANSPARENT); 
						menuItem.setTypeface(popupFont); 
						
						// افزودن رویداد کلیک
						menuItem.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Dismissed first so the popup does not stay open over the
									// next activity or the toast.
									popupWindow.dismiss(); // بستن منو
									
									if (index == 0) { // اجرای سورس
										// commit writes synchronously, so the value is already
										// stored when RunActivity is started on the next line.
										code.edit().putString("code", binding.edittext1.getText().toString()).commit();
										Intent intent = new Intent(EditorActivity.this, RunActivity.class);
										startActivity(intent);
										overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
										} else if (index == 1) {
										
										// دریافت متن فعلی از ادیتور
										String sourceCode = binding.edittext1.getText().toString();
										
										// An empty editor shows a prompt toast and writes no file;
										// text made only of whitespace still counts as non-empty
										// and is saved.
										if (!sourceCode.isEmpty()) {
											try {
												// ایجاد پوشه در فضای عمومی دانلود
												File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Edit-Mimerex");
												// If the folder cannot be created, opening the
												// stream below throws and the catch reports it with
												// the error toast.
												if (!directory.exists()) {
													directory.mkdirs();
												}
												
												// ایجاد فایل با پسوند txt
												String fileName = "code_" + System.currentTimeMillis() + ".txt";
												// The millisecond count in the name gives each save
												// its own file instead of replacing an earlier one.
												File file = new File(directory, fileName);
												
												// نوشتن کد در فایل
												FileOutputStream fos = new FileOutputStream(file);
												try {
													// getBytes with no argument encodes with the
													// platform default charset.
													fos.write(sourceCode.getBytes());
												} finally {
													// Closing in finally releases the stream even when
													// write throws; that exception still reaches the
													// outer catch and its error toast.
													fos.close();
												}
												
												Toast.makeText(EditorActivity.this, "سورس در Edit-Mimerex ذخیره شد !", Toast.LENGTH_SHORT).show();
												} catch (Exception e) {
												e.printStackTrace();
												Toast.makeText(EditorActivity.this, "خطا در ذخیره فایل !", Toast.LENGTH_SHORT).show();
											}
											} else {
											Toast.makeText(EditorActivity.this, "سورس خود را وارد کنید !", Toast.LENGTH_SHORT).show();
										}
									}
								}
							});
						
						// Rows and dividers are appended in order, so a divider sits between each
						// pair of rows but not after the last one.
						layout.addView(menuItem);
						
						// افزودن خط جداکننده
						if (i < menuItems.length - 1) {
							View divider = new View(EditorActivity.this);
							// A height of 1 px at full width draws a thin rule between rows.
							divider.setLayoutParams(new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT, 1));
							divider.setBackgroundColor(Color.parseColor("#E0E0E0")); // رنگ خط جداکننده
							layout.addView(divider);
						}
					}
					
					popupWindow.setContentView(layout);
					// Fixed at 500 px, which the drop-down offset below reads back through
					// getWidth. With a 120 px anchor, the x offset is 120 - 500 - 5 = -385, so the
					// popup's right edge lands 5 px left of the anchor's right edge.
					popupWindow.setWidth(500); // عرض منو
					popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
					// Focusable lets a tap outside the popup or the back key dismiss it.
					popupWindow.setFocusable(true);
					// A transparent window background leaves only the layout's rounded light shape
					// visible.
					popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					
					// نمایش منو زیر آیکون 3 نقطه
					popupWindow.showAsDropDown(binding.linear4, 
                    binding.linear4.getWidth() - popupWindow.getWidth() - 5,
					0 // بلافاصله زیر آیکون
					);
				}
			});
		// The watcher rebuilds all colors on each change, so its cost grows with text length. The
		// setText calls later in this method also pass through it.
		binding.edittext1.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				// Called after the change is already in s. Replacing the text from here would
				// re-enter the watcher, which is why it is removed first and added back last.
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// حذف لیسنر موقت برای جلوگیری از حلقه بی‌انتها
					binding.edittext1.removeTextChangedListener(this);
					
					// Works on a plain copy whose spannable starts with no spans, so the previous
					// pass's colors are dropped and rebuilt from scratch.
					String text = s.toString();
					SpannableString spannable = new SpannableString(text);
					
					// هایلایت کردن تگ‌های HTML
					Pattern htmlPattern = Pattern.compile("<[^>]+>");
					Matcher htmlMatcher = htmlPattern.matcher(text);
					// Matches from < to the first following >, e.g. the whole of <div class=a>; a
					// lone < with no later > gets no span.
					while (htmlMatcher.find()) {
						spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#00BCD4")), 
						htmlMatcher.start(), htmlMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					
					// هایلایت کردن کلمات کلیدی
					String[] keywords = {
						"<?php", "?>", "echo", "print", "if", "else", "while", "for", "foreach", 
						"function", "return", "var", "public", "private", "class", "import", "package"
						,"new", "this", "static", "void", "int", "string", "float", "bool", "true", 
						"false", "null", "include", "require", "define", "const"
					};
					int keywordColor = Color.parseColor("#FF9800"); // رنگ ثابت برای کلمات کلیدی
					
					// Each keyword is searched as a raw substring with no word boundaries, so for
					// also colors the start of foreach and format.
					for (String keyword : keywords) {
						int start1 = text.indexOf(keyword);
						while (start1 != -1) {
							spannable.setSpan(new ForegroundColorSpan(keywordColor), 
							start1, start1 + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							// Resuming after the end of the match skips overlapping hits: in ifif
							// the hits are at 0 and 2.
							start1 = text.indexOf(keyword, start1 + keyword.length());
						}
					}
					
					// هایلایت کردن مشخصه‌های CSS
					Pattern cssPropertyPattern = Pattern.compile("[a-z-]+(?=\\s*:)");
					// The lookahead keeps the colon out of the span, so in color : red only color
					// is colored.
					Matcher cssPropertyMatcher = cssPropertyPattern.matcher(text);
					while (cssPropertyMatcher.find()) {
						spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#E91E63")), 
						cssPropertyMatcher.start(), cssPropertyMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					
					// هایلایت کردن مقادیر CSS
					Pattern cssValuePattern = Pattern.compile(":\\s*([^;]+)");
					// Only group 1 is colored: the text after the colon and spaces, up to the next
					// semicolon, e.g. red in color: red; without a semicolon the value runs on to
					// the end of the text, across line breaks.
					Matcher cssValueMatcher = cssValuePattern.matcher(text);
					while (cssValueMatcher.find()) {
						spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#8BC34A")), 
						cssValueMatcher.start(1), cssValueMatcher.end(1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					
					// هایلایت کردن توابع
					Pattern functionPattern = Pattern.compile("\\bfunction\\s+([a-zA-Z_][a-zA-Z0-9_]*)\\s*\\(");
					// Group 1 is the declared name, so in function foo ( only foo gets this color;
					// the keyword pass has already colored function.
					Matcher functionMatcher = functionPattern.matcher(text);
					while (functionMatcher.find()) {
						spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC107")), 
						functionMatcher.start(1), functionMatcher.end(1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					
					// هایلایت کردن متغیرها
					Pattern variablePattern = Pattern.compile("\\$[a-zA-Z_][a-zA-Z0-9_]*");
					// The span includes the $ sign, e.g. all of $user_1.
					Matcher variableMatcher = variablePattern.matcher(text);
					while (variableMatcher.find()) {
						spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#26C6DA")), 
						variableMatcher.start(), variableMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					
					// هایلایت کردن رشته‌ها
					Pattern stringPattern = Pattern.compile("(\"[^\"]*\")|('[^']*')");
					// Quotes are matched without escape handling, so a string ends at the next
					// matching quote, and an unclosed quote gets no span.
					Matcher stringMatcher = stringPattern.matcher(text);
					while (stringMatcher.find()) {
						spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#4CAF50")), 
						stringMatcher.start(), stringMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					
					// هایلایت کردن اعداد
					Pattern numberPattern = Pattern.compile("\\b\\d+\\b|\\b\\d+\\.\\d+\\b");
					// The first alternative is tried first: for 3.14 it matches 3 and then 14
					// separately, and the dot stays uncolored.
					Matcher numberMatcher = numberPattern.matcher(text);
					while (numberMatcher.find()) {
						spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#9C27B0")), 
						numberMatcher.start(), numberMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					
					// هایلایت کردن پرانتزها
					Pattern parenthesesPattern = Pattern.compile("[(){}\\[\\]]");
					Matcher parenthesesMatcher = parenthesesPattern.matcher(text);
					while (parenthesesMatcher.find()) {
						spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#F44336")), 
						parenthesesMatcher.start(), parenthesesMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					
					// هایلایت کردن عملگرها
					Pattern operatorPattern = Pattern.compile("[=+\\-*/%<>!&|^~]");
					// Runs last, so the < and > inside tags, already covered by the tag span,
					// receive an operator span as well.
					Matcher operatorMatcher = operatorPattern.matcher(text);
					while (operatorMatcher.find()) {
						spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#3F51B5")), 
						operatorMatcher.start(), operatorMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					
					// حفظ موقعیت نشانگر
					int cursorPosition = binding.edittext1.getSelectionStart();
					
					// اعمال تغییرات
					binding.edittext1.setText(spannable);
					// Restores the caret read before setText, which resets the selection. The
					// index stays valid because the new text has the same length.
					binding.edittext1.setSelection(cursorPosition);
					
					// اضافه کردن مجدد لیسنر
					binding.edittext1.addTextChangedListener(this);
				}
				
				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		
		// تنظیم هایلایت اولیه برای متن موجود
		String initialText = binding.edittext1.getText().toString();
		// Runs once at setup for text already in the field. Its setText also triggers the watcher
		// above, which applies the full set of passes.
		if (!initialText.isEmpty()) {
			SpannableString initialSpannable = new SpannableString(initialText);
			
			// هایلایت کردن تگ‌های HTML
			Pattern htmlPattern = Pattern.compile("<[^>]+>");
			Matcher htmlMatcher = htmlPattern.matcher(initialText);
			while (htmlMatcher.find()) {
				initialSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#00BCD4")), 
				htmlMatcher.start(), htmlMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			
			// هایلایت کردن کلمات کلیدی
			String[] keywords = {
				"<?php", "?>", "echo", "print", "if", "else", "while", "for", "foreach", 
				"function", "return", "var", "public", "private", "class"
			};
			int keywordColor = Color.parseColor("#FF9800");
			
			// Same substring search as in the watcher, over a shorter keyword list.
			for (String keyword : keywords) {
				int start1 = initialText.indexOf(keyword);
				while (start1 != -1) {
					initialSpannable.setSpan(new ForegroundColorSpan(keywordColor), 
					start1, start1 + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					start1 = initialText.indexOf(keyword, start1 + keyword.length());
				}
			}
			
			binding.edittext1.setText(initialSpannable);
		}
		
		// Multi-line input with wrapping: horizontal scrolling off, no single-line limit and no
		// line cap.
		binding.edittext1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		binding.edittext1.setVerticalScrollBarEnabled(true);
		binding.edittext1.setMovementMethod(ScrollingMovementMethod.getInstance());
		binding.edittext1.setHorizontallyScrolling(false);
		binding.edittext1.setSingleLine(false);
		binding.edittext1.setMaxLines(Integer.MAX_VALUE);
		// MONOSPACE is replaced by the asset font when _ui runs at the end of this method.
		binding.edittext1.setTypeface(Typeface.MONOSPACE);
		binding.edittext1.setTextSize(14); 
		binding.edittext1.setBackgroundColor(Color.TRANSPARENT); 
		binding.edittext1.setPadding(16, 16, 16, 16); // فاصله بین متن و لبه‌ها
		// Loads the saved text last. This setText passes through the watcher, so the loaded text
		// is colored, and an absent key gives an empty editor.
		binding.edittext1.setText(co.getString("co", ""));
		_ui();
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so this activity is not finished and stays in the
		// back stack below the new HomeActivity.
		Intent intent = new Intent(this, HomeActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
	public void _ui() {
		getWindow().setNavigationBarColor(Color.parseColor("#F7F7F7"));
		getWindow().setStatusBarColor(Color.parseColor("#F7F7F7"));
		// The light flags ask for dark bar icons to contrast with the pale bar color.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
		
		// An anonymous subclass lets the radius and color be set in one expression: 28 px corners,
		// opaque white.
		binding.linear2.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int a, int b) {
					this.setCornerRadius(a);
					this.setColor(b);
					return this;
				}
			}.getIns(28, 0xFFFFFFFF));
		binding.textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
		// Overrides the MONOSPACE typeface set earlier in initializeLogic.
		binding.edittext1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"), Typeface.NORMAL);
		// Runs after the vertical scrollbar was enabled in initializeLogic, so the field ends with
		// neither bar showing.
		_removeScrollBar(binding.edittext1);
	}
	
	
	public void _removeScrollBar(final View _view) {
		_view.setVerticalScrollBarEnabled(false);
		_view.setHorizontalScrollBarEnabled(false);
	}
	
	
}
