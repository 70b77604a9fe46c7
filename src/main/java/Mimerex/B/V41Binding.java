/*
 * Inflates the v_4_1 layout, or wraps an already inflated copy, and keeps final references to its
 * root LinearLayout and seven descendant views. Both inflate overloads end in bind, which looks up
 * every id through findChildViewById and builds the instance only after all lookups succeed.
 */
package Mimerex.B;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class V41Binding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout l;

    @NonNull
    public final LinearLayout linear2;

    @NonNull
    public final LinearLayout linear3;

    @NonNull
    public final TextView t1;

    @NonNull
    public final TextView t2;

    @NonNull
    public final TextView t3;

    @NonNull
    public final TextView t4;

    /**
     * Parameter order differs from field order; bind passes its arguments in exactly this order.
     */
    private V41Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout l,
            @NonNull TextView t1, @NonNull TextView t2, @NonNull LinearLayout linear2,
            @NonNull TextView t3, @NonNull LinearLayout linear3, @NonNull TextView t4) {
        this.rootView = rootView;
        this.l = l;
        this.t1 = t1;
        this.t2 = t2;
        this.linear2 = linear2;
        this.t3 = t3;
        this.linear3 = linear3;
        this.t4 = t4;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static V41Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static V41Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build layout params for it, while attaching is left
        // to the next step; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.v_4_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static V41Binding bind(@NonNull View view) {
        // Throws ClassCastException unless the layout's root is a LinearLayout.
        LinearLayout rootView = (LinearLayout) view;

        LinearLayout l = findChildViewById(rootView, R.id.l);
        TextView t1 = findChildViewById(rootView, R.id.t1);
        TextView t2 = findChildViewById(rootView, R.id.t2);
        LinearLayout linear2 = findChildViewById(rootView, R.id.linear2);
        TextView t3 = findChildViewById(rootView, R.id.t3);
        LinearLayout linear3 = findChildViewById(rootView, R.id.linear3);
        TextView t4 = findChildViewById(rootView, R.id.t4);
        // One missing id fails the whole bind, so a partly filled binding is never returned.
        if (l == null || t1 == null || t2 == null || linear2 == null || t3 == null || linear3 == null || t4 == null) {
            throw new IllegalStateException("Required views are missing");
        }
        return new V41Binding(rootView, l, t1, t2, linear2, t3, linear3, t4);
    }

    /**
     * Checks only the subtrees of the root's direct children, in index order, and returns the
     * first match; returns null when the root is not a ViewGroup or nothing matches.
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
