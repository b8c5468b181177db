/*
 * Binds the login bottom sheet's two texts, forgot password and forgot username, under a
 * LinearLayout root. The root is exposed as both rootView and rootLayout. bind casts the root
 * before any lookup, so a root of another class fails with ClassCastException before a missing
 * child is reported. It then throws NullPointerException naming the first of the two ids not
 * found.
 */
package org.dorredex.methodistmobile.mychart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.dorredex.methodistmobile.mychart.R;

public final class FragmentMychartLoginBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final TextView forgotUsernameText;

  /**
   * Same object as rootView, taken from the root cast in bind.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private FragmentMychartLoginBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView forgotPasswordText, @NonNull TextView forgotUsernameText,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.forgotPasswordText = forgotPasswordText;
    this.forgotUsernameText = forgotUsernameText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMychartLoginBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand. When attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_mychart_login_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMychartLoginBottomsheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      LinearLayout rootLayout = (LinearLayout) rootView;

      // The field names drop the _bottom_sheet suffix these ids carry. If both texts are absent,
      // forgot_password_bottom_sheet is the one reported.
      id = R.id.forgot_password_bottom_sheet;
      TextView forgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = R.id.forgot_username_bottom_sheet;
      TextView forgotUsernameText = ViewBindings.findChildViewById(rootView, id);
      if (forgotUsernameText == null) {
        break missingId;
      }

      // Reached only after both lookups succeed.
      return new FragmentMychartLoginBottomsheetBinding((LinearLayout) rootView, forgotPasswordText,
          forgotUsernameText, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
