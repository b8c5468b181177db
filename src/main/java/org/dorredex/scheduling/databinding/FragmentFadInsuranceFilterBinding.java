/*
 * Binds the insurance filter layout, fragment_fad_insurance_filter, to typed fields for its nine
 * required child views. The flow is the same as for the main filter binding: inflate inflates and
 * may attach, and bind finds each child by id. bind throws naming the first missing one, or else
 * builds the immutable binding.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.dorredex.scheduling.R;

/**
 * Every field is final and set only by the private constructor that bind calls, so the set of
 * bound views is fixed for the life of the instance.
 */
public final class FragmentFadInsuranceFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Typed as TextView, not as a button class, so clicks go through the View listener methods.
   */
  @NonNull
  public final TextView clearButton;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView insuranceTitle;

  @NonNull
  public final TextView noResultsText;

  /**
   * Only the view itself is bound. No adapter or layout manager is set here, so one must be
   * supplied before any list rows can appear.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The edit field and its TextInputLayout are looked up separately from the root. The binding
   * does not check that one sits inside the other.
   */
  @NonNull
  public final TextInputEditText searchInsuranceEdit;

  @NonNull
  public final TextInputLayout searchInsuranceInputLayout;

  private FragmentFadInsuranceFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView clearButton, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull TextView insuranceTitle,
      @NonNull TextView noResultsText, @NonNull RecyclerView recyclerView,
      @NonNull TextInputEditText searchInsuranceEdit,
      @NonNull TextInputLayout searchInsuranceInputLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.insuranceTitle = insuranceTitle;
    this.noResultsText = noResultsText;
    this.recyclerView = recyclerView;
    this.searchInsuranceEdit = searchInsuranceEdit;
    this.searchInsuranceInputLayout = searchInsuranceInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFadInsuranceFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or the addView call fails.
   */
  @NonNull
  public static FragmentFadInsuranceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so it returns the layout root rather than parent. That keeps
    // bind searching from the correct view.
    View root = inflater.inflate(R.layout.fragment_fad_insurance_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFadInsuranceFilterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out with id set to the failing view's id. Only a full pass reaches
    // the return statement.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clear_button;
      TextView clearButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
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

      id = R.id.insurance_title;
      TextView insuranceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (insuranceTitle == null) {
        break missingId;
      }

      id = R.id.no_results_text;
      TextView noResultsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noResultsText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_insurance_edit;
      // A view of another type under this id throws ClassCastException at this cast rather than
      // the missing-view error.
      TextInputEditText searchInsuranceEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInsuranceEdit == null) {
        break missingId;
      }

      id = R.id.search_insurance_input_layout;
      TextInputLayout searchInsuranceInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchInsuranceInputLayout == null) {
        break missingId;
      }

      // rootView is cast only after all nine lookups succeed, so a missing child is reported
      // before a root of the wrong type.
      return new FragmentFadInsuranceFilterBinding((ConstraintLayout) rootView, backButton,
          clearButton, guidelineEnd, guidelineStart, insuranceTitle, noResultsText, recyclerView,
          searchInsuranceEdit, searchInsuranceInputLayout);
    }
    // This builds the message from the resource name of the first id that failed. For example, a
    // missing no_results_text gives a name ending in id/no_results_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
