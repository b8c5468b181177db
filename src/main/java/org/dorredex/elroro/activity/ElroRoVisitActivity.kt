/*
 * Hosts the video-visit screens inside a navigation graph, together with a bottom bar and an
 * action bar. onCreate sets up navigation first, because resumeVisit, the view-model observers and
 * the visit-result handling all use navController. A visit id handed over by ElroRoAuth0Activity
 * through VISIT_ID_EXTRA is stored on VisitSessionService, and the screen jumps to the resume
 * destination. When a visit activity launched through activityResultLauncher returns,
 * handleActivityResult clears the stored visit state and replaces the dashboard with a feedback
 * screen or a cancel screen. Logout and account deletion are requested from the menu, and the view
 * model reports their outcomes as one-shot events that toast, navigate or close the activity.
 */
package org.dorredex.elroro.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.dorredex.elroro.R
import org.dorredex.elroro.databinding.ActivityElroroVisitBinding
import org.dorredex.elroro.helper.NavigationHelper
import org.dorredex.elroro.service.VisitSessionService
import org.dorredex.elroro.viewmodel.VUCVisitViewModel
import org.dorredex.methodistmobile.common.PreferenceStore
import org.dorredex.methodistmobile.common.base.AdobeLifeCycleActivity
import org.dorredex.methodistmobile.common.base.IdleTimer
import org.dorredex.methodistmobile.common.launchDarkly.FeatureFlagService
import org.dorredex.methodistmobile.common.navigation.BottomNavigationHandler
import org.dorredex.methodistmobile.common.showAlertDialog
import org.elroro.services.virtualvisit.VirtualService
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.StringQualifier
import timber.log.Timber

/**
 * Extra key shared with ElroRoAuth0Activity, which forwards the visit id under it.
 */
const val VISIT_ID_EXTRA = "elroro_visit_id_extra"

