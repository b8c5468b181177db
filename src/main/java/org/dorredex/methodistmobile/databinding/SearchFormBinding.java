/*
 * Binds the search_form layout under a LinearLayout root. The eight views are a header and
 * subtitle text, two RecyclerViews, a Material input layout with its edit field, a LinearLayout
 * filter container and a ScrollView. inflate builds the tree detached, optionally adds it to the
 * parent and passes it to bind. bind tries the eight IDs in declaration order and stops at the
 * first miss, so the binding exists only with every view present. Callers then use the fields
 * directly, without further lookups.
 */
package org.dorredex.methodistmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.dorredex.methodistmobile.R;

public final class SearchFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputEditText searchInput;

  private SearchFormBinding(@NonNull LinearLayout rootView, @NonNull TextView headerText,
      @NonNull TextView subtitleText, @NonNull RecyclerView resultsList,
      @NonNull TextInputLayout inputLayout, @NonNull LinearLayout filterContainer,
      @NonNull RecyclerView secondList, @NonNull ScrollView scrollView,
      @NonNull TextInputEditText searchInput) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.resultsList = resultsList;
    this.inputLayout = inputLayout;
    this.filterContainer = filterContainer;
    this.secondList = secondList;
    this.scrollView = scrollView;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching gives bind the layout root; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.search_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFormBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Some IDs below share names with those in other bindings. Each lookup is scoped to
      // rootView, so only views under this root can match.
      id = R.id.help_topic_group_title;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.search_form_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.search_form_results_list;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      // The input layout and search input are resolved independently from the root, so the edit
      // field is found even when nested inside the input layout.
      id = R.id.progress_search_input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.search_form_filter_container;
      LinearLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.search_form_second_list;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      // The ScrollView is looked up after both lists, so a layout missing a list reports that list
      // first.
      id = R.id.scrollable_form_scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The search input is checked last; it is reported only when all seven earlier views exist.
      id = R.id.progress_search_search_input;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new SearchFormBinding((LinearLayout) rootView, headerText, subtitleText, resultsList,
          inputLayout, filterContainer, secondList, scrollView, searchInput);
    }
    // If the filter container is absent, the first four lookups pass, id holds
    // search_form_filter_container, and the message ends in ":id/search_form_filter_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
