/*
 * Gives typed access to the views of the home layout. inflate builds the tree and passes its root
 * to bind. bind resolves each id with findChildViewById, rejects the tree with an
 * IllegalStateException if any result is null, and otherwise calls the private constructor, which
 * copies the references into final fields. Since bind is the only caller of that constructor,
 * every field of an instance is non-null, and getRoot hands back the view that bind was given.
 */
package Mimerex.B;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Immutable once built: nothing reassigns the fields, so a new inflation of the layout needs a new
 * binding.
 */
public final class HomeBinding {

    /**
     * Set from the view passed to bind after a cast to LinearLayout; a root of any other type
     * makes bind throw a ClassCastException.
     */
    public final LinearLayout rootView;

    /**
     * Each field below refers to the view whose id matches the field's name. Its declared type has
     * to agree with the layout, because a disagreement is reported as a ClassCastException in
     * bind, not as a missing view.
     */
    public final LinearLayout linear1;
    public final LinearLayout linear12;
    public final TextView textview8;
    public final TextView textview12;
    public final LinearLayout linear18;
    public final LinearLayout linear19;
    public final LinearLayout linear2;
    public final ImageView imageview1;
    public final ImageView imageview3;
    public final ImageView imageview2;
    public final LinearLayout linear3;
    public final ImageView imageview7;
    public final ImageView img1;
    public final EditText edittext1;
    public final ImageView imageview4;
    public final LinearLayout linear10;
    public final LinearLayout linear11;
    public final TextView textview5;
    public final ImageView imageview6;
    public final LinearLayout li2;
    public final ImageView img2;
    public final GridView li1;
    public final CardView cardview2;
    public final LinearLayout linear16;
    public final LinearLayout linear17;
    public final TextView textview11;
    public final ImageView imageview10;
    public final LinearLayout nonews;
    public final ImageView img3;
    public final ListView listview2;
    public final CardView cardview1;
    public final LinearLayout linear4;
    public final LinearLayout ok;
    public final LinearLayout linear5;
    public final TextView textview2;
    public final LinearLayout linear6;
    public final TextView textview1;
    public final LinearLayout a1;
    public final LinearLayout linear7;
    public final ListView listview1;
    public final LinearLayout no;
    public final ImageView imageview5;
    public final TextView textview3;
    public final TextView textview4;
    public final LinearLayout nos;

    public final ImageView imageview8;
    public final TextView textview6;
    public final TextView textview7;
    public final LinearLayout a2;
    public final LinearLayout linear15;
    public final ImageView imageview9;
    public final TextView textview9;
    public final TextView textview10;

    /**
     * Reachable only through bind, which has rejected null arguments beforehand, so the
     * constructor performs no checks of its own.
     */
    private HomeBinding(
            LinearLayout rootView,
            LinearLayout linear1, LinearLayout linear12, TextView textview8, TextView textview12,
            LinearLayout linear18, LinearLayout linear19, LinearLayout linear2, ImageView imageview1,
            ImageView imageview3, ImageView imageview2, LinearLayout linear3, ImageView imageview7,
            ImageView img1, EditText edittext1, ImageView imageview4, LinearLayout linear10,
            LinearLayout linear11, TextView textview5, ImageView imageview6, LinearLayout li2,
            ImageView img2, GridView li1, CardView cardview2, LinearLayout linear16, LinearLayout linear17,
            TextView textview11, ImageView imageview10, LinearLayout nonews, ImageView img3,
            ListView listview2, CardView cardview1, LinearLayout linear4, LinearLayout ok,
            LinearLayout linear5, TextView textview2, LinearLayout linear6, TextView textview1,
            LinearLayout a1, LinearLayout linear7, ListView listview1, LinearLayout no,
            ImageView imageview5, TextView textview3, TextView textview4, LinearLayout nos,
            ImageView imageview8, TextView textview6, TextView textview7, LinearLayout a2,
            LinearLayout linear15, ImageView imageview9, TextView textview9, TextView textview10
    ) {
        // Parameters of the same type can be swapped without a compile error, so the order here
        // and in the call from bind must match the field they fill.
        this.rootView = rootView;
        this.linear1 = linear1;
        this.linear12 = linear12;
        this.textview8 = textview8;
        this.textview12 = textview12;
        this.linear18 = linear18;
        this.linear19 = linear19;
        this.linear2 = linear2;
        this.imageview1 = imageview1;
        this.imageview3 = imageview3;
        this.imageview2 = imageview2;
        this.linear3 = linear3;
        this.imageview7 = imageview7;
        this.img1 = img1;
        this.edittext1 = edittext1;
        this.imageview4 = imageview4;
        this.linear10 = linear10;
        this.linear11 = linear11;
        this.textview5 = textview5;
        this.imageview6 = imageview6;
        this.li2 = li2;
        this.img2 = img2;
        this.li1 = li1;
        this.cardview2 = cardview2;
        this.linear16 = linear16;
        this.linear17 = linear17;
        this.textview11 = textview11;
        this.imageview10 = imageview10;
        this.nonews = nonews;
        this.img3 = img3;
        this.listview2 = listview2;
        this.cardview1 = cardview1;
        this.linear4 = linear4;
        this.ok = ok;
        this.linear5 = linear5;
        this.textview2 = textview2;
        this.linear6 = linear6;
        this.textview1 = textview1;
        this.a1 = a1;
        this.linear7 = linear7;
        this.listview1 = listview1;
        this.no = no;
        this.imageview5 = imageview5;
        this.textview3 = textview3;
        this.textview4 = textview4;
        this.nos = nos;

        this.imageview8 = imageview8;
        this.textview6 = textview6;
        this.textview7 = textview7;
        this.a2 = a2;
        this.linear15 = linear15;
        this.imageview9 = imageview9;
        this.textview9 = textview9;
        this.textview10 = textview10;
    }

