/*
 * Creates the legal text web view, which is not focusable and has JavaScript and DOM storage
 * enabled. Its LoadingWebViewClient reports into the shared pageLoaded state, and it loads the URL
 * when one is given.
 */
package com.brivitra.patientengagement.onboarding.views

import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.compose.runtime.MutableState

internal class WebViewFactory(private val context: Context, private val url: String?, private var pageLoaded: MutableState<Boolean>) : (Context) -> WebView {
    override fun invoke(factoryContext: Context): WebView {
        // The view is built from the constructor's context, and the factoryContext argument is not
        // used.
        var webView = WebView(context)
        webView.setFocusable(View.NOT_FOCUSABLE)
        webView.getSettings().setJavaScriptEnabled(true)
        webView.getSettings().setDomStorageEnabled(true)
        webView.setWebViewClient(LoadingWebViewClient(pageLoaded))
        // With a null URL nothing loads, so no page event fires and pageLoaded keeps its current
        // value.
        if (url != null) {
            webView.loadUrl(url)
        }
        return webView
    }
}
