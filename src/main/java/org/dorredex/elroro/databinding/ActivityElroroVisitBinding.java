/*
 * Inflates or wraps activity_elroro_visit and returns typed references to its children. inflate()
 * always goes through bind(), which checks the nav host container first and the bottom nav second.
 * If one is missing, its resource id becomes the text of the thrown exception.
 */
package org.dorredex.elroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.dorredex.elroro.R;

/**
 * Typed handles to the nav host container and bottom nav in activity_elroro_visit. Both are
 * required, so bind() never yields a null handle.
 */
public final class ActivityElroroVisitBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FragmentContainerView ElroRoVisitNavHostFragment;

  public final BottomNavigationView bottomNav;

  private ActivityElroroVisitBinding(ConstraintLayout rootView,
      FragmentContainerView ElroRoVisitNavHostFragment,
      BottomNavigationView bottomNav) {
    this.rootView = rootView;
    this.ElroRoVisitNavHostFragment = ElroRoVisitNavHostFragment;
    this.bottomNav = bottomNav;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityElroroVisitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityElroroVisitBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so attaching happens only through addView.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_elroro_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityElroroVisitBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup. If both views are missing, the break after the first
    // lookup leaves id at R.id.ElroRoVisitNavHostFragment, so only that one is named.
    missingId: {
      id = R.id.ElroRoVisitNavHostFragment;
      FragmentContainerView ElroRoVisitNavHostFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (ElroRoVisitNavHostFragment == null) {
        break missingId;
      }

      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout fails
      // here with ClassCastException.
      return new ActivityElroroVisitBinding((ConstraintLayout) rootView,
          ElroRoVisitNavHostFragment, bottomNav);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
