/*
 * Inflates the v_6_1 layout or binds to an existing inflation of it, then holds final references
 * to the root LinearLayout and ten views beneath it: five LinearLayouts, three TextViews, a
 * CardView and an ImageView. Both inflate overloads funnel into bind, which resolves every id
 * through findChildViewById and only then calls the private constructor, so a returned instance
 * never holds a null field.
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
import androidx.cardview.widget.CardView;

public final class V61Binding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout linear1;

    @NonNull
    public final LinearLayout linear2;

    @NonNull
    public final LinearLayout linear3;

    @NonNull
    public final LinearLayout linear4;

    @NonNull
    public final LinearLayout linear5;

    @NonNull
    public final TextView textview1;

    @NonNull
    public final TextView textview2;

    @NonNull
    public final TextView textview3;

    @NonNull
    public final CardView cardview1;

    @NonNull
    public final ImageView imageview1;

    /**
     * Argument order interleaves types and differs from field declaration order; the call in bind
     * must list the views in this same order.
     */
    private V61Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear1,
            @NonNull LinearLayout linear2, @NonNull TextView textview1,
            @NonNull LinearLayout linear3, @NonNull LinearLayout linear4,
            @NonNull TextView textview2, @NonNull TextView textview3,
            @NonNull CardView cardview1, @NonNull ImageView imageview1,
            @NonNull LinearLayout linear5) {
        this.rootView = rootView;
        this.linear1 = linear1;
        this.linear2 = linear2;
        this.textview1 = textview1;
        this.linear3 = linear3;
        this.linear4 = linear4;
        this.textview2 = textview2;
        this.textview3 = textview3;
        this.cardview1 = cardview1;
        this.imageview1 = imageview1;
        this.linear5 = linear5;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static V61Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent gives the root no parent-generated layout params and leaves it
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static V61Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params; attaching is done separately so it
        // follows attachToParent.
        View root = inflater.inflate(R.layout.v_6_1, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static V61Binding bind(@NonNull View view) {
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout rootView = (LinearLayout) view;

        LinearLayout linear1 = findChildViewById(rootView, R.id.linear1);
        LinearLayout linear2 = findChildViewById(rootView, R.id.linear2);
        TextView textview1 = findChildViewById(rootView, R.id.textview1);
        LinearLayout linear3 = findChildViewById(rootView, R.id.linear3);
        LinearLayout linear4 = findChildViewById(rootView, R.id.linear4);
        TextView textview2 = findChildViewById(rootView, R.id.textview2);
        TextView textview3 = findChildViewById(rootView, R.id.textview3);
        CardView cardview1 = findChildViewById(rootView, R.id.cardview1);
        ImageView imageview1 = findChildViewById(rootView, R.id.imageview1);
        LinearLayout linear5 = findChildViewById(rootView, R.id.linear5);
        // All ten lookups must succeed; one miss throws IllegalStateException without naming the
        // missing view.
        if (linear1 == null || linear2 == null || textview1 == null || linear3 == null || linear4 == null || textview2 == null || textview3 == null || cardview1 == null || imageview1 == null || linear5 == null) {
            throw new IllegalStateException("Required views are missing");
        }
        return new V61Binding(rootView, linear1, linear2, textview1, linear3, linear4, textview2, textview3, cardview1, imageview1, linear5);
    }

    /**
     * Looks through each direct child's subtree from index 0 and returns the first view carrying
     * the id, so the root itself is never a candidate; returns null when the root is not a
     * ViewGroup or no subtree has the id.
     */
    private static <T extends View> T findChildViewById(@NonNull View rootView, int id) {
        if (rootView instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) rootView;
            for (int i = 0; i < group.getChildCount(); ++i) {
                T view = group.getChildAt(i).findViewById(id);
                if (view != null) {
                    return view;
                }
            }
        }
        return null;
    }
}
