/*
 * Gives typed access to the views of the fragment_fad_search_result layout, whose root is a
 * ConstraintLayout, so callers can reach each child without looking it up again. Instances come
 * only from the static factories. inflate builds the view tree and passes it to bind, and bind
 * looks up every required child id in a fixed order and hands the results to the private
 * constructor. A binding is either complete or not created at all, because a missing id ends bind
 * with an exception that names that id. All fields are final, so one binding stays tied to the one
 * tree it was built from.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.dorredex.scheduling.R;

public final class FragmentFadSearchResultBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its declared type is the layout's root class, which
   * bind takes on trust by casting the view it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field points into the same view tree as rootView and is set once, from bind. None
   * can be null, since bind throws before construction when any lookup fails.
   */
  @NonNull
  public final ImageView addDate;

  @NonNull
  public final ConstraintLayout availabilityDateContainer;

  @NonNull
  public final TextView availableDateTxt;

  @NonNull
  public final ImageView backButton;

  /**
   * A Barrier is a ConstraintLayout helper that places itself from the views it references and
   * draws nothing. bind still requires it, like any other view.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonUpdate;

  @NonNull
  public final TextView collapseZipText;

  @NonNull
  public final ConstraintLayout collapsedSearch;

  @NonNull
  public final ConstraintLayout collapsedSearchContainer;

  @NonNull
  public final TextView collapsedSearchText;

  @NonNull
  public final ConstraintLayout expandedSearchContainer;

  @NonNull
  public final TextInputLayout expandedSearchInputLayout;

  @NonNull
  public final TextInputEditText expandedSearchText;

  @NonNull
  public final TextInputEditText expandedZipText;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ConstraintLayout filterBar;

  @NonNull
  public final TextView filterTextView;

  @NonNull
  public final TextView firstAvailableAnytimeTextView;

  @NonNull
  public final ImageView lessDate;

  @NonNull
  public final RecyclerView listResultProvider;

  @NonNull
  public final CircularProgressIndicator loadingProgress;

  @NonNull
  public final ConstraintLayout resultContainer;

  @NonNull
  public final TextView resultErrorText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextInputLayout searchZipInputLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Private, so an instance can only come from inflate or bind. Arguments are stored without
   * checks, because bind has already made sure each one is non-null.
   */
  private FragmentFadSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addDate, @NonNull ConstraintLayout availabilityDateContainer,
      @NonNull TextView availableDateTxt, @NonNull ImageView backButton,
      @NonNull Barrier barrier, @NonNull TextView buttonCancel, @NonNull TextView buttonUpdate,
      @NonNull TextView collapseZipText, @NonNull ConstraintLayout collapsedSearch,
      @NonNull ConstraintLayout collapsedSearchContainer, @NonNull TextView collapsedSearchText,
      @NonNull ConstraintLayout expandedSearchContainer,
      @NonNull TextInputLayout expandedSearchInputLayout,
      @NonNull TextInputEditText expandedSearchText, @NonNull TextInputEditText expandedZipText,
      @NonNull FloatingActionButton fab, @NonNull ConstraintLayout filterBar,
      @NonNull TextView filterTextView, @NonNull TextView firstAvailableAnytimeTextView,
      @NonNull ImageView lessDate, @NonNull RecyclerView listResultProvider,
      @NonNull CircularProgressIndicator loadingProgress,
      @NonNull ConstraintLayout resultContainer, @NonNull TextView resultErrorText,
      @NonNull ImageView searchIcon, @NonNull TextInputLayout searchZipInputLayout,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.addDate = addDate;
    this.availabilityDateContainer = availabilityDateContainer;
    this.availableDateTxt = availableDateTxt;
    this.backButton = backButton;
    this.barrier = barrier;
    this.buttonCancel = buttonCancel;
    this.buttonUpdate = buttonUpdate;
    this.collapseZipText = collapseZipText;
    this.collapsedSearch = collapsedSearch;
    this.collapsedSearchContainer = collapsedSearchContainer;
    this.collapsedSearchText = collapsedSearchText;
    this.expandedSearchContainer = expandedSearchContainer;
    this.expandedSearchInputLayout = expandedSearchInputLayout;
    this.expandedSearchText = expandedSearchText;
    this.expandedZipText = expandedZipText;
    this.fab = fab;
    this.filterBar = filterBar;
    this.filterTextView = filterTextView;
    this.firstAvailableAnytimeTextView = firstAvailableAnytimeTextView;
    this.lessDate = lessDate;
    this.listResultProvider = listResultProvider;
    this.loadingProgress = loadingProgress;
    this.resultContainer = resultContainer;
    this.resultErrorText = resultErrorText;
    this.searchIcon = searchIcon;
    this.searchZipInputLayout = searchZipInputLayout;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object bind received, typed as ConstraintLayout so callers need no
    // cast.
    return rootView;
  }

  /**
   * Inflates with no parent. LayoutInflater then makes no parent-based LayoutParams for the root's
   * layout_ attributes, and the caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentFadSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFadSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent is still used to build matching
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.fragment_fad_search_result, parent, false);
    // Attaching is done here, by hand, once inflation is over. With attachToParent true, parent
    // must be non-null, or the addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach step, so a layout that lacks a required id throws only after its
    // root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFadSearchResultBinding bind(@NonNull View rootView) {
    // id always holds the resource id of the lookup in progress, so after a break it names the
    // view that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, which skips the
    // constructor entirely.
    missingId: {
      id = R.id.add_date;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has the id. The cast throws ClassCastException if the view with that id has
      // another type.
      ImageView addDate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addDate == null) {
        break missingId;
      }

      // Lookups run in this order, so when several views are missing only the first is reported.
      // For example, with add_date found but availability_date_container absent, id is left at
      // availability_date_container and that name goes into the exception.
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

      id = R.id.back_button;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      TextView buttonCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_update;
      TextView buttonUpdate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdate == null) {
        break missingId;
      }

      id = R.id.collapse_zip_text;
      TextView collapseZipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (collapseZipText == null) {
        break missingId;
      }

      id = R.id.collapsed_search;
      ConstraintLayout collapsedSearch = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsedSearch == null) {
        break missingId;
      }

      id = R.id.collapsed_search_container;
      ConstraintLayout collapsedSearchContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsedSearchContainer == null) {
        break missingId;
      }

      id = R.id.collapsed_search_text;
      TextView collapsedSearchText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (collapsedSearchText == null) {
        break missingId;
      }

      id = R.id.expanded_search_container;
      ConstraintLayout expandedSearchContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandedSearchContainer == null) {
        break missingId;
      }

      id = R.id.expanded_search_input_layout;
      TextInputLayout expandedSearchInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandedSearchInputLayout == null) {
        break missingId;
      }

      id = R.id.expanded_search_text;
      TextInputEditText expandedSearchText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (expandedSearchText == null) {
        break missingId;
      }

      id = R.id.expanded_zip_text;
      TextInputEditText expandedZipText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (expandedZipText == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.filter_bar;
      ConstraintLayout filterBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }

      id = R.id.filterTextView;
      TextView filterTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterTextView == null) {
        break missingId;
      }

      id = R.id.first_Available_anytime_textView;
      TextView firstAvailableAnytimeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstAvailableAnytimeTextView == null) {
        break missingId;
      }

      id = R.id.less_date;
      ImageView lessDate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lessDate == null) {
        break missingId;
      }

      // The RecyclerView is only found here. No adapter or layout manager is set, so those stay
      // for the caller.
      id = R.id.list_result_provider;
      RecyclerView listResultProvider = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listResultProvider == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      CircularProgressIndicator loadingProgress = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.result_container;
      ConstraintLayout resultContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.result_error_text;
      TextView resultErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resultErrorText == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_zip_input_layout;
      TextInputLayout searchZipInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchZipInputLayout == null) {
        break missingId;
      }

      // This is the last lookup. Once it passes, every field the constructor needs is a non-null
      // local.
      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast here, after the children, so a
      // root of the wrong type is reported only after all children are found.
      return new FragmentFadSearchResultBinding((ConstraintLayout) rootView, addDate,
          availabilityDateContainer, availableDateTxt, backButton, barrier, buttonCancel,
          buttonUpdate, collapseZipText, collapsedSearch, collapsedSearchContainer,
          collapsedSearchText, expandedSearchContainer, expandedSearchInputLayout,
          expandedSearchText, expandedZipText, fab, filterBar, filterTextView,
          firstAvailableAnytimeTextView, lessDate, listResultProvider, loadingProgress,
          resultContainer, resultErrorText, searchIcon, searchZipInputLayout, shimmerLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers are not forced to handle it. A layout without
    // a required id fails here, at bind time, rather than later through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
