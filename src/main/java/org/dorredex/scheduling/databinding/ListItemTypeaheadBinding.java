/*
 * Binds the list_item_typeahead row: the inflate overloads build the layout and pass its root to
 * bind. Bind requires two children, a header line view and a text view, and returns an object
 * holding them with the LinearLayout root. A missing child ends with an exception naming its
 * resource.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.dorredex.scheduling.R;

public final class ListItemTypeaheadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as plain View, so any view class carrying header_line is accepted without a cast.
   */
  @NonNull
  public final View headerLine;

  @NonNull
  public final TextView typeaheadDisplay;

  private ListItemTypeaheadBinding(@NonNull LinearLayout rootView, @NonNull View headerLine,
      @NonNull TextView typeaheadDisplay) {
    this.rootView = rootView;
    this.headerLine = headerLine;
    this.typeaheadDisplay = typeaheadDisplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTypeaheadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTypeaheadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; when attachToParent is true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.list_item_typeahead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTypeaheadBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // header_line is looked up before typeahead_display, so if both are absent the message names
    // header_line.
    missingId: {
      id = R.id.header_line;
      View headerLine = ViewBindings.findChildViewById(rootView, id);
      if (headerLine == null) {
        break missingId;
      }

      id = R.id.typeahead_display;
      // A view found under typeahead_display that is not a TextView throws ClassCastException
      // instead of the missing-view error.
      TextView typeaheadDisplay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeaheadDisplay == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once both children are found.
      return new ListItemTypeaheadBinding((LinearLayout) rootView, headerLine, typeaheadDisplay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
