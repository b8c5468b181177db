/*
 * Binds the list_item_vuc_card layout, whose root is a ConstraintLayout holding a button, an image
 * and two text views. The inflate overloads build the layout and pass its root to bind, which
 * looks up the four required children in a fixed order. It then hands them to the private
 * constructor, or throws with the resource name of the first child it cannot find.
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

public final class ListItemVucCardBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so bind requires the inflated root to be one, and getRoot returns
   * it without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton goToVuc;

  @NonNull
  public final TextView vucDesc;

  @NonNull
  public final ImageView vucImage;

  @NonNull
  public final TextView vucTitle;

  private ListItemVucCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton goToVuc, @NonNull TextView vucDesc, @NonNull ImageView vucImage,
      @NonNull TextView vucTitle) {
    this.rootView = rootView;
    this.goToVuc = goToVuc;
    this.vucDesc = vucDesc;
    this.vucImage = vucImage;
    this.vucTitle = vucTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemVucCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemVucCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is left to addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_vuc_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemVucCardBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // Lookups run go_to_vuc, vuc_desc, vuc_image, vuc_title; if vuc_image and vuc_title are both
    // absent, id still holds vuc_image when the break happens, so only that one is reported.
    missingId: {
      id = R.id.go_to_vuc;
      // A view under go_to_vuc that is not a MaterialButton throws ClassCastException rather than
      // the missing-view error.
      MaterialButton goToVuc = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (goToVuc == null) {
        break missingId;
      }

      id = R.id.vuc_desc;
      TextView vucDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vucDesc == null) {
        break missingId;
      }

      id = R.id.vuc_image;
      ImageView vucImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vucImage == null) {
        break missingId;
      }

      id = R.id.vuc_title;
      TextView vucTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vucTitle == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a wrong root type surfaces
      // only when every child exists.
      return new ListItemVucCardBinding((ConstraintLayout) rootView, goToVuc, vucDesc, vucImage,
          vucTitle);
    }
    // Turns the int ID into a readable name such as package:id/vuc_title before building the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
