/*
 * Binds the layout inflated from R.layout.v_2, keeping final references to its LinearLayout root
 * and four id-bearing children. Calls go inflate, then bind, then the private constructor, and
 * bind can also be used on a tree inflated elsewhere. Any missing child makes bind throw
 * IllegalStateException, so a returned instance always has every field set.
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

public final class V2Binding {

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

	private V2Binding(
			@NonNull LinearLayout rootView,
			@NonNull LinearLayout linear1,
			@NonNull CardView cardview1,
			@NonNull ImageView circleimageview1,
			@NonNull TextView textview1
	) {
		// Only bind reaches this, after its null check.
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
	public static V2Binding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static V2Binding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent
	) {
		// The parent, when given, only provides layout parameters. Adding to it is left to the
		// next step so the return value stays the inflated view.
		View root = inflater.inflate(R.layout.v_2, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static V2Binding bind(@NonNull View rootView) {
		LinearLayout rootLayout = (LinearLayout) rootView;
		// A view of the wrong class under this id throws ClassCastException here.
		LinearLayout linear1Value = (LinearLayout) findChildViewById(rootView, R.id.linear1);
		CardView cardview1 = (CardView) findChildViewById(rootView, R.id.cardview1);
		ImageView circleimageview1 = (ImageView) findChildViewById(rootView, R.id.circleimageview1);
		TextView textview1 = (TextView) findChildViewById(rootView, R.id.textview1);
		if (linear1Value == null
				|| cardview1 == null
				|| circleimageview1 == null
				|| textview1 == null) {
			throw new IllegalStateException("Required views are missing");
		}
		return new V2Binding(
				rootLayout,
				(LinearLayout) linear1Value,
				(CardView) cardview1,
				(ImageView) circleimageview1,
				(TextView) textview1);
	}

	@SuppressWarnings("unchecked")
	@Nullable
	private static <T extends View> T findChildViewById(@NonNull View rootView, @IdRes int id) {
		// A root that is not a ViewGroup gives null, which bind turns into an exception.
		if (rootView instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) rootView;
			int childCount = viewGroup.getChildCount();
			for (int i = 0; i < childCount; i++) {
				// Children are tried in index order. For example, with two children and the id
				// only under the second, i=0 returns null and i=1 returns the match.
				T view = viewGroup.getChildAt(i).findViewById(id);
				if (view != null)
					return view;
			}
		}
		return null;
	}
}
