/*
 * Binds the image_card layout, a CardView with an image and a title text view. bind uses the
 * passed view itself as the card, then looks up the two children by id. A missing child ends in an
 * exception that names its id.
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
 * Represents a card with an image and text
 */
public final class ImageCardBinding implements ViewBinding {
    /**
     * The same object as root: it is the view passed to bind, not a child found by id.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleView;

    @NonNull
    private final CardView root;

    private ImageCardBinding(
            @NonNull CardView root,
            @NonNull CardView cardView,
            @NonNull ImageView imageView,
            @NonNull TextView titleView) {
        this.root = root;
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static ImageCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a CardView throws
            // ClassCastException even when both children exist. id is not set yet at this point,
            // but every break below follows an assignment to it.
            CardView cardView = (CardView) rootView;

            id = R.id.image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // root and cardView both receive the same instance.
            return new ImageCardBinding(cardView, cardView, imageView, titleView);
        }
        // Only a break leads here. The message names the id of the child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
