/*
 * Binds credential_item_main, a LinearLayout root holding two TextViews, itemTextView and
 * titleTextView. inflate builds the tree and calls bind. bind looks up itemTextView first and then
 * titleTextView, constructing the binding only when both are present. A missing child raises
 * NullPointerException naming that child's resource.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.dorredex.scheduling.R;

public final class CredentialItemMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTextView;

  @NonNull
  public final TextView titleTextView;

  private CredentialItemMainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.itemTextView = itemTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CredentialItemMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CredentialItemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.credential_item_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CredentialItemMainBinding bind(@NonNull View rootView) {
    @NonNull TextView itemTextView;
    @NonNull TextView titleTextView;

    // id holds the lookup in progress. When both TextViews are absent, the search stops at
    // itemTextView and the message names it.
    int id;
    // On a missing view, break out with its id to report it.
    missingId: {
      id = R.id.itemTextView;
      itemTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new CredentialItemMainBinding((LinearLayout) rootView, itemTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
