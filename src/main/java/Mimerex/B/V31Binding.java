/*
 * Keeps final references to the LinearLayout root and five id-bearing child views of the layout
 * inflated from R.layout.v_3_1. inflate creates the tree unattached, adds it to the parent on
 * request, and calls bind. bind finds every child below the root, throws IllegalStateException if
 * any is absent, and then constructs the instance.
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

public final class V31Binding {

	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final LinearLayout linear1;

	@NonNull
	public final ImageView imageview2;

	@NonNull
	public final TextView textview1;

	@NonNull
	public final ImageView imageview1;

	@NonNull
	public final LinearLayout linear2;

	private V31Binding(
			@NonNull LinearLayout rootView,
			@NonNull LinearLayout linear1,
			@NonNull ImageView imageview2,
			@NonNull TextView textview1,
			@NonNull ImageView imageview1,
			@NonNull LinearLayout linear2
	) {
		this.rootView = rootView;
		this.linear1 = linear1;
		this.imageview2 = imageview2;
		this.textview1 = textview1;
		this.imageview1 = imageview1;
		this.linear2 = linear2;
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static V31Binding inflate(@NonNull LayoutInflater inflater) {
		// Uses no parent and no attaching, so the caller decides where the returned root goes.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static V31Binding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent
	) {
		// Returns the inflated view itself because attachToRoot is false. The parent only
		// contributes layout parameters.
		View root = inflater.inflate(R.layout.v_3_1, parent, false);
		if (attachToParent) {
			// Requires a non-null parent when attachToParent is true, otherwise this throws
			// NullPointerException.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static V31Binding bind(@NonNull View rootView) {
		// Throws ClassCastException if the root is not a LinearLayout.
		LinearLayout rootLayout = (LinearLayout) rootView;
		LinearLayout linear1Value = (LinearLayout) findChildViewById(rootView, R.id.linear1);
		ImageView imageview2 = (ImageView) findChildViewById(rootView, R.id.imageview2);
		TextView textview1 = (TextView) findChildViewById(rootView, R.id.textview1);
		ImageView imageview1 = (ImageView) findChildViewById(rootView, R.id.imageview1);
		LinearLayout linear2 = (LinearLayout) findChildViewById(rootView, R.id.linear2);
		// Failing any one lookup rejects the tree without saying which id was missing.
		if (linear1Value == null
				|| imageview2 == null
				|| textview1 == null
				|| imageview1 == null
				|| linear2 == null) {
			throw new IllegalStateException("Required views are missing");
		}
		return new V31Binding(
				rootLayout,
				(LinearLayout) linear1Value,
				(ImageView) imageview2,
				(TextView) textview1,
				(ImageView) imageview1,
				(LinearLayout) linear2);
	}

	@SuppressWarnings("unchecked")
	@Nullable
	private static <T extends View> T findChildViewById(@NonNull View rootView, @IdRes int id) {
		// Only the root's descendants are searched, never the root itself.
		if (rootView instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) rootView;
			int childCount = viewGroup.getChildCount();
			for (int i = 0; i < childCount; i++) {
				T view = viewGroup.getChildAt(i).findViewById(id);
				// Returns at the first child, in index order, whose subtree holds the id, so
				// duplicates under later children are ignored.
				if (view != null)
					return view;
			}
		}
		return null;
	}
}
