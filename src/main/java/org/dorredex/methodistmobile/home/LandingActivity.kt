/*
 * Runs the consent steps shown before the main screen. It collects ConsentViewModel events and
 * answers each one by showing the terms sheet or the location disclosure dialog, requesting
 * notification permission, launching onboarding, or moving to MainActivity. The user's answers
 * come back through the TermsContent and LocationPermissionListener callbacks, the onboarding
 * result and the permission results. Each answer is passed back to the view model, which then
 * emits the next event. The two request codes route each permission result to its own branch.
 */
package org.dorredex.methodistmobile.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.dorredex.methodistmobile.R
import org.dorredex.methodistmobile.common.base.AdobeLifeCycleActivity
import org.dorredex.methodistmobile.home.locationPermission.LocationPermissionDialog
import org.dorredex.methodistmobile.home.locationPermission.LocationPermissionListener
import org.dorredex.methodistmobile.onboarding.OnBoardingActivity
import org.koin.android.ext.android.get
import timber.log.Timber

internal class LandingActivity : AdobeLifeCycleActivity(), TermsContent.ActionCallback,
    LocationPermissionListener {

    /**
     * Both request codes are compared in onRequestPermissionsResult, so they must stay different.
     */
    private val locationRequestCode = 2330
    private val notificationRequestCode = 2440
    private val viewModel by viewModels<ConsentViewModel>()

    /**
     * The launcher is registered in a field initializer because the Activity Result API requires
     * registration before the activity reaches STARTED.
     */
    private val onboardingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onOnboardingResult(result)
    }

    private fun initPlaceholder() {
    }

    private fun navigateToMain() {
        startActivity(
            Intent(this@LandingActivity, MainActivity::class.java)
        )
        // Finishing removes this screen from the back stack, so pressing back in MainActivity does
        // not return here.
        finish()
    }

    private fun observe() {
        // Events are collected only while the activity is at least STARTED, so dialogs and
        // launches happen while it is visible. Collection restarts each time the activity returns
        // to STARTED.
        viewModel.eventFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach {
                when (it) {
                    is ConsentEvent.ConsentResetEvent -> {
                        showTermsAndPrivacy()
                    }

                    is ConsentEvent.RequestNoticeEvent -> {
                        // POST_NOTIFICATIONS is a runtime permission only from Android 13 onward.
                        // Older versions skip the request and refresh at once, which is the same
                        // call made after a result for notificationRequestCode.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            requestNotificationPermission()
                        } else {
                            viewModel.refreshConsent()
                        }
                    }

                    is ConsentEvent.RequestTermsEvent -> {
                        showLocationDisclosure()
                    }

                    is ConsentEvent.RequestPrivacyEvent -> {
                        launchOnboarding()
                    }

                    is ConsentEvent.DismissEvent -> {
                        navigateToMain()
                    }

                    else -> Unit
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun showLocationDisclosure() {
        try {
            LocationPermissionDialog().apply {
                // Because the dialog cannot be cancelled, the user must answer through
                // onPermissionResult.
                isCancelable = false
                show(
                    supportFragmentManager,
                    "location_disclosure",
                )
            }
        } catch (e: Exception) {
            // Showing a fragment can throw, for example after the state has been saved. The error
            // is logged and the step is not shown.
            Timber.e(e)
        }
    }

    private fun showPermissionDeniedToast() {
        Toast.makeText(
            this,
            getString(R.string.enable_location_permission_message),
            Toast.LENGTH_LONG
        ).show()
    }

    private fun requestNotificationPermission() {
        requestPermissions(
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            notificationRequestCode,
        )
    }

    private fun launchOnboarding() {
        onboardingLauncher.launch(
            Intent(this@LandingActivity, OnBoardingActivity::class.java),
        )
    }

    private fun showTermsAndPrivacy() {
        try {
            TermsBottomSheet().apply {
                isCancelable = false
                show(
                    supportFragmentManager,
                    "Terms and Privacy",
                )
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun onOnboardingResult(result: ActivityResult) {
        // Only RESULT_OK with data whose "onboarding.completed" extra is true moves the flow on. A
        // cancelled or incomplete onboarding leaves this screen unchanged.
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val completed = result.data!!.getBooleanExtra("onboarding.completed", false)
            if (completed) {
                viewModel.onDismissed()
            }
        }
    }

    override fun onTermsAccepted() {
        viewModel.acceptTerms()
    }

    override fun onPermissionResult(agree: Boolean) {
        if (agree) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                ),
                locationRequestCode,
            )
        } else {
            showPermissionDeniedToast()
        }
        // The view model learns the user's choice right away in both branches. The system's grant
        // result arrives later, in onRequestPermissionsResult.
        viewModel.onAgreementChanged(agree)
    }

    override fun onTermsDeclined() {
        // Declining the terms closes the activity without telling the view model.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPlaceholder()
        // The view model is observed once here. flowWithLifecycle handles stopping and restarting
        // collection.
        observe()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == locationRequestCode) {
            // The actual permission state is read through HomeGate instead of grantResults. The
            // toast appears if it is still missing, and the view model is told in either case.
            if (!get<HomeGate>().hasLocationPermission()) {
                showPermissionDeniedToast()
            }
            viewModel.onLocationPermissionResult()
        }
        if (requestCode == notificationRequestCode) {
            viewModel.refreshConsent()
        }
    }
}
