/*
 * Holds the views of layout v_8 as final fields so callers can reach them without repeated
 * lookups. inflate builds the view tree and passes it to bind. bind finds each named view under
 * the root, checks that none is missing and builds the instance. bind can also be called directly
 * on a tree that is already inflated.
 */
package Mimerex.B;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Instances come only from bind, so every field refers to a view in one inflated tree, and each
 * field is non-null once construction succeeds.
 */
public final class V8Binding {
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final LinearLayout l;

	@NonNull
	public final TextView t1;

	@NonNull
	public final TextView t2;

	@NonNull
	public final LinearLayout linear2;

	@NonNull
	public final TextView t4;

	@NonNull
	public final LinearLayout linear3;

	@NonNull
	public final TextView t3;

	private V8Binding(
	  @NonNull LinearLayout rootView,
	  @NonNull LinearLayout l,
	  @NonNull TextView t1,
	  @NonNull TextView t2,
	  @NonNull LinearLayout linear2,
	  @NonNull TextView t4,
	  @NonNull LinearLayout linear3,
	  @NonNull TextView t3
	) {
		this.rootView = rootView;
		this.l = l;
		this.t1 = t1;
		this.t2 = t2;
		this.linear2 = linear2;
		this.t4 = t4;
		this.linear3 = linear3;
		this.t3 = t3;
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static V8Binding inflate(@NonNull LayoutInflater inflater) {
		// With no parent, the layout gets no parent layout parameters and stays detached until the
		// caller adds getRoot() to a container.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static V8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Passing false and then attaching by hand makes inflate return the layout's own root
		// rather than the parent, so bind always gets the v_8 root; root still supplies layout
		// parameters.
		View view = inflater.inflate(R.layout.v_8, root, false);
		if (attachToRoot) {
			root.addView(view);
    }
		return bind(view);
	}

	@NonNull
	public static V8Binding bind(@NonNull View rootView) {
		// The cast throws ClassCastException if the root of the tree is not a LinearLayout.
		LinearLayout linear0 = (LinearLayout) rootView;
		LinearLayout l = findChildViewById(rootView, R.id.l);
		TextView t1 = findChildViewById(rootView, R.id.t1);
		TextView t2 = findChildViewById(rootView, R.id.t2);
		LinearLayout linear2 = findChildViewById(rootView, R.id.linear2);
		TextView t4 = findChildViewById(rootView, R.id.t4);
		LinearLayout linear3 = findChildViewById(rootView, R.id.linear3);
		TextView t3 = findChildViewById(rootView, R.id.t3);
		// Every lookup runs before this check, so the exception does not say which view is
		// missing.
		if (l == null || t1 == null || t2 == null || linear2 == null || t4 == null || linear3 == null || t3 == null) {
			throw new IllegalStateException("Required views are missing");
		}

		return new V8Binding(
		  linear0,
		  l,
		  t1,
		  t2,
		  linear2,
		  t4,
		  linear3,
		  t3);
	}

	@Nullable
	private static <T extends View> T findChildViewById(@NonNull View parent, int id) {
		// Only descendants are searched: each direct child's subtree in order, and the first hit
		// wins. The parent never matches its own id, and a parent that is not a ViewGroup gives
		// null.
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
