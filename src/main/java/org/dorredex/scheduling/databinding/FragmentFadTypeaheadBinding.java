/*
 * Gives typed access to the views of the fragment_fad_typeahead layout. The root itself also
 * serves as one of the exposed fields. inflate builds the tree and passes it to bind, which checks
 * the child ids in a fixed order and throws a NullPointerException naming the first one missing.
 * The binding is constructed only after every check passes, so no field is ever null.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.dorredex.scheduling.R;

public final class FragmentFadTypeaheadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView noResultText;

  @NonNull
  public final CircularProgressIndicator progress;

  /**
   * The same object as rootView and the value getRoot returns, held under a second name and never
   * looked up by id.
   */
  @NonNull
  public final ConstraintLayout typeAheadContainer;

  @NonNull
  public final RecyclerView typeAheadList;

  @NonNull
  public final TextInputEditText typeaheadEdit;

  @NonNull
  public final TextInputLayout typeaheadInputLayout;

  /**
   * Stores the views as given. bind passes the same root object as both rootView and
   * typeAheadContainer.
   */
  private FragmentFadTypeaheadBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull TextView noResultText, @NonNull CircularProgressIndicator progress,
      @NonNull ConstraintLayout typeAheadContainer, @NonNull RecyclerView typeAheadList,
      @NonNull TextInputEditText typeaheadEdit, @NonNull TextInputLayout typeaheadInputLayout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.noResultText = noResultText;
    this.progress = progress;
    this.typeAheadContainer = typeAheadContainer;
    this.typeAheadList = typeAheadList;
    this.typeaheadEdit = typeaheadEdit;
    this.typeaheadInputLayout = typeaheadInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFadTypeaheadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFadTypeaheadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. When attachToParent is true, parent must be non-null for the
    // addView call below.
    View root = inflater.inflate(R.layout.fragment_fad_typeahead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFadTypeaheadBinding bind(@NonNull View rootView) {
    int id;
    // id records each lookup's resource id before it runs, so a break leaves the missing one in
    // id.
    missingId: {
      id = R.id.cancel;
      TextView cancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.no_result_text;
      TextView noResultText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noResultText == null) {
        break missingId;
      }

      // Shares the progress and no_result_text ids with the suggestion layout; within this layout
      // each resolves to its own view.
      id = R.id.progress;
      CircularProgressIndicator progress = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root layout itself serves as the type-ahead container.
      ConstraintLayout typeAheadContainer = (ConstraintLayout) rootView;

      // typeAheadContainer above comes from rootView with no lookup, because findChildViewById
      // never matches the root. It therefore can never be the view reported as missing.
      id = R.id.type_ahead_list;
      RecyclerView typeAheadList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (typeAheadList == null) {
        break missingId;
      }

      id = R.id.typeahead_edit;
      TextInputEditText typeaheadEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (typeaheadEdit == null) {
        break missingId;
      }

      // This is the last check. A missing typeahead_input_layout is reported only when every
      // earlier view was found.
      id = R.id.typeahead_input_layout;
      TextInputLayout typeaheadInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (typeaheadInputLayout == null) {
        break missingId;
      }

      // rootView is cast again here for the root field. Both casts throw ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentFadTypeaheadBinding((ConstraintLayout) rootView, cancel, noResultText,
          progress, typeAheadContainer, typeAheadList, typeaheadEdit, typeaheadInputLayout);
    }
    // The resource name replaces the bare number in the message, so the failure names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
