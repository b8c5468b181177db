/*
 * Gives typed, final references to the ten named views of the list_item_ortho_location_card
 * layout, whose root is a LinearLayout. inflate builds the tree and passes its root to bind. bind
 * resolves each child ID in a fixed order, then either constructs the binding or throws with the
 * name of the first absent ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.dorredex.scheduling.R;

public final class ListItemOrthoLocationCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the view passed to bind after a cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clinicAddress1;

  @NonNull
  public final TextView clinicAddress2;

  @NonNull
  public final MaterialButton clinicButton;

  @NonNull
  public final TextView clinicDesc;

  @NonNull
  public final ImageView clinicImage;

  @NonNull
  public final TextView clinicPhone;

  @NonNull
  public final TextView clinicTitle;

  @NonNull
  public final ImageView icCall;

  @NonNull
  public final ImageView icLocation;

  /**
   * Typed as plain View, so bind accepts a view of any class under the spacer ID.
   */
  @NonNull
  public final View spacer;

  /**
   * Private; bind calls it only once all ten child views have been found, so no field is ever
   * null.
   */
  private ListItemOrthoLocationCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView clinicAddress1, @NonNull TextView clinicAddress2,
      @NonNull MaterialButton clinicButton, @NonNull TextView clinicDesc,
      @NonNull ImageView clinicImage, @NonNull TextView clinicPhone, @NonNull TextView clinicTitle,
      @NonNull ImageView icCall, @NonNull ImageView icLocation, @NonNull View spacer) {
    this.rootView = rootView;
    this.clinicAddress1 = clinicAddress1;
    this.clinicAddress2 = clinicAddress2;
    this.clinicButton = clinicButton;
    this.clinicDesc = clinicDesc;
    this.clinicImage = clinicImage;
    this.clinicPhone = clinicPhone;
    this.clinicTitle = clinicTitle;
    this.icCall = icCall;
    this.icLocation = icLocation;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOrthoLocationCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no LayoutParams from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOrthoLocationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the card root rather than the parent.
    // Attaching is done by hand afterwards, when requested.
    View root = inflater.inflate(R.layout.list_item_ortho_location_card, parent, false);
    // A true flag with a null parent fails with NullPointerException here, so attaching requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOrthoLocationCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // break jumps past the return to the error path. Because id is reassigned before each lookup,
    // it always holds the ID that just failed.
    missingId: {
      id = R.id.clinic_address1;
      TextView clinicAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (clinicAddress1 == null) {
        break missingId;
      }

      id = R.id.clinic_address2;
      TextView clinicAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (clinicAddress2 == null) {
        break missingId;
      }

      id = R.id.clinic_button;
      MaterialButton clinicButton = ViewBindings.findChildViewById(rootView, id);
      if (clinicButton == null) {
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

      id = R.id.clinic_title;
      TextView clinicTitle = ViewBindings.findChildViewById(rootView, id);
      if (clinicTitle == null) {
        break missingId;
      }

      id = R.id.ic_call;
      ImageView icCall = ViewBindings.findChildViewById(rootView, id);
      if (icCall == null) {
        break missingId;
      }

      id = R.id.ic_location;
      ImageView icLocation = ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all ten lookups succeed. A root of another ViewGroup
      // type that holds all ten children fails here with ClassCastException instead of the
      // missing-view error.
      return new ListItemOrthoLocationCardBinding((LinearLayout) rootView, clinicAddress1,
          clinicAddress2, clinicButton, clinicDesc, clinicImage, clinicPhone, clinicTitle, icCall,
          icLocation, spacer);
    }
    // The message carries the resource name, for example one ending in ":id/ic_call" when only the
    // call icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
