/*
 * Binds the list_item_week_day_availability layout, a ConstraintLayout row holding a day title, a
 * no-availability text and two parallel groups, in-person and video. Each group has its own
 * container, description text and slot RecyclerView. The inflate overloads build the layout and
 * pass its root to bind, which requires all eight children and passes them to the private
 * constructor. A missing child ends with an exception that names its resource.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.dorredex.scheduling.R;

public final class ListItemWeekDayAvailabilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null like every field, since bind stops before construction when any child is absent.
   */
  @NonNull
  public final TextView dayNoAvailability;

  /**
   * A ConstraintLayout nested inside the row, distinct from rootView; bind finds it by ID and does
   * not take it from the root.
   */
  @NonNull
  public final ConstraintLayout inPersonContainer;

  @NonNull
  public final TextView inPersonDesc;

  /**
   * Holds the in-person slot list view only; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView inPersonSlotsList;

  @NonNull
  public final TextView videoDesc;

  /**
   * The video counterpart of inPersonSlotsList, likewise left without an adapter or layout manager
   * by bind.
   */
  @NonNull
  public final RecyclerView videoSlotsList;

  @NonNull
  public final ConstraintLayout videoVisitContainer;

  @NonNull
  public final TextView weekDayTitle;

  private ListItemWeekDayAvailabilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dayNoAvailability, @NonNull ConstraintLayout inPersonContainer,
      @NonNull TextView inPersonDesc, @NonNull RecyclerView inPersonSlotsList,
      @NonNull TextView videoDesc, @NonNull RecyclerView videoSlotsList,
      @NonNull ConstraintLayout videoVisitContainer, @NonNull TextView weekDayTitle) {
    this.rootView = rootView;
    this.dayNoAvailability = dayNoAvailability;
    this.inPersonContainer = inPersonContainer;
    this.inPersonDesc = inPersonDesc;
    this.inPersonSlotsList = inPersonSlotsList;
    this.videoDesc = videoDesc;
    this.videoSlotsList = videoSlotsList;
    this.videoVisitContainer = videoVisitContainer;
    this.weekDayTitle = weekDayTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWeekDayAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWeekDayAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only the root's layout params; when attachToParent is true it must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.list_item_week_day_availability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWeekDayAvailabilityBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // Lookups run from day_no_availability to week_day_title in this fixed order. If both
    // video_desc and week_day_title are absent, the break at video_desc comes first, so the
    // message names video_desc.
    missingId: {
      id = R.id.day_no_availability;
      TextView dayNoAvailability = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dayNoAvailability == null) {
        break missingId;
      }

      id = R.id.in_person_container;
      // A view found under this ID that is not a ConstraintLayout throws ClassCastException here
      // instead of the missing-view error.
      ConstraintLayout inPersonContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (inPersonContainer == null) {
        break missingId;
      }

      id = R.id.in_person_desc;
      TextView inPersonDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inPersonDesc == null) {
        break missingId;
      }

      id = R.id.in_person_slots_list;
      // Both slot lists are cast to RecyclerView, so each ID must name a RecyclerView or a
      // subclass of it.
      RecyclerView inPersonSlotsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (inPersonSlotsList == null) {
        break missingId;
      }

      id = R.id.video_desc;
      TextView videoDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoDesc == null) {
        break missingId;
      }

      id = R.id.video_slots_list;
      RecyclerView videoSlotsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (videoSlotsList == null) {
        break missingId;
      }

      id = R.id.video_visit_container;
      ConstraintLayout videoVisitContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoVisitContainer == null) {
        break missingId;
      }

      id = R.id.week_day_title;
      TextView weekDayTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weekDayTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight children are found, so a wrong
      // root type shows up only when every child exists.
      return new ListItemWeekDayAvailabilityBinding((ConstraintLayout) rootView, dayNoAvailability,
          inPersonContainer, inPersonDesc, inPersonSlotsList, videoDesc, videoSlotsList,
          videoVisitContainer, weekDayTitle);
    }
    // Builds the message from the resource name of the first missing ID, for example one ending in
    // id/in_person_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
