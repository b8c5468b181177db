/*
 * Contract for leaving the app for other screens: maps, app settings, dialer, web browser and
 * Custom Tabs. prepareUrl builds the final URL and passes it to urlHandler.
 */
package org.dorredex.methodistmobile.common

import android.app.Activity
import android.content.Context
import android.net.Uri

interface UrlNavigator {
    fun openMaps(context: Context, uri: Uri)

    fun openAppSettings(activity: Activity)

    fun canDial(context: Context): Boolean

    fun prepareUrl(originalUrl: String, adobeScreenParamValue: String?, urlHandler: ((String) -> Unit)?)

    fun openWebBrowser(context: Context, url: String, adobeQueryParamValue: String? = null)

    fun openCustomTab(context: Context, url: String, adobeQueryParamValue: String? = null)

    fun dialPhone(context: Context, phoneNumber: String)
}
