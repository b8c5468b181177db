/*
 * Binds the list_item_mammo_card layout, a ConstraintLayout root with six required children: a
 * MaterialButton, two ImageViews and three TextViews. inflate creates the tree and calls bind.
 * bind looks them up in a fixed order, go_to_mammo first and mammo_title last, and throws
 * NullPointerException with the resource name of the first ID missing. The ic_call ID name also
 * appears in the generic clinic card binding, but each bind searches only under the root it is
 * given.
 */
package org.dorredex.scheduling.databinding;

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

import org.dorredex.scheduling.R;

public final class ListItemMammoCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton goToMammo;

  @NonNull
  public final ImageView icCall;

  @NonNull
  public final TextView mammoDesc;

  @NonNull
  public final ImageView mammoImage;

  @NonNull
  public final TextView mammoPhone;

  @NonNull
  public final TextView mammoTitle;

  /**
   * Only bind calls this, after each lookup has returned a non-null view.
   */
  private ListItemMammoCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton goToMammo, @NonNull ImageView icCall, @NonNull TextView mammoDesc,
      @NonNull ImageView mammoImage, @NonNull TextView mammoPhone, @NonNull TextView mammoTitle) {
    this.rootView = rootView;
    this.goToMammo = goToMammo;
    this.icCall = icCall;
    this.mammoDesc = mammoDesc;
    this.mammoImage = mammoImage;
    this.mammoPhone = mammoPhone;
    this.mammoTitle = mammoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMammoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMammoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the card root that bind expects. A true
    // attachToParent then adds it with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_mammo_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMammoCardBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step stores the ID before searching, so a break leaves id naming the failed view. For
    // example, if mammo_desc and mammo_phone are both missing, bind stops at mammo_desc and that
    // is the ID reported.
    missingId: {
      id = R.id.go_to_mammo;
      MaterialButton goToMammo = ViewBindings.findChildViewById(rootView, id);
      if (goToMammo == null) {
        break missingId;
      }

      id = R.id.ic_call;
      ImageView icCall = ViewBindings.findChildViewById(rootView, id);
      if (icCall == null) {
        break missingId;
      }

      id = R.id.mammo_desc;
      TextView mammoDesc = ViewBindings.findChildViewById(rootView, id);
      if (mammoDesc == null) {
        break missingId;
      }

      id = R.id.mammo_image;
      ImageView mammoImage = ViewBindings.findChildViewById(rootView, id);
      if (mammoImage == null) {
        break missingId;
      }

      id = R.id.mammo_phone;
      TextView mammoPhone = ViewBindings.findChildViewById(rootView, id);
      if (mammoPhone == null) {
        break missingId;
      }

      id = R.id.mammo_title;
      TextView mammoTitle = ViewBindings.findChildViewById(rootView, id);
      if (mammoTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ListItemMammoCardBinding((ConstraintLayout) rootView, goToMammo, icCall, mammoDesc,
          mammoImage, mammoPhone, mammoTitle);
    }
    // Converts the int ID to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
