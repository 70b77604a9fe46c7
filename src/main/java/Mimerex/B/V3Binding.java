/*
 * Binds the layout inflated from R.layout.v_3 by storing its LinearLayout root and five children
 * found by id. The order is inflate, then bind, then the private constructor, and bind is also
 * usable on a tree inflated elsewhere. Because bind throws IllegalStateException on any missing
 * child, every field of a returned instance is set.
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

public final class V3Binding {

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

	private V3Binding(
			@NonNull LinearLayout rootView,
			@NonNull LinearLayout linear1,
			@NonNull ImageView imageview2,
			@NonNull TextView textview1,
			@NonNull ImageView imageview1,
			@NonNull LinearLayout linear2
	) {
		// Called only from bind, after the null check.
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
	public static V3Binding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static V3Binding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent
	) {
		// attachToRoot false keeps the result as the inflated view. Attaching, if asked, happens
		// next.
		View root = inflater.inflate(R.layout.v_3, parent, false);
		if (attachToParent) {
			// A null parent with attachToParent true throws NullPointerException.
			parent.addView(root);
		}
		// Bind runs after the add, so on failure the root stays in the parent.
		return bind(root);
	}

	@NonNull
	public static V3Binding bind(@NonNull View rootView) {
		LinearLayout rootLayout = (LinearLayout) rootView;
		// A found view of the wrong class fails here with ClassCastException.
		LinearLayout linear1Value = (LinearLayout) findChildViewById(rootView, R.id.linear1);
		ImageView imageview2 = (ImageView) findChildViewById(rootView, R.id.imageview2);
		TextView textview1 = (TextView) findChildViewById(rootView, R.id.textview1);
		ImageView imageview1 = (ImageView) findChildViewById(rootView, R.id.imageview1);
		LinearLayout linear2 = (LinearLayout) findChildViewById(rootView, R.id.linear2);
		if (linear1Value == null
				|| imageview2 == null
				|| textview1 == null
				|| imageview1 == null
				|| linear2 == null) {
			throw new IllegalStateException("Required views are missing");
		}
		return new V3Binding(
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
		// Roots that are not ViewGroups have no children, so every lookup returns null.
		if (rootView instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) rootView;
			int childCount = viewGroup.getChildCount();
			for (int i = 0; i < childCount; i++) {
				// Each child checks itself and its subtree, and the loop ends at the first
				// non-null result.
				T view = viewGroup.getChildAt(i).findViewById(id);
				if (view != null)
					return view;
			}
		}
		return null;
	}
}
