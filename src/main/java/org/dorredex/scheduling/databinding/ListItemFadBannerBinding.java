/*
 * Binds the list_item_fad_banner layout, a ConstraintLayout root with a TextView, fadBanner, and
 * an ImageView, icRight. inflate creates the view tree and hands it to bind. bind finds both views
 * by ID and returns the binding, or throws NullPointerException with the resource name of the
 * first ID not found. The fields are final and public, so callers read the views directly, and
 * getRoot gives the view to display.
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

import org.dorredex.scheduling.R;

public final class ListItemFadBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fadBanner;

  @NonNull
  public final ImageView icRight;

  private ListItemFadBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fadBanner, @NonNull ImageView icRight) {
    this.rootView = rootView;
    this.fadBanner = fadBanner;
    this.icRight = icRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFadBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFadBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, reaches bind. The root is added
    // to parent only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_fad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFadBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fad_banner;
      TextView fadBanner = ViewBindings.findChildViewById(rootView, id);
      if (fadBanner == null) {
        break missingId;
      }

      // Searched only after fad_banner was found.
      id = R.id.ic_right;
      ImageView icRight = ViewBindings.findChildViewById(rootView, id);
      if (icRight == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, or the cast throws ClassCastException.
      return new ListItemFadBannerBinding((ConstraintLayout) rootView, fadBanner, icRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
