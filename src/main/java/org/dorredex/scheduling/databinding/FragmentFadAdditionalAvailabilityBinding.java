/*
 * Holds typed references to the twenty-two views of a screen built on a CoordinatorLayout root:
 * Material app bar widgets, an AppCompat toolbar, two progress indicators, nine text views and a
 * RecyclerView. Callers get an instance either from inflate, which loads
 * fragment_fad_additional_availability and then calls bind, or from bind on a view they already
 * inflated. bind checks every view in one fixed sequence and either returns with all fields set or
 * throws naming the first absent one, so code reading the fields never has to test for null.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import org.dorredex.scheduling.R;

/**
 * Every field is final and set once in the private constructor, so an instance is a fixed snapshot
 * of one inflated view tree; re-inflating the layout needs a new binding.
 */
public final class FragmentFadAdditionalAvailabilityBinding implements ViewBinding {
   /**
    * getRoot returns this as the concrete CoordinatorLayout type, which lets callers use it
    * without a cast.
    */
   private final CoordinatorLayout rootView;

   public final TextView acceptingNewPatient;

   public final AppBarLayout appBar;

   public final MaterialButton buttonNextWeek;

   /**
    * A plain ProgressBar, distinct from the CircularProgressIndicator in loading. bind requires
    * both and looks them up under separate ids, calendar_loading and loading.
    */
   public final ProgressBar calendarLoading;

   public final ImageView closeButton;

   public final CollapsingToolbarLayout collapsingToolBar;

   public final TextView dateSelect;

   public final CircularProgressIndicator loading;

   public final TextView locationSelect;

   /**
    * Typed as the AppCompat Toolbar rather than the platform one, so the pin_toolbar element in
    * the layout must be that class or a subclass for the cast in bind to succeed.
    */
   public final Toolbar pinToolbar;

   public final ConstraintLayout providerHeaderContainer;

   public final ImageView providerImage;

   public final ConstraintLayout providerInformation;

   public final TextView providerNameTxt;

   public final TextView providerPhone;

   public final TextView providerSpecialty;

   public final TextView providerViewLocations;

   public final LinearLayout resultContainer;

   public final ConstraintLayout resultFilterContainer;

   public final TextView videoVisitAvailable;

   public final TextView visitTypeSelect;

   /**
    * No adapter or layout manager is set on this RecyclerView here; code using the binding must
    * supply them before any items appear.
    */
   public final RecyclerView weeklyAvailabilityList;

   /**
    * Arguments arrive in the same order as the fields and as bind passes them. Nine are TextView
    * and three are ConstraintLayout, so a swapped pair of same-typed arguments still compiles and
    * would silently bind one view to the other's field. The parameter order, the call in bind and
    * the assignments below have to be edited together.
    */
   private FragmentFadAdditionalAvailabilityBinding(CoordinatorLayout rootView, TextView acceptingNewPatient,
         AppBarLayout appBar, MaterialButton buttonNextWeek, ProgressBar calendarLoading, ImageView closeButton,
         CollapsingToolbarLayout collapsingToolBar, TextView dateSelect, CircularProgressIndicator loading,
         TextView locationSelect, Toolbar pinToolbar, ConstraintLayout providerHeaderContainer,
         ImageView providerImage, ConstraintLayout providerInformation, TextView providerNameTxt,
         TextView providerPhone, TextView providerSpecialty, TextView providerViewLocations,
         LinearLayout resultContainer, ConstraintLayout resultFilterContainer, TextView videoVisitAvailable,
         TextView visitTypeSelect, RecyclerView weeklyAvailabilityList) {
      this.rootView = rootView;
      this.acceptingNewPatient = acceptingNewPatient;
      this.appBar = appBar;
      this.buttonNextWeek = buttonNextWeek;
      this.calendarLoading = calendarLoading;
      this.closeButton = closeButton;
      this.collapsingToolBar = collapsingToolBar;
      this.dateSelect = dateSelect;
      this.loading = loading;
      this.locationSelect = locationSelect;
      this.pinToolbar = pinToolbar;
      this.providerHeaderContainer = providerHeaderContainer;
      this.providerImage = providerImage;
      this.providerInformation = providerInformation;
      this.providerNameTxt = providerNameTxt;
      this.providerPhone = providerPhone;
      this.providerSpecialty = providerSpecialty;
      this.providerViewLocations = providerViewLocations;
      this.resultContainer = resultContainer;
      this.resultFilterContainer = resultFilterContainer;
      this.videoVisitAvailable = videoVisitAvailable;
      this.visitTypeSelect = visitTypeSelect;
      this.weeklyAvailabilityList = weeklyAvailabilityList;
   }

   public CoordinatorLayout getRoot() {
      return this.rootView;
   }

