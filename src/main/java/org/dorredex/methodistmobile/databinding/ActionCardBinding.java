/*
 * Holds typed references to the views of the action_card layout, so callers can reach each button,
 * text view and the inner card without repeating id lookups. inflate builds the view tree from the
 * layout and hands its root to bind. bind looks up twenty child views by id in a fixed order and
 * passes them, with the root, to the private constructor. Every field is final and set once there,
 * so a binding never changes which views it points at. A missing id makes bind throw instead of
 * returning a partial binding.
 */
package org.dorredex.methodistmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.dorredex.methodistmobile.R;

/**
 * Represents a card with two buttons and several text views
 */
public final class ActionCardBinding implements ViewBinding {
    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    /**
     * Bound to the view with id subtitle. The view with id title is held by amountView.
     */
    @NonNull
    public final TextView titleView;

    /**
     * Bound to id large_subtitle.
     */
    @NonNull
    public final TextView subtitleView;

    /**
     * This field and the next four take, in order, the ids detail_label, detail_value,
     * detail_label2, detail_value2 and detail_label3.
     */
    @NonNull
    public final TextView detailView;

    @NonNull
    public final TextView valueView;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final TextView statusView;

    @NonNull
    public final TextView dateView;

    /**
     * The CardView with id card is a child of the root, not the root itself, which is a
     * ConstraintLayout.
     */
    @NonNull
    public final CardView card;

    /**
     * Bound to id title.
     */
    @NonNull
    public final TextView amountView;

    /**
     * From here on, each field takes the id paired with it in bind: message, type, context,
     * priority, physician, date, time, source and title_label. A field's name therefore does not
     * tell which layout view it holds.
     */
    @NonNull
    public final TextView noteView;

    @NonNull
    public final TextView codeView;

    @NonNull
    public final TextView typeView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView infoView;

    @NonNull
    public final TextView footerView;

    @NonNull
    public final TextView extraView;

    @NonNull
    public final TextView captionView;

    @NonNull
    public final TextView badgeView;

    /**
     * The outermost view of the layout, returned by getRoot. bind fills it by casting the view
     * passed in to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument is null
     * here.
     */
    private ActionCardBinding(
            @NonNull ConstraintLayout root,
            @NonNull MaterialButton primaryButton,
            @NonNull MaterialButton secondaryButton,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView,
            @NonNull TextView detailView,
            @NonNull TextView valueView,
            @NonNull TextView labelView,
            @NonNull TextView statusView,
            @NonNull TextView dateView,
            @NonNull CardView card,
            @NonNull TextView amountView,
            @NonNull TextView noteView,
            @NonNull TextView codeView,
            @NonNull TextView typeView,
            @NonNull TextView nameView,
            @NonNull TextView infoView,
            @NonNull TextView footerView,
            @NonNull TextView extraView,
            @NonNull TextView captionView,
            @NonNull TextView badgeView) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.valueView = valueView;
        this.labelView = labelView;
        this.statusView = statusView;
        this.dateView = dateView;
        this.card = card;
        this.amountView = amountView;
        this.noteView = noteView;
        this.codeView = codeView;
        this.typeView = typeView;
        this.nameView = nameView;
        this.infoView = infoView;
        this.footerView = footerView;
        this.extraView = extraView;
        this.captionView = captionView;
        this.badgeView = badgeView;
    }

    /**
     * Returns the view that was passed to bind, the same instance on every call.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActionCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from
        // parent while leaving attachment to the step below, so the root is added at most once.
        View root = inflater.inflate(R.layout.action_card, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the view was attached, so both paths get the same lookup
        // checks.
        return bind(root);
    }

    /**
     * Fails fast: the first id that has no matching view ends the lookups and causes a
     * NullPointerException naming that id. Later ids are not checked.
     */
    @NonNull
    public static ActionCardBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it still holds the id that was not found.
        // For example, if btn_primary is found and btn_secondary is not, the message ends with the
        // resource name of btn_secondary in package:id/btn_secondary form.
        missingId: {
            id = R.id.btn_primary;
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.btn_secondary;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.large_subtitle;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.detail_label;
            TextView detailView = ViewBindings.findChildViewById(rootView, id);
            if (detailView == null) {
                break missingId;
            }

            id = R.id.detail_value;
            TextView valueView = ViewBindings.findChildViewById(rootView, id);
            if (valueView == null) {
                break missingId;
            }

            id = R.id.detail_label2;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = R.id.detail_value2;
            TextView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.detail_label3;
            TextView dateView = ViewBindings.findChildViewById(rootView, id);
            if (dateView == null) {
                break missingId;
            }

            id = R.id.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.title;
            TextView amountView = ViewBindings.findChildViewById(rootView, id);
            if (amountView == null) {
                break missingId;
            }

            id = R.id.message;
            TextView noteView = ViewBindings.findChildViewById(rootView, id);
            if (noteView == null) {
                break missingId;
            }

            id = R.id.type;
            TextView codeView = ViewBindings.findChildViewById(rootView, id);
            if (codeView == null) {
                break missingId;
            }

            id = R.id.context;
            TextView typeView = ViewBindings.findChildViewById(rootView, id);
            if (typeView == null) {
                break missingId;
            }

            id = R.id.priority;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.physician;
            TextView infoView = ViewBindings.findChildViewById(rootView, id);
            if (infoView == null) {
                break missingId;
            }

            id = R.id.date;
            TextView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            id = R.id.time;
            TextView extraView = ViewBindings.findChildViewById(rootView, id);
            if (extraView == null) {
                break missingId;
            }

            id = R.id.source;
            TextView captionView = ViewBindings.findChildViewById(rootView, id);
            if (captionView == null) {
                break missingId;
            }

            id = R.id.title_label;
            TextView badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            // Runs only after all twenty lookups succeed. The cast throws ClassCastException if
            // rootView is not a ConstraintLayout.
            return new ActionCardBinding((ConstraintLayout) rootView, primaryButton, secondaryButton,
                    titleView, subtitleView, detailView, valueView, labelView, statusView, dateView, card,
                    amountView, noteView, codeView, typeView, nameView, infoView, footerView, extraView,
                    captionView, badgeView);
        }
        // Reached only through a break. It turns the numeric id into its resource name, so the
        // error says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
