/*
 * Binds the text_pair layout: two text views and a divider under a ConstraintLayout root. inflate
 * creates the views and calls bind. bind looks up the three children by id, in order, and throws
 * at the first absent one, naming it. Otherwise the views are held in final fields.
 */
package org.dorredex.methodistmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.dorredex.methodistmobile.R;

public final class TextPairBinding implements ViewBinding {
    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    /**
     * A plain View found by id dividerView. bind checks nothing about it beyond its being present.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    private final ConstraintLayout root;

    private TextPairBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView firstTextView,
            @NonNull TextView secondTextView,
            @NonNull View dividerView) {
        this.root = root;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // parent only supplies layout params. The root is added below, at most once, and only with
        // a non-null parent.
        View root = inflater.inflate(R.layout.text_pair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextPairBinding bind(@NonNull View rootView) {
        int id;
        // Example: if firstTextView and secondTextView are present but dividerView is not, id is
        // R.id.dividerView at the break, and the message names it.
        missingId: {
            id = R.id.firstTextView;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = R.id.secondTextView;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed. The cast throws ClassCastException for
            // a root that is not a ConstraintLayout.
            return new TextPairBinding((ConstraintLayout) rootView, firstTextView, secondTextView, dividerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