class ElroRoVisitActivity : AdobeLifeCycleActivity() {
    private val viewModel by viewModels<VUCVisitViewModel>()
    private val visitSessionService: VisitSessionService by inject()
    /**
     * The Koin instance registered under the "mychartTimer" qualifier. It is reset on every
     * onResume.
     */
    private val idleTimer: IdleTimer by inject(qualifier = StringQualifier("mychartTimer"))
    private lateinit var binding: ActivityElroroVisitBinding
    private lateinit var navController: NavController
    private val bottomNavHandler: BottomNavigationHandler by inject()
    /**
     * Its callback sends every returned result code to handleActivityResult. Registration happens
     * in onCreate, which is before the activity reaches STARTED, as the Activity Result API
     * requires.
     */
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityElroroVisitBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This must run before resumeVisit and before any observer fires, since both use
        // navController. If the nav host fragment is missing, navController stays uninitialized.
        setUpNavigation()
        observe()
        resumeVisit()
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handleActivityResult(result.resultCode, result.data)
            }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Logout and delete are handled here and report the item as consumed. Any other item goes
        // to the superclass.
        when (item.itemId) {
            R.id.action_logout -> logout()
            R.id.action_delete -> showDeleteAccountBottomSheet()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun setUpNavigation() {
        // Connecting navigation and bottom bar logic
        this.binding.bottomNav.let {
            // Lets the shared bottom-navigation handler set the initial selection, with null as
            // its second argument.
            this.bottomNavHandler.selectItem(it, null)
        }

        // Connecting navigation and bottom bar selection logic
        this.binding.bottomNav.setOnItemSelectedListener {
            this.bottomNavHandler.onItemSelected(
                it.itemId,
                this
            )
        }
        val navHostFragment = this.supportFragmentManager
            .findFragmentById(R.id.ElroRoVisitNavHostFragment)

        if (navHostFragment != null) {
            navController = navHostFragment.findNavController()

            // Built with no top-level destinations, so the action bar shows Up on every
            // destination.
            val appBarConfiguration = AppBarConfiguration.Builder()
                .setFallbackOnNavigateUpListener { onSupportNavigateUp() }
                .build()

            NavigationUI.setupActionBarWithNavController(
                this,
                navController,
                appBarConfiguration
            )
        }
        // Enabled even when no nav host fragment was found. Up presses then reach
        // onSupportNavigateUp.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun logout() {
        viewModel.logOut(this)
    }

    private fun observe() {
        // An SDK error is handled the same way as a user logout.
        viewModel.getElroRoSDKError().observe(this) {
            if (it.hasUnhandledContent()) {
                if (it.getContentIfNotHandled()) {
                    viewModel.logOut(this)
                }
            }
        }

        viewModel.getLogOutCompleted().observe(this) {
            if (it.hasUnhandledContent()) {
                if (it.getContentIfNotHandled()) {
                    Toast.makeText(this, getString(R.string.log_out_succeed), Toast.LENGTH_SHORT)
                        .show()
                    sessionClose()
                }
            }
        }

        // A failed logout still closes the session, just like a successful one, so the user always
        // leaves this screen.
        viewModel.getLogOutError().observe(this) {
            if (it.hasUnhandledContent()) {
                if (it.getContentIfNotHandled()) {
                    Toast.makeText(this, getString(R.string.log_out_error), Toast.LENGTH_SHORT).show()
                    sessionClose()
                }
            }
        }

        viewModel.getAccountDeleted().observe(this) {
            if (it.hasUnhandledContent()) {
                if (it.getContentIfNotHandled()) {
                    // Removes the dashboard and everything above it, so Back cannot return there
                    // from the deletion confirmation. sessionClose later checks for this
                    // destination.
                    navController.popBackStack(R.id.VisitDashboardFragment, true)
                    navController.navigate(R.id.deletionConfirmFragment)
                }
            }
        }

        viewModel.getDeleteAccountError().observe(this) {
            if (it.hasUnhandledContent()) {
                if (it.getContentIfNotHandled()) {
                    showAlertDialog(
                        getString(R.string.account_delete_error),
                        getString(R.string.we_apologize),
                        positiveText = getString(R.string.Close)
                    )
                }
            }
        }

    }

    private fun showDeleteAccountBottomSheet() {
        // Delete asks the view model to delete the account and closes the sheet. Keep only closes
        // the sheet. The buttons are looked up nullable, so a layout without them shows a sheet
        // with no actions.
        val bottomSheetDialog = BottomSheetDialog(
            this,
            R.style.ThemeOverlay_MyMethodist_RoundedBottomSheetDialog
        )
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_account_delete)

        val deleteBtn: Button? = bottomSheetDialog.findViewById(R.id.button_delete_account)
        val keepAccountBtn: Button? = bottomSheetDialog.findViewById(R.id.button_keep_account)

        deleteBtn?.setOnClickListener {
            viewModel.deleteAccount()
            bottomSheetDialog.dismiss()
        }

        keepAccountBtn?.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.show()
    }

    /**
     * The result code is stored on VisitSessionService after handleActivityResult has cleared it
     * to null. Only RESULT_CANCELED leads to patientVisitCancelFragment. Every other code,
     * including the default null, goes to VisitCancelFragment. For example,
     * VISIT_DISCONNECTED_RESULT_CODE is stored and shows VisitCancelFragment.
     */
    private fun incompleteAndShowCancel(resultCode: Int? = null) {
        viewModel.cleanSession()
        getKoin().get<VisitSessionService>().visitResultCode = resultCode
        navController.popBackStack(R.id.VisitDashboardFragment, true)
        if(resultCode == Activity.RESULT_CANCELED){
            navController.navigate(R.id.patientVisitCancelFragment)
        } else {
            navController.navigate(R.id.VisitCancelFragment)
        }
    }

    private fun completeAndShowFeedback() {
        viewModel.cleanSession()
        // Moves the user into the "CompletedVUCVisit" feature-flag group.
        getKoin().get<FeatureFlagService>()
            .updateUserGroup("CompletedVUCVisit")
        navController.popBackStack(R.id.VisitDashboardFragment, true)
        navController.navigate(R.id.VisitFeedbackFragment)
    }

    private fun handleActivityResult(resultCode: Int, data: Intent?) {
        // Clears the previous result code and the stored visit id before branching, so no visit is
        // left marked as resumable.
        getKoin().get<VisitSessionService>().visitResultCode = null
        getKoin().get<PreferenceStore>().remove("key.elroro_visit_id")
        // Only RESULT_OK counts as a completed visit. The named VirtualService codes and any
        // unknown code all take the incomplete path, with the code passed along.
        when (resultCode) {
            Activity.RESULT_OK -> {
                completeAndShowFeedback()
            }

            Activity.RESULT_CANCELED -> {
                incompleteAndShowCancel(resultCode)
            }

            VirtualService.VISIT_DISCONNECTED_RESULT_CODE -> {
                incompleteAndShowCancel(resultCode)
            }

            VirtualService.VISIT_DECLINED_BY_PROVIDER_RESULT_CODE -> {
                incompleteAndShowCancel(resultCode)
            }

            VirtualService.VISIT_USER_JOINED_ELSEWHERE_RESULT_CODE -> {
                incompleteAndShowCancel(resultCode)
            }

            else -> {
                incompleteAndShowCancel(resultCode)
            }
        }
    }


    private fun resumeVisit() {
        // Runs on every onCreate. A null or empty extra means there is no visit to resume, and the
        // start destination stays.
        val visitId = intent.getStringExtra(VISIT_ID_EXTRA)

        if (!visitId.isNullOrEmpty()) {
            // The id is handed to the session service before the resume destination is opened.
            visitSessionService.setResumeVisitId(visitId)
            navController.navigate(R.id.VisitResumeFragment)
        }
    }

    private fun sessionClose() {
        // Cleanup and navigation are wrapped, so an exception here, such as an uninitialized
        // navController, is only logged. finish() always runs afterwards.
        try {
            viewModel.cleanSession()
            val currentDestinationId = navController.currentDestination?.id
            // After an account deletion, the user is sent to the main screen instead of just
            // closing this activity.
            if (currentDestinationId == R.id.deletionConfirmFragment) {
                getKoin().get<NavigationHelper>().navigateToMain(this)
            }
        } catch (ex: Throwable) {
            Timber.e(ex)
        }
        finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        // When there is nothing left to pop, for example at the start destination, Up closes the
        // activity. The method always reports the event as handled.
        return if (!navController.navigateUp()) {
            finish()
            true
        } else {
            true
        }
    }

    /**
     * Public, so code outside this class can toggle the bottom bar. GONE also frees its layout
     * space.
     */
    fun toggleBottomNav(show: Boolean) {
        binding.bottomNav.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Each return to the foreground restarts idle tracking before the view model's resume
        // work.
        idleTimer.resetIdleTimer()
        viewModel.onResume()
    }

}
