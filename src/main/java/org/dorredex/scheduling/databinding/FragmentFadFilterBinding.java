/*
 * Binds the filter screen's layout, fragment_fad_filter, to one object that holds a typed
 * reference to each of its required views, so callers reach them as fields instead of by id.
 * Control runs one way: an inflate method inflates the layout, attaches it to a parent if asked,
 * and passes the root to bind. bind looks up every child by id, checks for null and casts it, then
 * passes them all to the private constructor. If a child is missing, bind throws instead of
 * returning a binding with a null field. An instance shares no state beyond its final fields,
 * which never change after construction.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.dorredex.scheduling.R;

/**
 * The private constructor sets every field once, so an instance comes only from bind or inflate
 * and always points at the same views. The views themselves can still change their text, checked
 * state or visibility.
 */
public final class FragmentFadFilterBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind casts the root to ConstraintLayout, so a layout
   * whose outermost element is another type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox acceptingNewPatientsCheckbox;

  @NonNull
  public final RadioButton allAppointmentRadio;

  @NonNull
  public final RadioButton anyGenderRadio;

  @NonNull
  public final ImageView backButton;

  /**
   * bar1 to bar4 are typed as plain View, and bind does no cast on them. Any view type under these
   * ids is accepted, and callers get only View methods without a cast.
   */
  @NonNull
  public final View bar1;

  @NonNull
  public final View bar2;

  @NonNull
  public final View bar3;

  @NonNull
  public final View bar4;

  /**
   * This is the only MaterialButton here. If the layout gives this id another type, bind fails
   * with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final MaterialButton buttonApply;

  @NonNull
  public final TextView distanceFromLabel;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to the views it
   * references, so the views under this id can be shown or hidden together through this one field.
   */
  @NonNull
  public final Group distanceSliderGroup;

  /**
   * dot1 to dot5 are five separate ImageView fields with no array or list over them, so code that
   * walks them must name each one.
   */
  @NonNull
  public final ImageView dot1;

  @NonNull
  public final ImageView dot2;

  @NonNull
  public final ImageView dot3;

  @NonNull
  public final ImageView dot4;

  @NonNull
  public final ImageView dot5;

  @NonNull
  public final LinearLayout dottedProgressBar;

  @NonNull
  public final TextView eightMi;

  @NonNull
  public final RadioButton femaleRadio;

  @NonNull
  public final TextView fifteenMi;

  @NonNull
  public final TextView fiftyMi;

  @NonNull
  public final TextView filterTitle;

  @NonNull
  public final LinearLayout firstBox;

  @NonNull
  public final TextView fourMi;

  /**
   * The guidelines only serve as constraint anchors inside the layout. They are bound like any
   * other child and are required to exist.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final RadioButton inPersonAppointmentRadio;

  @NonNull
  public final LinearLayout insuranceTypeBox;

  @NonNull
  public final TextView insuranceTypeLabel;

  @NonNull
  public final LinearLayout languageBox;

  @NonNull
  public final TextView languageLabel;

  @NonNull
  public final RadioButton maleRadio;

  /**
   * A nested ConstraintLayout. The mile TextViews are looked up from the root, not from this
   * container, so they are found wherever they sit under the root.
   */
  @NonNull
  public final ConstraintLayout mileLabelContainer;

  @NonNull
  public final TextView providerTypeLabel;

  /**
   * Both RadioGroups are held apart from the RadioButton fields. The binding records no link
   * between a group and its buttons, and a group's checked id must be compared with the buttons'
   * ids by the caller.
   */
  @NonNull
  public final RadioGroup radioGroupAppointment;

  @NonNull
  public final RadioGroup radioGroupGender;

  /**
   * Typed as TextView, not as a button class. Click handling goes through the TextView's View
   * listeners.
   */
  @NonNull
  public final TextView resetButton;

  @NonNull
  public final TextView selectInsurance;

  @NonNull
  public final TextView selectLanguage;

  @NonNull
  public final TextView textAppointmentType;

  @NonNull
  public final LinearLayout textAppointmentTypeBox;

  @NonNull
  public final LinearLayout textProviderGenderBox;

  @NonNull
  public final TextView twentyFiveMi;

  @NonNull
  public final RadioButton videoAppointmentRadio;

  /**
   * Private, so only bind calls it, after every argument has passed its null check. Its parameters
   * follow the field order. Adding a view means adding a field, a parameter, an assignment, a
   * lookup in bind and an argument in bind's constructor call.
   */
  private FragmentFadFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox acceptingNewPatientsCheckbox, @NonNull RadioButton allAppointmentRadio,
      @NonNull RadioButton anyGenderRadio, @NonNull ImageView backButton, @NonNull View bar1,
      @NonNull View bar2, @NonNull View bar3, @NonNull View bar4,
      @NonNull MaterialButton buttonApply, @NonNull TextView distanceFromLabel,
      @NonNull Group distanceSliderGroup, @NonNull ImageView dot1, @NonNull ImageView dot2,
      @NonNull ImageView dot3, @NonNull ImageView dot4, @NonNull ImageView dot5,
      @NonNull LinearLayout dottedProgressBar, @NonNull TextView eightMi,
      @NonNull RadioButton femaleRadio, @NonNull TextView fifteenMi, @NonNull TextView fiftyMi,
      @NonNull TextView filterTitle, @NonNull LinearLayout firstBox, @NonNull TextView fourMi,
      @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull RadioButton inPersonAppointmentRadio,
      @NonNull LinearLayout insuranceTypeBox, @NonNull TextView insuranceTypeLabel,
      @NonNull LinearLayout languageBox, @NonNull TextView languageLabel,
      @NonNull RadioButton maleRadio, @NonNull ConstraintLayout mileLabelContainer,
      @NonNull TextView providerTypeLabel, @NonNull RadioGroup radioGroupAppointment,
      @NonNull RadioGroup radioGroupGender, @NonNull TextView resetButton,
      @NonNull TextView selectInsurance, @NonNull TextView selectLanguage,
      @NonNull TextView textAppointmentType,
      @NonNull LinearLayout textAppointmentTypeBox, @NonNull LinearLayout textProviderGenderBox,
      @NonNull TextView twentyFiveMi,
      @NonNull RadioButton videoAppointmentRadio) {
    this.rootView = rootView;
    this.acceptingNewPatientsCheckbox = acceptingNewPatientsCheckbox;
    this.allAppointmentRadio = allAppointmentRadio;
    this.anyGenderRadio = anyGenderRadio;
    this.backButton = backButton;
    this.bar1 = bar1;
    this.bar2 = bar2;
    this.bar3 = bar3;
    this.bar4 = bar4;
    this.buttonApply = buttonApply;
    this.distanceFromLabel = distanceFromLabel;
    this.distanceSliderGroup = distanceSliderGroup;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dot4 = dot4;
    this.dot5 = dot5;
    this.dottedProgressBar = dottedProgressBar;
    this.eightMi = eightMi;
    this.femaleRadio = femaleRadio;
    this.fifteenMi = fifteenMi;
    this.fiftyMi = fiftyMi;
    this.filterTitle = filterTitle;
    this.firstBox = firstBox;
    this.fourMi = fourMi;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.inPersonAppointmentRadio = inPersonAppointmentRadio;
    this.insuranceTypeBox = insuranceTypeBox;
    this.insuranceTypeLabel = insuranceTypeLabel;
    this.languageBox = languageBox;
    this.languageLabel = languageLabel;
    this.maleRadio = maleRadio;
    this.mileLabelContainer = mileLabelContainer;
    this.providerTypeLabel = providerTypeLabel;
    this.radioGroupAppointment = radioGroupAppointment;
    this.radioGroupGender = radioGroupGender;
    this.resetButton = resetButton;
    this.selectInsurance = selectInsurance;
    this.selectLanguage = selectLanguage;
    this.textAppointmentType = textAppointmentType;
    this.textAppointmentTypeBox = textAppointmentTypeBox;
    this.textProviderGenderBox = textProviderGenderBox;
    this.twentyFiveMi = twentyFiveMi;
    this.videoAppointmentRadio = videoAppointmentRadio;
  }

  /**
   * This meets the ViewBinding contract. The narrower ConstraintLayout return type lets callers
   * use ConstraintLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent. Android's inflater then builds no LayoutParams for the root, so the root's
   * layout_ attributes take effect only once some parent adds it.
   */
  @NonNull
  public static FragmentFadFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, is used by the inflater to build the root's LayoutParams. Attaching is a
   * separate step chosen by attachToParent. If attachToParent is true, parent must be non-null, or
   * the addView call fails.
   */
  @NonNull
  public static FragmentFadFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching is wanted. With true the inflater would return the
    // parent instead of the layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_fad_filter, parent, false);
    if (attachToParent) {
      // addView appends the root after the parent's existing children, using the LayoutParams
      // built during inflation.
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing required view still throws even though the
    // root may already sit in the parent.
    return bind(root);
  }

  /**
   * rootView must be the outermost view of fragment_fad_filter, or an equivalent ConstraintLayout
   * that holds every required id among its descendants. The method either returns a fully
   * populated binding or throws; it never returns null.
   */
  @NonNull
  public static FragmentFadFilterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the failing id.
    // Only a full pass reaches the return statement, so the code after the block runs only on
    // failure.
    missingId: {
      // id is set before each lookup, not after, so that at the break it names the view that was
      // not found.
      id = R.id.accepting_new_patients_checkbox;
      // The cast runs before the null check. A null result passes the cast, but a view of the
      // wrong type throws ClassCastException here instead of reaching the missing-view error.
      CheckBox acceptingNewPatientsCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (acceptingNewPatientsCheckbox == null) {
        break missingId;
      }

      id = R.id.all_appointment_radio;
      RadioButton allAppointmentRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (allAppointmentRadio == null) {
        break missingId;
      }

      id = R.id.any_gender_radio;
      RadioButton anyGenderRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (anyGenderRadio == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bar1;
      // No cast, because the field is a plain View.
      View bar1 = ViewBindings.findChildViewById(rootView, id);
      if (bar1 == null) {
        break missingId;
      }

      id = R.id.bar2;
      View bar2 = ViewBindings.findChildViewById(rootView, id);
      if (bar2 == null) {
        break missingId;
      }

      id = R.id.bar3;
      View bar3 = ViewBindings.findChildViewById(rootView, id);
      if (bar3 == null) {
        break missingId;
      }

      id = R.id.bar4;
      View bar4 = ViewBindings.findChildViewById(rootView, id);
      if (bar4 == null) {
        break missingId;
      }

      id = R.id.button_apply;
      MaterialButton buttonApply = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.distance_from_label;
      TextView distanceFromLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distanceFromLabel == null) {
        break missingId;
      }

      id = R.id.distance_slider_group;
      Group distanceSliderGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (distanceSliderGroup == null) {
        break missingId;
      }

      id = R.id.dot1;
      ImageView dot1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      ImageView dot2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      ImageView dot3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.dot4;
      ImageView dot4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dot4 == null) {
        break missingId;
      }

      id = R.id.dot5;
      ImageView dot5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dot5 == null) {
        break missingId;
      }

      // This resource id is camelCase, unlike the underscore ids around it. The field name matches
      // it directly.
      id = R.id.dottedProgressBar;
      LinearLayout dottedProgressBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dottedProgressBar == null) {
        break missingId;
      }

      id = R.id.eight_mi;
      TextView eightMi = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eightMi == null) {
        break missingId;
      }

      id = R.id.female_radio;
      RadioButton femaleRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (femaleRadio == null) {
        break missingId;
      }

      id = R.id.fifteen_mi;
      TextView fifteenMi = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fifteenMi == null) {
        break missingId;
      }

      id = R.id.fifty_mi;
      TextView fiftyMi = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fiftyMi == null) {
        break missingId;
      }

      id = R.id.filter_title;
      TextView filterTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.first_box;
      LinearLayout firstBox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstBox == null) {
        break missingId;
      }

      id = R.id.four_mi;
      TextView fourMi = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourMi == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.in_person_appointment_radio;
      RadioButton inPersonAppointmentRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (inPersonAppointmentRadio == null) {
        break missingId;
      }

      id = R.id.insurance_type_box;
      LinearLayout insuranceTypeBox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (insuranceTypeBox == null) {
        break missingId;
      }

      id = R.id.insurance_type_label;
      TextView insuranceTypeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (insuranceTypeLabel == null) {
        break missingId;
      }

      id = R.id.language_box;
      LinearLayout languageBox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (languageBox == null) {
        break missingId;
      }

      id = R.id.language_label;
      TextView languageLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (languageLabel == null) {
        break missingId;
      }

      id = R.id.male_radio;
      RadioButton maleRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (maleRadio == null) {
        break missingId;
      }

      // The container is itself found among the root's descendants, just like the leaf views.
      id = R.id.mile_label_container;
      ConstraintLayout mileLabelContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mileLabelContainer == null) {
        break missingId;
      }

      id = R.id.provider_type_label;
      TextView providerTypeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (providerTypeLabel == null) {
        break missingId;
      }

      id = R.id.radio_group_appointment;
      RadioGroup radioGroupAppointment = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroupAppointment == null) {
        break missingId;
      }

      id = R.id.radio_group_gender;
      RadioGroup radioGroupGender = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroupGender == null) {
        break missingId;
      }

      id = R.id.reset_button;
      TextView resetButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.select_insurance;
      TextView selectInsurance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectInsurance == null) {
        break missingId;
      }

      id = R.id.select_language;
      TextView selectLanguage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectLanguage == null) {
        break missingId;
      }

      id = R.id.text_appointment_type;
      TextView textAppointmentType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAppointmentType == null) {
        break missingId;
      }

      id = R.id.text_appointment_type_box;
      LinearLayout textAppointmentTypeBox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (textAppointmentTypeBox == null) {
        break missingId;
      }

      id = R.id.text_provider_gender_box;
      LinearLayout textProviderGenderBox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (textProviderGenderBox == null) {
        break missingId;
      }

      id = R.id.twenty_five_mi;
      TextView twentyFiveMi = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (twentyFiveMi == null) {
        break missingId;
      }

      id = R.id.video_appointment_radio;
      RadioButton videoAppointmentRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (videoAppointmentRadio == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeds. A missing child is therefore
      // reported before a root of the wrong type would be.
      return new FragmentFadFilterBinding((ConstraintLayout) rootView, acceptingNewPatientsCheckbox,
          allAppointmentRadio, anyGenderRadio, backButton, bar1, bar2, bar3, bar4, buttonApply,
          distanceFromLabel, distanceSliderGroup, dot1, dot2, dot3, dot4, dot5, dottedProgressBar,
          eightMi, femaleRadio, fifteenMi, fiftyMi, filterTitle, firstBox, fourMi, guidelineEnd,
          guidelineStart, inPersonAppointmentRadio, insuranceTypeBox, insuranceTypeLabel,
          languageBox, languageLabel, maleRadio, mileLabelContainer, providerTypeLabel,
          radioGroupAppointment, radioGroupGender, resetButton, selectInsurance, selectLanguage,
          textAppointmentType, textAppointmentTypeBox, textProviderGenderBox,
          twentyFiveMi, videoAppointmentRadio);
    }
    // getResourceName returns the package:type/entry form. For example, if video_appointment_radio
    // were the first view missing, the name would end in id/video_appointment_radio.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to that resource name. Only the first missing id
    // appears, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
