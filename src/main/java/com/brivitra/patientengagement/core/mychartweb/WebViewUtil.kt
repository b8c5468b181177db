package com.brivitra.patientengagement.core.mychartweb

import android.content.Context
import com.brivitra.patientengagement.core.mychartweb.broadcast.WebViewReloadBroadcastReceiver
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager

object WebViewUtil {

    /**
     * Broadcasts an intent telling any registered [WebViewReloadBroadcastReceiver]s to reload their [android.webkit.WebView]s.
     *
     * To register a [WebViewReloadBroadcastReceiver], please do so in your Activity's onCreate:
     *
     * private val webViewReloadRequestReceiver = WebViewReloadBroadcastReceiver()
     *
     * Then in onCreate:
     *
     * // set the webview as the content view for my receiver
     * webViewReloadRequestReceiver.webView = [youreHere]
     * // register your receiver with android
     * BroadcastManager.registerLocalReceiver(this, webViewReloadRequestReceiver, WebViewReloadBroadcastReceiver.filter)
     *
     * This way you will be able to use the [WebViewUtil.reloadWebViews] function in your module and
     * reload your WebView without negative consequences (memory leaks, etc).
     *
     *
     * And in I guess onDestroy for clean up's sake:
     *
     * BroadcastManager.unregisterLocalReceiver(this, webViewReloadRequestReceiver)
     *
     */
    @JvmStatic
    fun reloadWebViews(context: Context) {
        // This is only a local broadcast, so only receivers registered through
        // BroadcastManager.registerLocalReceiver with WebViewReloadBroadcastReceiver.filter get
        // it. When none are registered, nothing reloads.
        BroadcastManager.sendLocalBroadcast(context, WebViewReloadBroadcastReceiver.ACTION_WEB_VIEW_RELOAD)
    }
}
