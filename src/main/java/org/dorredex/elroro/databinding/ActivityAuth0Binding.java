/*
 * Gives typed access to the error text and progress bar of the activity_auth0 layout. inflate()
 * builds the view tree and passes it to bind(), which finds each required child by resource id.
 * bind() either returns a binding holding all of them or throws, naming the first id it could not
 * find.
 */
package org.dorredex.elroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.dorredex.elroro.R;

public final class ActivityAuth0Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView elroRoError;

  public final ConstraintLayout elroroAuthRoot;

  public final ProgressBar logInProgressBar;

  private ActivityAuth0Binding(ConstraintLayout rootView, TextView elroRoError,
      ConstraintLayout elroroAuthRoot, ProgressBar logInProgressBar) {
    this.rootView = rootView;
    this.elroRoError = elroRoError;
    this.elroroAuthRoot = elroroAuthRoot;
    this.logInProgressBar = logInProgressBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityAuth0Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAuth0Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the view only joins parent through addView below.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_auth0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAuth0Binding bind(View rootView) {
    int id;
    // Each lookup assigns id before it searches, so a break leaves id at the first missing view
    // for the message below.
    missingId: {
      id = R.id.elroRoError;
      TextView elroRoError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (elroRoError == null) {
        break missingId;
      }

      // The root itself serves as elroroAuthRoot, so that field and getRoot() return the same
      // object.
      ConstraintLayout elroroAuthRoot = (ConstraintLayout) rootView;

      id = R.id.logInProgressBar;
      ProgressBar logInProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (logInProgressBar == null) {
        break missingId;
      }

      return new ActivityAuth0Binding((ConstraintLayout) rootView, elroRoError, elroroAuthRoot,
          logInProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
