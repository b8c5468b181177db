/*
 * Opens the app's store listing, trying the market scheme first and the web listing when no
 * activity handles it. It also opens the privacy policy page through UrlNavigator.
 */
package org.dorredex.methodistmobile.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

import androidx.core.net.toUri

import org.dorredex.methodistmobile.R
import org.dorredex.methodistmobile.common.UrlNavigator

class StoreNavigator(private val intentResolver: UrlNavigator) {
    private fun buildStoreIntent(url: String, packageName: String): Intent {
        val queryStr = "?id=";
        val storeUrl : String = String.format("%s$queryStr%s", url, packageName)
        val storeUri = storeUrl.toUri()
        val intent = Intent(Intent.ACTION_VIEW, storeUri)
        // No history keeps the store screen off the back stack; new document plus multiple task
        // opens it in a separate task each time.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY
                    or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                    or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        return intent
    }

    fun openPrivacyPolicy(context: Context) {
        intentResolver.openWebBrowser(context, context.resources.getString(R.string.hm_privacy), "PrivacyPolicy")
    }

    fun openStore(context: Context, packageName: String) {
        try {
            context.startActivity(buildStoreIntent("market://details", packageName))
        } catch (e: ActivityNotFoundException) {
            // Reached only when nothing handles the market scheme; a failure on this https attempt
            // is not caught here.
            context.startActivity(buildStoreIntent("https://play.google.com/store/apps/details", packageName))
        }
    }
}
