/*
 * Links the terms WebView to the view's loading state and sends link taps outside the app. It
 * clears loading and restyles the WebView when a page starts, and marks loading complete when the
 * page finishes. Every navigation request is stopped inside the WebView.
 */
package com.brivitra.patientengagement.onboarding.views

import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

import com.brivitra.patientengagement.core.webview.CoreWebViewClient

class TermsWebViewClient(
    private val orgTermsView: OrgTermsConditionsView,
    private val webView: WebView
) : CoreWebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        orgTermsView.isLoadingComplete.value = true
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        webView.setBackgroundColor(Color.Transparent.toArgb())
        webView.isVerticalScrollBarEnabled = false
        orgTermsView.isLoadingComplete.value = false
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
        // A null request gives the string "null", which matches neither scheme and so is ignored.
        val requestUrl = request?.url.toString()
        if (requestUrl.isNotEmpty() &&
                (requestUrl.startsWith("http://")
                    || requestUrl.startsWith("https://")))
                    orgTermsView.startActivity(Intent("android.intent.action.VIEW", request?.url))
        // Returning true blocks navigation every time: http and https links open through an
        // external VIEW intent, and any other scheme is dropped.
        return true
    }
}
