/*
 * Keeps final references to the root and nine id-bearing child views of the layout inflated from
 * R.layout.v_1_1. inflate creates the tree without attaching it, optionally adds it to the parent,
 * then calls bind. bind casts the root, finds each child by id below it, and throws if any is
 * missing. Only then does it build the instance through the private constructor, and the fields
 * are never reassigned.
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

public final class V11Binding {

	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final LinearLayout linear3;

	@NonNull
	public final LinearLayout linear1;

	@NonNull
	public final LinearLayout linear5;

	@NonNull
	public final ImageView imageview1;

	@NonNull
	public final TextView domain;

	@NonNull
	public final ImageView imageview2;

	@NonNull
	public final TextView title;

	@NonNull
	public final TextView desc;

	@NonNull
	public final LinearLayout linear2;

	private V11Binding(
			@NonNull LinearLayout rootView,
			@NonNull LinearLayout linear3,
			@NonNull LinearLayout linear1,
			@NonNull LinearLayout linear5,
			@NonNull ImageView imageview1,
			@NonNull TextView domain,
			@NonNull ImageView imageview2,
			@NonNull TextView title,
			@NonNull TextView desc,
			@NonNull LinearLayout linear2
	) {
		// Only bind calls this, after every lookup succeeded, which is what keeps the NonNull
		// annotations true.
		this.rootView = rootView;
		this.linear3 = linear3;
		this.linear1 = linear1;
		this.linear5 = linear5;
		this.imageview1 = imageview1;
		this.domain = domain;
		this.imageview2 = imageview2;
		this.title = title;
		this.desc = desc;
		this.linear2 = linear2;
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static V11Binding inflate(@NonNull LayoutInflater inflater) {
		// Equivalent to inflating with no parent and no attaching, so the caller decides where the
		// returned root goes.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static V11Binding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent
	) {
		// attachToRoot is always false, so inflate returns the new view rather than the parent.
		// The parent still supplies layout parameters when non-null.
		View root = inflater.inflate(R.layout.v_1_1, parent, false);
		if (attachToParent) {
			// A true attachToParent requires a non-null parent, or this call throws
			// NullPointerException.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static V11Binding bind(@NonNull View rootView) {
		// Fails with ClassCastException when the root is not a LinearLayout.
		LinearLayout rootLayout = (LinearLayout) rootView;
		LinearLayout linear3 = (LinearLayout) findChildViewById(rootView, R.id.linear3);
		LinearLayout linear1 = (LinearLayout) findChildViewById(rootView, R.id.linear1);
		LinearLayout linear5 = (LinearLayout) findChildViewById(rootView, R.id.linear5);
		ImageView imageview1 = (ImageView) findChildViewById(rootView, R.id.imageview1);
		TextView domain = (TextView) findChildViewById(rootView, R.id.domain);
		ImageView imageview2 = (ImageView) findChildViewById(rootView, R.id.imageview2);
		TextView title = (TextView) findChildViewById(rootView, R.id.title);
		TextView desc = (TextView) findChildViewById(rootView, R.id.desc);
		LinearLayout linear2 = (LinearLayout) findChildViewById(rootView, R.id.linear2);
		// Checked only after all lookups, and the exception gives no hint of which id was absent.
		if (linear3 == null
				|| linear1 == null
				|| linear5 == null
				|| imageview1 == null
				|| domain == null
				|| imageview2 == null
				|| title == null
				|| desc == null
				|| linear2 == null) {
			throw new IllegalStateException("Required views are missing");
		}
		return new V11Binding(
				rootLayout,
				(LinearLayout) linear3,
				(LinearLayout) linear1,
				(LinearLayout) linear5,
				(ImageView) imageview1,
				(TextView) domain,
				(ImageView) imageview2,
				(TextView) title,
				(TextView) desc,
				(LinearLayout) linear2);
	}

	@SuppressWarnings("unchecked")
	@Nullable
	private static <T extends View> T findChildViewById(@NonNull View rootView, @IdRes int id) {
		// Searches the root's children but not the root. With zero children or a non-ViewGroup
		// root the result is null, which makes bind throw.
		if (rootView instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) rootView;
			int childCount = viewGroup.getChildCount();
			for (int i = 0; i < childCount; i++) {
				// The first child in index order whose subtree contains the id wins, so duplicate
				// ids under later children are ignored.
				T view = viewGroup.getChildAt(i).findViewById(id);
				if (view != null)
					return view;
			}
		}
		return null;
	}
}
