/*
 * Wraps the v_5 layout: its root LinearLayout and five descendants, namely two LinearLayouts, one
 * ImageView and two TextViews, are resolved once and held in final fields. Creation always runs
 * through bind, either directly or after inflate, and bind constructs the object only when every
 * id is found.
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

public final class V5Binding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout l;

    @NonNull
    public final LinearLayout l2;

    @NonNull
    public final ImageView imageview1;

    @NonNull
    public final TextView t1;

    @NonNull
    public final TextView t2;

    /**
     * Private, so bind is the only path that creates an instance, which keeps every field
     * non-null.
     */
    private V5Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout l,
            @NonNull LinearLayout l2, @NonNull ImageView imageview1, @NonNull TextView t1,
            @NonNull TextView t2) {
        this.rootView = rootView;
        this.l = l;
        this.l2 = l2;
        this.imageview1 = imageview1;
        this.t1 = t1;
        this.t2 = t2;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static V5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static V5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from the parent when one is given, but the view is attached only
        // through addView below.
        View root = inflater.inflate(R.layout.v_5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static V5Binding bind(@NonNull View view) {
        // The cast fails with ClassCastException if the inflated root is another view type.
        LinearLayout rootView = (LinearLayout) view;

        LinearLayout l = findChildViewById(rootView, R.id.l);
        LinearLayout l2 = findChildViewById(rootView, R.id.l2);
        ImageView imageview1 = findChildViewById(rootView, R.id.imageview1);
        TextView t1 = findChildViewById(rootView, R.id.t1);
        TextView t2 = findChildViewById(rootView, R.id.t2);
        // Any missing view aborts the bind with IllegalStateException.
        if (l == null || l2 == null || imageview1 == null || t1 == null || t2 == null) {
            throw new IllegalStateException("Required views are missing");
        }
        return new V5Binding(rootView, l, l2, imageview1, t1, t2);
    }

    /**
     * The root's own id is never compared; only its children and their descendants are searched,
     * and the first match in child order wins.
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
