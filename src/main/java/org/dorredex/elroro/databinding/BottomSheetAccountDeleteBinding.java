/*
 * Binds the account-deletion bottom sheet layout: two text views, a delete button, a keep button
 * and an image. inflate() creates the tree and always ends in bind(). bind() looks up the five
 * children in a fixed order and stops at the first one absent. The resulting binding only hands
 * out views that are all present, so callers can use its fields without null checks.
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
import com.google.android.material.imageview.ShapeableImageView;

import org.dorredex.elroro.R;

public final class BottomSheetAccountDeleteBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView accountDeleteText;

  public final MaterialButton buttonDeleteAccount;

  public final MaterialButton buttonKeepAccount;

  public final TextView deleteTitle;

  public final ShapeableImageView redCircle;

  private BottomSheetAccountDeleteBinding(ConstraintLayout rootView,
      TextView accountDeleteText, MaterialButton buttonDeleteAccount,
      MaterialButton buttonKeepAccount, TextView deleteTitle,
      ShapeableImageView redCircle) {
    this.rootView = rootView;
    this.accountDeleteText = accountDeleteText;
    this.buttonDeleteAccount = buttonDeleteAccount;
    this.buttonKeepAccount = buttonKeepAccount;
    this.deleteTitle = deleteTitle;
    this.redCircle = redCircle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BottomSheetAccountDeleteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomSheetAccountDeleteBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Attaching is done by addView instead, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_account_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetAccountDeleteBinding bind(View rootView) {
    int id;
    // The lookups run in the order account_delete_text, button_delete_account,
    // button_keep_account, delete_title, red_circle. For example, if only red_circle is absent,
    // the first four succeed and id is left at R.id.red_circle when the block is exited.
    missingId: {
      id = R.id.account_delete_text;
      TextView accountDeleteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountDeleteText == null) {
        break missingId;
      }

      id = R.id.button_delete_account;
      // The cast throws ClassCastException if the view with this id is not a MaterialButton.
      MaterialButton buttonDeleteAccount = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteAccount == null) {
        break missingId;
      }

      id = R.id.button_keep_account;
      MaterialButton buttonKeepAccount = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonKeepAccount == null) {
        break missingId;
      }

      id = R.id.delete_title;
      TextView deleteTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteTitle == null) {
        break missingId;
      }

      id = R.id.red_circle;
      ShapeableImageView redCircle = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (redCircle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new BottomSheetAccountDeleteBinding((ConstraintLayout) rootView, accountDeleteText,
          buttonDeleteAccount, buttonKeepAccount, deleteTitle, redCircle);
    }
    // Runs only after a break. id still holds the missing view's id, which is converted to its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
