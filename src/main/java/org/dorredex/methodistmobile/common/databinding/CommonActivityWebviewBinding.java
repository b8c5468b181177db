/*
 * Holds typed references to the views of the common_activity_webview layout. inflate builds the
 * layout unattached, adds it to the parent only when asked, and passes the root to bind. bind
 * looks up each required child by id and throws if one is absent. The root ConstraintLayout serves
 * both as rootView and as gvmWebviewContainer.
 */
package org.dorredex.methodistmobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.dorredex.methodistmobile.common.R;

public final class CommonActivityWebviewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView currentVersion;

  public final ConstraintLayout gvmWebviewContainer;

  public final ProgressBar loadingIndicator;

  public final WebView webView;

  private CommonActivityWebviewBinding(ConstraintLayout rootView,
      TextView currentVersion, ConstraintLayout gvmWebviewContainer,
      ProgressBar loadingIndicator, WebView webView) {
    this.rootView = rootView;
    this.currentVersion = currentVersion;
    this.gvmWebviewContainer = gvmWebviewContainer;
    this.loadingIndicator = loadingIndicator;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CommonActivityWebviewBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  public static CommonActivityWebviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root itself, which bind needs; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.common_activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonActivityWebviewBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.currentVersion;
      TextView currentVersion = ViewBindings.findChildViewById(rootView, id);
      if (currentVersion == null) {
        break missingId;
      }

      // Not looked up by id: the container is the root itself, so this cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout gvmWebviewContainer = (ConstraintLayout) rootView;

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new CommonActivityWebviewBinding((ConstraintLayout) rootView, currentVersion,
          gvmWebviewContainer, loadingIndicator, webView);
    }
    // id still holds the lookup that failed, so the message names the first missing view; for
    // example, if loadingIndicator is absent, webView is never searched and the error names
    // loadingIndicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
