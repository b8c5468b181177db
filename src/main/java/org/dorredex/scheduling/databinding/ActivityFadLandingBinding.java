/*
 * Holds typed references to the views of activity_fad_landing: a ConstraintLayout root with a
 * fragment container and a bottom navigation bar. The inflate overloads build the view tree and
 * pass its root to bind. A caller that already has an inflated root can call bind directly. bind
 * looks up both children by id and constructs the binding only when both exist; otherwise it
 * throws, naming the missing view's resource.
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

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.dorredex.scheduling.R;

public final class ActivityFadLandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView FadNavHostFragment;

  @NonNull
  public final BottomNavigationView bottomNav;

  private ActivityFadLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView FadNavHostFragment,
      @NonNull BottomNavigationView bottomNav) {
    this.rootView = rootView;
    this.FadNavHostFragment = FadNavHostFragment;
    this.bottomNav = bottomNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFadLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFadLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false, so the parent only supplies layout params and
    // attaching is left to addView below. When attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.activity_fad_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFadLandingBinding bind(@NonNull View rootView) {
    @NonNull FragmentContainerView FadNavHostFragment;
    @NonNull BottomNavigationView bottomNav;

    // id keeps the id being searched for, so the message names the first view not found:
    // FadNavHostFragment is checked before bottom_nav.
    int id;
    // On a missing view, break out with its id to report it.
    missingId: {
      id = R.id.FadNavHostFragment;
      FadNavHostFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (FadNavHostFragment == null) {
        break missingId;
      }

      id = R.id.bottom_nav;
      bottomNav = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ActivityFadLandingBinding((ConstraintLayout) rootView, FadNavHostFragment,
          bottomNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
