/*
 * Binds the card_detail layout, a CardView root holding four images, six text views, two
 * guidelines and two spacer views. inflate creates the tree, and bind collects the fourteen
 * children by id in a fixed order. The first one not found stops the search and raises an
 * exception that names it. Otherwise the collected views and the root are stored once, in final
 * fields, through the private constructor.
 */
package org.dorredex.methodistmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.dorredex.methodistmobile.R;

/**
 * Represents a card with several images and text labels
 */
public final class CardDetailBinding implements ViewBinding {
    /**
     * Typed as a plain View and bound to id spacer. The next field takes id hSpacer as a Space, so
     * the two are different views.
     */
    @NonNull
    public final View spacerView;

    @NonNull
    public final Space spacer;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    /**
     * Guidelines are looked up like any other child, so a layout without them makes bind fail too.
     */
    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final ImageView imageThree;

    /**
     * labelOne to labelThree take the ids value, card_subtitle and expirationDate. labelFour to
     * labelSix take label1, label2 and label3, so the numbers in the field names and the ids do
     * not line up.
     */
    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelFive;

    @NonNull
    public final TextView labelSix;

    /**
     * Bound to id image4, which is looked up last.
     */
    @NonNull
    public final ImageView imageFour;

    /**
     * The CardView at the top of the layout. bind casts the view passed in to this type.
     */
    @NonNull
    private final CardView root;

    private CardDetailBinding(
            @NonNull CardView root,
            @NonNull View spacerView,
            @NonNull Space spacer,
            @NonNull ImageView imageOne,
            @NonNull ImageView imageTwo,
            @NonNull Guideline startGuideline,
            @NonNull Guideline endGuideline,
            @NonNull ImageView imageThree,
            @NonNull TextView labelOne,
            @NonNull TextView labelTwo,
            @NonNull TextView labelThree,
            @NonNull TextView labelFour,
            @NonNull TextView labelFive,
            @NonNull TextView labelSix,
            @NonNull ImageView imageFour) {
        this.root = root;
        this.spacerView = spacerView;
        this.spacer = spacer;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.imageThree = imageThree;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.imageFour = imageFour;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static CardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // parent only supplies layout params here. Attaching is left to the check below, so the
        // root is added at most once.
        View root = inflater.inflate(R.layout.card_detail, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardDetailBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves it on the missing view. For example,
        // a layout without image3 fails after both guidelines are found, and the error reports
        // image3.
        missingId: {
            id = R.id.spacer;
            View spacerView = ViewBindings.findChildViewById(rootView, id);
            if (spacerView == null) {
                break missingId;
            }

            id = R.id.hSpacer;
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            id = R.id.image1;
            ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }

            id = R.id.image2;
            ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }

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

            id = R.id.image3;
            ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
            if (imageThree == null) {
                break missingId;
            }

            id = R.id.value;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = R.id.card_subtitle;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = R.id.expirationDate;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = R.id.label1;
            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            id = R.id.label2;
            TextView labelFive = ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break missingId;
            }

            id = R.id.label3;
            TextView labelSix = ViewBindings.findChildViewById(rootView, id);
            if (labelSix == null) {
                break missingId;
            }

            id = R.id.image4;
            ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
            if (imageFour == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeed. The cast throws ClassCastException
            // if the root is not a CardView.
            return new CardDetailBinding((CardView) rootView, spacerView, spacer, imageOne, imageTwo, startGuideline, endGuideline, imageThree, labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix, imageFour);
        }
        // Only a break gets here. getResourceName turns the numeric id into a readable name for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
