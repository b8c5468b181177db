/*
 * Holds typed references to the views of the fragment_fad_landing layout, so callers can reach
 * each child without their own id lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks up each required child by id in a fixed order, casts it, and hands
 * all of them to the private constructor. If any lookup returns null, bind throws a
 * NullPointerException naming that id's resource, so every field of a returned binding is set.
 * getRoot returns the ConstraintLayout at the top of the tree.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.dorredex.scheduling.R;

/**
 * Instances come only from bind, because the constructor is private. Every public field is final
 * and set once, so it points at the same view for the life of the binding.
 */
public final class FragmentFadLandingBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout so that getRoot can return the narrow type without a
   * cast.
   */
  private final ConstraintLayout rootView;

  public final MaterialButton buttonSearch;

  public final ImageView imageViewAppointment;

  public final ImageView imageViewCallUs;

  public final TextView quickSearch;

  public final LinearLayout searchContainer;

  public final TextInputLayout searchTermInputLayout;

  public final TextInputEditText searchTermText;

  public final TextInputEditText searchZipEdit;

  public final TextInputLayout searchZipInputLayout;

  /**
   * No adapter or layout manager is attached here, so the list shows no rows until the caller
   * supplies them.
   */
  public final RecyclerView specialtyList;

  public final TextView textView3;

  public final TextView textViewCallUsDesc;

  public final TextView textViewCallUsHeading;

  public final TextView textViewRequestAppointmentDesc;

  public final TextView textViewRequestAppointmentHeading;

  /**
   * Guidelines are zero-size constraint anchors. They are bound like the other views, and a layout
   * that lacks one still fails in bind.
   */
  public final Guideline topGuidelineEnd;

  public final Guideline topGuidelineStart;

  /**
   * bind is the only caller and passes every view already resolved and non-null. The arguments
   * must stay in the same order as bind's call.
   */
  private FragmentFadLandingBinding(ConstraintLayout rootView, MaterialButton buttonSearch,
      ImageView imageViewAppointment, ImageView imageViewCallUs, TextView quickSearch,
      LinearLayout searchContainer, TextInputLayout searchTermInputLayout,
      TextInputEditText searchTermText, TextInputEditText searchZipEdit,
      TextInputLayout searchZipInputLayout, RecyclerView specialtyList, TextView textView3,
      TextView textViewCallUsDesc, TextView textViewCallUsHeading,
      TextView textViewRequestAppointmentDesc, TextView textViewRequestAppointmentHeading,
      Guideline topGuidelineEnd, Guideline topGuidelineStart) {
    this.rootView = rootView;
    this.buttonSearch = buttonSearch;
    this.imageViewAppointment = imageViewAppointment;
    this.imageViewCallUs = imageViewCallUs;
    this.quickSearch = quickSearch;
    this.searchContainer = searchContainer;
    this.searchTermInputLayout = searchTermInputLayout;
    this.searchTermText = searchTermText;
    this.searchZipEdit = searchZipEdit;
    this.searchZipInputLayout = searchZipInputLayout;
    this.specialtyList = specialtyList;
    this.textView3 = textView3;
    this.textViewCallUsDesc = textViewCallUsDesc;
    this.textViewCallUsHeading = textViewCallUsHeading;
    this.textViewRequestAppointmentDesc = textViewRequestAppointmentDesc;
    this.textViewRequestAppointmentHeading = textViewRequestAppointmentHeading;
    this.topGuidelineEnd = topGuidelineEnd;
    this.topGuidelineStart = topGuidelineStart;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers get
   * the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent: the root's XML layout_ attributes are not
   * resolved against any parent, and nothing is attached.
   */
  @NonNull
  public static FragmentFadLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFadLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. Passing false keeps it
    // from attaching, so inflate returns the layout's own root rather than parent, which is the
    // tree bind expects.
    View root = inflater.inflate(R.layout.fragment_fad_landing, parent, false);
    // parent is used only on this path, so it may be null while attachToParent is false but must
    // be non-null when it is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind only reads the children under root, so doing it after the optional addView does not
    // change which views it finds.
    return bind(root);
  }

  @NonNull
  public static FragmentFadLandingBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // A failed lookup breaks out of this labeled block straight to the error code after it and
    // skips the constructor. Only a full pass of all lookups reaches the return.
    missingId: {
      // Example: if the layout has no button_search, the first check breaks out with id still set
      // to R.id.button_search, and the message ends with that id's resource name.
      id = R.id.button_search;
      // findChildViewById searches under rootView. The cast throws ClassCastException if a view
      // with this id exists but is not a MaterialButton.
      MaterialButton buttonSearch = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.imageView_appointment;
      ImageView imageViewAppointment = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewAppointment == null) {
        break missingId;
      }

      id = R.id.imageView_call_us;
      ImageView imageViewCallUs = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewCallUs == null) {
        break missingId;
      }

      id = R.id.quick_search;
      TextView quickSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quickSearch == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_term_input_layout;
      TextInputLayout searchTermInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchTermInputLayout == null) {
        break missingId;
      }

      id = R.id.search_term_text;
      TextInputEditText searchTermText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchTermText == null) {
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

      id = R.id.specialty_list;
      // Checked like the others, so a layout variant without the specialty list cannot be bound,
      // even though nothing here fills it.
      RecyclerView specialtyList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (specialtyList == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView_call_us_desc;
      TextView textViewCallUsDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewCallUsDesc == null) {
        break missingId;
      }

      id = R.id.textView_call_us_heading;
      TextView textViewCallUsHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewCallUsHeading == null) {
        break missingId;
      }

      id = R.id.textView_request_appointment_desc;
      TextView textViewRequestAppointmentDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewRequestAppointmentDesc == null) {
        break missingId;
      }

      id = R.id.textView_request_appointment_heading;
      TextView textViewRequestAppointmentHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewRequestAppointmentHeading == null) {
        break missingId;
      }

      id = R.id.top_guideline_end;
      Guideline topGuidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (topGuidelineEnd == null) {
        break missingId;
      }

      id = R.id.top_guideline_start;
      // This is the last lookup. Reaching past this check means all seventeen children were found.
      Guideline topGuidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (topGuidelineStart == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type fails here
      // with ClassCastException, even after every child was found.
      return new FragmentFadLandingBinding((ConstraintLayout) rootView, buttonSearch,
          imageViewAppointment, imageViewCallUs, quickSearch, searchContainer, searchTermInputLayout,
          searchTermText, searchZipEdit, searchZipInputLayout, specialtyList, textView3,
          textViewCallUsDesc, textViewCallUsHeading, textViewRequestAppointmentDesc,
          textViewRequestAppointmentHeading, topGuidelineEnd, topGuidelineStart);
    }
    // Reached only through a break, so id is the first view that was missing. getResourceName
    // turns the int into a package:type/entry string, which is easier to read in the message than
    // a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
