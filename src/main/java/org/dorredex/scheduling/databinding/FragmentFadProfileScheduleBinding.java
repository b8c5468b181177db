/*
 * Binds the fragment_fad_profile_schedule layout, whose root is a NestedScrollView, to typed
 * fields: a calendar, patient buttons and containers, a loading indicator, several texts, a
 * time-slot list and a video switch. inflate builds the tree and passes its root to bind. bind
 * resolves all sixteen children by id in a fixed order. The first null lookup throws a
 * NullPointerException naming that id, so a returned binding always has every field set.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.kizitonwose.calendar.view.CalendarView;

import org.dorredex.scheduling.R;

public final class FragmentFadProfileScheduleBinding implements ViewBinding {
  private final NestedScrollView rootView;

  /**
   * Typed as the imported library CalendarView, not android.widget.CalendarView.
   */
  public final CalendarView ProfileCalendar;

  public final Button existingPatientButton;

  public final LinearLayout existingPatientContainer;

  public final CircularProgressIndicator loadingCalender;

  public final TextView locationForApp;

  public final MaterialButton mychartButton;

  /**
   * A nested ConstraintLayout inside the layout, separate from the NestedScrollView root.
   */
  public final ConstraintLayout newExistContainer;

  public final Button newPatientButton;

  public final LinearLayout newPatientContainer;

  public final TextView newPatientMessage;

  public final TextView noResult;

  public final TextView selectedDate;

  /**
   * No adapter or layout manager is set here, so the caller must attach them before slots appear.
   */
  public final RecyclerView timeSlots;

  /**
   * SwitchMaterial is a CompoundButton, so its on/off state is read with isChecked.
   */
  public final SwitchMaterial videoSwitch;

  public final LinearLayout videoSwitchContainer;

  public final TextView videoToggleLabel;

  /**
   * bind is the only caller. The arguments follow its lookup order, and none is null.
   */
  private FragmentFadProfileScheduleBinding(NestedScrollView rootView,
      CalendarView ProfileCalendar, Button existingPatientButton,
      LinearLayout existingPatientContainer, CircularProgressIndicator loadingCalender,
      TextView locationForApp, MaterialButton mychartButton, ConstraintLayout newExistContainer,
      Button newPatientButton, LinearLayout newPatientContainer, TextView newPatientMessage,
      TextView noResult, TextView selectedDate, RecyclerView timeSlots, SwitchMaterial videoSwitch,
      LinearLayout videoSwitchContainer, TextView videoToggleLabel) {
    this.rootView = rootView;
    this.ProfileCalendar = ProfileCalendar;
    this.existingPatientButton = existingPatientButton;
    this.existingPatientContainer = existingPatientContainer;
    this.loadingCalender = loadingCalender;
    this.locationForApp = locationForApp;
    this.mychartButton = mychartButton;
    this.newExistContainer = newExistContainer;
    this.newPatientButton = newPatientButton;
    this.newPatientContainer = newPatientContainer;
    this.newPatientMessage = newPatientMessage;
    this.noResult = noResult;
    this.selectedDate = selectedDate;
    this.timeSlots = timeSlots;
    this.videoSwitch = videoSwitch;
    this.videoSwitchContainer = videoSwitchContainer;
    this.videoToggleLabel = videoToggleLabel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returned as NestedScrollView, the root type that bind casts to.
    return rootView;
  }

  @NonNull
  public static FragmentFadProfileScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFadProfileScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root for bind. parent only supplies layout
    // params unless attachToParent adds the root to it below.
    View root = inflater.inflate(R.layout.fragment_fad_profile_schedule, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFadProfileScheduleBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // A failed lookup breaks out of this labeled block to the error code after it, skipping the
    // constructor.
    missingId: {
      id = R.id.ProfileCalendar;
      // The cast needs the view under this id to be the imported CalendarView. A platform
      // CalendarView with the same id would throw ClassCastException.
      CalendarView ProfileCalendar = (CalendarView) ViewBindings.findChildViewById(rootView, id);
      if (ProfileCalendar == null) {
        break missingId;
      }

      id = R.id.existing_patient_button;
      Button existingPatientButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (existingPatientButton == null) {
        break missingId;
      }

      id = R.id.existing_patient_container;
      LinearLayout existingPatientContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (existingPatientContainer == null) {
        break missingId;
      }

      id = R.id.loading_calender;
      // Must be a Material CircularProgressIndicator. A plain ProgressBar under this id fails the
      // cast.
      CircularProgressIndicator loadingCalender = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (loadingCalender == null) {
        break missingId;
      }

      id = R.id.location_for_app;
      TextView locationForApp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationForApp == null) {
        break missingId;
      }

      id = R.id.mychart_button;
      MaterialButton mychartButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (mychartButton == null) {
        break missingId;
      }

      id = R.id.new_exist_container;
      // Example: if new_exist_container is missing, six lookups succeed and the seventh breaks
      // out, so the message names new_exist_container.
      ConstraintLayout newExistContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (newExistContainer == null) {
        break missingId;
      }

      id = R.id.new_patient_button;
      Button newPatientButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (newPatientButton == null) {
        break missingId;
      }

      id = R.id.new_patient_container;
      LinearLayout newPatientContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (newPatientContainer == null) {
        break missingId;
      }

      id = R.id.new_patient_message;
      TextView newPatientMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newPatientMessage == null) {
        break missingId;
      }

      id = R.id.no_result;
      TextView noResult = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noResult == null) {
        break missingId;
      }

      id = R.id.selected_date;
      TextView selectedDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedDate == null) {
        break missingId;
      }

      id = R.id.time_slots;
      RecyclerView timeSlots = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (timeSlots == null) {
        break missingId;
      }

      id = R.id.video_switch;
      SwitchMaterial videoSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (videoSwitch == null) {
        break missingId;
      }

      id = R.id.video_switch_container;
      LinearLayout videoSwitchContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoSwitchContainer == null) {
        break missingId;
      }

      id = R.id.video_toggle_label;
      // This is the last lookup. Reaching past this check means all sixteen children were found.
      TextView videoToggleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoToggleLabel == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a NestedScrollView and throws ClassCastException
      // otherwise.
      return new FragmentFadProfileScheduleBinding((NestedScrollView) rootView, ProfileCalendar,
          existingPatientButton, existingPatientContainer, loadingCalender, locationForApp,
          mychartButton, newExistContainer, newPatientButton, newPatientContainer, newPatientMessage,
          noResult, selectedDate, timeSlots, videoSwitch, videoSwitchContainer, videoToggleLabel);
    }
    // Reached only through a break, so id is the first missing view. getResourceName turns it into
    // a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