   /**
    * The lookups run in field order, and each one reassigns id first, so a failed null check
    * leaves id naming the missing view. Control then leaves the whole nest and reaches the throw
    * below. For example, if accepting_new_patient through pin_toolbar all resolve but
    * provider_header_container does not, the eleventh check fails with id equal to
    * R.id.provider_header_container, and the message carries that resource's full name.
    */
   public static FragmentFadAdditionalAvailabilityBinding bind(View view) {
      int id = R.id.accepting_new_patient;
      // ViewBindings.findChildViewById searches the children of view rather than view itself, so
      // the root never matches an id here. A match of the wrong class fails the cast with
      // ClassCastException before any null check runs.
      TextView acceptingNewPatient = (TextView) ViewBindings.findChildViewById(view, id);
      if (acceptingNewPatient != null) {
         id = R.id.app_bar;
         AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, id);
         if (appBar != null) {
            id = R.id.button_next_week;
            MaterialButton buttonNextWeek = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (buttonNextWeek != null) {
               id = R.id.calendar_loading;
               ProgressBar calendarLoading = (ProgressBar) ViewBindings.findChildViewById(view, id);
               if (calendarLoading != null) {
                  id = R.id.close_button;
                  ImageView closeButton = (ImageView) ViewBindings.findChildViewById(view, id);
                  if (closeButton != null) {
                     id = R.id.collapsingToolBar;
                     CollapsingToolbarLayout collapsingToolBar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, id);
                     if (collapsingToolBar != null) {
                        id = R.id.date_select;
                        TextView dateSelect = (TextView) ViewBindings.findChildViewById(view, id);
                        if (dateSelect != null) {
                           id = R.id.loading;
                           // Cast to the Material CircularProgressIndicator, so a plain
                           // ProgressBar under the loading id would fail this cast.
                           // calendar_loading above, by contrast, accepts any ProgressBar.
                           CircularProgressIndicator loading = (CircularProgressIndicator) ViewBindings.findChildViewById(view, id);
                           if (loading != null) {
                              id = R.id.location_select;
                              TextView locationSelect = (TextView) ViewBindings.findChildViewById(view, id);
                              if (locationSelect != null) {
                                 id = R.id.pin_toolbar;
                                 Toolbar pinToolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                                 if (pinToolbar != null) {
                                    id = R.id.provider_header_container;
                                    ConstraintLayout providerHeaderContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                    if (providerHeaderContainer != null) {
                                       id = R.id.provider_image;
                                       ImageView providerImage = (ImageView) ViewBindings.findChildViewById(view, id);
                                       if (providerImage != null) {
                                          id = R.id.provider_information;
                                          ConstraintLayout providerInformation = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                          if (providerInformation != null) {
                                             id = R.id.provider_name_txt;
                                             TextView providerNameTxt = (TextView) ViewBindings.findChildViewById(view, id);
                                             if (providerNameTxt != null) {
                                                id = R.id.provider_phone;
                                                TextView providerPhone = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (providerPhone != null) {
                                                   id = R.id.provider_specialty;
                                                   TextView providerSpecialty = (TextView) ViewBindings.findChildViewById(view, id);
                                                   if (providerSpecialty != null) {
                                                      id = R.id.provider_view_locations;
                                                      TextView providerViewLocations = (TextView) ViewBindings.findChildViewById(view, id);
                                                      if (providerViewLocations != null) {
                                                         id = R.id.result_container;
                                                         LinearLayout resultContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                         if (resultContainer != null) {
                                                            id = R.id.result_filter_container;
                                                            ConstraintLayout resultFilterContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                            if (resultFilterContainer != null) {
                                                               id = R.id.video_visit_available;
                                                               TextView videoVisitAvailable = (TextView) ViewBindings.findChildViewById(view, id);
                                                               if (videoVisitAvailable != null) {
                                                                  id = R.id.visit_type_select;
                                                                  TextView visitTypeSelect = (TextView) ViewBindings.findChildViewById(view, id);
                                                                  if (visitTypeSelect != null) {
                                                                     id = R.id.weekly_availability_list;
                                                                     RecyclerView weeklyAvailabilityList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                                     if (weeklyAvailabilityList != null) {
                                                                        // Reached only after all twenty-two lookups returned
                                                                        // non-null. The root is cast to CoordinatorLayout
                                                                        // here, so a layout with another root type fails
                                                                        // with ClassCastException at this point rather than
                                                                        // with the missing-view message.
                                                                        return new FragmentFadAdditionalAvailabilityBinding((CoordinatorLayout) view,
                                                                              acceptingNewPatient, appBar, buttonNextWeek, calendarLoading, closeButton, collapsingToolBar,
                                                                              dateSelect, loading, locationSelect, pinToolbar, providerHeaderContainer, providerImage,
                                                                              providerInformation, providerNameTxt, providerPhone, providerSpecialty, providerViewLocations,
                                                                              resultContainer, resultFilterContainer, videoVisitAvailable, visitTypeSelect, weeklyAvailabilityList);
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Runs only when one of the nested checks failed. getResourceName yields the full
      // package:type/entry name for id, which the exception appends to its fixed prefix.
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Equivalent to inflate with a null parent and no attaching, so the root is created without
    * layout parameters from any container.
    */
   public static FragmentFadAdditionalAvailabilityBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup) null, false);
   }

   public static FragmentFadAdditionalAvailabilityBinding inflate(LayoutInflater inflater, ViewGroup parent,
         boolean attachToParent) {
      // The inflater is always told not to attach. parent is used only to build layout parameters
      // for root, and attaching, when requested, happens through the explicit addView below.
      View root = inflater.inflate(R.layout.fragment_fad_additional_availability, parent, false);
      // A true flag with a null parent reaches addView on null and throws NullPointerException.
      // The view is added before bind runs, so a missing-view failure still leaves it attached to
      // parent.
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
