/*
 * View binding for the run1 layout: inflate builds the view tree, and bind finds eight required
 * views, including the EditText and the WebView, among the root's descendants. Any missing view
 * makes bind throw IllegalStateException, so a built instance has every field set. getRoot returns
 * the LinearLayout passed to setContentView.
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

public final class Run1Binding {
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

  private Run1Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear1,
      @NonNull LinearLayout linear2, @NonNull LinearLayout linear3, @NonNull TextView textview1,
      @NonNull CardView cardview1, @NonNull LinearLayout linear5, @NonNull EditText edittext1,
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
  public static Run1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Run1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here; the root is added to parent only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.run1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Run1Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first missing view breaks to the throw, so the views
    // after it are never searched.
    missingId: {
      id = R.id.linear1;
      LinearLayout linear1 = findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linear2;
      LinearLayout linear2 = findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.linear3;
      LinearLayout linear3 = findChildViewById(rootView, id);
      if (linear3 == null) {
        break missingId;
      }

      id = R.id.textview1;
      TextView textview1 = findChildViewById(rootView, id);
      if (textview1 == null) {
        break missingId;
      }

      id = R.id.cardview1;
      CardView cardview1 = findChildViewById(rootView, id);
      if (cardview1 == null) {
        break missingId;
      }

      id = R.id.linear5;
      LinearLayout linear5 = findChildViewById(rootView, id);
      if (linear5 == null) {
        break missingId;
      }

      id = R.id.edittext1;
      EditText edittext1 = findChildViewById(rootView, id);
      if (edittext1 == null) {
        break missingId;
      }

      id = R.id.webview1;
      WebView webview1 = findChildViewById(rootView, id);
      if (webview1 == null) {
        break missingId;
      }

      // A ClassCastException here means the layout root is not a LinearLayout.
      return new Run1Binding((LinearLayout) rootView, linear1, linear2, linear3, textview1,
          cardview1, linear5, edittext1, webview1);
    }
    throw new IllegalStateException("Required views are missing");
  }

  // Searches the children of the given view, not the view itself
  @Nullable
  private static <T extends View> T findChildViewById(View rootView, int id) {
    // The root's own id is never matched, only its descendants; children are tried in index order
    // and the first subtree containing the id wins. A non-ViewGroup root returns null, which bind
    // turns into its exception.
    if (rootView instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) rootView;
      for (int index = 0; index < group.getChildCount(); index++) {
        View found = group.getChildAt(index).findViewById(id);
        if (found != null) {
          return (T) found;
        }
      }
    }
    return null;
  }
}
