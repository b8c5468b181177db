/*
 * Hosts the MyChart login flow: a navigation graph with login and passcode screens, a bottom
 * navigation bar and an idle timer. onCreate wires the bar and the nav controller. It then opens
 * the SDK homepage for a fully authenticated user, and moves to the passcode screen when the SDK
 * has a passcode enabled. SDK login results for request 9877 arrive through the four-argument
 * onActivityResult: successes open the homepage, and other outcomes go to the view model for
 * parsing. Back, and up on the login or passcode screens, close the activity.
 */
package org.dorredex.methodistmobile.mychart

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.activity.viewModels
import epic.mychart.android.library.api.classes.WPAPIAuthentication
import epic.mychart.android.library.api.classes.WPAPIUserManager
import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus
import epic.mychart.android.library.api.interfaces.IWPDeepLink
import epic.mychart.android.library.api.interfaces.listeners.IWPOnLoginListener
import kotlin.LazyThreadSafetyMode
import org.dorredex.methodistmobile.common.adobe.AdobeEvent
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.dorredex.methodistmobile.common.base.AdobeLifeCycleActivity
import org.dorredex.methodistmobile.common.base.IdleTimer
import org.dorredex.methodistmobile.common.launchDarkly.FeatureFlagService
import org.dorredex.methodistmobile.common.navigation.BottomNavigationHandler
import org.dorredex.methodistmobile.mychart.databinding.ActivityMychartBinding
import org.koin.android.ext.android.get
import org.koin.core.qualifier.named

class MyChartLandingActivity : AdobeLifeCycleActivity(), IWPOnLoginListener {
    override val fragment: Fragment?
        get() = null
    override val fragmentActivity: FragmentActivity
        get() = this

    private lateinit var binding: ActivityMychartBinding
    private val viewModel: MyChartLoginViewModel by viewModels()
    /**
     * Resolved from Koin on first use, so the helper is only fetched once routing or a login
     * result needs it.
     */
    private val myChartHelper: MyChartHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val launchDarklyFlags = get<FeatureFlagService>()
    private val navigationHandler = get<BottomNavigationHandler>()
    /**
     * The named qualifier selects a specific IdleTimer binding; the timer is restarted in onResume
     * and reset on every user interaction.
     */
    private val idleTimer: IdleTimer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get(named("mychartTimer")) }

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMychartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpBottomNav()
        // Must run before routeToPasscodeIfEnabled, which reads the lateinit navController and
        // would throw if it were still unassigned.
        setUpNavigation()

        routeToPasscodeIfEnabled()

        // Back always finishes the activity instead of popping the navigation stack, so the
        // passcode screen never returns to the login screen this way.
        onBackPressedDispatcher.addCallback(object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    private fun routeToPasscodeIfEnabled() {
        val authStatus = WPAPIUserManager.getAuthenticationStatus()
        if (authStatus == WPAPIAuthenticationStatus.FULLY_AUTHENTICATED) {
            myChartHelper.openHomepage(this, null)
        }
        // This check runs whether or not the homepage was just opened above; the two branches are
        // independent.
        if (WPAPIAuthentication.isPasscodeEnabled(this@MyChartLandingActivity)) {
            navController.currentDestination?.let {
                // Only moves forward from the login destination, so nothing is pushed when the
                // passcode screen is already current.
                if (it.id == R.id.myChartLoginFragment) {
                    navController.navigate(R.id.action_username_to_passcode)
                }
            }
        }

    }

    private fun setUpBottomNav() {
        navigationHandler.selectItem(binding.bottomNav, null)
        binding.bottomNav.setOnItemSelectedListener {
            navigationHandler.onItemSelected(it.itemId, this)
        }
    }

    private fun setUpNavigation() {
        navController = Navigation.findNavController(this, R.id.myChartNavHostFragment)
        val appBarConfiguration = AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener(LandingNavigationListener(this))
            .build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        idleTimer.startIdleTimer()
        get<AnalyticsTracker>().trackScreenView(AdobeEvent("MyChartLogin", "MyChart"))
    }

    /**
     * The login and passcode screens are both treated as top level, so up closes the activity; any
     * deeper destination goes back through the default handling.
     */
    override fun onSupportNavigateUp(): Boolean {
        if (navController.currentDestination?.id == R.id.myChartLoginFragment) {
            finish()
            return true
        }
        if (navController.currentDestination?.id == R.id.myChartPasscodeFragment) {
            finish()
            return true
        }

        return super.onSupportNavigateUp()
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        idleTimer.resetIdleTimer()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, deepLink: IWPDeepLink?) {
        // Results for any other request code are dropped here without reaching the three-argument
        // overload.
        if (requestCode != 9877) return
        // Posted for every 9877 result, success or failure, before the outcome is checked.
        viewModel.notifyPasscodeRequired()
        if (resultCode == Activity.RESULT_OK) {
            launchDarklyFlags.updateUserGroup("MyChartUser")
            myChartHelper.openHomepage(this, deepLink)
        } else {
            // Failed or cancelled logins are forwarded so handleLoginResult can turn the result
            // Intent into error or retry events.
            onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 9877) {
            //The login activity for MyChart is complete, hand its result to the view model
            viewModel.handleLoginResult(data)
        }
    }

    fun toggleBottomNav(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden bar gives its space back to the layout.
        binding.bottomNav.visibility = if (show) View.VISIBLE else View.GONE
    }
}
