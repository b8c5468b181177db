/*
 * Binds the views of the fragment_fad_doctor_profile layout to typed, final fields so callers can
 * use them without repeated id lookups. Both inflate overloads build the view tree and pass its
 * root to bind, which looks up each required child by id, in a fixed order. If every lookup
 * succeeds, bind builds the binding through the private constructor. The first missing id ends the
 * lookups and becomes a NullPointerException naming that resource. The binding holds only
 * references and no other state, so once created, its fields point at the same views for as long
 * as the instance lives.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;

import org.dorredex.scheduling.R;

/**
 * Instances exist only through bind, directly or via inflate, so every instance has all 31 child
 * references resolved and a CoordinatorLayout root.
 */
public final class FragmentFadDoctorProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as CoordinatorLayout rather
   * than as a plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is final and set once in the constructor, so a caller may hold it safely but
   * cannot swap in another view; the annotation reflects that bind never passes a null here.
   */
  @NonNull
  public final TextView acceptingNewPatient;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView appointmentWorkDetail;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final MaterialButton buttonRequestAppointment;

  @NonNull
  public final ImageView closeBar;

  @NonNull
  public final ConstraintLayout collapsedBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolBar;

  @NonNull
  public final ImageView expandBar;

  /**
   * Guideline views are ConstraintLayout helpers used only as positioning anchors; they are bound
   * like the rest and fail bind the same way if absent.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView howAppointmentFormsWork;

  @NonNull
  public final LinearLayout phoneLocation;

  @NonNull
  public final TextView practiceTitleTxt;

  @NonNull
  public final CircularProgressIndicator profileLoading;

  @NonNull
  public final TextView providerGroupTxt;

  @NonNull
  public final ImageView providerImage;

  @NonNull
  public final TextView providerNameTxt;

  @NonNull
  public final TextView providerPhone;

  @NonNull
  public final RatingBar providerRating;

  @NonNull
  public final TextView providerRatingCount;

  @NonNull
  public final TextView providerRatingText;

  @NonNull
  public final TextView providerSpecialtyTxt;

  @NonNull
  public final TextView providerViewLocations;

  @NonNull
  public final LinearLayout ratingContainer;

  @NonNull
  public final LinearLayout requestAppContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout topHeaderContainer;

  @NonNull
  public final TextView videoVisitAvailable;

  @NonNull
  public final ViewPager2 vpLanding;

  /**
   * Private so that the only path to an instance is bind, which checks every argument for null
   * before calling; the parameter order must match the argument list built at the end of bind.
   */
  private FragmentFadDoctorProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView acceptingNewPatient, @NonNull AppBarLayout appBar,
      @NonNull TextView appointmentWorkDetail, @NonNull ImageView backButton,
      @NonNull MaterialButton buttonRequestAppointment, @NonNull ImageView closeBar,
      @NonNull ConstraintLayout collapsedBar, @NonNull CollapsingToolbarLayout collapsingToolBar,
      @NonNull ImageView expandBar, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull TextView howAppointmentFormsWork,
      @NonNull LinearLayout phoneLocation, @NonNull TextView practiceTitleTxt,
      @NonNull CircularProgressIndicator profileLoading, @NonNull TextView providerGroupTxt,
      @NonNull ImageView providerImage, @NonNull TextView providerNameTxt,
      @NonNull TextView providerPhone, @NonNull RatingBar providerRating,
      @NonNull TextView providerRatingCount, @NonNull TextView providerRatingText,
      @NonNull TextView providerSpecialtyTxt, @NonNull TextView providerViewLocations,
      @NonNull LinearLayout ratingContainer, @NonNull LinearLayout requestAppContainer,
      @NonNull TabLayout tabLayout, @NonNull TextView title,
      @NonNull ConstraintLayout topHeaderContainer, @NonNull TextView videoVisitAvailable,
      @NonNull ViewPager2 vpLanding) {
    // Plain assignments with no checks; the non-null guarantee comes entirely from the lookups in
    // bind.
    this.rootView = rootView;
    this.acceptingNewPatient = acceptingNewPatient;
    this.appBar = appBar;
    this.appointmentWorkDetail = appointmentWorkDetail;
    this.backButton = backButton;
    this.buttonRequestAppointment = buttonRequestAppointment;
    this.closeBar = closeBar;
    this.collapsedBar = collapsedBar;
    this.collapsingToolBar = collapsingToolBar;
    this.expandBar = expandBar;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.howAppointmentFormsWork = howAppointmentFormsWork;
    this.phoneLocation = phoneLocation;
    this.practiceTitleTxt = practiceTitleTxt;
    this.profileLoading = profileLoading;
    this.providerGroupTxt = providerGroupTxt;
    this.providerImage = providerImage;
    this.providerNameTxt = providerNameTxt;
    this.providerPhone = providerPhone;
    this.providerRating = providerRating;
    this.providerRatingCount = providerRatingCount;
    this.providerRatingText = providerRatingText;
    this.providerSpecialtyTxt = providerSpecialtyTxt;
    this.providerViewLocations = providerViewLocations;
    this.ratingContainer = ratingContainer;
    this.requestAppContainer = requestAppContainer;
    this.tabLayout = tabLayout;
    this.title = title;
    this.topHeaderContainer = topHeaderContainer;
    this.videoVisitAvailable = videoVisitAvailable;
    this.vpLanding = vpLanding;
  }

  /**
   * Returns the same root view passed to bind, typed as CoordinatorLayout; this is the view a
   * fragment would hand back as its content.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the layout root gets no layout params from a
   * parent container and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentFadDoctorProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the later addView call is made
   * on it directly with no null check.
   */
  @NonNull
  public static FragmentFadDoctorProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true the inflater returns the parent
    // rather than the layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_fad_doctor_profile, parent, false);
    // Attaching here, after inflation, keeps root as the layout's own top view while still giving
    // the caller the attached result; with attachToParent true and a null parent, this line throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation alone guarantees nothing about the children, so the result still goes through
    // bind's checks.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the expected ids, such as a root that was inflated
   * elsewhere; the lookups search below rootView, and each result is cast to the declared local
   * type, so a view of the wrong class under a right id throws ClassCastException rather than
   * returning null.
   */
  @NonNull
  public static FragmentFadDoctorProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the error code
    // below, with id still holding the id that failed, without nested ifs or a separate flag.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so when several views are absent,
      // only the earliest in this sequence is reported.
      id = R.id.accepting_new_patient;
      TextView acceptingNewPatient = ViewBindings.findChildViewById(rootView, id);
      if (acceptingNewPatient == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.appointment_work_detail;
      TextView appointmentWorkDetail = ViewBindings.findChildViewById(rootView, id);
      if (appointmentWorkDetail == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_request_appointment;
      MaterialButton buttonRequestAppointment = ViewBindings.findChildViewById(rootView, id);
      if (buttonRequestAppointment == null) {
        break missingId;
      }

      id = R.id.close_bar;
      ImageView closeBar = ViewBindings.findChildViewById(rootView, id);
      if (closeBar == null) {
        break missingId;
      }

      id = R.id.collapsed_bar;
      ConstraintLayout collapsedBar = ViewBindings.findChildViewById(rootView, id);
      if (collapsedBar == null) {
        break missingId;
      }

      id = R.id.collapsingToolBar;
      CollapsingToolbarLayout collapsingToolBar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolBar == null) {
        break missingId;
      }

      id = R.id.expand_bar;
      ImageView expandBar = ViewBindings.findChildViewById(rootView, id);
      if (expandBar == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.how_appointment_forms_work;
      TextView howAppointmentFormsWork = ViewBindings.findChildViewById(rootView, id);
      if (howAppointmentFormsWork == null) {
        break missingId;
      }

      id = R.id.phone_location;
      LinearLayout phoneLocation = ViewBindings.findChildViewById(rootView, id);
      if (phoneLocation == null) {
        break missingId;
      }

      id = R.id.practice_title_txt;
      TextView practiceTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (practiceTitleTxt == null) {
        break missingId;
      }

      id = R.id.profile_loading;
      CircularProgressIndicator profileLoading = ViewBindings.findChildViewById(rootView, id);
      if (profileLoading == null) {
        break missingId;
      }

      id = R.id.provider_group_txt;
      TextView providerGroupTxt = ViewBindings.findChildViewById(rootView, id);
      if (providerGroupTxt == null) {
        break missingId;
      }

      id = R.id.provider_image;
      ImageView providerImage = ViewBindings.findChildViewById(rootView, id);
      if (providerImage == null) {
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

      id = R.id.provider_rating;
      RatingBar providerRating = ViewBindings.findChildViewById(rootView, id);
      if (providerRating == null) {
        break missingId;
      }

      id = R.id.provider_rating_count;
      TextView providerRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (providerRatingCount == null) {
        break missingId;
      }

      id = R.id.provider_rating_text;
      TextView providerRatingText = ViewBindings.findChildViewById(rootView, id);
      if (providerRatingText == null) {
        break missingId;
      }

      id = R.id.provider_specialty_txt;
      TextView providerSpecialtyTxt = ViewBindings.findChildViewById(rootView, id);
      if (providerSpecialtyTxt == null) {
        break missingId;
      }

      id = R.id.provider_view_locations;
      TextView providerViewLocations = ViewBindings.findChildViewById(rootView, id);
      if (providerViewLocations == null) {
        break missingId;
      }

      id = R.id.rating_container;
      LinearLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      id = R.id.request_app_container;
      LinearLayout requestAppContainer = ViewBindings.findChildViewById(rootView, id);
      if (requestAppContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_header_container;
      ConstraintLayout topHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (topHeaderContainer == null) {
        break missingId;
      }

      id = R.id.video_visit_available;
      TextView videoVisitAvailable = ViewBindings.findChildViewById(rootView, id);
      if (videoVisitAvailable == null) {
        break missingId;
      }

      id = R.id.vp_landing;
      // The last lookup: for example, if only vp_landing is absent, all 30 earlier lookups
      // succeed, id holds R.id.vp_landing, and the break skips the constructor call.
      ViewPager2 vpLanding = ViewBindings.findChildViewById(rootView, id);
      if (vpLanding == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast requires the layout root to be a
      // CoordinatorLayout and throws ClassCastException otherwise, even though all children were
      // found.
      return new FragmentFadDoctorProfileBinding((CoordinatorLayout) rootView, acceptingNewPatient,
          appBar, appointmentWorkDetail, backButton, buttonRequestAppointment, closeBar,
          collapsedBar, collapsingToolBar, expandBar, guidelineEnd, guidelineStart,
          howAppointmentFormsWork, phoneLocation, practiceTitleTxt, profileLoading, providerGroupTxt,
          providerImage, providerNameTxt, providerPhone, providerRating, providerRatingCount,
          providerRatingText, providerSpecialtyTxt, providerViewLocations, ratingContainer,
          requestAppContainer, tabLayout, title, topHeaderContainer, videoVisitAvailable, vpLanding
          );
    }
    // Reached only through a break, so id is the first id that failed; getResourceName turns it
    // into the readable package:type/entry form, for example org.dorredex.scheduling:id/tab_layout
    // when the tab layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying that resource name, rather than a
    // null field left for callers to trip over later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
