/*
 * WebViewClient for the scheduling widget page: it reports offline errors through the optional
 * callback and intercepts every navigation. URLs with certain markers are logged to analytics,
 * then opened in a custom tab or launch the virtual-visit activity. The WebView itself never
 * follows any link.
 */
package org.dorredex.scheduling.samedayclinic

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import java.util.Locale
import org.dorredex.methodistmobile.common.adobe.AdobeEvent
import org.dorredex.methodistmobile.common.adobe.AdobeEventTracker
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.dorredex.methodistmobile.common.UrlNavigator
import org.dorredex.scheduling.util.CreateVUCIntent
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class WidgetWebViewClient(
    val adobeOriginScreenName: String,
    private val webViewErrorHandler: (() -> Unit)? = null,
    val adobeQueryParamValue: String? = null
) : WebViewClient() {
    private val intentResolver by inject<UrlNavigator>(UrlNavigator::class.java)
    private val analyticsEventLogger by inject<AnalyticsTracker>(AdobeEventTracker::class.java)


    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        // Only an internet-disconnected description, matched case-insensitively, calls the
        // handler. Other errors go to the default handling alone.
        error?.let { err ->
            if (err.description.contains("ERR_INTERNET_DISCONNECTED", true )) {
                webViewErrorHandler?.invoke()
            }
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        val url = request.url.toString()

        // Locale.ROOT keeps matching the same on every device locale. The two checks are
        // independent, so a URL matching both does both actions.
        if (url.lowercase(Locale.ROOT).contains("mychart")) {
            analyticsEventLogger.trackEvent(
                data = AdobeEvent(adobeOriginScreenName, "SDC"),
                eventName = "appointment_time_click"
            )
            intentResolver.openCustomTab(
                view.context,
                url,
                adobeQueryParamValue = adobeQueryParamValue
            )
        }

        if (url.lowercase(Locale.ROOT).contains("virtual-care.example")) {
            analyticsEventLogger.trackEvent(
                data = AdobeEvent(adobeOriginScreenName, "SDC"),
                eventName = "vuc_visit_start"
            )
            try {
                view.context.startActivity(view.context.CreateVUCIntent())
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }

        // Returning true for every URL means links that match no marker do nothing at all.
        return true
    }
}
