/*
 * Gives typed access to activity_same_day_landing, whose ConstraintLayout root contains one
 * fragment container, SDCNavHostFragment. Both inflate overloads end in bind, so a root built
 * either way goes through the same single lookup by id. A missing container raises
 * NullPointerException carrying its resource name.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.dorredex.scheduling.R;

public final class ActivitySameDayLandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView SDCNavHostFragment;

  private ActivitySameDayLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView SDCNavHostFragment) {
    this.rootView = rootView;
    this.SDCNavHostFragment = SDCNavHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySameDayLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySameDayLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the root is added only by the explicit addView call. A null
    // parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_same_day_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySameDayLandingBinding bind(@NonNull View rootView) {
    @NonNull FragmentContainerView SDCNavHostFragment;

    SDCNavHostFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.SDCNavHostFragment);
    if (SDCNavHostFragment == null) {
      String missingId = rootView.getResources().getResourceName(R.id.SDCNavHostFragment);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new ActivitySameDayLandingBinding((ConstraintLayout) rootView, SDCNavHostFragment);
  }
}
