/*
 * Holds typed references to the views of the list_item_mammo_location layout, so callers can reach
 * them without looking each one up. The inflate overloads build the view tree from that layout and
 * pass its root to bind. bind resolves each required child by ID and then either returns a fully
 * populated instance or throws, naming the first ID it could not find. Every field is final and
 * set once, and clinicContainer and getRoot both refer to the same root ConstraintLayout.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.dorredex.scheduling.R;

public final class ListItemMammoLocationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it with the view it was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final ConstraintLayout callAvailableContainer;

  @NonNull
  public final TextView clinicAddress;

  @NonNull
  public final ConstraintLayout clinicCard;

  /**
   * Not found by a child lookup: bind assigns the root view itself, so this field and getRoot()
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout clinicContainer;

  @NonNull
  public final ImageView clinicImage;

  @NonNull
  public final TextView clinicName;

  @NonNull
  public final TextView clinicPhone;

  @NonNull
  public final RecyclerView clinicTimeList;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgPhone;

  @NonNull
  public final TextView milesAway;

  @NonNull
  public final TextView noSlot;

  @NonNull
  public final ProgressBar slotLoading;

  /**
   * Private, so instances come only from bind, which calls it after every argument has been found
   * non-null.
   */
  private ListItemMammoLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonNext, @NonNull ConstraintLayout callAvailableContainer,
      @NonNull TextView clinicAddress, @NonNull ConstraintLayout clinicCard,
      @NonNull ConstraintLayout clinicContainer, @NonNull ImageView clinicImage,
      @NonNull TextView clinicName, @NonNull TextView clinicPhone,
      @NonNull RecyclerView clinicTimeList, @NonNull ImageView imgLocation,
      @NonNull ImageView imgPhone, @NonNull TextView milesAway, @NonNull TextView noSlot,
      @NonNull ProgressBar slotLoading) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.callAvailableContainer = callAvailableContainer;
    this.clinicAddress = clinicAddress;
    this.clinicCard = clinicCard;
    this.clinicContainer = clinicContainer;
    this.clinicImage = clinicImage;
    this.clinicName = clinicName;
    this.clinicPhone = clinicPhone;
    this.clinicTimeList = clinicTimeList;
    this.imgLocation = imgLocation;
    this.imgPhone = imgPhone;
    this.milesAway = milesAway;
    this.noSlot = noSlot;
    this.slotLoading = slotLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMammoLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams from a container, and the caller must
    // attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMammoLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested. Here parent only supplies
    // LayoutParams for the root's layout_* attributes. Attaching separately below keeps the
    // inflated root, not the parent, as the view handed to bind.
    View root = inflater.inflate(R.layout.list_item_mammo_location, parent, false);
    // parent is nullable in the signature, but attachToParent true with a null parent throws
    // NullPointerException on addView. A parent is required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMammoLocationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // On any failed lookup, the labeled block jumps straight to the error path below, with id
    // still holding the ID that failed. Only a complete set of views reaches the return inside it.
    missingId: {
      id = R.id.button_next;
      MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.call_available_container;
      ConstraintLayout callAvailableContainer = ViewBindings.findChildViewById(rootView, id);
      if (callAvailableContainer == null) {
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

      // The root doubles as clinicContainer. This cast throws ClassCastException when the root is
      // a ViewGroup other than ConstraintLayout, even though the four lookups above succeeded.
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

      id = R.id.clinic_phone;
      TextView clinicPhone = ViewBindings.findChildViewById(rootView, id);
      if (clinicPhone == null) {
        break missingId;
      }

      id = R.id.clinic_time_list;
      RecyclerView clinicTimeList = ViewBindings.findChildViewById(rootView, id);
      if (clinicTimeList == null) {
        break missingId;
      }

      id = R.id.img_location;
      ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.img_phone;
      ImageView imgPhone = ViewBindings.findChildViewById(rootView, id);
      if (imgPhone == null) {
        break missingId;
      }

      id = R.id.miles_away;
      TextView milesAway = ViewBindings.findChildViewById(rootView, id);
      if (milesAway == null) {
        break missingId;
      }

      id = R.id.no_slot;
      TextView noSlot = ViewBindings.findChildViewById(rootView, id);
      if (noSlot == null) {
        break missingId;
      }

      id = R.id.slot_loading;
      ProgressBar slotLoading = ViewBindings.findChildViewById(rootView, id);
      if (slotLoading == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null, so each @NonNull field really
      // is set.
      return new ListItemMammoLocationBinding((ConstraintLayout) rootView, buttonNext,
          callAvailableContainer, clinicAddress, clinicCard, clinicContainer, clinicImage,
          clinicName, clinicPhone, clinicTimeList, imgLocation, imgPhone, milesAway, noSlot,
          slotLoading);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry. For example,
    // an absent clinic_name gives a message ending in ":id/clinic_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
