/*
 * View binding for the permission disclosure layout, holding its nine child views by ID in final
 * fields under a ConstraintLayout root. inflate builds the view tree and then hands it to bind.
 * bind finds each view in a fixed order and either returns a complete binding or throws
 * NullPointerException naming the first ID that was not found.
 */
package org.dorredex.elroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.dorredex.elroro.R;

public final class FragmentVucPermissionDisclosureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAgree;

  @NonNull
  public final MaterialButton btnExit;

  @NonNull
  public final TextView disclosureTitle;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final TextView privacyCamera;

  @NonNull
  public final TextView privacyEnd;

  @NonNull
  public final TextView privacyMicrophone;

  @NonNull
  public final TextView privacyPhone;

  @NonNull
  public final TextView privacyStoredInfo;

  /**
   * Private, so only bind creates instances, and only after all nine lookups have found their
   * views.
   */
  private FragmentVucPermissionDisclosureBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAgree, @NonNull MaterialButton btnExit,
      @NonNull TextView disclosureTitle, @NonNull ImageView imgCamera,
      @NonNull TextView privacyCamera, @NonNull TextView privacyEnd,
      @NonNull TextView privacyMicrophone, @NonNull TextView privacyPhone,
      @NonNull TextView privacyStoredInfo) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnExit = btnExit;
    this.disclosureTitle = disclosureTitle;
    this.imgCamera = imgCamera;
    this.privacyCamera = privacyCamera;
    this.privacyEnd = privacyEnd;
    this.privacyMicrophone = privacyMicrophone;
    this.privacyPhone = privacyPhone;
    this.privacyStoredInfo = privacyStoredInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVucPermissionDisclosureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and its layout params are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVucPermissionDisclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the view itself when asked. A true
    // attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_vuc_permission_disclosure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVucPermissionDisclosureBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that the first missing view can be reported.
    int id;
    // Each failed lookup breaks out of the labelled block with id still holding the missing view's
    // ID, which falls through to the throw below. The return inside the block is reached only when
    // all nine views are found.
    missingId: {
      id = R.id.btn_agree;
      // findChildViewById searches the descendants of rootView for the ID, and null means the view
      // is not in this tree.
      MaterialButton btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      MaterialButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.disclosure_title;
      TextView disclosureTitle = ViewBindings.findChildViewById(rootView, id);
      if (disclosureTitle == null) {
        break missingId;
      }

      id = R.id.img_camera;
      ImageView imgCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera == null) {
        break missingId;
      }

      id = R.id.privacy_camera;
      TextView privacyCamera = ViewBindings.findChildViewById(rootView, id);
      if (privacyCamera == null) {
        break missingId;
      }

      id = R.id.privacy_end;
      TextView privacyEnd = ViewBindings.findChildViewById(rootView, id);
      if (privacyEnd == null) {
        break missingId;
      }

      id = R.id.privacy_microphone;
      TextView privacyMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (privacyMicrophone == null) {
        break missingId;
      }

      id = R.id.privacy_phone;
      TextView privacyPhone = ViewBindings.findChildViewById(rootView, id);
      if (privacyPhone == null) {
        break missingId;
      }

      id = R.id.privacy_stored_info;
      TextView privacyStoredInfo = ViewBindings.findChildViewById(rootView, id);
      if (privacyStoredInfo == null) {
        break missingId;
      }

      // The cast assumes the root view is a ConstraintLayout and fails with ClassCastException
      // otherwise.
      return new FragmentVucPermissionDisclosureBinding((ConstraintLayout) rootView, btnAgree,
          btnExit, disclosureTitle, imgCamera, privacyCamera, privacyEnd, privacyMicrophone,
          privacyPhone, privacyStoredInfo);
    }
    // getResourceName gives the readable package:type/name form of the ID for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
