/*
 * Binds the list_item_clinic_generic_card layout, a ConstraintLayout root with seven required
 * children: a MaterialButton, three TextViews, two ImageViews and a LinearLayout. inflate builds
 * the tree and calls bind. bind looks up the seven children one by one and throws
 * NullPointerException with the resource name of the first ID missing; otherwise it passes them
 * all to the private constructor. clinicPhoneLine is a separate field from clinicPhone and icCall.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.dorredex.scheduling.R;

public final class ListItemClinicGenericCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton clinicActionButton;

  @NonNull
  public final TextView clinicDesc;

  @NonNull
  public final ImageView clinicImage;

  @NonNull
  public final TextView clinicPhone;

  /**
   * Found by its own ID, like the other children; nothing here ties it to clinicPhone or icCall.
   */
  @NonNull
  public final LinearLayout clinicPhoneLine;

  @NonNull
  public final TextView clinicTitle;

  @NonNull
  public final ImageView icCall;

  /**
   * Private, so instances come only from bind, which ensures each argument is non-null.
   */
  private ListItemClinicGenericCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton clinicActionButton, @NonNull TextView clinicDesc,
      @NonNull ImageView clinicImage, @NonNull TextView clinicPhone,
      @NonNull LinearLayout clinicPhoneLine, @NonNull TextView clinicTitle,
      @NonNull ImageView icCall) {
    this.rootView = rootView;
    this.clinicActionButton = clinicActionButton;
    this.clinicDesc = clinicDesc;
    this.clinicImage = clinicImage;
    this.clinicPhone = clinicPhone;
    this.clinicPhoneLine = clinicPhoneLine;
    this.clinicTitle = clinicTitle;
    this.icCall = icCall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemClinicGenericCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemClinicGenericCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so it can be returned and bound directly. It is added
    // to parent afterwards only if attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_clinic_generic_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemClinicGenericCardBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that failed. The
    // search order, clinic_action_button through ic_call, decides which ID is reported when
    // several are missing.
    missingId: {
      id = R.id.clinic_action_button;
      MaterialButton clinicActionButton = ViewBindings.findChildViewById(rootView, id);
      if (clinicActionButton == null) {
        break missingId;
      }

      id = R.id.clinic_desc;
      TextView clinicDesc = ViewBindings.findChildViewById(rootView, id);
      if (clinicDesc == null) {
        break missingId;
      }

      id = R.id.clinic_image;
      ImageView clinicImage = ViewBindings.findChildViewById(rootView, id);
      if (clinicImage == null) {
        break missingId;
      }

      id = R.id.clinic_phone;
      TextView clinicPhone = ViewBindings.findChildViewById(rootView, id);
      if (clinicPhone == null) {
        break missingId;
      }

      id = R.id.clinic_phone_line;
      LinearLayout clinicPhoneLine = ViewBindings.findChildViewById(rootView, id);
      if (clinicPhoneLine == null) {
        break missingId;
      }

      id = R.id.clinic_title;
      TextView clinicTitle = ViewBindings.findChildViewById(rootView, id);
      if (clinicTitle == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor call means none of the seven returned
      // null.
      id = R.id.ic_call;
      ImageView icCall = ViewBindings.findChildViewById(rootView, id);
      if (icCall == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a layout with another root type throws
      // ClassCastException here.
      return new ListItemClinicGenericCardBinding((ConstraintLayout) rootView, clinicActionButton,
          clinicDesc, clinicImage, clinicPhone, clinicPhoneLine, clinicTitle, icCall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
