package com.brivitra.patientengagement.onboarding.views

import android.content.Context
import android.webkit.WebView

// `TermsWebViewFactory` is only for making a `WebView` with specific content and hooks.

internal class TermsWebViewFactory(
    private val context: Context,
    private val termsString: String,
    private val outerView: OrgTermsConditionsView
) : (Context) -> WebView {

    override fun invoke(it: Context) = WebView(context).apply {

        // The client is set before loading so it receives callbacks for this first load.
        webViewClient = TermsWebViewClient(outerView, this)
        // termsString must already be Base64-encoded HTML, because the encoding argument is
        // "base64" and plain markup would not decode.
        loadData(termsString, "text/html", "base64")
    }
}