    /**
     * Returns the view bind received, unchanged. After the one-argument inflate it has no parent
     * yet.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root gets no LayoutParams from the inflater until a container adds
     * it.
     */
    public static HomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeBinding inflate(LayoutInflater inflater,
                                      ViewGroup parent,
                                      boolean attachToParent) {
        // The third argument is fixed at false, so parent only supplies layout parameters and the
        // call returns the layout's own root. With true, the inflater would return parent, and
        // bind would inspect the wrong view.
        View root = inflater.inflate(R.layout.home, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups run after the optional attach, so if an id is missing, the exception comes after
        // the root is already inside parent.
        return bind(root);
    }

    /**
     * Accepts any view that is a LinearLayout and has every id below among its descendants. The
     * search starts from the children, so an id carried only by the root is never found.
     */
    public static HomeBinding bind(View view) {
        // Cast first, so a non-LinearLayout root fails here before any lookup.
        LinearLayout rootView = (LinearLayout) view;

        // findChildViewById returns the first match in child order, so with a duplicated id the
        // view under the lower-indexed child is used. T is inferred from each local's type, and
        // the type check occurs at the assignment.
        LinearLayout linear1 = findChildViewById(view, R.id.linear1);
        LinearLayout linear12 = findChildViewById(view, R.id.linear12);
        TextView textview8 = findChildViewById(view, R.id.textview8);
        TextView textview12 = findChildViewById(view, R.id.textview12);
        LinearLayout linear18 = findChildViewById(view, R.id.linear18);
        LinearLayout linear19 = findChildViewById(view, R.id.linear19);
        LinearLayout linear2 = findChildViewById(view, R.id.linear2);
        ImageView imageview1 = findChildViewById(view, R.id.imageview1);
        ImageView imageview3 = findChildViewById(view, R.id.imageview3);
        ImageView imageview2 = findChildViewById(view, R.id.imageview2);
        LinearLayout linear3 = findChildViewById(view, R.id.linear3);
        ImageView imageview7 = findChildViewById(view, R.id.imageview7);
        ImageView img1 = findChildViewById(view, R.id.img1);
        EditText edittext1 = findChildViewById(view, R.id.edittext1);
        ImageView imageview4 = findChildViewById(view, R.id.imageview4);
        LinearLayout linear10 = findChildViewById(view, R.id.linear10);
        LinearLayout linear11 = findChildViewById(view, R.id.linear11);
        TextView textview5 = findChildViewById(view, R.id.textview5);
        ImageView imageview6 = findChildViewById(view, R.id.imageview6);
        LinearLayout li2 = findChildViewById(view, R.id.li2);
        ImageView img2 = findChildViewById(view, R.id.img2);
        GridView li1 = findChildViewById(view, R.id.li1);
        CardView cardview2 = findChildViewById(view, R.id.cardview2);
        LinearLayout linear16 = findChildViewById(view, R.id.linear16);
        LinearLayout linear17 = findChildViewById(view, R.id.linear17);
        TextView textview11 = findChildViewById(view, R.id.textview11);
        ImageView imageview10 = findChildViewById(view, R.id.imageview10);
        LinearLayout nonews = findChildViewById(view, R.id.nonews);
        ImageView img3 = findChildViewById(view, R.id.img3);
        ListView listview2 = findChildViewById(view, R.id.listview2);
        CardView cardview1 = findChildViewById(view, R.id.cardview1);
        LinearLayout linear4 = findChildViewById(view, R.id.linear4);
        LinearLayout ok = findChildViewById(view, R.id.ok);
        LinearLayout linear5 = findChildViewById(view, R.id.linear5);
        TextView textview2 = findChildViewById(view, R.id.textview2);
        LinearLayout linear6 = findChildViewById(view, R.id.linear6);
        TextView textview1 = findChildViewById(view, R.id.textview1);
        LinearLayout a1 = findChildViewById(view, R.id.a1);
        LinearLayout linear7 = findChildViewById(view, R.id.linear7);
        ListView listview1 = findChildViewById(view, R.id.listview1);
        LinearLayout no = findChildViewById(view, R.id.no);
        ImageView imageview5 = findChildViewById(view, R.id.imageview5);
        TextView textview3 = findChildViewById(view, R.id.textview3);
        TextView textview4 = findChildViewById(view, R.id.textview4);
        LinearLayout nos = findChildViewById(view, R.id.nos);

        ImageView imageview8 = findChildViewById(view, R.id.imageview8);
        TextView textview6 = findChildViewById(view, R.id.textview6);
        TextView textview7 = findChildViewById(view, R.id.textview7);
        LinearLayout a2 = findChildViewById(view, R.id.a2);
        LinearLayout linear15 = findChildViewById(view, R.id.linear15);
        ImageView imageview9 = findChildViewById(view, R.id.imageview9);
        TextView textview9 = findChildViewById(view, R.id.textview9);
        TextView textview10 = findChildViewById(view, R.id.textview10);

        // Any single null among the lookups aborts the bind, and the message does not name the
        // missing id. If only nos were absent, every other local would be set and the exception
        // would still be thrown here.
        if (linear1 == null || linear12 == null || textview8 == null || textview12 == null ||
            linear18 == null || linear19 == null || linear2 == null || imageview1 == null ||
            imageview3 == null || imageview2 == null || linear3 == null || imageview7 == null ||
            img1 == null || edittext1 == null || imageview4 == null || linear10 == null ||
            linear11 == null || textview5 == null || imageview6 == null || li2 == null ||
            img2 == null || li1 == null || cardview2 == null || linear16 == null ||
            linear17 == null || textview11 == null || imageview10 == null || nonews == null ||
            img3 == null || listview2 == null || cardview1 == null || linear4 == null ||
            ok == null || linear5 == null || textview2 == null || linear6 == null ||
            textview1 == null || a1 == null || linear7 == null || listview1 == null ||
            no == null || imageview5 == null || textview3 == null || textview4 == null ||
            nos == null || imageview8 == null || textview6 == null || textview7 == null ||
            a2 == null || linear15 == null || imageview9 == null || textview9 == null ||
            textview10 == null) {
            throw new IllegalStateException("Required views are missing");
        }

        // Order must match the constructor's parameters. None of these can be null after the check
        // above.
        return new HomeBinding(
                rootView, linear1, linear12, textview8, textview12, linear18, linear19, linear2,
                imageview1, imageview3, imageview2, linear3, imageview7, img1, edittext1,
                imageview4, linear10, linear11, textview5, imageview6, li2, img2, li1, cardview2,
                linear16, linear17, textview11, imageview10, nonews, img3, listview2, cardview1,
                linear4, ok, linear5, textview2, linear6, textview1, a1, linear7,
                listview1, no, imageview5, textview3, textview4, nos, imageview8, textview6,
                textview7, a2, linear15, imageview9, textview9, textview10
        );
    }

    /**
     * Returns the first view with the given id under parent's children, trying each child and its
     * descendants in index order, or null when nothing matches.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T findChildViewById(View parent, int id) {
        // Only a ViewGroup is searched. From bind the argument is always a LinearLayout, so the
        // loop is always reached.
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            // With children at indexes 0 to 2 and the id present under indexes 1 and 2, the result
            // is the view under index 1, because the loop returns on the first hit.
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // findViewById matches the child itself or any descendant. Starting from each
                // child, rather than from parent, is what keeps parent's own id from matching.
                View found = child.findViewById(id);
                if (found != null) {
                    // Unchecked because T erases to View; a wrongly typed view fails only at the
                    // typed assignment in bind.
                    return (T) found;
                }
            }
        }
        // Returned when no child subtree holds the id or when parent is not a ViewGroup, which
        // leads bind to throw.
        return null;
    }
}
