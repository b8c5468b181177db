/*
 * Holds typed references to the ten views of the sdc_clinic_shimmer_item layout, whose root is a
 * ConstraintLayout. inflate creates the view tree and passes it to bind, or callers can bind a
 * root they already have. bind looks up the children one at a time in a fixed order and throws on
 * the first one it cannot find, so a built instance never holds a null field.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.dorredex.scheduling.R;

public final class SdcClinicShimmerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clinicAddress;

  /**
   * This is the same object as rootView, so changes made through clinicContainer also apply to
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout clinicContainer;

  @NonNull
  public final TextView clinicDistance;

  @NonNull
  public final CardView clinicImage;

  @NonNull
  public final ConstraintLayout clinicInfor;

  @NonNull
  public final TextView clinicName;

  @NonNull
  public final TextView clinicPhone;

  @NonNull
  public final TextView noSlot;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout timeContainer;

  private SdcClinicShimmerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clinicAddress, @NonNull ConstraintLayout clinicContainer,
      @NonNull TextView clinicDistance, @NonNull CardView clinicImage,
      @NonNull ConstraintLayout clinicInfor, @NonNull TextView clinicName,
      @NonNull TextView clinicPhone, @NonNull TextView noSlot, @NonNull ProgressBar progress,
      @NonNull LinearLayout timeContainer) {
    this.rootView = rootView;
    this.clinicAddress = clinicAddress;
    this.clinicContainer = clinicContainer;
    this.clinicDistance = clinicDistance;
    this.clinicImage = clinicImage;
    this.clinicInfor = clinicInfor;
    this.clinicName = clinicName;
    this.clinicPhone = clinicPhone;
    this.noSlot = noSlot;
    this.progress = progress;
    this.timeContainer = timeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdcClinicShimmerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdcClinicShimmerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here; adding the view to it is a
    // separate step that runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.sdc_clinic_shimmer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdcClinicShimmerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id always holds the id of the view being searched for, so a break leaves the id of the first
    // missing one. For example, if clinic_image is missing, clinic_address and clinic_distance are
    // found, the break happens at clinic_image, and the later views are not searched.
    missingId: {
      id = R.id.clinic_address;
      TextView clinicAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clinicAddress == null) {
        break missingId;
      }

      // The root itself is used as clinicContainer instead of being looked up by id. The cast,
      // like the one in the return below, throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout clinicContainer = (ConstraintLayout) rootView;

      id = R.id.clinic_distance;
      TextView clinicDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clinicDistance == null) {
        break missingId;
      }

      id = R.id.clinic_image;
      CardView clinicImage = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (clinicImage == null) {
        break missingId;
      }

      id = R.id.clinic_infor;
      ConstraintLayout clinicInfor = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clinicInfor == null) {
        break missingId;
      }

      id = R.id.clinic_name;
      TextView clinicName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clinicName == null) {
        break missingId;
      }

      id = R.id.clinic_phone;
      TextView clinicPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clinicPhone == null) {
        break missingId;
      }

      id = R.id.no_slot;
      TextView noSlot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noSlot == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.time_container;
      LinearLayout timeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      // rootView and clinicContainer receive the same view.
      return new SdcClinicShimmerItemBinding((ConstraintLayout) rootView, clinicAddress,
          clinicContainer, clinicDistance, clinicImage, clinicInfor, clinicName, clinicPhone,
          noSlot, progress, timeContainer);
    }
    // Runs only after a break, with id still set to the view that was not found; getResourceName
    // turns that int into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
