/*
 * Binds the item_clinic layout, a ConstraintLayout root with fourteen required child views: five
 * text views, four image views, a MaterialButton, a WebView, a LinearLayout and two nested
 * ConstraintLayouts. inflate creates the tree and passes it to bind. bind looks up each child in a
 * fixed order and stops at the first one that is absent, throwing NullPointerException with that
 * ID's resource name. The root serves as both rootView and clinicContainer. Once the binding is
 * built, every field is final and non-null.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

public final class ItemClinicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonVuc;

  @NonNull
  public final TextView clinicAddress;

  /**
   * Looked up by ID, unlike clinicContainer, so it is a child view distinct from the root.
   */
  @NonNull
  public final ConstraintLayout clinicCard;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final ConstraintLayout clinicContainer;

  @NonNull
  public final ImageView clinicImage;

  @NonNull
  public final TextView clinicName;

  @NonNull
  public final TextView clinicOpen;

  @NonNull
  public final TextView clinicPhone;

  /**
   * Held as a WebView field; the binding only finds it and does not configure or load it.
   */
  @NonNull
  public final WebView epicOsSimple;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgOpen;

  @NonNull
  public final ImageView imgPhone;

  @NonNull
  public final TextView noSlot;

  @NonNull
  public final ConstraintLayout sdcNotAvailableContainer;

  @NonNull
  public final LinearLayout timeContainer;

  /**
   * Parameters come in the same order as the fields; bind is the only caller, since the
   * constructor is private.
   */
  private ItemClinicBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonVuc,
      @NonNull TextView clinicAddress, @NonNull ConstraintLayout clinicCard,
      @NonNull ConstraintLayout clinicContainer, @NonNull ImageView clinicImage,
      @NonNull TextView clinicName, @NonNull TextView clinicOpen, @NonNull TextView clinicPhone,
      @NonNull WebView epicOsSimple, @NonNull ImageView imgLocation, @NonNull ImageView imgOpen,
      @NonNull ImageView imgPhone, @NonNull TextView noSlot,
      @NonNull ConstraintLayout sdcNotAvailableContainer, @NonNull LinearLayout timeContainer) {
    this.rootView = rootView;
    this.buttonVuc = buttonVuc;
    this.clinicAddress = clinicAddress;
    this.clinicCard = clinicCard;
    this.clinicContainer = clinicContainer;
    this.clinicImage = clinicImage;
    this.clinicName = clinicName;
    this.clinicOpen = clinicOpen;
    this.clinicPhone = clinicPhone;
    this.epicOsSimple = epicOsSimple;
    this.imgLocation = imgLocation;
    this.imgOpen = imgOpen;
    this.imgPhone = imgPhone;
    this.noSlot = noSlot;
    this.sdcNotAvailableContainer = sdcNotAvailableContainer;
    this.timeContainer = timeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClinicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClinicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is done separately below
    // so the returned root is the item view itself, and a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_clinic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClinicBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so when a break leaves the block, id holds exactly the
    // ID that was not found. If several are missing, only the first in this order is reported,
    // from button_vuc first to time_container last.
    missingId: {
      id = R.id.button_vuc;
      MaterialButton buttonVuc = ViewBindings.findChildViewById(rootView, id);
      if (buttonVuc == null) {
        break missingId;
      }

      id = R.id.clinic_address;
      TextView clinicAddress = ViewBindings.findChildViewById(rootView, id);
      if (clinicAddress == null) {
        break missingId;
      }

      id = R.id.clinic_card;
      ConstraintLayout clinicCard = ViewBindings.findChildViewById(rootView, id);
      if (clinicCard == null) {
        break missingId;
      }

      // Reuses the root instead of looking it up. This cast, and the one in the constructor call,
      // throw ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout clinicContainer = (ConstraintLayout) rootView;

      id = R.id.clinic_image;
      ImageView clinicImage = ViewBindings.findChildViewById(rootView, id);
      if (clinicImage == null) {
        break missingId;
      }

      id = R.id.clinic_name;
      TextView clinicName = ViewBindings.findChildViewById(rootView, id);
      if (clinicName == null) {
        break missingId;
      }

      id = R.id.clinic_open;
      TextView clinicOpen = ViewBindings.findChildViewById(rootView, id);
      if (clinicOpen == null) {
        break missingId;
      }

      id = R.id.clinic_phone;
      TextView clinicPhone = ViewBindings.findChildViewById(rootView, id);
      if (clinicPhone == null) {
        break missingId;
      }

      // The WebView is fetched like any other child, so a layout without this ID fails the whole
      // bind, not just this field.
      id = R.id.epic_os_simple;
      WebView epicOsSimple = ViewBindings.findChildViewById(rootView, id);
      if (epicOsSimple == null) {
        break missingId;
      }

      id = R.id.img_location;
      ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.img_open;
      ImageView imgOpen = ViewBindings.findChildViewById(rootView, id);
      if (imgOpen == null) {
        break missingId;
      }

      id = R.id.img_phone;
      ImageView imgPhone = ViewBindings.findChildViewById(rootView, id);
      if (imgPhone == null) {
        break missingId;
      }

      id = R.id.no_slot;
      TextView noSlot = ViewBindings.findChildViewById(rootView, id);
      if (noSlot == null) {
        break missingId;
      }

      id = R.id.sdc_not_available_container;
      ConstraintLayout sdcNotAvailableContainer = ViewBindings.findChildViewById(rootView, id);
      if (sdcNotAvailableContainer == null) {
        break missingId;
      }

      id = R.id.time_container;
      LinearLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeeded, so every argument is non-null.
      return new ItemClinicBinding((ConstraintLayout) rootView, buttonVuc, clinicAddress,
          clinicCard, clinicContainer, clinicImage, clinicName, clinicOpen, clinicPhone,
          epicOsSimple, imgLocation, imgOpen, imgPhone, noSlot, sdcNotAvailableContainer,
          timeContainer);
    }
    // Resolves the numeric ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
