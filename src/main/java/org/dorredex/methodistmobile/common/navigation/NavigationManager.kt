package org.dorredex.methodistmobile.common.navigation

import android.app.Activity

/**
 * Opens the app's own screens from in-app paths and from the home screen's tiles.
 */
interface NavigationManager {
    /** Opens the screen an in-app path names (see [InAppNavigationHelper]). */
    fun openPath(path: String, activity: Activity)

    /** Chooses whether the same-day clinics open natively or as the given web page. */
    fun configure(openNative: Boolean, link: String)

    fun openFadLanding(activity: Activity)

    fun openMyChart(activity: Activity)

    fun openSameDayClinic(activity: Activity)

    fun openMammo(activity: Activity)

    fun openElroRo(activity: Activity)
}
