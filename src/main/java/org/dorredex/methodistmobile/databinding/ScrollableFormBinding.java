/*
 * Binds scrollable_form: a MaterialButton, a header text, a ScrollView and a body text under a
 * ConstraintLayout root. inflate and bind share one path. The tree is built or received, its four
 * children are resolved in order, and the binding is returned only when all four exist. Otherwise
 * a NullPointerException names the first missing ID.
 */
package org.dorredex.methodistmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.dorredex.methodistmobile.R;

public final class ScrollableFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView headerText;

  /**
   * bind finds scrollView and bodyText separately from the root, so the body text is matched
   * wherever it sits beneath the root.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView bodyText;

  private ScrollableFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull TextView headerText,
      @NonNull ScrollView scrollView, @NonNull TextView bodyText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.headerText = headerText;
    this.scrollView = scrollView;
    this.bodyText = bodyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollableFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout parameters here; attachToParent true requires it to be
    // non-null.
    View root = inflater.inflate(R.layout.scrollable_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollableFormBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.scrollable_form_action_button;
      // The action button is checked first, so its absence hides any later missing view from the
      // error message.
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.scrollable_form_header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.scrollable_form_scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scrollable_form_body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // A root other than ConstraintLayout makes this cast throw.
      return new ScrollableFormBinding((ConstraintLayout) rootView, actionButton, headerText,
          scrollView, bodyText);
    }
    // For a layout missing only the body text, id equals scrollable_form_body_text here, and the
    // message ends in ":id/scrollable_form_body_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
