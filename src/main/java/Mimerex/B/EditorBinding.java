/*
 * Holds typed references to the views of the editor layout, built by inflating R.layout.editor and
 * looking each view up by id. inflate calls bind, which resolves every id once and throws if any
 * is absent, so every field is non-null once an instance exists. EditorActivity uses getRoot as
 * its content view and reaches each widget through these fields.
 */
package Mimerex.B;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

/**
 * Fields are final and set once in the private constructor; instances come only from bind.
 */
public final class EditorBinding {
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
	public final EditText edittext1;
	
	private EditorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear1,
						  @NonNull LinearLayout linear2, @NonNull LinearLayout linear3,
						  @NonNull TextView textview1, @NonNull LinearLayout linear4,
						  @NonNull ImageView imageview1, @NonNull CardView cardview1,
						  @NonNull LinearLayout linear5, @NonNull EditText edittext1) {
		this.rootView = rootView;
		this.linear1 = linear1;
		this.linear2 = linear2;
		this.linear3 = linear3;
		this.textview1 = textview1;
		this.linear4 = linear4;
		this.imageview1 = imageview1;
		this.cardview1 = cardview1;
		this.linear5 = linear5;
		this.edittext1 = edittext1;
	}
	
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}
	
	@NonNull
	public static EditorBinding inflate(@NonNull LayoutInflater inflater) {
		// Uses no parent and no attach, so the XML root's layout params are not resolved against
		// any parent.
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static EditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
										boolean attachToParent) {
		// Inflated with attach false and then added by hand; when attachToParent is true, parent
		// must be non-null, or addView throws NullPointerException.
		View root = inflater.inflate(R.layout.editor, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static EditorBinding bind(@NonNull View rootView) {
		// The layout root must be a LinearLayout, otherwise this cast throws ClassCastException.
		LinearLayout root = (LinearLayout) rootView;
		LinearLayout linear1 = findChildViewById(rootView, R.id.linear1);
		LinearLayout linear2 = findChildViewById(rootView, R.id.linear2);
		LinearLayout linear3 = findChildViewById(rootView, R.id.linear3);
		TextView textview1 = findChildViewById(rootView, R.id.textview1);
		LinearLayout linear4 = findChildViewById(rootView, R.id.linear4);
		ImageView imageview1 = findChildViewById(rootView, R.id.imageview1);
		CardView cardview1 = findChildViewById(rootView, R.id.cardview1);
		LinearLayout linear5 = findChildViewById(rootView, R.id.linear5);
		EditText edittext1 = findChildViewById(rootView, R.id.edittext1);
		// Any absent id fails fast here instead of leaving a null field for later callers.
		if (linear1 == null || linear2 == null || linear3 == null || textview1 == null ||
				linear4 == null || imageview1 == null || cardview1 == null || linear5 == null ||
				edittext1 == null) {
			throw new IllegalStateException("Required views are missing");
		}
		return new EditorBinding(root, linear1, linear2, linear3, textview1, linear4, imageview1,
				cardview1, linear5, edittext1);
	}
	
	/**
	 * Searches the subtree of each direct child in order and returns the first hit. The root
	 * itself is never tested, and a root that is not a ViewGroup yields null.
	 */
	private static <T extends View> T findChildViewById(View rootView, int id) {
		if (rootView instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) rootView;
			for (int i = 0; i < parent.getChildCount(); i++) {
				View child = parent.getChildAt(i);
				View grandChild = child.findViewById(id);
				if (grandChild != null) {
					// Unchecked cast: a type mismatch surfaces as ClassCastException at the
					// caller's assignment.
					return (T) grandChild;
				}
			}
		}
		return null;
	}
}
