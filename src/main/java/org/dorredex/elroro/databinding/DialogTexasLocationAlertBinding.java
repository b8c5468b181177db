/*
 * Binds the Texas location dialog layout: two answer buttons, a card and two text views. inflate()
 * creates the view tree and delegates to bind(). bind() checks each child in turn and throws on
 * the first missing one. The root is a LinearLayout, so getRoot() and the constructor use that
 * type rather than ConstraintLayout.
 */
package org.dorredex.elroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.dorredex.elroro.R;

public final class DialogTexasLocationAlertBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MaterialButton buttonNotTexas;

  public final MaterialButton buttonYesTexas;

  public final CardView cardView;

  public final TextView textView2;

  public final TextView title;

  private DialogTexasLocationAlertBinding(LinearLayout rootView,
      MaterialButton buttonNotTexas, MaterialButton buttonYesTexas,
      CardView cardView, TextView textView2, TextView title) {
    this.rootView = rootView;
    this.buttonNotTexas = buttonNotTexas;
    this.buttonYesTexas = buttonYesTexas;
    this.cardView = cardView;
    this.textView2 = textView2;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogTexasLocationAlertBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogTexasLocationAlertBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. Only addView does, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_texas_location_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogTexasLocationAlertBinding bind(View rootView) {
    int id;
    // Checks button_not_texas, button_yes_texas, cardView, textView2 and title in that order. id
    // always names the view most recently searched for, so a break reports exactly the first one
    // not found.
    missingId: {
      id = R.id.button_not_texas;
      MaterialButton buttonNotTexas = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonNotTexas == null) {
        break missingId;
      }

      id = R.id.button_yes_texas;
      MaterialButton buttonYesTexas = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonYesTexas == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogTexasLocationAlertBinding((LinearLayout) rootView, buttonNotTexas,
          buttonYesTexas, cardView, textView2, title);
    }
    // getResourceName turns the stored id into a readable name, which is appended to the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
