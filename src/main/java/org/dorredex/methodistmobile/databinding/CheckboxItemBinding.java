/*
 * Binds the checkbox_item layout, a ConstraintLayout that holds a CheckBox, a description TextView
 * and two guidelines. inflate creates the views and calls bind, which looks up the four children
 * by id and throws, naming the first one absent. If all four are found, the private constructor
 * stores them in final fields.
 */
package org.dorredex.methodistmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.dorredex.methodistmobile.R;

/**
 * Represents a view with text and a checkbox
 */
public final class CheckboxItemBinding implements ViewBinding {
    /**
     * Both guidelines are required: bind fails if either is missing, even though a Guideline only
     * positions other views.
     */
    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    private final ConstraintLayout root;

    private CheckboxItemBinding(
            @NonNull ConstraintLayout root,
            @NonNull Guideline startGuideline,
            @NonNull Guideline endGuideline,
            @NonNull CheckBox checkBox,
            @NonNull TextView descriptionView) {
        this.root = root;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.checkBox = checkBox;
        this.descriptionView = descriptionView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CheckboxItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // parent is passed only for layout params. Attaching happens below, and only when asked; a
        // non-null parent is then required.
        View root = inflater.inflate(R.layout.checkbox_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckboxItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order startGuideline, endGuideline, checkbox, description. id keeps
        // the last one tried, so a break reports exactly the missing view.
        missingId: {
            id = R.id.startGuideline;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = R.id.endGuideline;
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = R.id.checkbox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.description;
            TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only after all four lookups succeed.
            return new CheckboxItemBinding((ConstraintLayout) rootView, startGuideline, endGuideline, checkBox, descriptionView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
