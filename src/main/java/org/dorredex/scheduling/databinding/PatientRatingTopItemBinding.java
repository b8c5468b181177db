/*
 * Holds typed references to the rating bar and two text views of the patient_rating_top_item
 * layout, under a ConstraintLayout root. Callers either inflate the layout, which then hands the
 * new root to bind, or pass an already inflated root to bind directly. bind builds an instance
 * only after finding every child, so each public field is non-null.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.dorredex.scheduling.R;

public final class PatientRatingTopItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatingBar itemRatingBar;

  @NonNull
  public final TextView ratingRatio;

  @NonNull
  public final TextView topTitleTextView;

  private PatientRatingTopItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatingBar itemRatingBar, @NonNull TextView ratingRatio,
      @NonNull TextView topTitleTextView) {
    this.rootView = rootView;
    this.itemRatingBar = itemRatingBar;
    this.ratingRatio = ratingRatio;
    this.topTitleTextView = topTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientRatingTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientRatingTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root that suit
    // it; attaching waits for the next step and happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.patient_rating_top_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientRatingTopItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was not
    // found. For example, if rating_ratio is absent, the break happens there and
    // top_title_text_view is never searched.
    missingId: {
      id = R.id.item_rating_bar;
      RatingBar itemRatingBar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (itemRatingBar == null) {
        break missingId;
      }

      id = R.id.rating_ratio;
      TextView ratingRatio = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingRatio == null) {
        break missingId;
      }

      id = R.id.top_title_text_view;
      TextView topTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topTitleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new PatientRatingTopItemBinding((ConstraintLayout) rootView, itemRatingBar,
          ratingRatio, topTitleTextView);
    }
    // Reached only through a break; getResourceName turns the int id into its resource name, so
    // the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
