package com.brivitra.patientengagement.core.webview;

import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web view client that the app's web views start from. When a page's renderer dies, only
 * that web view is dropped and the user is told, instead of the whole app ending.
 */
public class CoreWebViewClient extends WebViewClient {

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        WebViewGlobals.showWebViewCrashedToast(view.getContext());
        view.destroy();
        return true;
    }
}
