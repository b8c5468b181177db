/*
 * Reloads a WebView whenever a local broadcast with the reload action arrives, and the filter
 * getter builds a fresh IntentFilter for that action to register with. The view is held only
 * through a weak reference, so the receiver does not keep it alive.
 */
package com.brivitra.patientengagement.core.mychartweb.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.webkit.WebView
import com.brivitra.patientengagement.core.utilities.broadcast.intentFilterOf
import com.brivitra.patientengagement.core.utilities.broadcast.unwrapAction
import java.lang.ref.WeakReference

class WebViewReloadBroadcastReceiver : BroadcastReceiver() {

    companion object {
        const val ACTION_WEB_VIEW_RELOAD = "com.brivitra.patientengagement.core.broadcast.WebViewBroadcasts#ACTION_WEB_VIEW_RELOAD"

        @JvmStatic
        val filter: IntentFilter
            get() = intentFilterOf(ACTION_WEB_VIEW_RELOAD)
    }

    private var weakWebView = WeakReference<WebView>(null)

    /**
     * Reading returns null once the view has been garbage-collected; assigning replaces the weak
     * reference, and assigning null detaches the receiver so later broadcasts do nothing.
     */
    var webView: WebView?
        get() = weakWebView.get()
        set(value) { weakWebView = WeakReference(value) }


    override fun onReceive(context: Context?, intent: Intent?) {
        if (ACTION_WEB_VIEW_RELOAD == intent.unwrapAction()) {
            weakWebView.get()?.reload()
        }
    }
}
