/*
 * Wraps an inflated run layout and holds typed references to its outer LinearLayout and eight
 * child views. Callers either inflate the layout through inflate, which can add it to a parent, or
 * pass an already inflated root to bind. bind looks up every view by id and fails at once if any
 * is absent, so a returned binding always has all fields set. getRoot returns the outer view for
 * use with setContentView or addView.
 */
package Mimerex.B;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

public final class RunBinding {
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
  public final CardView cardview1;

  @NonNull
  public final LinearLayout linear5;

  @NonNull
  public final EditText edittext1;

  @NonNull
  public final WebView webview1;

  private RunBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout linear1,
      @NonNull LinearLayout linear2,
      @NonNull LinearLayout linear3,
      @NonNull TextView textview1,
      @NonNull CardView cardview1,
      @NonNull LinearLayout linear5,
      @NonNull EditText edittext1,
      @NonNull WebView webview1) {
    this.rootView = rootView;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.linear3 = linear3;
    this.textview1 = textview1;
    this.cardview1 = cardview1;
    this.linear5 = linear5;
    this.edittext1 = edittext1;
    this.webview1 = webview1;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RunBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new view is not attached to anything and gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RunBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // the parent, and addView then attaches it. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.run, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RunBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    LinearLayout root = (LinearLayout) rootView;
    LinearLayout linear1 = findChildViewById(rootView, R.id.linear1);
    LinearLayout linear2 = findChildViewById(rootView, R.id.linear2);
    LinearLayout linear3 = findChildViewById(rootView, R.id.linear3);
    TextView textview1 = findChildViewById(rootView, R.id.textview1);
    CardView cardview1 = findChildViewById(rootView, R.id.cardview1);
    LinearLayout linear5 = findChildViewById(rootView, R.id.linear5);
    EditText edittext1 = findChildViewById(rootView, R.id.edittext1);
    WebView webview1 = findChildViewById(rootView, R.id.webview1);
    // All eight lookups must succeed. One missing id makes the whole bind fail, so no binding is
    // ever built with some fields set and others not.
    if (linear1 == null || linear2 == null || linear3 == null || textview1 == null
        || cardview1 == null || linear5 == null || edittext1 == null || webview1 == null) {
      throw new IllegalStateException("Required views are missing");
    }
    return new RunBinding(root, linear1, linear2, linear3, textview1, cardview1,
        linear5, edittext1, webview1);
  }

  // Looks the id up in each direct child's subtree, never on the root view itself.
  @SuppressWarnings("unchecked")
  private static <T extends View> T findChildViewById(View rootView, int id) {
    if (rootView instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) rootView;
      for (int i = 0; i < group.getChildCount(); i++) {
        // findViewById on a child checks that child first and then its descendants. If an id
        // occurs more than once, the match under the earliest child in index order wins.
        View found = group.getChildAt(i).findViewById(id);
        if (found != null) {
          return (T) found;
        }
      }
    }
    return null;
  }
}
