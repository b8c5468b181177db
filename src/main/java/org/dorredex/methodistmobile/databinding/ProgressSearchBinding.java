/*
 * Binds the progress_search layout under a LinearLayout root: a cancel text, a second text view, a
 * progress bar, a results RecyclerView and a Material text input with its edit field. inflate
 * builds the tree without attaching it, adds it to the parent only on request and passes it to
 * bind. bind fills six fields in a fixed order and returns a binding only when all six are found.
 * The binding holds final references to these views for as long as the caller keeps it.
 */
package org.dorredex.methodistmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.elroro.R;

public final class ProgressSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText searchInput;

  private ProgressSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelText,
      @NonNull TextView titleText, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView resultsList, @NonNull TextInputLayout inputLayout,
      @NonNull TextInputEditText searchInput) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.resultsList = resultsList;
    this.inputLayout = inputLayout;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that bind receives this layout's root; a true attachToParent needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.progress_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancel_button;
      // findChildViewById searches beneath rootView, so the cancel view must be a descendant and
      // not the root itself.
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.no_result_textview;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.progress_search_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_search_results_list;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = R.id.progress_search_input_layout;
      // The input layout and the edit field are each looked up from the root, so each needs its
      // own ID in the tree regardless of how they are nested.
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.progress_search_search_input;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ProgressSearchBinding((LinearLayout) rootView, cancelText, titleText, progressBar,
          resultsList, inputLayout, searchInput);
    }
    // If only the search input is absent, the five earlier lookups succeed, id still holds
    // progress_search_search_input, and the message ends in ":id/progress_search_search_input".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
