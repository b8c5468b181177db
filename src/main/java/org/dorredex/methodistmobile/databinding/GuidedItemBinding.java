/*
 * Binds the guided_item layout, a ConstraintLayout with an image, a divider view, three text views
 * and two guidelines. inflate creates the tree and hands it to bind. bind fetches the seven
 * children by id and stops at the first missing one with an exception naming it. The field names
 * do not match the ids they are bound to, so the lookups in bind are the reference for which
 * layout view each field holds.
 */
package org.dorredex.methodistmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.dorredex.methodistmobile.R;

public final class GuidedItemBinding implements ViewBinding {
    /**
     * Bound to id endGuideline, not startGuideline.
     */
    @NonNull
    public final Guideline startGuideline;

    /**
     * Bound to id rightGuideline, so a layout that has only startGuideline and endGuideline fails
     * on this lookup.
     */
    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final ImageView imageView;

    /**
     * A plain View with id divider, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View dividerView;

    /**
     * Bound to id value.
     */
    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    /**
     * Bound to id label1. subtitleView takes item_subtitle.
     */
    @NonNull
    public final TextView valueView;

    @NonNull
    private final ConstraintLayout root;

    private GuidedItemBinding(
            @NonNull ConstraintLayout root,
            @NonNull Guideline startGuideline,
            @NonNull Guideline endGuideline,
            @NonNull ImageView imageView,
            @NonNull View dividerView,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView,
            @NonNull TextView valueView) {
        this.root = root;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.imageView = imageView;
        this.dividerView = dividerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static GuidedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // parent only supplies layout params. The root is added below, once, and only when
        // attachToParent is true; a non-null parent is then required.
        View root = inflater.inflate(R.layout.guided_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuidedItemBinding bind(@NonNull View rootView) {
        int id;
        // Example: if item_image is missing, the two guideline lookups pass, id is set to
        // R.id.item_image, the lookup returns null and the break reports item_image. divider and
        // the later ids are never tried.
        missingId: {
            id = R.id.endGuideline;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = R.id.rightGuideline;
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = R.id.item_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.divider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.value;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.item_subtitle;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.label1;
            TextView valueView = ViewBindings.findChildViewById(rootView, id);
            if (valueView == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed. The cast throws ClassCastException for
            // a root that is not a ConstraintLayout.
            return new GuidedItemBinding((ConstraintLayout) rootView, startGuideline, endGuideline, imageView, dividerView, titleView, subtitleView, valueView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
