/*
 * Holds typed references to the visit-cancellation layout's two buttons and two TextViews under a
 * ConstraintLayout root. inflate always inflates unattached and hands the root to bind. bind looks
 * up each child by id in turn and either builds the binding or throws an exception naming the
 * first missing view.
 */
package org.dorredex.elroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.dorredex.elroro.R;

public final class FragmentPatientVisitCancelBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton anotherVisit;

  public final MaterialButton buttonClose;

  public final TextView textView2;

  public final TextView welcomeContent;

  private FragmentPatientVisitCancelBinding(ConstraintLayout rootView,
      MaterialButton anotherVisit, MaterialButton buttonClose,
      TextView textView2, TextView welcomeContent) {
    this.rootView = rootView;
    this.anotherVisit = anotherVisit;
    this.buttonClose = buttonClose;
    this.textView2 = textView2;
    this.welcomeContent = welcomeContent;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentPatientVisitCancelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPatientVisitCancelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Because the view is inflated unattached and added by hand afterwards, parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_patient_visit_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPatientVisitCancelBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The order of lookups decides which id is reported when several views are missing:
    // another_visit is checked first and welcome_content last.
    missingId: {
      id = R.id.another_visit;
      MaterialButton anotherVisit = ViewBindings.findChildViewById(rootView, id);
      if (anotherVisit == null) {
        break missingId;
      }

      id = R.id.button_close;
      MaterialButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.welcome_content;
      TextView welcomeContent = ViewBindings.findChildViewById(rootView, id);
      if (welcomeContent == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Reaching this line means all four
      // children were found.
      return new FragmentPatientVisitCancelBinding((ConstraintLayout) rootView, anotherVisit,
          buttonClose, textView2, welcomeContent);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
