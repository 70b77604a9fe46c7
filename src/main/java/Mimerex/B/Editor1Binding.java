/*
 * Holds typed references to the views of the editor1 layout so the activity can reach them as
 * fields. inflate creates the layout and passes it to bind. bind looks up each id below the root,
 * throws if any is missing, and builds the instance through the private constructor. getRoot
 * returns the inflated top view for setContentView.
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

public final class Editor1Binding {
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

    /**
     * Private, so instances come only from bind, after every view has been checked for null.
     */
    private Editor1Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear1,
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
    public static Editor1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Editor1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and added by hand, so parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.editor1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Editor1Binding bind(@NonNull View rootView) {
        // The root view must be a LinearLayout; any other view type fails this cast.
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
        // A single missing id makes the whole binding fail, so every field can be used without
        // null checks.
        if (linear1 == null || linear2 == null || linear3 == null || textview1 == null
                || linear4 == null || imageview1 == null || cardview1 == null || linear5 == null
                || edittext1 == null) {
            throw new IllegalStateException("Required views are missing");
        }
        return new Editor1Binding(root, linear1, linear2, linear3, textview1,
                linear4, imageview1, cardview1, linear5, edittext1);
    }

    /**
     * Searches each direct child's subtree in child order and returns the first match. The root
     * itself is never checked, and a non-ViewGroup root yields null.
     */
    private static <T extends View> T findChildViewById(View root, int id) {
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i).findViewById(id);
                // The unchecked cast to T fails at the caller's assignment if the found view has
                // another type.
                if (child != null) return (T) child;
            }
        }
        return null;
    }
}
