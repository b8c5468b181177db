/*
 * Hosts the same-day clinic screens in a navigation host and ties the activity's lifetime to a
 * shared back-stack handler. onCreate inflates the layout, wires the action bar to the nav
 * controller, calls replace with SDC on the handler, then watches its visibility flow and finishes
 * when it emits true. onDestroy calls open with SDC on the same handler. Up first pops the nav
 * graph and finishes the activity when nothing is left. An error dialog offers Refresh through the
 * view model, or Close.
 */
package org.dorredex.scheduling.samedayclinic

import android.os.Bundle

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.dorredex.methodistmobile.common.base.AdobeLifeCycleActivity
import org.dorredex.methodistmobile.common.navigation.ActivityName
import org.dorredex.methodistmobile.common.navigation.NavigationController
import org.dorredex.scheduling.R
import org.dorredex.scheduling.databinding.ActivitySameDayLandingBinding

import org.koin.android.ext.android.inject

import timber.log.Timber

class SDCLandingActivity : AdobeLifeCycleActivity() {

    private lateinit var binding: ActivitySameDayLandingBinding
    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Scoped to this activity, so it survives configuration changes; the dialog's Refresh button
     * calls refresh on it.
     */
    private val sdcListViewModel by viewModels<SameDayClinicsViewModel>()
    private val backStackHandler: NavigationController by inject()

    private fun observe() {
        // Collects only while the lifecycle is at least CREATED and drops false values. An
        // upstream error is logged, but it still ends the collection for the rest of this
        // lifecycle.
        backStackHandler.observeVisibility()
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .filter { closeActivity -> closeActivity }
            .onEach { finish() }
            .catch { t -> Timber.e(t) }
            .launchIn(lifecycleScope)
    }

    private fun setUpNavigation() {
        // The cast throws if the inflated layout has no NavHostFragment with this id, so
        // setContentView must run before this.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.SDCNavHostFragment) as NavHostFragment
        navController = navHostFragment.findNavController()

        // Falls back to this activity's own up handling when the nav graph can't navigate up
        appBarConfiguration = AppBarConfiguration
            .Builder()
            .setFallbackOnNavigateUpListener { onSupportNavigateUp() }
            .build()

        setupActionBarWithNavController(navController, appBarConfiguration)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySameDayLandingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView because it looks up the nav host fragment in the inflated
        // layout.
        setUpNavigation()
        backStackHandler.replace(ActivityName.SDC)
        observe()
    }

    override fun onDestroy() {
        super.onDestroy()
        backStackHandler.open(ActivityName.SDC)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Returns true in both branches, so Up is always handled: at the graph's start destination
        // the activity closes instead.
        return if (navController.navigateUp()) {
            true
        } else {
            finish()
            true
        }
    }

    fun showAlertDialog() {
        // setCancelable(false) means back presses and outside taps can't dismiss it, so the user
        // must pick Refresh or Close.
        AlertDialog.Builder(this, R.style.SdcErrorAlertDialogStyle)
            .setTitle(getString(R.string.error))
            .setMessage(getString(R.string.sdc_error_dialog_message))
            .setPositiveButton(getString(R.string.refresh)) { dialog, _ ->
                dialog.dismiss()
                sdcListViewModel.refresh()
            }
            .setNegativeButton(getString(R.string.close)) { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            .setCancelable(false)
            .create()
            .show()
    }
}
