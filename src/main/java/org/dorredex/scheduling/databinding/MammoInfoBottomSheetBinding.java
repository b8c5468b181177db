/*
 * Binds the mammo_info_bottom_sheet layout, whose ConstraintLayout root also fills the
 * clinicContainer field. The inflate overloads build the layout and pass its root to bind, which
 * casts the root first and then looks up three required children. It returns an object holding the
 * root twice plus those children, or throws with the name of the first missing child.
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

public final class MammoInfoBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, so getRoot and this field return one instance, and changes made
   * through either appear on both.
   */
  @NonNull
  public final ConstraintLayout clinicContainer;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final View pullUpIndicator;

  @NonNull
  public final TextView textBody;

  private MammoInfoBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clinicContainer, @NonNull ImageView closeIcon,
      @NonNull View pullUpIndicator, @NonNull TextView textBody) {
    this.rootView = rootView;
    this.clinicContainer = clinicContainer;
    this.closeIcon = closeIcon;
    this.pullUpIndicator = pullUpIndicator;
    this.textBody = textBody;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MammoInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MammoInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; a true attachToParent needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.mammo_info_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MammoInfoBottomSheetBinding bind(@NonNull View rootView) {
    // The root layout also serves as the clinic container.
    ConstraintLayout rootView_ = (ConstraintLayout) rootView;

    // On a missing child view, id holds the ID that was not found.
    int id;
    // The root cast made just before this block runs ahead of every lookup, so a root that is not
    // a ConstraintLayout throws ClassCastException even when all children are present.
    missingId: {
      id = R.id.close_icon;
      // findChildViewById searches only below rootView, so the container that is the root itself
      // could not be found this way and is not looked up.
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.pull_up_indicator;
      // Kept as plain View, so any view class carrying pull_up_indicator is accepted without a
      // cast.
      View pullUpIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pullUpIndicator == null) {
        break missingId;
      }

      id = R.id.text_body;
      TextView textBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textBody == null) {
        break missingId;
      }

      // rootView_ is passed twice: once as the root and once as clinicContainer.
      return new MammoInfoBottomSheetBinding(rootView_, rootView_, closeIcon, pullUpIndicator,
          textBody);
    }
    // The message names the first of close_icon, pull_up_indicator or text_body that was absent,
    // in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
