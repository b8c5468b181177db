/*
 * Turns navigation requests into activity launches. openPath splits a path, maps its top module to
 * a screen intent through InAppNavigationHelper, and shows a toast when nothing matches. The fixed
 * open methods start one screen each and log a launch failure instead of throwing. configure
 * decides whether openSameDayClinic shows the native screen or the stored web link; until it runs,
 * the native screen and the default link apply.
 */
package org.dorredex.methodistmobile.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast

import org.dorredex.elroro.activity.ElroRoAuth0Activity
import org.dorredex.methodistmobile.common.UrlNavigator
import org.dorredex.methodistmobile.common.navigation.InAppNavigationHelper
import org.dorredex.methodistmobile.common.navigation.NavigationManager
import org.dorredex.methodistmobile.help.activity.HelpActivity
import org.dorredex.methodistmobile.locations.activity.HMMapActivity
import org.dorredex.methodistmobile.mychart.MyChartLandingActivity
import org.dorredex.scheduling.fad.FadLandingActivity
import org.dorredex.scheduling.mammo.MammoLandingActivity
import org.dorredex.scheduling.samedayclinic.SDCLandingActivity
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class DeepLinkNavigator(private val applicationContext: Context): NavigationManager {
    /**
     * Native by default; configure overwrites it on every call.
     */
    private var openNative = true
    private var link: String = "https://www.dorredex.org/pcg/same-day-clinics/"
    /**
     * Resolved lazily through Koin, so it is first fetched when openSameDayClinic takes its web
     * branch.
     */
    private val intentResolver : UrlNavigator by inject(UrlNavigator::class.java)

    private fun elroRoIntent(context: Context?): Intent {
        return Intent(context, ElroRoAuth0Activity::class.java)
    }

    /**
     * Returns a find-a-doctor intent, sometimes with a search term, or null when the appointment
     * path names another area.
     */
    private fun fadIntent(appContext: Context, path: String, navPaths: List<String>): Intent? {
        // no sub paths, find a doctor
        if (navPaths.size < 2) {
            return Intent(appContext, FadLandingActivity::class.java)
        }
        // With two or more segments the path must name the FAD area; any other area returns null,
        // which makes openPath show the toast.
        val areaInAppointment = InAppNavigationHelper.areaInAppointment(path)
        if (areaInAppointment == InAppNavigationHelper.AreaInAppointment.FAD) {
            val searchString = InAppNavigationHelper.searchTermFromPath(path)
            // An empty search term opens the landing screen without the searchIntent extra.
            return if (searchString.isNotEmpty()) {
                Intent(appContext, FadLandingActivity::class.java).putExtra(
                    "searchIntent",
                    searchString
                )
            } else Intent(appContext, FadLandingActivity::class.java)
        }
        return null
    }

    private fun intentForPath(path: String): Intent? {
        return intentForModule(applicationContext, path, InAppNavigationHelper.splitPath(path))
    }

    /**
     * Checks the top module against each supported one in turn; a module not listed here returns
     * null.
     */
    private fun intentForModule(appContext: Context, path: String, navPaths: List<String>): Intent? {
        val module = InAppNavigationHelper.topModuleFromPaths(navPaths)
        // VUC and VHC both go to the same ElroRo screen.
        if (module == InAppNavigationHelper.NavigationTopModule.VUC || module == InAppNavigationHelper.NavigationTopModule.VHC) {
            return elroRoIntent(appContext)
        }
        if (module == InAppNavigationHelper.NavigationTopModule.Appointment) {
            return fadIntent(appContext, path, navPaths)
        }
        if (module == InAppNavigationHelper.NavigationTopModule.MyChart) {
            return Intent(appContext, MyChartLandingActivity::class.java)
        }
        if (module == InAppNavigationHelper.NavigationTopModule.Location) {
            return Intent(appContext, HMMapActivity::class.java)
        }
        if (module == InAppNavigationHelper.NavigationTopModule.FAQ) {
            return Intent(appContext, HelpActivity::class.java)
        }
        return null
    }

    /**
     * Unlike the fixed open methods, this has no try/catch, so an exception from startActivity
     * reaches the caller.
     */
    override fun openPath(path: String, activity: Activity) {
        val intent = intentForPath(path)
        if (intent != null) {
            activity.startActivity(intent)
        } else {
            Toast.makeText(activity, "not found", Toast.LENGTH_LONG).show()
        }
    }

    override fun configure(openNative: Boolean, link: String) {
        this.openNative = openNative
        // An empty link keeps the previous one, starting with the default.
        if (link.isNotEmpty()) {
            this.link = link
        }
    }

    override fun openFadLanding(activity: Activity) {
        try {
            activity.startActivity(Intent(activity, FadLandingActivity::class.java))
        } catch (throwable: Throwable) {
            Timber.e(throwable)
        }
    }

    override fun openMyChart(activity: Activity) {
        try {
            activity.startActivity(Intent(activity, MyChartLandingActivity::class.java))
        } catch (throwable: Throwable) {
            Timber.e(throwable)
        }
    }

    override fun openSameDayClinic(activity: Activity) {
        try {
            if (openNative) {
                activity.startActivity(Intent(activity, SDCLandingActivity::class.java))
            } else {
                // Web fallback hands the configured link to UrlNavigator.
                intentResolver.openWebBrowser(activity, link)
            }
        } catch (throwable: Throwable) {
            Timber.e(throwable)
        }
    }

    override fun openMammo(activity: Activity) {
        try {
            activity.startActivity(Intent(activity, MammoLandingActivity::class.java))
        } catch (throwable: Throwable) {
            Timber.e(throwable)
        }
    }

    override fun openElroRo(activity: Activity) {
        try {
            activity.startActivity(Intent(activity, ElroRoAuth0Activity::class.java))
        } catch (throwable: Throwable) {
            Timber.e(throwable)
        }
    }
}
