/*
 * Turns bottom-navigation taps into starts of the matching screen and logs each one to analytics
 * by name. selectItem sets the checked item or, for null, resets the check state. Only the FAD
 * item from ElroRoVisitActivity also uses the injected NavigationController, to dismiss it, and
 * then finishes that activity.
 */
package org.dorredex.methodistmobile.navigation

import android.app.Activity
import android.content.Intent
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.Lazy
import org.dorredex.elroro.R
import org.dorredex.elroro.activity.ElroRoVisitActivity
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.dorredex.methodistmobile.common.navigation.NavigationController
import org.dorredex.methodistmobile.common.navigation.resetMenuCheckState
import org.dorredex.methodistmobile.help.activity.HelpActivity
import org.dorredex.methodistmobile.home.MainActivity
import org.dorredex.methodistmobile.locations.activity.HMMapActivity
import org.dorredex.scheduling.fad.FadLandingActivity
import org.koin.java.KoinJavaComponent.inject

class BottomNavigationHandler(
    private val logger: AnalyticsTracker,
) : org.dorredex.methodistmobile.common.navigation.BottomNavigationHandler {

    /**
     * Resolved on first use, which happens only when leaving ElroRoVisitActivity for FAD.
     */
    private val navigator: Lazy<NavigationController> = inject(
        NavigationController::class.java
    )

    /**
     * The getter goes through the Lazy, so Koin resolves the controller once, on its first read.
     */
    private val navigationController get() = navigator.value

    private fun logNavigation(name: String) {
        // Sends only the element name; no extra data goes with the click.
        logger.trackElementClick(data = null, elementName = name)
    }

    override fun selectItem(bottomNav: BottomNavigationView, itemId: Int?) {
        when (itemId) {
            null -> {
                bottomNav.resetMenuCheckState()
            }
            else -> bottomNav.selectedItemId = itemId
        }
    }

    override fun onItemSelected(itemId: Int, activity: Activity): Boolean {
        when (itemId) {
            R.id.nav_menu_fad -> {
                // The new activity is started before dismiss and finish, so the visit screen
                // closes only after the FAD start has been requested.
                activity.startActivity(Intent(activity, FadLandingActivity::class.java))
                if (activity is ElroRoVisitActivity) {
                    navigationController.dismiss()
                    activity.finish()
                }
                logNavigation("Nav: FAD")
            }
            R.id.nav_menu_home -> {
                activity.startActivity(Intent(activity, MainActivity::class.java))
                logNavigation("Nav: Home")
            }
            R.id.nav_menu_location -> {
                activity.startActivity(Intent(activity, HMMapActivity::class.java))
                logNavigation("Nav: Locations")
            }
            R.id.nav_menu_support -> {
                activity.startActivity(Intent(activity, HelpActivity::class.java))
                logNavigation("Nav: Support")
            }
        }
        // Returns false for every id, including ones not matched above; under Material's listener
        // contract this leaves the tapped item unselected.
        return false
    }

}
