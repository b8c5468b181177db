/*
 * Wraps activity_mammo_landing, a ConstraintLayout root that holds a single fragment container,
 * MammoNavHostFragment. inflate creates the view tree and passes its root to bind. bind finds the
 * container by id and throws NullPointerException with the resource name when it is absent.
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

public final class ActivityMammoLandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView MammoNavHostFragment;

  private ActivityMammoLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView MammoNavHostFragment) {
    this.rootView = rootView;
    this.MammoNavHostFragment = MammoNavHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMammoLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMammoLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach the view; parent still supplies layout params. Attaching happens
    // through addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mammo_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMammoLandingBinding bind(@NonNull View rootView) {
    @NonNull FragmentContainerView MammoNavHostFragment;

    MammoNavHostFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.MammoNavHostFragment);
    // There is only one required child, so its id is reported directly without the labeled-block
    // pattern used for several lookups.
    if (MammoNavHostFragment == null) {
      String missingId = rootView.getResources().getResourceName(R.id.MammoNavHostFragment);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityMammoLandingBinding((ConstraintLayout) rootView, MammoNavHostFragment);
  }
}
