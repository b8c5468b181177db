/*
 * Binds the fragment_sdc_map layout to typed fields. inflate creates the view tree and passes it
 * to bind, which looks up the one required child and wraps the root. The root ConstraintLayout is
 * held both as rootView and as the public mapContainer, so both refer to the same object. Callers
 * use getRoot for the view to show and fab for the button.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.dorredex.scheduling.R;

public final class FragmentSdcMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton fab;

  @NonNull
  public final ConstraintLayout mapContainer;

  private FragmentSdcMapBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton fab,
      @NonNull ConstraintLayout mapContainer) {
    this.rootView = rootView;
    this.fab = fab;
    this.mapContainer = mapContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSdcMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, so no container supplies layout params for the
    // root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSdcMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent, while attaching is left to the next step; if attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_sdc_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSdcMapBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // On success the block returns; control falls out of it only through break, with id holding
    // the ID that failed.
    missingId: {
      id = R.id.fab;
      ImageButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // There is no lookup here because the container is the root itself. It is cast like the root
      // below, so a layout whose root is not a ConstraintLayout throws ClassCastException rather
      // than the missing-view error.
      ConstraintLayout mapContainer = (ConstraintLayout) rootView;

      return new FragmentSdcMapBinding((ConstraintLayout) rootView, fab, mapContainer);
    }
    // getResourceName turns the numeric ID into its resource name, so the message names the view
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
