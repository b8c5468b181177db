/*
 * Wraps the views of the list_item_sdc_location_card layout so callers reach them through typed
 * fields instead of repeated lookups. Either inflate overload builds the layout and passes its
 * root to bind, which finds fourteen required children and hands them, with the root, to the
 * private constructor. If any child is absent, construction stops with an exception that names
 * that child's resource. The object holds only final references, so it adds no state beyond the
 * views themselves.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.dorredex.scheduling.R;

/**
 * Instances come only from bind, since the constructor is private, so every public field has
 * already passed its null check.
 */
public final class ListItemSdcLocationCardBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so bind requires the inflated root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton goToSdc;

  @NonNull
  public final ImageView icCall;

  @NonNull
  public final ImageView icLocation;

  @NonNull
  public final TextView sdcAddress1;

  @NonNull
  public final TextView sdcAddress2;

  @NonNull
  public final ConstraintLayout sdcCardTimeContainer;

  /**
   * Only the view is held here; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView sdcCardTimes;

  @NonNull
  public final TextView sdcDesc;

  @NonNull
  public final ImageView sdcImage;

  @NonNull
  public final ConstraintLayout sdcNoTimeContainer;

  @NonNull
  public final TextView sdcPhone;

  @NonNull
  public final TextView sdcScheduling;

  @NonNull
  public final TextView sdcTitle;

  /**
   * Declared as plain View, so bind performs no cast for it and accepts any view class carrying
   * the spacer ID.
   */
  @NonNull
  public final View spacer;

  private ListItemSdcLocationCardBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton goToSdc, @NonNull ImageView icCall, @NonNull ImageView icLocation,
      @NonNull TextView sdcAddress1, @NonNull TextView sdcAddress2,
      @NonNull ConstraintLayout sdcCardTimeContainer, @NonNull RecyclerView sdcCardTimes,
      @NonNull TextView sdcDesc, @NonNull ImageView sdcImage,
      @NonNull ConstraintLayout sdcNoTimeContainer, @NonNull TextView sdcPhone,
      @NonNull TextView sdcScheduling, @NonNull TextView sdcTitle, @NonNull View spacer) {
    this.rootView = rootView;
    this.goToSdc = goToSdc;
    this.icCall = icCall;
    this.icLocation = icLocation;
    this.sdcAddress1 = sdcAddress1;
    this.sdcAddress2 = sdcAddress2;
    this.sdcCardTimeContainer = sdcCardTimeContainer;
    this.sdcCardTimes = sdcCardTimes;
    this.sdcDesc = sdcDesc;
    this.sdcImage = sdcImage;
    this.sdcNoTimeContainer = sdcNoTimeContainer;
    this.sdcPhone = sdcPhone;
    this.sdcScheduling = sdcScheduling;
    this.sdcTitle = sdcTitle;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSdcLocationCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSdcLocationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can create matching layout params for the root;
    // attaching stays false here and is done by addView below, so the view is added exactly once.
    View root = inflater.inflate(R.layout.list_item_sdc_location_card, parent, false);
    // A true attachToParent requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSdcLocationCardBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that failed.
    // Lookups run in this fixed order, so if both go_to_sdc and ic_call are absent, only go_to_sdc
    // is reported.
    missingId: {
      id = R.id.go_to_sdc;
      // findChildViewById searches below rootView, not rootView itself; a view found under the
      // right ID but of another class throws ClassCastException here instead of the missing-view
      // error.
      MaterialButton goToSdc = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (goToSdc == null) {
        break missingId;
      }

      id = R.id.ic_call;
      ImageView icCall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icCall == null) {
        break missingId;
      }

      id = R.id.ic_location;
      ImageView icLocation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      id = R.id.sdc_address1;
      TextView sdcAddress1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sdcAddress1 == null) {
        break missingId;
      }

      id = R.id.sdc_address2;
      TextView sdcAddress2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sdcAddress2 == null) {
        break missingId;
      }

      id = R.id.sdc_card_time_container;
      ConstraintLayout sdcCardTimeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sdcCardTimeContainer == null) {
        break missingId;
      }

      id = R.id.sdc_card_times;
      RecyclerView sdcCardTimes = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (sdcCardTimes == null) {
        break missingId;
      }

      id = R.id.sdc_desc;
      TextView sdcDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sdcDesc == null) {
        break missingId;
      }

      id = R.id.sdc_image;
      ImageView sdcImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sdcImage == null) {
        break missingId;
      }

      id = R.id.sdc_no_time_container;
      ConstraintLayout sdcNoTimeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sdcNoTimeContainer == null) {
        break missingId;
      }

      id = R.id.sdc_phone;
      TextView sdcPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sdcPhone == null) {
        break missingId;
      }

      id = R.id.sdc_scheduling;
      TextView sdcScheduling = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sdcScheduling == null) {
        break missingId;
      }

      id = R.id.sdc_title;
      TextView sdcTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sdcTitle == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of the wrong type shows up as
      // ClassCastException only when all fourteen children exist.
      return new ListItemSdcLocationCardBinding((LinearLayout) rootView, goToSdc, icCall,
          icLocation, sdcAddress1, sdcAddress2, sdcCardTimeContainer, sdcCardTimes, sdcDesc,
          sdcImage, sdcNoTimeContainer, sdcPhone, sdcScheduling, sdcTitle, spacer);
    }
    // getResourceName turns the int ID into a name of the form package:id/entry; a missing
    // sdc_phone, for example, gives a message ending in id/sdc_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
