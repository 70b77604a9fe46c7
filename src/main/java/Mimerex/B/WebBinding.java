/*
 * Holds the sixteen views of layout web as final fields, including a WebView, a ProgressBar and a
 * CardView, so callers reach them without repeated lookups. inflate builds the tree and passes it
 * to bind. bind casts the root, looks up each named view among its descendants, rejects the tree
 * if any is missing and builds the instance. The structure mirrors Web1Binding, with R.layout.web
 * in place of R.layout.web1.
 */
package Mimerex.B;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

/**
 * Any instance has every field set to a view from one inflated tree, because construction happens
 * only after bind has verified each lookup.
 */
public final class WebBinding {
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final LinearLayout linear1;

	@NonNull
	public final LinearLayout linear2;

	@NonNull
	public final LinearLayout linear3;

	@NonNull
	public final ImageView imageview1;

	@NonNull
	public final TextView textview3;

	@NonNull
	public final TextView textview1;

	@NonNull
	public final ImageView imageview3;

	@NonNull
	public final LinearLayout linear4;

	@NonNull
	public final ImageView imageview2;

	@NonNull
	public final CardView cardview1;

	@NonNull
	public final LinearLayout linear5;

	@NonNull
	public final TextView textview2;

	@NonNull
	public final RelativeLayout relativelayout1;

	@NonNull
	public final WebView webview1;

	@NonNull
	public final ProgressBar progressbar1;

	/**
	 * The argument order must match the calls in bind exactly. Several parameters share a type, so
	 * a swapped pair would compile but bind the wrong views.
	 */
	private WebBinding(
	  @NonNull LinearLayout rootView,
	  @NonNull LinearLayout linear1,
	  @NonNull LinearLayout linear2,
	  @NonNull LinearLayout linear3,
	  @NonNull ImageView imageview1,
	  @NonNull TextView textview3,
	  @NonNull TextView textview1,
	  @NonNull ImageView imageview3,
	  @NonNull LinearLayout linear4,
	  @NonNull ImageView imageview2,
	  @NonNull CardView cardview1,
	  @NonNull LinearLayout linear5,
	  @NonNull TextView textview2,
	  @NonNull RelativeLayout relativelayout1,
	  @NonNull WebView webview1,
	  @NonNull ProgressBar progressbar1
	) {
		this.rootView = rootView;
		this.linear1 = linear1;
		this.linear2 = linear2;
		this.linear3 = linear3;
		this.imageview1 = imageview1;
		this.textview3 = textview3;
		this.textview1 = textview1;
		this.imageview3 = imageview3;
		this.linear4 = linear4;
		this.imageview2 = imageview2;
		this.cardview1 = cardview1;
		this.linear5 = linear5;
		this.textview2 = textview2;
		this.relativelayout1 = relativelayout1;
		this.webview1 = webview1;
		this.progressbar1 = progressbar1;
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static WebBinding inflate(@NonNull LayoutInflater inflater) {
		// Delegates with a null parent and attachToRoot false, so the tree is built without parent
		// layout parameters and the caller must attach getRoot() itself.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static WebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Passing false keeps the inflater's return value as the layout's root; with true it would
		// return the parent instead. Attaching is then done explicitly, and root still shapes the
		// layout parameters.
		View view = inflater.inflate(R.layout.web, root, false);
		if (attachToRoot) {
			root.addView(view);
    }
		return bind(view);
	}

	@NonNull
	public static WebBinding bind(@NonNull View rootView) {
		// The root itself is stored as rootView through a cast that throws ClassCastException
		// unless it is a LinearLayout.
		LinearLayout linear0 = (LinearLayout) rootView;
		LinearLayout linear1 = findChildViewById(rootView, R.id.linear1);
		LinearLayout linear2 = findChildViewById(rootView, R.id.linear2);
		LinearLayout linear3 = findChildViewById(rootView, R.id.linear3);
		ImageView imageview1 = findChildViewById(rootView, R.id.imageview1);
		TextView textview3 = findChildViewById(rootView, R.id.textview3);
		TextView textview1 = findChildViewById(rootView, R.id.textview1);
		ImageView imageview3 = findChildViewById(rootView, R.id.imageview3);
		LinearLayout linear4 = findChildViewById(rootView, R.id.linear4);
		ImageView imageview2 = findChildViewById(rootView, R.id.imageview2);
		CardView cardview1 = findChildViewById(rootView, R.id.cardview1);
		LinearLayout linear5 = findChildViewById(rootView, R.id.linear5);
		TextView textview2 = findChildViewById(rootView, R.id.textview2);
		RelativeLayout relativelayout1 = findChildViewById(rootView, R.id.relativelayout1);
		WebView webview1 = findChildViewById(rootView, R.id.webview1);
		// Each lookup is cast to its declared type at assignment, so a view of another class under
		// one of these ids causes ClassCastException rather than a null.
		ProgressBar progressbar1 = findChildViewById(rootView, R.id.progressbar1);
		// Any null means the layout has no view with that id. One exception covers all fifteen
		// cases without saying which failed.
		if (linear1 == null || linear2 == null || linear3 == null || imageview1 == null || textview3 == null || textview1 == null || imageview3 == null || linear4 == null || imageview2 == null || cardview1 == null || linear5 == null || textview2 == null || relativelayout1 == null || webview1 == null || progressbar1 == null) {
			throw new IllegalStateException("Required views are missing");
		}

		return new WebBinding(
		  linear0,
		  linear1,
		  linear2,
		  linear3,
		  imageview1,
		  textview3,
		  textview1,
		  imageview3,
		  linear4,
		  imageview2,
		  cardview1,
		  linear5,
		  textview2,
		  relativelayout1,
		  webview1,
		  progressbar1);
	}

	@Nullable
	private static <T extends View> T findChildViewById(@NonNull View parent, int id) {
		// Only descendants count: each child's subtree is searched in child order and the first
		// match is returned. A non-ViewGroup parent or one with zero children returns null.
		if (parent instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++) {
				View childView = ((ViewGroup) parent).getChildAt(i).findViewById(id);
				if (childView != null) {
					return (T) childView;
				}
			}
		}
		return null;
	}
}
