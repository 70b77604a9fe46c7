/*
 * Inflates or binds the v_7_1 layout and keeps final references to its root LinearLayout, one
 * nested LinearLayout and four TextViews. inflate hands the new root to bind, which finds each id
 * below the root and constructs the instance only if all five exist.
 */
package Mimerex.B;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class V71Binding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout l1;

    @NonNull
    public final TextView t1;

    @NonNull
    public final TextView t2;

    @NonNull
    public final TextView t3;

    @NonNull
    public final TextView t4;

    private V71Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout l1,
            @NonNull TextView t1, @NonNull TextView t2, @NonNull TextView t3,
            @NonNull TextView t4) {
        this.rootView = rootView;
        this.l1 = l1;
        this.t1 = t1;
        this.t2 = t2;
        this.t3 = t3;
        this.t4 = t4;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static V71Binding inflate(@NonNull LayoutInflater inflater) {
        // With neither parent nor attachment, the root is returned detached and without
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static V71Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.v_7_1, parent, false);
        // parent must be non-null when attaching, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static V71Binding bind(@NonNull View view) {
        // Throws ClassCastException unless the root of the layout is a LinearLayout.
        LinearLayout rootView = (LinearLayout) view;

        LinearLayout l1 = findChildViewById(rootView, R.id.l1);
        TextView t1 = findChildViewById(rootView, R.id.t1);
        TextView t2 = findChildViewById(rootView, R.id.t2);
        TextView t3 = findChildViewById(rootView, R.id.t3);
        TextView t4 = findChildViewById(rootView, R.id.t4);
        // A partial match returns nothing: one missing view throws IllegalStateException.
        if (l1 == null || t1 == null || t2 == null || t3 == null || t4 == null) {
            throw new IllegalStateException("Required views are missing");
        }
        return new V71Binding(rootView, l1, t1, t2, t3, t4);
    }

    /**
     * Searches every direct child's subtree in index order and returns the first match; the root's
     * own id is not checked, and a non-ViewGroup root gives null.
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
