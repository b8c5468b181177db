/*
 * Binds the item_insurance layout, a ConstraintLayout root with an ImageView, insuranceCheck, and
 * a TextView, tvInsurance. inflate builds the tree and calls bind. bind looks up both children by
 * ID in that order and either returns the binding or throws NullPointerException naming the first
 * ID it could not find.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.dorredex.scheduling.R;

public final class ItemInsuranceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView insuranceCheck;

  @NonNull
  public final TextView tvInsurance;

  private ItemInsuranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView insuranceCheck, @NonNull TextView tvInsurance) {
    this.rootView = rootView;
    this.insuranceCheck = insuranceCheck;
    this.tvInsurance = tvInsurance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // needs. Attachment happens only when asked for and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_insurance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInsuranceBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if both views are absent the error names insurance_check.
      id = R.id.insurance_check;
      ImageView insuranceCheck = ViewBindings.findChildViewById(rootView, id);
      if (insuranceCheck == null) {
        break missingId;
      }

      id = R.id.tv_insurance;
      TextView tvInsurance = ViewBindings.findChildViewById(rootView, id);
      if (tvInsurance == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown instead of the missing-view error.
      return new ItemInsuranceBinding((ConstraintLayout) rootView, insuranceCheck, tvInsurance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
