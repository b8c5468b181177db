/*
 * Binds the fragment_patient_rating_profile_tab layout, which has a FrameLayout root and one
 * required TextView, interest_text. Callers inflate through an inflate overload or pass an
 * existing root to bind. bind throws a NullPointerException carrying the resource name of
 * interest_text if that view is absent, and a ClassCastException if the root is not a FrameLayout.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.dorredex.scheduling.R;

public final class FragmentPatientRatingProfileTabBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView interestText;

  private FragmentPatientRatingProfileTabBinding(FrameLayout rootView, TextView interestText) {
    this.rootView = rootView;
    this.interestText = interestText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentPatientRatingProfileTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPatientRatingProfileTabBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. Attaching afterwards needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_patient_rating_profile_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPatientRatingProfileTabBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.interest_text;
      TextView interestText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (interestText == null) {
        break missingId;
      }

      return new FragmentPatientRatingProfileTabBinding((FrameLayout) rootView, interestText);
    }
    // Only reached through the break, so id here is always R.id.interest_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
