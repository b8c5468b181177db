/*
 * Wraps the someone-else bottom sheet layout in typed fields that are checked for presence at bind
 * time. The layout has a ConstraintLayout root holding a card, a title, a text view and two
 * buttons. inflate turns the layout resource into views and hands the root to bind, which either
 * returns a fully populated binding or throws.
 */
package org.dorredex.elroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.dorredex.elroro.R;

public final class FragmentSomeoneelseBottomSheetBinding implements ViewBinding {
  public final CardView cardView;

  public final MaterialButton createYourOwnAccountBtn;

  private final ConstraintLayout rootView;

  public final TextView textView2;

  public final TextView title;

  public final MaterialButton understandAndContinueBtn;

  private FragmentSomeoneelseBottomSheetBinding(ConstraintLayout rootView, CardView cardView, MaterialButton createYourOwnAccountBtn, TextView textView2, TextView title, MaterialButton understandAndContinueBtn) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.createYourOwnAccountBtn = createYourOwnAccountBtn;
    this.textView2 = textView2;
    this.title = title;
    this.understandAndContinueBtn = understandAndContinueBtn;
  }

  /**
   * Looks each child up by id in a fixed order, and id always holds the id last tried, so a null
   * lookup falls through to the throw naming that view. For example, if cardView and
   * create_your_own_account_btn are found but textView2 is not, the message names textView2.
   */
  public static FragmentSomeoneelseBottomSheetBinding bind(View view) {
    int id = R.id.cardView;
    CardView cardView = (CardView)ViewBindings.findChildViewById(view, id);
    if (cardView != null) {
      id = R.id.create_your_own_account_btn;
      MaterialButton createYourOwnAccountBtn = (MaterialButton)ViewBindings.findChildViewById(view, id);
      if (createYourOwnAccountBtn != null) {
        id = R.id.textView2;
        TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
        if (textView2 != null) {
          id = R.id.title;
          TextView title = (TextView)ViewBindings.findChildViewById(view, id);
          if (title != null) {
            id = R.id.understand_and_continue_btn;
            MaterialButton understandAndContinueBtn = (MaterialButton)ViewBindings.findChildViewById(view, id);
            // The root itself is cast to ConstraintLayout, so a root of another type fails with
            // ClassCastException even when every child exists.
            if (understandAndContinueBtn != null)
              return new FragmentSomeoneelseBottomSheetBinding((ConstraintLayout)view, cardView, createYourOwnAccountBtn, textView2, title, understandAndContinueBtn); 
          } 
        } 
      } 
    } 
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static FragmentSomeoneelseBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, (ViewGroup)null, false);
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  /**
   * parent is passed to inflate only so layout params can be built from it, and attaching happens
   * through addView afterwards. parent must therefore be non-null whenever attachToParent is true.
   */
  public static FragmentSomeoneelseBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_someoneelse_bottom_sheet, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
}
