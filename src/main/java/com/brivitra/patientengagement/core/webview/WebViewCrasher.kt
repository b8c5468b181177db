package com.brivitra.patientengagement.core.webview

import android.webkit.WebView
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI

/**
 * Used for testing WebView crashes by loading the renderer crash URL
 */
object WebViewCrasher {

    /**
     * Loading this URL in a WebView makes Chromium crash the renderer process.
     */
    private const val CRASH_URL = "chrome://crash"
    private const val EPIC_CRASH_URL = "epichttp://trigger-web-view-crash"

    @JvmStatic
    fun crashWebView(webView: WebView) {
        webView.loadUrl(CRASH_URL)
    }

    /**
     * Determines whether to crash the current [WebView] based on the [url]; only internal builds may crash it
     */
    @JvmStatic
    fun shouldCrashWebView(url: String): Boolean {
        val applicationComponentAPI: IApplicationComponentAPI =
            ComponentAPIProvider.get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
            ?: return false
        // Crashing needs both an internal build and an exact match of the full URL. When no
        // application component API is registered, this always returns false.
        return applicationComponentAPI.isInternalBuild && url == EPIC_CRASH_URL
    }

}
