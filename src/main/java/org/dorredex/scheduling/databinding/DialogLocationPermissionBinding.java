/*
 * Binds dialog_location_permission, whose ConstraintLayout root holds three TextViews: cancel, the
 * location_permission_text message and setting. Both inflate overloads end in bind. bind checks
 * the three children in that order and throws a NullPointerException naming the first missing one.
 * No binding is constructed unless all three are found.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.dorredex.scheduling.R;

public final class DialogLocationPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView locationPermissionText;

  @NonNull
  public final TextView setting;

  private DialogLocationPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull TextView locationPermissionText,
      @NonNull TextView setting) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.locationPermissionText = locationPermissionText;
    this.setting = setting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that parent serves only for layout params. addView below
    // attaches it when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_location_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationPermissionBinding bind(@NonNull View rootView) {
    @NonNull TextView cancel;
    @NonNull TextView locationPermissionText;
    @NonNull TextView setting;

    // The search order is cancel, location_permission_text, setting. If only setting is missing,
    // the first two lookups succeed and the message names setting.
    int id;
    // On a missing view, break out with its id to report it.
    missingId: {
      id = R.id.cancel;
      cancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.location_permission_text;
      locationPermissionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionText == null) {
        break missingId;
      }

      id = R.id.setting;
      setting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type throws ClassCastException
      // rather than the missing-view exception.
      return new DialogLocationPermissionBinding((ConstraintLayout) rootView, cancel,
          locationPermissionText, setting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
