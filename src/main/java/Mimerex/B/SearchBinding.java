/*
 * Holds direct references to the root and the sixteen id-bearing child views of the search layout,
 * so callers reach them without repeated lookups. inflate builds the view tree and hands it to
 * bind. bind finds each child by id, rejects the tree if any is absent, and passes all of them to
 * the private constructor. bind also accepts a tree inflated elsewhere, provided its root is a
 * LinearLayout.
 */
package Mimerex.B;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

public final class SearchBinding {

	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final LinearLayout linear1;

	@NonNull
	public final LinearLayout linear2;

	@NonNull
	public final LinearLayout linear3;

	@NonNull
	public final TextView textview1;

	@NonNull
	public final LinearLayout linear4;

	@NonNull
	public final ImageView imageview1;

	@NonNull
	public final CardView cardview1;

	@NonNull
	public final LinearLayout linear5;

	@NonNull
	public final LinearLayout off;

	@NonNull
	public final ImageView img1;

	@NonNull
	public final LinearLayout no;

	@NonNull
	public final ImageView imageview2;

	@NonNull
	public final TextView textview3;

	@NonNull
	public final TextView textview4;

	@NonNull
	public final TextView textview5;

	@NonNull
	public final ListView ok;

	private SearchBinding(
			@NonNull LinearLayout rootView,
			@NonNull LinearLayout linear1,
			@NonNull LinearLayout linear2,
			@NonNull LinearLayout linear3,
			@NonNull TextView textview1,
			@NonNull LinearLayout linear4,
			@NonNull ImageView imageview1,
			@NonNull CardView cardview1,
			@NonNull LinearLayout linear5,
			@NonNull LinearLayout off,
			@NonNull ImageView img1,
			@NonNull LinearLayout no,
			@NonNull ImageView imageview2,
			@NonNull TextView textview3,
			@NonNull TextView textview4,
			@NonNull TextView textview5,
			@NonNull ListView ok
	) {
		// Reached only from bind after its null check, so every field is non-null as annotated.
		this.rootView = rootView;
		this.linear1 = linear1;
		this.linear2 = linear2;
		this.linear3 = linear3;
		this.textview1 = textview1;
		this.linear4 = linear4;
		this.imageview1 = imageview1;
		this.cardview1 = cardview1;
		this.linear5 = linear5;
		this.off = off;
		this.img1 = img1;
		this.no = no;
		this.imageview2 = imageview2;
		this.textview3 = textview3;
		this.textview4 = textview4;
		this.textview5 = textview5;
		this.ok = ok;
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
		// With a null parent the inflater has no container from which to generate layout
		// parameters for the root.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static SearchBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent
	) {
		// The parent is supplied only for layout parameters. Attaching is always false here so the
		// inflater returns the new view itself rather than the parent, and adding happens
		// separately below.
		View root = inflater.inflate(R.layout.search, parent, false);
		if (attachToParent) {
			// attachToParent true with a null parent throws NullPointerException here.
			parent.addView(root);
		}
		// Binding runs after the add, so a missing view throws while the root is already in the
		// parent.
		return bind(root);
	}

	@NonNull
	public static SearchBinding bind(@NonNull View rootView) {
		// A root that is not a LinearLayout throws ClassCastException before any lookup.
		LinearLayout rootLayout = (LinearLayout) rootView;
		// A view found under an id but of another class fails at its cast with ClassCastException,
		// before the null check.
		LinearLayout linear1 = (LinearLayout) findChildViewById(rootView, R.id.linear1);
		LinearLayout linear2 = (LinearLayout) findChildViewById(rootView, R.id.linear2);
		LinearLayout linear3 = (LinearLayout) findChildViewById(rootView, R.id.linear3);
		TextView textview1 = (TextView) findChildViewById(rootView, R.id.textview1);
		LinearLayout linear4 = (LinearLayout) findChildViewById(rootView, R.id.linear4);
		ImageView imageview1 = (ImageView) findChildViewById(rootView, R.id.imageview1);
		CardView cardview1 = (CardView) findChildViewById(rootView, R.id.cardview1);
		LinearLayout linear5 = (LinearLayout) findChildViewById(rootView, R.id.linear5);
		LinearLayout off = (LinearLayout) findChildViewById(rootView, R.id.off);
		ImageView img1 = (ImageView) findChildViewById(rootView, R.id.img1);
		LinearLayout no = (LinearLayout) findChildViewById(rootView, R.id.no);
		ImageView imageview2 = (ImageView) findChildViewById(rootView, R.id.imageview2);
		TextView textview3 = (TextView) findChildViewById(rootView, R.id.textview3);
		TextView textview4 = (TextView) findChildViewById(rootView, R.id.textview4);
		TextView textview5 = (TextView) findChildViewById(rootView, R.id.textview5);
		ListView ok = (ListView) findChildViewById(rootView, R.id.ok);
		// One absent id fails the whole bind, and the message does not name which one.
		if (linear1 == null
				|| linear2 == null
				|| linear3 == null
				|| textview1 == null
				|| linear4 == null
				|| imageview1 == null
				|| cardview1 == null
				|| linear5 == null
				|| off == null
				|| img1 == null
				|| no == null
				|| imageview2 == null
				|| textview3 == null
				|| textview4 == null
				|| textview5 == null
				|| ok == null) {
			throw new IllegalStateException("Required views are missing");
		}
		return new SearchBinding(
				rootLayout,
				(LinearLayout) linear1,
				(LinearLayout) linear2,
				(LinearLayout) linear3,
				(TextView) textview1,
				(LinearLayout) linear4,
				(ImageView) imageview1,
				(CardView) cardview1,
				(LinearLayout) linear5,
				(LinearLayout) off,
				(ImageView) img1,
				(LinearLayout) no,
				(ImageView) imageview2,
				(TextView) textview3,
				(TextView) textview4,
				(TextView) textview5,
				(ListView) ok);
	}

	@SuppressWarnings("unchecked")
	@Nullable
	private static <T extends View> T findChildViewById(@NonNull View rootView, @IdRes int id) {
		// A root that is not a ViewGroup has no children to search, so the lookup yields null.
		if (rootView instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) rootView;
			int childCount = viewGroup.getChildCount();
			// Children are tried in index order, and each checks itself and its subtree. With
			// children A and B where only B holds the id, i=0 gives null and i=1 returns the
			// match. When the id occurs under several children the first wins, and an id carried
			// only by the root is never found.
			for (int i = 0; i < childCount; i++) {
				T view = viewGroup.getChildAt(i).findViewById(id);
				if (view != null)
					return view;
			}
		}
		return null;
	}
}
