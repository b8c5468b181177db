/*
 * Holds typed references to the views of the location-explanation layout, whose root is a
 * ScrollView. inflate inflates the layout and passes the root to bind. bind finds each required
 * child by id and either builds the binding or throws an exception naming the first missing view.
 */
package org.dorredex.elroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.dorredex.elroro.R;

public final class FragmentLocationExplainBinding implements ViewBinding {
  private final ScrollView rootView;

  public final MaterialButton buttonReturn;

  public final ImageView imgLocation;

  public final TextView locationExplain;

  public final TextView locationExplainTitle;

  private FragmentLocationExplainBinding(ScrollView rootView,
      MaterialButton buttonReturn, ImageView imgLocation,
      TextView locationExplain, TextView locationExplainTitle) {
    this.rootView = rootView;
    this.buttonReturn = buttonReturn;
    this.imgLocation = imgLocation;
    this.locationExplain = locationExplain;
    this.locationExplainTitle = locationExplainTitle;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentLocationExplainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentLocationExplainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added below instead, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_location_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLocationExplainBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Views are checked in a fixed order. The first null breaks out of this block with id still
    // pointing at that view, which skips the constructor.
    missingId: {
      id = R.id.button_return;
      MaterialButton buttonReturn = ViewBindings.findChildViewById(rootView, id);
      if (buttonReturn == null) {
        break missingId;
      }

      id = R.id.img_location;
      ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.location_explain;
      TextView locationExplain = ViewBindings.findChildViewById(rootView, id);
      if (locationExplain == null) {
        break missingId;
      }

      id = R.id.location_explain_title;
      TextView locationExplainTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationExplainTitle == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ScrollView.
      return new FragmentLocationExplainBinding((ScrollView) rootView, buttonReturn, imgLocation,
          locationExplain, locationExplainTitle);
    }
    // Example: if img_location is absent, id holds R.id.img_location here and the message gives
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
