/*
 * Implements UrlNavigator: it opens maps, app settings, the dialer, the web browser and Custom
 * Tabs. On construction it asks Adobe Identity for URL variables and caches the string in
 * adobeUrl. The browser and Custom Tab openers both run through prepareUrl. prepareUrl appends
 * that string and an optional appscreen parameter to each URL, then hands the result to a
 * callback. Until a value has arrived, URLs go out without the Adobe variables, and each browser
 * or tab open retries the fetch.
 */
package org.dorredex.methodistmobile.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent

import com.adobe.marketing.mobile.AdobeCallbackWithError
import com.adobe.marketing.mobile.AdobeError
import com.adobe.marketing.mobile.edge.identity.Identity

import timber.log.Timber

internal class DefaultUrlNavigator : UrlNavigator {
    private val mapsPackage = "com.google.android.apps.maps"

    /**
     * Written only by the Identity callback; it stays null before the value arrives or after a
     * failure.
     */
    var adobeUrl: String? = null
        private set

    init {
        fetchAdobeUrl()
    }

    //Adobe Start
    //only fetch this value once
    private fun fetchAdobeUrl() {
        val callbackWithError: AdobeCallbackWithError<String> = object : AdobeCallbackWithError<String> {
            override fun fail(adobeError: AdobeError?) {
                Timber.e(adobeError?.errorName)
            }

            override fun call(value: String?) {
                adobeUrl = value
                Timber.d("adobe url variable: $value")
            }

        }

        try {
            // The result comes back through callbackWithError; a failure is only logged and leaves
            // adobeUrl unchanged.
            Identity.getUrlVariables(callbackWithError)
        } catch (t: Throwable) {
            Timber.e(t)
        }
    }
    //End Adobe

    private fun launchCustomTab(context: Context, uri: Uri) {

        val builder = CustomTabsIntent.Builder()
        val params = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(context.getColor(R.color.colorPrimary))
                .setNavigationBarColor(context.getColor(R.color.colorPrimary))
                .setSecondaryToolbarColor(context.getColor(R.color.colorPrimary))
                .build()

        val customTabBuilder = builder.setColorSchemeParams(CustomTabsIntent.COLOR_SCHEME_DARK, params).setShowTitle(true)
        val customTab = customTabBuilder.build()

        Timber.d("url: $uri")
        customTab.launchUrl(context, uri)
    }

    override fun openMaps(context: Context, uri: Uri) {
        try {
            // Because the intent is limited to the maps package, the start throws when that app is
            // not installed, and the error is only logged.
            val intent = Intent(Intent.ACTION_VIEW, uri).apply { setPackage(mapsPackage) }
            context.startActivity(intent)
        } catch (t: Exception) {
            Timber.e(t)
        }
    }

    override fun openAppSettings(activity: Activity) {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", activity.packageName, null)
        }
        // This call is not wrapped in a try, so a missing settings screen throws to the caller.
        activity.startActivity(intent)
    }

    override fun canDial(context: Context): Boolean {
        val intent = Intent(Intent.ACTION_DIAL)
        // Returns true only when some installed activity handles ACTION_DIAL.
        return intent.resolveActivity(context.packageManager) != null
    }

    override fun prepareUrl(originalUrl: String, adobeScreenParamValue: String?, urlHandler: ((String) -> Unit)?) {
        // Empty URLs stop here and urlHandler is never called.
        if (originalUrl.isEmpty()) {
            return
        }

        try {
            var fullUrl = originalUrl

            // Example: "page" with adobeUrl "a=1" and screen value "home" becomes
            // "page?a=1&appscreen=home". A URL that already holds '?' gets '&' before each part.
            adobeUrl?.let {
                fullUrl += if (fullUrl.contains("?")) {
                    "&$it"
                } else {
                    "?$it"
                }
            }

            if (adobeScreenParamValue?.isNotEmpty() == true) {
                fullUrl += if (fullUrl.contains("?")) {
                    "&appscreen=$adobeScreenParamValue"
                } else {
                    "?appscreen=$adobeScreenParamValue"
                }
            }

            // The handler runs inside the try, so exceptions it throws, such as a failed
            // startActivity, are logged rather than passed on.
            urlHandler?.invoke(fullUrl)
        } catch (t: Throwable) {
            Timber.e(t)
        }
    }

    override fun openWebBrowser(context: Context, url: String, adobeQueryParamValue: String?) {
        //only fetch this value once
        if (adobeUrl == null) {
            fetchAdobeUrl()
        }

        prepareUrl(url, adobeQueryParamValue) { preparedUrl ->
            //launch the intent
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(preparedUrl))

            Timber.d("url: $preparedUrl")

            context.startActivity(intent)
        }
    }

    override fun openCustomTab(context: Context, url: String, adobeQueryParamValue: String?) {
        //only fetch this value once
        if (adobeUrl == null) {
            fetchAdobeUrl()
        }

        prepareUrl(url, adobeQueryParamValue) { preparedUrl ->
            launchCustomTab(context, Uri.parse(preparedUrl))
        }
    }

    override fun dialPhone(context: Context, phoneNumber: String) {
        if (phoneNumber.isNotEmpty()) {
            try {
                val callIntent = Intent(Intent.ACTION_DIAL).apply {
                    // Example: "5551234" becomes "tel:5551234". ACTION_DIAL only fills in the
                    // dialer; it does not place the call.
                    data = Uri.parse(String.format("tel:%1\$s", phoneNumber))
                }
                context.startActivity(callIntent)
            } catch (t: Exception) {
                Timber.e(t)
            }
        }
    }
}
