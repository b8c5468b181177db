/*
 * Holds typed references to the views of the speciality_row_layout layout: three chips, a
 * LinearLayout, and a HorizontalScrollView root. inflate builds the view tree and hands it to
 * bind, which looks up each required child by id and throws at the first one that is absent.
 * Because of this, no public field is null in a built instance.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import org.dorredex.scheduling.R;

public final class SpecialityRowLayoutBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final Chip firstChip;

  @NonNull
  public final LinearLayout rowLinearLayout;

  /**
   * This is the same object as rootView, so scrollView and getRoot() return one view.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final Chip secondChip;

  @NonNull
  public final Chip thirdChip;

  private SpecialityRowLayoutBinding(@NonNull HorizontalScrollView rootView,
      @NonNull Chip firstChip, @NonNull LinearLayout rowLinearLayout,
      @NonNull HorizontalScrollView scrollView, @NonNull Chip secondChip,
      @NonNull Chip thirdChip) {
    this.rootView = rootView;
    this.firstChip = firstChip;
    this.rowLinearLayout = rowLinearLayout;
    this.scrollView = scrollView;
    this.secondChip = secondChip;
    this.thirdChip = thirdChip;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialityRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialityRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; the root is added to it in the next
    // step, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.speciality_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialityRowLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before each search, so a break leaves it holding the id of the first missing chip
    // or row layout. For example, if secondChip is missing, thirdChip is never searched.
    missingId: {
      id = R.id.firstChip;
      Chip firstChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (firstChip == null) {
        break missingId;
      }

      id = R.id.row_linear_layout;
      LinearLayout rowLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowLinearLayout == null) {
        break missingId;
      }

      // The root is taken directly as scrollView rather than looked up by id. This cast, and the
      // one in the return, throw ClassCastException if the root is not a HorizontalScrollView.
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

      id = R.id.secondChip;
      Chip secondChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (secondChip == null) {
        break missingId;
      }

      id = R.id.thirdChip;
      Chip thirdChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (thirdChip == null) {
        break missingId;
      }

      return new SpecialityRowLayoutBinding((HorizontalScrollView) rootView, firstChip,
          rowLinearLayout, scrollView, secondChip, thirdChip);
    }
    // Runs only after a break; getResourceName turns the stored id into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
