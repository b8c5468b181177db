/*
 * Binds the icon_card layout, whose root is a CardView holding two images and a label. inflate
 * builds it and passes the root to bind. bind looks up the three children by id and throws, naming
 * the id, at the first one not found.
 */
package org.dorredex.methodistmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.dorredex.methodistmobile.R;

/**
 * Represents a card with text and two icons
 */
public final class IconCardBinding implements ViewBinding {
    /**
     * Bound to id list_icon.
     */
    @NonNull
    public final ImageView leftIconView;

    /**
     * Bound to id action_icon.
     */
    @NonNull
    public final ImageView rightIconView;

    /**
     * Bound to id labelView.
     */
    @NonNull
    public final TextView labelView;

    @NonNull
    private final CardView root;

    private IconCardBinding(
            @NonNull CardView root,
            @NonNull ImageView leftIconView,
            @NonNull ImageView rightIconView,
            @NonNull TextView labelView) {
        this.root = root;
        this.leftIconView = leftIconView;
        this.rightIconView = rightIconView;
        this.labelView = labelView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static IconCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // parent only supplies layout params. Attachment happens below, at most once, and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.icon_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconCardBinding bind(@NonNull View rootView) {
        int id;
        // id holds the id of the current lookup, so the code after the block can name the missing
        // view.
        missingId: {
            id = R.id.list_icon;
            ImageView leftIconView = ViewBindings.findChildViewById(rootView, id);
            if (leftIconView == null) {
                break missingId;
            }

            id = R.id.action_icon;
            ImageView rightIconView = ViewBindings.findChildViewById(rootView, id);
            if (rightIconView == null) {
                break missingId;
            }

            id = R.id.labelView;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a CardView.
            return new IconCardBinding((CardView) rootView, leftIconView, rightIconView, labelView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
