/*
 * Binds the layout inflated from R.layout.v_1 by holding final references to its root and its nine
 * id-bearing children. Control runs inflate, then bind, then the private constructor. bind locates
 * each child by id beneath the root, throws IllegalStateException if any is missing, and otherwise
 * passes them all in. Callers may also call bind on a tree they inflated themselves, as long as
 * its root is a LinearLayout.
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

public final class V1Binding {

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

	private V1Binding(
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
		// Called only from bind once every view has been found, so no field is null.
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
	public static V1Binding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static V1Binding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent
	) {
		// Passing false keeps the return value as the inflated view. The parent, if given, only
		// shapes its layout parameters.
		View root = inflater.inflate(R.layout.v_1, parent, false);
		if (attachToParent) {
			// Throws NullPointerException when attachToParent is true but parent is null.
			parent.addView(root);
		}
		// Attaching first means a bind failure leaves the root already added to the parent.
		return bind(root);
	}

	@NonNull
	public static V1Binding bind(@NonNull View rootView) {
		LinearLayout rootLayout = (LinearLayout) rootView;
		// A match of the wrong class throws ClassCastException at this cast, before the null check
		// runs.
		LinearLayout linear3 = (LinearLayout) findChildViewById(rootView, R.id.linear3);
		LinearLayout linear1 = (LinearLayout) findChildViewById(rootView, R.id.linear1);
		LinearLayout linear5 = (LinearLayout) findChildViewById(rootView, R.id.linear5);
		ImageView imageview1 = (ImageView) findChildViewById(rootView, R.id.imageview1);
		TextView domain = (TextView) findChildViewById(rootView, R.id.domain);
		ImageView imageview2 = (ImageView) findChildViewById(rootView, R.id.imageview2);
		TextView title = (TextView) findChildViewById(rootView, R.id.title);
		TextView desc = (TextView) findChildViewById(rootView, R.id.desc);
		LinearLayout linear2 = (LinearLayout) findChildViewById(rootView, R.id.linear2);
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
		return new V1Binding(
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
		// Only views below the root are searched. An id carried only by the root, or a root that
		// is not a ViewGroup, yields null.
		if (rootView instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) rootView;
			int childCount = viewGroup.getChildCount();
			for (int i = 0; i < childCount; i++) {
				// Each child checks itself and then its descendants, and the loop stops at the
				// first child whose subtree returns a view. For three children where the id sits
				// under the third, i=0 and i=1 give null and i=2 returns it.
				T view = viewGroup.getChildAt(i).findViewById(id);
				if (view != null)
					return view;
			}
		}
		return null;
	}
}
