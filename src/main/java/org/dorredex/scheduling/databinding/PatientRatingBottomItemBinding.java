/*
 * Binds the patient_rating_bottom_item layout, a ConstraintLayout root holding a title text and a
 * date text. The inflate overloads build the layout and pass its root to bind. Bind requires both
 * text views and returns an object holding them with the root, or throws with the resource name of
 * the first one missing.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.dorredex.scheduling.R;

public final class PatientRatingBottomItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null in every instance, because the private constructor is reached only after bind has
   * found both children.
   */
  @NonNull
  public final TextView bottomTitleTextView;

  @NonNull
  public final TextView dateText;

  private PatientRatingBottomItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomTitleTextView, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.bottomTitleTextView = bottomTitleTextView;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientRatingBottomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientRatingBottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; with attachToParent true it must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.patient_rating_bottom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientRatingBottomItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // bottom_title_text_view is checked before date_text, so if both are absent the message names
    // bottom_title_text_view.
    missingId: {
      id = R.id.bottom_title_text_view;
      TextView bottomTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomTitleTextView == null) {
        break missingId;
      }

      id = R.id.date_text;
      // A view under date_text that is not a TextView throws ClassCastException instead of the
      // missing-view error.
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once both text views are found, so a wrong root
      // type shows up only when neither child is missing.
      return new PatientRatingBottomItemBinding((ConstraintLayout) rootView, bottomTitleTextView,
          dateText);
    }
    // Converts the int ID into its resource name, for example one ending in id/date_text, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
