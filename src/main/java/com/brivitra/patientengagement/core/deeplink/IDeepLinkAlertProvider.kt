package com.brivitra.patientengagement.core.deeplink

import android.content.Context

/**
 * Asks the user before a deep link for another organization is opened.
 */
interface IDeepLinkAlertProvider {
    fun showMismatchedOrgAlertDialog(caller: Context, deepLink: IDeepLink)
}
