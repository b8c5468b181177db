/*
 * Holds typed references to the views of the fragment_mammo_landing layout so callers can skip
 * repeated id lookups. A caller either inflates the layout through one of the inflate overloads,
 * which hand the new root to bind, or passes an existing root straight to bind. bind resolves
 * twenty-one child views by id and reuses the root as a twenty-second reference. It stops at the
 * first absent view with a NullPointerException that names it. Only when every lookup succeeds
 * does it build the immutable instance, whose public fields and getRoot expose the views.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.dorredex.scheduling.R;

public final class FragmentMammoLandingBinding implements ViewBinding {
  /**
   * Root of the layout. It is typed as NestedScrollView because bind casts the given root to that
   * type, and the same object is also exposed as mammoListScroll.
   */
  private final NestedScrollView rootView;

  public final ImageView addDate;

  public final ConstraintLayout availabilityDateContainer;

  public final TextView availableDateTxt;

  public final TextView collapsableText;

  public final ConstraintLayout collapsedSearch;

  public final ConstraintLayout filterBar;

  public final TextView firstAvailableAlphabeticalTextView;

  public final ImageButton gpsIcon;

  public final ImageView iconExpandDescription;

  public final ImageView lessDate;

  public final ConstraintLayout mammoCollapsableContainer;

  public final CardView mammoHeaderCard;

  public final RecyclerView mammoList;

  /**
   * Not looked up by id. bind assigns the root view itself here, so this field and getRoot return
   * the same NestedScrollView.
   */
  public final NestedScrollView mammoListScroll;

  public final TextView schedulingTitle;

  public final TextInputEditText searchZipEdit;

  public final TextInputLayout searchZipInputLayout;

  public final ShimmerFrameLayout shimmerLayout;

  public final SwitchCompat showWeekendSwitch;

  public final TextView showWeekendTextView;

  public final TextView topCardTitle;

  public final TextView zipErrorText;

  /**
   * Private, so instances come only from bind, which passes only non-null views. Each argument is
   * stored unchanged into the matching final field.
   */
  private FragmentMammoLandingBinding(NestedScrollView rootView, ImageView addDate,
      ConstraintLayout availabilityDateContainer, TextView availableDateTxt,
      TextView collapsableText, ConstraintLayout collapsedSearch, ConstraintLayout filterBar,
      TextView firstAvailableAlphabeticalTextView, ImageButton gpsIcon,
      ImageView iconExpandDescription, ImageView lessDate,
      ConstraintLayout mammoCollapsableContainer, CardView mammoHeaderCard, RecyclerView mammoList,
      NestedScrollView mammoListScroll, TextView schedulingTitle, TextInputEditText searchZipEdit,
      TextInputLayout searchZipInputLayout, ShimmerFrameLayout shimmerLayout,
      SwitchCompat showWeekendSwitch, TextView showWeekendTextView, TextView topCardTitle,
      TextView zipErrorText) {
    this.rootView = rootView;
    this.addDate = addDate;
    this.availabilityDateContainer = availabilityDateContainer;
    this.availableDateTxt = availableDateTxt;
    this.collapsableText = collapsableText;
    this.collapsedSearch = collapsedSearch;
    this.filterBar = filterBar;
    this.firstAvailableAlphabeticalTextView = firstAvailableAlphabeticalTextView;
    this.gpsIcon = gpsIcon;
    this.iconExpandDescription = iconExpandDescription;
    this.lessDate = lessDate;
    this.mammoCollapsableContainer = mammoCollapsableContainer;
    this.mammoHeaderCard = mammoHeaderCard;
    this.mammoList = mammoList;
    this.mammoListScroll = mammoListScroll;
    this.schedulingTitle = schedulingTitle;
    this.searchZipEdit = searchZipEdit;
    this.searchZipInputLayout = searchZipInputLayout;
    this.shimmerLayout = shimmerLayout;
    this.showWeekendSwitch = showWeekendSwitch;
    this.showWeekendTextView = showWeekendTextView;
    this.topCardTitle = topCardTitle;
    this.zipErrorText = zipErrorText;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  public static FragmentMammoLandingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMammoLandingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, and
    // bind needs that root. Passing parent still lets the root's layout parameters be built for
    // that container.
    View root = inflater.inflate(R.layout.fragment_mammo_landing, parent, false);
    // Attaching is done by hand after inflation. parent must be non-null whenever attachToParent
    // is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order and returns a binding only if
   * every lookup succeeds. rootView must be a NestedScrollView, or the casts throw
   * ClassCastException.
   */
  public static FragmentMammoLandingBinding bind(View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out to the error path below and skips construction.
    // At that point id holds the id of the lookup just attempted.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still names the view that was
      // not found. For example, if add_date resolves but availability_date_container does not, the
      // block exits at the second check with id equal to R.id.availability_date_container.
      id = R.id.add_date;
      ImageView addDate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addDate == null) {
        break missingId;
      }

      id = R.id.availability_date_container;
      ConstraintLayout availabilityDateContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (availabilityDateContainer == null) {
        break missingId;
      }

      id = R.id.available_date_txt;
      TextView availableDateTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (availableDateTxt == null) {
        break missingId;
      }

      id = R.id.collapsable_text;
      TextView collapsableText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (collapsableText == null) {
        break missingId;
      }

      id = R.id.collapsed_search;
      ConstraintLayout collapsedSearch = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsedSearch == null) {
        break missingId;
      }

      id = R.id.filter_bar;
      ConstraintLayout filterBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }

      id = R.id.first_available_alphabetical_textView;
      TextView firstAvailableAlphabeticalTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstAvailableAlphabeticalTextView == null) {
        break missingId;
      }

      id = R.id.gps_icon;
      ImageButton gpsIcon = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (gpsIcon == null) {
        break missingId;
      }

      id = R.id.icon_expand_description;
      ImageView iconExpandDescription = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconExpandDescription == null) {
        break missingId;
      }

      id = R.id.less_date;
      ImageView lessDate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lessDate == null) {
        break missingId;
      }

      id = R.id.mammo_collapsable_container;
      ConstraintLayout mammoCollapsableContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mammoCollapsableContainer == null) {
        break missingId;
      }

      id = R.id.mammo_header_card;
      CardView mammoHeaderCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (mammoHeaderCard == null) {
        break missingId;
      }

      id = R.id.mammo_list;
      RecyclerView mammoList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mammoList == null) {
        break missingId;
      }

      // No lookup or null check here because the root is reused. This cast fails only if rootView
      // is not a NestedScrollView, and it fails before the remaining lookups run.
      NestedScrollView mammoListScroll = (NestedScrollView) rootView;

      id = R.id.scheduling_title;
      TextView schedulingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (schedulingTitle == null) {
        break missingId;
      }

      id = R.id.search_zip_edit;
      TextInputEditText searchZipEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchZipEdit == null) {
        break missingId;
      }

      id = R.id.search_zip_input_layout;
      TextInputLayout searchZipInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchZipInputLayout == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.showWeekendSwitch;
      SwitchCompat showWeekendSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (showWeekendSwitch == null) {
        break missingId;
      }

      id = R.id.showWeekendTextView;
      TextView showWeekendTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showWeekendTextView == null) {
        break missingId;
      }

      id = R.id.top_card_title;
      TextView topCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topCardTitle == null) {
        break missingId;
      }

      id = R.id.zip_error_text;
      TextView zipErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (zipErrorText == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null views.
      return new FragmentMammoLandingBinding((NestedScrollView) rootView, addDate,
          availabilityDateContainer, availableDateTxt, collapsableText, collapsedSearch, filterBar,
          firstAvailableAlphabeticalTextView, gpsIcon, iconExpandDescription, lessDate,
          mammoCollapsableContainer, mammoHeaderCard, mammoList, mammoListScroll, schedulingTitle,
          searchZipEdit, searchZipInputLayout, shimmerLayout, showWeekendSwitch, showWeekendTextView,
          topCardTitle, zipErrorText);
    }
    // getResourceName turns the numeric id into its full resource name (package:type/entry), so
    // the message names the view instead of a bare integer. It throws Resources.NotFoundException
    // if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as an unchecked NullPointerException at bind time, so no
    // binding with a null field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
