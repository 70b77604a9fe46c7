/*
 * Wraps the views of the search1 layout so callers can reach them as typed fields. The inflate
 * methods build the view tree from the layout and then call bind. bind looks up each id among the
 * root's descendants and returns an instance only when every view is found. Otherwise it throws,
 * so a binding that exists always holds non-null references.
 */
package Mimerex.B;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

public final class Search1Binding {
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

  /**
   * Private, so bind is the only way to create an instance, and bind has already rejected any
   * missing view.
   */
  private Search1Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear1,
      @NonNull LinearLayout linear2, @NonNull LinearLayout linear3, @NonNull TextView textview1,
      @NonNull LinearLayout linear4, @NonNull ImageView imageview1, @NonNull CardView cardview1,
      @NonNull LinearLayout linear5, @NonNull LinearLayout off, @NonNull ImageView img1,
      @NonNull LinearLayout no, @NonNull ImageView imageview2, @NonNull TextView textview3,
      @NonNull TextView textview4, @NonNull TextView textview5, @NonNull ListView ok) {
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
  public static Search1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Search1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach set to false and then adds the view by hand. A true
    // attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.search1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Search1Binding bind(@NonNull View rootView) {
    // The root must itself be a LinearLayout, or this cast throws ClassCastException before any
    // lookup runs.
    LinearLayout root = (LinearLayout) rootView;
    // Each lookup skips the root view itself, so none of these ids can be matched by the root.
    LinearLayout linear1 = findChildViewById(rootView, R.id.linear1);
    LinearLayout linear2 = findChildViewById(rootView, R.id.linear2);
    LinearLayout linear3 = findChildViewById(rootView, R.id.linear3);
    TextView textview1 = findChildViewById(rootView, R.id.textview1);
    LinearLayout linear4 = findChildViewById(rootView, R.id.linear4);
    ImageView imageview1 = findChildViewById(rootView, R.id.imageview1);
    CardView cardview1 = findChildViewById(rootView, R.id.cardview1);
    LinearLayout linear5 = findChildViewById(rootView, R.id.linear5);
    LinearLayout off = findChildViewById(rootView, R.id.off);
    ImageView img1 = findChildViewById(rootView, R.id.img1);
    LinearLayout no = findChildViewById(rootView, R.id.no);
    ImageView imageview2 = findChildViewById(rootView, R.id.imageview2);
    TextView textview3 = findChildViewById(rootView, R.id.textview3);
    TextView textview4 = findChildViewById(rootView, R.id.textview4);
    TextView textview5 = findChildViewById(rootView, R.id.textview5);
    ListView ok = findChildViewById(rootView, R.id.ok);
    // A single missing view fails the whole bind. A layout variant lacking any of these ids breaks
    // here instead of later at first use.
    if (linear1 == null || linear2 == null || linear3 == null || textview1 == null
        || linear4 == null || imageview1 == null || cardview1 == null || linear5 == null
        || off == null || img1 == null || no == null || imageview2 == null
        || textview3 == null || textview4 == null || textview5 == null || ok == null) {
      throw new IllegalStateException("Required views are missing");
    }
    return new Search1Binding(root, linear1, linear2, linear3, textview1,
        linear4, imageview1, cardview1, linear5, off, img1, no, imageview2, textview3, textview4,
        textview5, ok);
  }

  // Searches only inside the direct children of the given view, not the view itself.
  private static <T extends View> T findChildViewById(View rootView, int id) {
    // A root that is not a ViewGroup has no children, so every lookup returns null and bind
    // throws.
    if (rootView instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) rootView;
      // Children are scanned in order, and the first subtree containing the id wins. If an id
      // appears twice, the match under the earlier child is returned.
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = group.getChildAt(i).findViewById(id);
        if (found != null) {
          // The cast is unchecked. A view of the wrong type under this id surfaces as a
          // ClassCastException at the assignment in bind.
          return (T) found;
        }
      }
    }
    return null;
  }
}
