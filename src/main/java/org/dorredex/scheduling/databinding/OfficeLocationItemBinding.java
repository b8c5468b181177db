/*
 * Binds the office_location_item layout: a ConstraintLayout root holding three text views for
 * building name, street and city/state, plus two Chip buttons. The inflate overloads build the
 * layout and pass its root to bind. Bind looks up the five children in a fixed order and hands
 * them to the private constructor, or throws with the resource name of the first one missing.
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

import com.google.android.material.chip.Chip;

import org.dorredex.scheduling.R;

public final class OfficeLocationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buildingNameText;

  /**
   * Typed as Chip, so bind requires the view under button_call to be a Chip or a subclass of it.
   */
  @NonNull
  public final Chip buttonCall;

  /**
   * Same Chip requirement as buttonCall, for the button_get_directions view.
   */
  @NonNull
  public final Chip buttonGetDirections;

  @NonNull
  public final TextView cityStateText;

  @NonNull
  public final TextView streetAddressText;

  private OfficeLocationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buildingNameText, @NonNull Chip buttonCall,
      @NonNull Chip buttonGetDirections, @NonNull TextView cityStateText,
      @NonNull TextView streetAddressText) {
    this.rootView = rootView;
    this.buildingNameText = buildingNameText;
    this.buttonCall = buttonCall;
    this.buttonGetDirections = buttonGetDirections;
    this.cityStateText = cityStateText;
    this.streetAddressText = streetAddressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfficeLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfficeLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the root's layout params; attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.office_location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfficeLocationItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // Lookups run building_name_text, button_call, button_get_directions, city_state_text,
    // street_address_text. If button_call and street_address_text are both absent, the break
    // happens at button_call, so only it is reported.
    missingId: {
      id = R.id.building_name_text;
      TextView buildingNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buildingNameText == null) {
        break missingId;
      }

      id = R.id.button_call;
      // A view under button_call that is not a Chip throws ClassCastException here instead of the
      // missing-view error.
      Chip buttonCall = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (buttonCall == null) {
        break missingId;
      }

      id = R.id.button_get_directions;
      Chip buttonGetDirections = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (buttonGetDirections == null) {
        break missingId;
      }

      id = R.id.city_state_text;
      TextView cityStateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cityStateText == null) {
        break missingId;
      }

      id = R.id.street_address_text;
      TextView streetAddressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (streetAddressText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five children are found.
      return new OfficeLocationItemBinding((ConstraintLayout) rootView, buildingNameText, buttonCall,
          buttonGetDirections, cityStateText, streetAddressText);
    }
    // The int ID becomes a readable package:id/entry name before the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
