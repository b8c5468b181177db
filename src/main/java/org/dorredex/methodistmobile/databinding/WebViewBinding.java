/*
 * Holds typed references to the web_view layout: a version text, a loading progress bar and a
 * WebView under a ConstraintLayout root. inflate creates the layout and calls bind, which finds
 * each child by id and throws naming the first one missing. contentRoot and the private root are
 * the same view.
 */
package org.dorredex.methodistmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.dorredex.elroro.R;

public final class WebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentVersion;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final WebView webView;

  private WebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentVersion, @NonNull ConstraintLayout contentRoot,
      @NonNull ProgressBar loadingIndicator, @NonNull WebView webView) {
    this.rootView = rootView;
    this.currentVersion = currentVersion;
    this.contentRoot = contentRoot;
    this.loadingIndicator = loadingIndicator;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false. When attachToParent is true, the view is added to parent
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout lacking both currentVersion and loadingIndicator reports
      // currentVersion.
      id = R.id.currentVersion;
      TextView currentVersion = ViewBindings.findChildViewById(rootView, id);
      if (currentVersion == null) {
        break missingId;
      }

      // contentRoot is the root cast and not a looked-up child, so it equals getRoot().
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // This id comes from a library's R class rather than the imported R. The layout's WebView
      // must carry that library id for the lookup to succeed.
      id = epic.mychart.android.library.R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebViewBinding((ConstraintLayout) rootView, currentVersion, contentRoot,
          loadingIndicator, webView);
    }
    // id still holds the failed lookup, so getResourceName names it, with the library's package if
    // the WebView was the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
