/*
 * Holds the root and four id-bearing child views of the layout inflated from R.layout.v_2_1.
 * inflate creates the tree, optionally adds it to the parent, then passes it to bind. bind looks
 * up each child beneath the root and throws if any is missing before constructing the instance.
 */
package Mimerex.B;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

public final class V21Binding {

	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final LinearLayout linear1;

	@NonNull
	public final CardView cardview1;

	@NonNull
	public final ImageView circleimageview1;

	@NonNull
	public final TextView textview1;

	private V21Binding(
			@NonNull LinearLayout rootView,
			@NonNull LinearLayout linear1,
			@NonNull CardView cardview1,
			@NonNull ImageView circleimageview1,
			@NonNull TextView textview1
	) {
		this.rootView = rootView;
		this.linear1 = linear1;
		this.cardview1 = cardview1;
		this.circleimageview1 = circleimageview1;
		this.textview1 = textview1;
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static V21Binding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static V21Binding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent
	) {
		// attachToRoot stays false so the inflated view, not the parent, is returned and then
		// handed to bind.
		View root = inflater.inflate(R.layout.v_2_1, parent, false);
		if (attachToParent) {
			// With attachToParent true the parent must be non-null, else this throws
			// NullPointerException.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static V21Binding bind(@NonNull View rootView) {
		// Throws ClassCastException unless the root is a LinearLayout.
		LinearLayout rootLayout = (LinearLayout) rootView;
		LinearLayout linear1Value = (LinearLayout) findChildViewById(rootView, R.id.linear1);
		CardView cardview1 = (CardView) findChildViewById(rootView, R.id.cardview1);
		ImageView circleimageview1 = (ImageView) findChildViewById(rootView, R.id.circleimageview1);
		TextView textview1 = (TextView) findChildViewById(rootView, R.id.textview1);
		// Any one null rejects the tree, with an exception that does not name the missing view.
		if (linear1Value == null
				|| cardview1 == null
				|| circleimageview1 == null
				|| textview1 == null) {
			throw new IllegalStateException("Required views are missing");
		}
		return new V21Binding(
				rootLayout,
				(LinearLayout) linear1Value,
				(CardView) cardview1,
				(ImageView) circleimageview1,
				(TextView) textview1);
	}

	@SuppressWarnings("unchecked")
	@Nullable
	private static <T extends View> T findChildViewById(@NonNull View rootView, @IdRes int id) {
		if (rootView instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) rootView;
			int childCount = viewGroup.getChildCount();
			for (int i = 0; i < childCount; i++) {
				// The first match in child index order is returned. The root's own id is not
				// checked, and a root with no children gives null.
				T view = viewGroup.getChildAt(i).findViewById(id);
				if (view != null)
					return view;
			}
		}
		return null;
	}
}
