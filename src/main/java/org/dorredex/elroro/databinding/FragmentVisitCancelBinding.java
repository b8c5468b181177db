/*
 * Binds the visit-cancel layout to typed fields that are all required; its ConstraintLayout root
 * holds two buttons and four text views. inflate builds the views from fragment_visit_cancel and
 * delegates to bind, so both paths share the same presence checks.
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

public final class FragmentVisitCancelBinding implements ViewBinding {
  public final MaterialButton buttonCall;

  public final TextView cancelNotes;

  public final TextView cancelTitle;

  public final MaterialButton goVisit;

  public final TextView reason;

  public final TextView reasonDetail;

  private final ConstraintLayout rootView;

  private FragmentVisitCancelBinding(ConstraintLayout rootView, MaterialButton buttonCall, TextView cancelNotes, TextView cancelTitle, MaterialButton goVisit, TextView reason, TextView reasonDetail) {
    this.rootView = rootView;
    this.buttonCall = buttonCall;
    this.cancelNotes = cancelNotes;
    this.cancelTitle = cancelTitle;
    this.goVisit = goVisit;
    this.reason = reason;
    this.reasonDetail = reasonDetail;
  }

  /**
   * Each of the six lookups runs only if the previous one succeeded, and id is reassigned just
   * before each lookup. The first null result therefore leaves id on the missing view, and the
   * exception message names it. For example, a layout lacking reason_detail reports that id after
   * the other five lookups succeed.
   */
  public static FragmentVisitCancelBinding bind(View view) {
    int id = R.id.button_call;
    MaterialButton buttonCall = (MaterialButton)ViewBindings.findChildViewById(view, id);
    if (buttonCall != null) {
      id = R.id.cancel_notes;
      TextView cancelNotes = (TextView)ViewBindings.findChildViewById(view, id);
      if (cancelNotes != null) {
        id = R.id.cancel_title;
        TextView cancelTitle = (TextView)ViewBindings.findChildViewById(view, id);
        if (cancelTitle != null) {
          id = R.id.go_visit;
          MaterialButton goVisit = (MaterialButton)ViewBindings.findChildViewById(view, id);
          if (goVisit != null) {
            id = R.id.reason;
            TextView reason = (TextView)ViewBindings.findChildViewById(view, id);
            if (reason != null) {
              id = R.id.reason_detail;
              TextView reasonDetail = (TextView)ViewBindings.findChildViewById(view, id);
              // The root must itself be a ConstraintLayout; any other root type throws
              // ClassCastException at this cast.
              if (reasonDetail != null)
                return new FragmentVisitCancelBinding((ConstraintLayout)view, buttonCall, cancelNotes, cancelTitle, goVisit, reason, reasonDetail); 
            } 
          } 
        } 
      } 
    } 
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Inflates with no parent and no attachment, so the caller is responsible for adding getRoot()
   * to a container.
   */
  public static FragmentVisitCancelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, (ViewGroup)null, false);
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  /**
   * Inflation never attaches on its own; when attachToParent is true the view is added with
   * addView, so parent cannot be null in that case.
   */
  public static FragmentVisitCancelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_visit_cancel, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
}
