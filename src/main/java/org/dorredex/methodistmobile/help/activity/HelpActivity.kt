/*
 * Hosts the help screens in a navigation host, ties its controller to the action bar and marks the
 * support tab in the bottom bar. onCreate inflates and sets the layout before setting up
 * navigation and the bottom bar, because both read views from the binding. Up presses go back
 * through the nav graph and close the activity once there is nothing left to pop. Every resume
 * reports a help screen view to analytics.
 */
package org.dorredex.methodistmobile.help.activity

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import org.dorredex.elroro.R
import org.dorredex.methodistmobile.common.adobe.AdobeEvent
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.dorredex.methodistmobile.common.base.AdobeLifeCycleActivity
import org.dorredex.methodistmobile.common.navigation.BottomNavigationHandler
import org.dorredex.methodistmobile.databinding.FragmentNavBinding
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * Used to show help topics and information on how to use the app.
 */
class HelpActivity : AdobeLifeCycleActivity() {
    private lateinit var binding: FragmentNavBinding
    private val bottomNavigationHandler: BottomNavigationHandler by inject()

    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    private fun setUpNavigation() {
        // The container is looked up after setContentView, so the layout must declare a
        // NavHostFragment with this id, or the cast fails.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        navController = navHostFragment.navController

        appBarConfiguration = AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener {
                    onSupportNavigateUp()
            }
            .build()
        setupActionBarWithNavController(navController, appBarConfiguration)
        // Shows the up arrow even on the first help screen, where a press closes the activity
        // through onSupportNavigateUp.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setUpBottomNav() {
        bottomNavigationHandler.selectItem(binding.bottomNav, R.id.nav_menu_support)
        binding.bottomNav.setOnItemSelectedListener {
            // Each tap goes to the shared handler with this activity passed along; the support
            // item was selected above so this screen shows as the current tab.
            bottomNavigationHandler.onItemSelected(it.itemId, this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentNavBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpNavigation()
        setUpBottomNav()
    }

    override fun onResume() {
        super.onResume()
        get<AnalyticsTracker>()
            .trackScreenView(AdobeEvent("Help", "Help"))
    }

    /**
     * Returns true in both branches. When the nav graph is already at its first screen, the whole
     * activity is closed instead.
     */
    override fun onSupportNavigateUp(): Boolean {
        return if (navController.navigateUp()) true else {
            finish()
            true
        }
    }
}
