/*
 * Holds typed references to the thirteen views of the sdc_map_popup layout, including a
 * MaterialButton, a WebView and a ConstraintLayout Group. inflate builds the view tree and
 * delegates to bind, and bind can also wrap a root the caller already has. bind resolves the
 * children by id in a fixed order and throws at the first one that cannot be found. As a result,
 * once an instance exists, every public field refers to a view inside the root.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.dorredex.scheduling.R;

public final class SdcMapPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonVuc;

  @NonNull
  public final TextView clinicAddress;

  @NonNull
  public final ImageView clinicAddressIcon;

  /**
   * Refers to the same object as rootView, so getRoot() and clinicCard return one and the same
   * view.
   */
  @NonNull
  public final ConstraintLayout clinicCard;

  @NonNull
  public final TextView clinicName;

  @NonNull
  public final TextView clinicOpen;

  @NonNull
  public final ImageView clinicOpenIcon;

  @NonNull
  public final TextView clinicPhone;

  @NonNull
  public final ImageView clinicPhoneIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final WebView epicOsSimple;

  @NonNull
  public final TextView noSlot;

  /**
   * A Group is a ConstraintLayout helper and not a drawing view; it is still required here, so
   * bind fails if the layout does not declare it.
   */
  @NonNull
  public final Group vucGroup;

  private SdcMapPopupBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonVuc,
      @NonNull TextView clinicAddress, @NonNull ImageView clinicAddressIcon,
      @NonNull ConstraintLayout clinicCard, @NonNull TextView clinicName,
      @NonNull TextView clinicOpen, @NonNull ImageView clinicOpenIcon,
      @NonNull TextView clinicPhone, @NonNull ImageView clinicPhoneIcon,
      @NonNull ImageView closeIcon, @NonNull WebView epicOsSimple, @NonNull TextView noSlot,
      @NonNull Group vucGroup) {
    this.rootView = rootView;
    this.buttonVuc = buttonVuc;
    this.clinicAddress = clinicAddress;
    this.clinicAddressIcon = clinicAddressIcon;
    this.clinicCard = clinicCard;
    this.clinicName = clinicName;
    this.clinicOpen = clinicOpen;
    this.clinicOpenIcon = clinicOpenIcon;
    this.clinicPhone = clinicPhone;
    this.clinicPhoneIcon = clinicPhoneIcon;
    this.closeIcon = closeIcon;
    this.epicOsSimple = epicOsSimple;
    this.noSlot = noSlot;
    this.vucGroup = vucGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdcMapPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdcMapPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params for the root. The view is attached in the
    // next step, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.sdc_map_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdcMapPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before each search, so when a lookup returns null the break carries that lookup's
    // id out of the block. For example, if close_icon is missing, the eight views before it are
    // found, and epic_os_simple, no_slot and vuc_group are never searched.
    missingId: {
      id = R.id.button_vuc;
      MaterialButton buttonVuc = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonVuc == null) {
        break missingId;
      }

      id = R.id.clinic_address;
      TextView clinicAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clinicAddress == null) {
        break missingId;
      }

      id = R.id.clinic_address_icon;
      ImageView clinicAddressIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clinicAddressIcon == null) {
        break missingId;
      }

      // The root itself serves as clinicCard and is not found by an id lookup. This cast, and the
      // one in the return, throw ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout clinicCard = (ConstraintLayout) rootView;

      id = R.id.clinic_name;
      TextView clinicName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clinicName == null) {
        break missingId;
      }

      id = R.id.clinic_open;
      TextView clinicOpen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clinicOpen == null) {
        break missingId;
      }

      id = R.id.clinic_open_icon;
      ImageView clinicOpenIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clinicOpenIcon == null) {
        break missingId;
      }

      id = R.id.clinic_phone;
      TextView clinicPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clinicPhone == null) {
        break missingId;
      }

      id = R.id.clinic_phone_icon;
      ImageView clinicPhoneIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clinicPhoneIcon == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.epic_os_simple;
      WebView epicOsSimple = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (epicOsSimple == null) {
        break missingId;
      }

      id = R.id.no_slot;
      TextView noSlot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noSlot == null) {
        break missingId;
      }

      id = R.id.vuc_group;
      Group vucGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (vucGroup == null) {
        break missingId;
      }

      return new SdcMapPopupBinding((ConstraintLayout) rootView, buttonVuc, clinicAddress,
          clinicAddressIcon, clinicCard, clinicName, clinicOpen, clinicOpenIcon, clinicPhone,
          clinicPhoneIcon, closeIcon, epicOsSimple, noSlot, vucGroup);
    }
    // Reached only through a break; the id left in id is turned into its resource name so the
    // exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
