/*
 * Binds the account deletion confirmation layout: a heading, a message and a close button under a
 * ConstraintLayout root. inflate() builds the tree and passes it to bind(). bind() returns a
 * binding only when all three children are found; otherwise it throws a NullPointerException
 * naming the first absent id.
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

public final class FragmentAccountDeletionConfirmBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView accountDeleteConfirm;

  public final MaterialButton buttonClose;

  public final TextView deleteConfirmMessage;

  private FragmentAccountDeletionConfirmBinding(ConstraintLayout rootView,
      TextView accountDeleteConfirm, MaterialButton buttonClose,
      TextView deleteConfirmMessage) {
    this.rootView = rootView;
    this.accountDeleteConfirm = accountDeleteConfirm;
    this.buttonClose = buttonClose;
    this.deleteConfirmMessage = deleteConfirmMessage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentAccountDeletionConfirmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAccountDeletionConfirmBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; addView does it afterwards. Passing attachToParent true
    // with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.fragment_account_deletion_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAccountDeletionConfirmBinding bind(View rootView) {
    int id;
    // Each check sets id first. For example, if button_close is missing, the first lookup
    // succeeds, the second fails, and id stays at R.id.button_close for the message.
    missingId: {
      id = R.id.account_delete_confirm;
      TextView accountDeleteConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountDeleteConfirm == null) {
        break missingId;
      }

      id = R.id.button_close;
      MaterialButton buttonClose = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.delete_confirm_message;
      TextView deleteConfirmMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteConfirmMessage == null) {
        break missingId;
      }

      // Every view passed in here has already been checked for null.
      return new FragmentAccountDeletionConfirmBinding((ConstraintLayout) rootView,
          accountDeleteConfirm, buttonClose, deleteConfirmMessage);
    }
    // Reached only through a break, with id holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
