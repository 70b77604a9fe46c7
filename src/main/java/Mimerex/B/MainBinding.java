/*
 * View binding for the main layout: inflate builds the view tree, and bind looks up seven required
 * views under the root by id and keeps them in final fields. If any lookup fails, bind throws
 * IllegalStateException, so a successfully built object has all of its fields non-null.
 */
package Mimerex.B;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MainBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final LinearLayout linear3;

  @NonNull
  public final ImageView imageview1;

  @NonNull
  public final TextView textview1;

  @NonNull
  public final LinearLayout linear4;

  @NonNull
  public final TextView textview2;

  private MainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear1,
      @NonNull LinearLayout linear2, @NonNull LinearLayout linear3,
      @NonNull ImageView imageview1, @NonNull TextView textview1, @NonNull LinearLayout linear4,
      @NonNull TextView textview2) {
    this.rootView = rootView;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.linear3 = linear3;
    this.imageview1 = imageview1;
    this.textview1 = textview1;
    this.linear4 = linear4;
    this.textview2 = textview2;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated with attachToRoot false and then added by hand when requested; passing
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block: each failed lookup breaks out to the throw below, and reaching the return
    // means every view was found. id holds the last id tried, though the message does not include
    // it.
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

      id = R.id.imageview1;
      ImageView imageview1 = findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      id = R.id.textview1;
      TextView textview1 = findChildViewById(rootView, id);
      if (textview1 == null) {
        break missingId;
      }

      id = R.id.linear4;
      LinearLayout linear4 = findChildViewById(rootView, id);
      if (linear4 == null) {
        break missingId;
      }

      id = R.id.textview2;
      TextView textview2 = findChildViewById(rootView, id);
      if (textview2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new MainBinding((LinearLayout) rootView, linear1, linear2, linear3, imageview1,
          textview1, linear4, textview2);
    }
    throw new IllegalStateException("Required views are missing");
  }

  // Searches the children of the given view, not the view itself
  @Nullable
  private static <T extends View> T findChildViewById(View rootView, int id) {
    // Each child's subtree is searched in order and the first match wins; a root that is not a
    // ViewGroup, or has no children, yields null.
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
