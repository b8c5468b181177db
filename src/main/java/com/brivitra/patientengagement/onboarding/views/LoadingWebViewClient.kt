package com.brivitra.patientengagement.onboarding.views

import android.graphics.Bitmap
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import com.brivitra.patientengagement.core.webview.CoreWebViewClient

/**
 * Mirrors the web view's loading into a Compose MutableState, after the base client's handling. A
 * page start sets it to false and a page finish sets it to true, so a composable reading it can
 * show or hide a spinner.
 */
internal class LoadingWebViewClient(private var pageLoaded: MutableState<Boolean>) : CoreWebViewClient() {
    public override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        pageLoaded.value = true
    }

    public override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        pageLoaded.value = false
    }
}
