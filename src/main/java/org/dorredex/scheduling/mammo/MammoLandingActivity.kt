/*
 * Hosts the Mammo navigation graph and links it to the action bar so the up arrow reaches
 * onSupportNavigateUp. On the landing destination with the view model's calendar hidden, up acts
 * as back. Otherwise it moves up the graph and finishes the activity once no destination is left
 * to go up to.
 */
package org.dorredex.scheduling.mammo

import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import org.dorredex.methodistmobile.common.base.AdobeLifeCycleActivity
import org.dorredex.scheduling.R
import org.dorredex.scheduling.databinding.ActivityMammoLandingBinding

class MammoLandingActivity : AdobeLifeCycleActivity() {
    private lateinit var binding: ActivityMammoLandingBinding
    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration
    private val viewModel: MammoLandingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMammoLandingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpNavigation()
    }

    private fun setUpNavigation() {
        // The lookup needs setContentView to have run first, and the cast throws if that container
        // does not hold a NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(
            R.id.MammoNavHostFragment,
        ) as NavHostFragment
        navController = navHostFragment.findNavController()
        appBarConfiguration = AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener { onSupportNavigateUp() }
            .build()
        setupActionBarWithNavController(navController, appBarConfiguration)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        // The flag is read when up is tapped, so an open calendar on the landing screen sends the
        // tap down the navigateUp branch instead of back.
        return if (navController.currentDestination?.id == R.id.mammoLandingFragment &&
            !viewModel.calendarDateVisible.value
        ) {
            // On the landing screen with the calendar hidden, treat up as back
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            // navigateUp returns false when nothing is above the current destination, so the
            // activity finishes; every branch reports up as handled.
            if (!navController.navigateUp()) {
                finish()
                true
            } else {
                true
            }
        }
    }
}
