/*
 * Collects typed, final references to the twenty-four views of the list_item_provider_result
 * layout under a ConstraintLayout root. The inflate overloads create the tree from that layout and
 * pass its root to bind. bind resolves each child by ID, in alphabetical order of the IDs, stops
 * at the first absence, and only then calls the private constructor, which stores every reference
 * once. Callers therefore get either a binding in which every field is non-null or an exception
 * naming the missing ID.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ListItemProviderResultBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptingNewPatient;

  @NonNull
  public final MaterialButton buttonNextAppointment;

  @NonNull
  public final MaterialButton buttonNextInPerson;

  @NonNull
  public final MaterialButton buttonNextVideo;

  @NonNull
  public final MaterialButton buttonRequestAppointment;

  @NonNull
  public final ImageView icAddress;

  @NonNull
  public final TextView inPersonLabel;

  /**
   * bind only stores this reference and sets no adapter on it; the same holds for videoTimeList.
   */
  @NonNull
  public final RecyclerView inPersonTimeList;

  @NonNull
  public final LinearLayout nextTimeContainer;

  @NonNull
  public final LinearLayout noneTimeContainer;

  @NonNull
  public final TextView pleaseCallText;

  @NonNull
  public final TextView providerAddress;

  @NonNull
  public final ImageView providerImage;

  /**
   * Found by ID below the root, so it is a separate ConstraintLayout from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout providerInforContainer;

  @NonNull
  public final TextView providerNameTxt;

  @NonNull
  public final TextView providerPhone;

  @NonNull
  public final LinearLayout providerSlotContainer;

  @NonNull
  public final TextView providerSpecialtyTxt;

  @NonNull
  public final ProgressBar slotLoading;

  @NonNull
  public final RecyclerView videoTimeList;

  @NonNull
  public final TextView videoVisitAvailable;

  @NonNull
  public final TextView videoVisitLabel;

  @NonNull
  public final TextView viewMoreTime;

  @NonNull
  public final TextView viewProfileLabel;

  /**
   * Private and called only from bind after all twenty-four lookups succeed. The arguments are
   * matched by position, so swapping two of the same type, such as the four MaterialButtons, would
   * still compile but bind the wrong views.
   */
  private ListItemProviderResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acceptingNewPatient, @NonNull MaterialButton buttonNextAppointment,
      @NonNull MaterialButton buttonNextInPerson, @NonNull MaterialButton buttonNextVideo,
      @NonNull MaterialButton buttonRequestAppointment, @NonNull ImageView icAddress,
      @NonNull TextView inPersonLabel, @NonNull RecyclerView inPersonTimeList,
      @NonNull LinearLayout nextTimeContainer, @NonNull LinearLayout noneTimeContainer,
      @NonNull TextView pleaseCallText, @NonNull TextView providerAddress,
      @NonNull ImageView providerImage, @NonNull ConstraintLayout providerInforContainer,
      @NonNull TextView providerNameTxt, @NonNull TextView providerPhone,
      @NonNull LinearLayout providerSlotContainer, @NonNull TextView providerSpecialtyTxt,
      @NonNull ProgressBar slotLoading, @NonNull RecyclerView videoTimeList,
      @NonNull TextView videoVisitAvailable, @NonNull TextView videoVisitLabel,
      @NonNull TextView viewMoreTime, @NonNull TextView viewProfileLabel) {
    this.rootView = rootView;
    this.acceptingNewPatient = acceptingNewPatient;
    this.buttonNextAppointment = buttonNextAppointment;
    this.buttonNextInPerson = buttonNextInPerson;
    this.buttonNextVideo = buttonNextVideo;
    this.buttonRequestAppointment = buttonRequestAppointment;
    this.icAddress = icAddress;
    this.inPersonLabel = inPersonLabel;
    this.inPersonTimeList = inPersonTimeList;
    this.nextTimeContainer = nextTimeContainer;
    this.noneTimeContainer = noneTimeContainer;
    this.pleaseCallText = pleaseCallText;
    this.providerAddress = providerAddress;
    this.providerImage = providerImage;
    this.providerInforContainer = providerInforContainer;
    this.providerNameTxt = providerNameTxt;
    this.providerPhone = providerPhone;
    this.providerSlotContainer = providerSlotContainer;
    this.providerSpecialtyTxt = providerSpecialtyTxt;
    this.slotLoading = slotLoading;
    this.videoTimeList = videoTimeList;
    this.videoVisitAvailable = videoVisitAvailable;
    this.videoVisitLabel = videoVisitLabel;
    this.viewMoreTime = viewMoreTime;
    this.viewProfileLabel = viewProfileLabel;
  }

  /**
   * Returns the ConstraintLayout that was passed to bind, the view a container should hold for
   * this item.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProviderResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root receives no LayoutParams from a container, and the caller
    // decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProviderResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the row root as the returned view while parent still
    // supplies LayoutParams. The row is added to parent by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_provider_result, parent, false);
    // Requesting attachment with a null parent throws NullPointerException here; parent must be
    // non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProviderResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks out of this block with id naming the absent view. Falling through to
    // the end of the block never happens, because the block finishes with a return.
    missingId: {
      id = R.id.accepting_new_patient;
      TextView acceptingNewPatient = ViewBindings.findChildViewById(rootView, id);
      if (acceptingNewPatient == null) {
        break missingId;
      }

      id = R.id.button_next_appointment;
      MaterialButton buttonNextAppointment = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextAppointment == null) {
        break missingId;
      }

      id = R.id.button_next_in_person;
      MaterialButton buttonNextInPerson = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextInPerson == null) {
        break missingId;
      }

      id = R.id.button_next_video;
      MaterialButton buttonNextVideo = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextVideo == null) {
        break missingId;
      }

      id = R.id.button_request_appointment;
      MaterialButton buttonRequestAppointment = ViewBindings.findChildViewById(rootView, id);
      if (buttonRequestAppointment == null) {
        break missingId;
      }

      id = R.id.ic_address;
      ImageView icAddress = ViewBindings.findChildViewById(rootView, id);
      if (icAddress == null) {
        break missingId;
      }

      id = R.id.in_person_label;
      TextView inPersonLabel = ViewBindings.findChildViewById(rootView, id);
      if (inPersonLabel == null) {
        break missingId;
      }

      id = R.id.in_person_time_list;
      RecyclerView inPersonTimeList = ViewBindings.findChildViewById(rootView, id);
      if (inPersonTimeList == null) {
        break missingId;
      }

      id = R.id.next_time_container;
      LinearLayout nextTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextTimeContainer == null) {
        break missingId;
      }

      id = R.id.none_time_container;
      LinearLayout noneTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (noneTimeContainer == null) {
        break missingId;
      }

      id = R.id.please_call_text;
      TextView pleaseCallText = ViewBindings.findChildViewById(rootView, id);
      if (pleaseCallText == null) {
        break missingId;
      }

      id = R.id.provider_address;
      TextView providerAddress = ViewBindings.findChildViewById(rootView, id);
      if (providerAddress == null) {
        break missingId;
      }

      id = R.id.provider_image;
      ImageView providerImage = ViewBindings.findChildViewById(rootView, id);
      if (providerImage == null) {
        break missingId;
      }

      // The lookup searches the root's descendants rather than the root itself, so this container
      // must be a child view carrying this ID.
      id = R.id.provider_infor_container;
      ConstraintLayout providerInforContainer = ViewBindings.findChildViewById(rootView, id);
      if (providerInforContainer == null) {
        break missingId;
      }

      id = R.id.provider_name_txt;
      TextView providerNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (providerNameTxt == null) {
        break missingId;
      }

      id = R.id.provider_phone;
      TextView providerPhone = ViewBindings.findChildViewById(rootView, id);
      if (providerPhone == null) {
        break missingId;
      }

      id = R.id.provider_slot_container;
      LinearLayout providerSlotContainer = ViewBindings.findChildViewById(rootView, id);
      if (providerSlotContainer == null) {
        break missingId;
      }

      id = R.id.provider_specialty_txt;
      TextView providerSpecialtyTxt = ViewBindings.findChildViewById(rootView, id);
      if (providerSpecialtyTxt == null) {
        break missingId;
      }

      id = R.id.slot_loading;
      ProgressBar slotLoading = ViewBindings.findChildViewById(rootView, id);
      if (slotLoading == null) {
        break missingId;
      }

      id = R.id.video_time_list;
      RecyclerView videoTimeList = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeList == null) {
        break missingId;
      }

      id = R.id.video_visit_available;
      TextView videoVisitAvailable = ViewBindings.findChildViewById(rootView, id);
      if (videoVisitAvailable == null) {
        break missingId;
      }

      id = R.id.video_visit_label;
      TextView videoVisitLabel = ViewBindings.findChildViewById(rootView, id);
      if (videoVisitLabel == null) {
        break missingId;
      }

      id = R.id.view_more_time;
      TextView viewMoreTime = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreTime == null) {
        break missingId;
      }

      id = R.id.view_profile_label;
      TextView viewProfileLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileLabel == null) {
        break missingId;
      }

      // Every one of the twenty-four views was found before this line; the root is cast to
      // ConstraintLayout, which fails with ClassCastException for any other ViewGroup type.
      return new ListItemProviderResultBinding((ConstraintLayout) rootView, acceptingNewPatient,
          buttonNextAppointment, buttonNextInPerson, buttonNextVideo, buttonRequestAppointment,
          icAddress, inPersonLabel, inPersonTimeList, nextTimeContainer, noneTimeContainer,
          pleaseCallText, providerAddress, providerImage, providerInforContainer, providerNameTxt,
          providerPhone, providerSlotContainer, providerSpecialtyTxt, slotLoading, videoTimeList,
          videoVisitAvailable, videoVisitLabel, viewMoreTime, viewProfileLabel);
    }
    // Only the first absent ID is reported. If both video_time_list and view_more_time are absent,
    // the walk stops at video_time_list, and view_more_time shows up only after that one is
    // present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
