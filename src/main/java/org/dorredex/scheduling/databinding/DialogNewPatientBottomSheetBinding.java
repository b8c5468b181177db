/*
 * Binds dialog_new_patient_bottom_sheet, a LinearLayout root with No and Yes MaterialButtons and a
 * header TextView. bind looks up btn_no, btn_yes and new_patient_header in that order. It stops at
 * the first one absent and reports its resource name. rootLayoutCL is the root itself rather than
 * a child, so it needs no lookup and is the same object getRoot returns.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.dorredex.scheduling.R;

public final class DialogNewPatientBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnNo;

  @NonNull
  public final MaterialButton btnYes;

  @NonNull
  public final TextView newPatientHeader;

  /**
   * Holds the same reference as rootView.
   */
  @NonNull
  public final LinearLayout rootLayoutCL;

  private DialogNewPatientBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnNo, @NonNull MaterialButton btnYes,
      @NonNull TextView newPatientHeader, @NonNull LinearLayout rootLayoutCL) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.newPatientHeader = newPatientHeader;
    this.rootLayoutCL = rootLayoutCL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewPatientBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewPatientBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The view is attached by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_new_patient_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewPatientBottomSheetBinding bind(@NonNull View rootView) {
    @NonNull MaterialButton btnNo;
    @NonNull MaterialButton btnYes;
    @NonNull TextView newPatientHeader;
    @NonNull LinearLayout rootLayoutCL;

    // id tracks the current search. If btn_yes is the only missing view, btn_no is found first and
    // the message names btn_yes.
    int id;
    // On a missing view, break out with its id to report it.
    missingId: {
      id = R.id.btn_no;
      btnNo = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      btnYes = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.new_patient_header;
      newPatientHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newPatientHeader == null) {
        break missingId;
      }

      // The root view is reused for rootLayoutCL instead of being searched for among its own
      // children.
      rootLayoutCL = (LinearLayout) rootView;

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new DialogNewPatientBottomSheetBinding((LinearLayout) rootView, btnNo, btnYes,
          newPatientHeader, rootLayoutCL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
