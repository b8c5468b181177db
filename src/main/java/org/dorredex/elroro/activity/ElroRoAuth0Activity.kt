/*
 * Runs the sign-in gate that ElroRoVisitActivity sits behind. The view model drives the flow by
 * posting one-shot events, and observe() maps each event to a UI step: permission checks, the
 * disclosure dialog, the missing-permission alert, device unlock, universal login, error dialogs
 * or the offline screen. Results go back to the view model through hasVUCPermission,
 * prominentDisclosureAccepted and loginSavedCredential. On success, navigateToDashboard starts
 * ElroRoVisitActivity, passing along any visit id this activity received, and finishes.
 * Device-unlock results come back through onActivityResult and are checked by the credentials
 * manager before the default handling.
 */
package org.dorredex.elroro.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog

import org.dorredex.elroro.R
import org.dorredex.elroro.databinding.ActivityAuth0Binding
import org.dorredex.elroro.fragment.ServiceOfflineFragment
import org.dorredex.elroro.fragment.VUCPermissionDisclosureFragment
import org.dorredex.elroro.fragment.VUCPermissionDisclosureHandler
import org.dorredex.elroro.service.Auth0Service
import org.dorredex.elroro.viewmodel.Auth0ViewModel
import org.dorredex.methodistmobile.common.base.AdobeLifeCycleActivity
import org.dorredex.methodistmobile.common.showAlertDialog
import org.koin.java.KoinJavaComponent
import timber.log.Timber

/**
 * Entry activity that handles sign-in and the permissions needed before a video visit. It
 * implements VUCPermissionDisclosureHandler so it can receive the user's answer to the disclosure
 * dialog.
 */
@SuppressLint("CustomSplashScreen", "customSplashScreen")
class ElroRoAuth0Activity: AdobeLifeCycleActivity(), VUCPermissionDisclosureHandler {
    private lateinit var binding: ActivityAuth0Binding
    /**
     * Resolved lazily from Koin, so the first use of credentialsManager creates it.
     */
    private val auth0Service: Auth0Service by KoinJavaComponent.inject(Auth0Service::class.java)
    private val viewModel: Auth0ViewModel by viewModels()
    /**
     * Read from the launching intent in onCreate. It is forwarded only when non-empty.
     */
    private var visitId: String? = null
    /**
     * Request code passed to requireAuthentication. checkAuthenticationResult receives it back in
     * onActivityResult.
     */
    private val REQUEST_CODE_AUTH = 1

    /**
     * Reports the current grant state to the view model, which decides what to do next.
     */
    private fun checkPermissions() {
        viewModel.hasVUCPermission(hasVUCPermissions())
    }

    private fun closeElroroOAuthActivity() {
        this.finish()
    }

    /**
     * Camera and microphone are always required. On API 31 (S) and above, READ_PHONE_STATE is also
     * required. For example, on API 30 with camera and audio granted this returns true even if
     * phone state is denied.
     */
    private fun hasVUCPermissions(): Boolean {
         val hasPermissions =
                checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            return hasPermissions && checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED

        return hasPermissions
    }

    private fun navigateToDashboard() {
        // Both branches open the visit screen and finish this one. The extra is attached only for
        // a non-empty id, so an empty string behaves like no id.
        if (!visitId.isNullOrEmpty()) {
            val intent = Intent(applicationContext, ElroRoVisitActivity::class.java)
            visitId?.let { intent.putExtra(VISIT_ID_EXTRA, it) }
            startActivity(intent)
            finish()
        } else {
            startActivity(Intent(applicationContext, ElroRoVisitActivity::class.java))
            finish()
        }
    }

    /**
     * Each observer acts only when its event still has unhandled content and, for Boolean events,
     * that content is true. This keeps a redelivered event, for example after a configuration
     * change, from repeating the step.
     */
    private fun observe() {
        viewModel.showOffLineFragment.observe(this) { if (it != null && it.hasUnhandledContent() && it.getContentIfNotHandled()) showServiceOffline() }
        viewModel.checkVUCPermission.observe(this) { if (it != null && it.hasUnhandledContent() && it.getContentIfNotHandled()) checkPermissions() }

        viewModel.showProminentDisclosure.observe(this) { if (it != null && it.hasUnhandledContent() && it.getContentIfNotHandled()) showProminentDisclosure() }
        viewModel.showMissingPermission.observe(this) { if (it != null && it.hasUnhandledContent() && it.getContentIfNotHandled()) showMissingPermissionAlert() }
        viewModel.elroRoInitError.observe(this) {
            if (it.hasUnhandledContent() && it.getContentIfNotHandled()) {
                AlertDialog.Builder(this)
                    .setMessage(getString(R.string.elroRo_error))
                    .setCancelable(false)
                    .setPositiveButton("Close") { _, _ -> closeElroroOAuthActivity() }
                    .show()
            }
        }
        // Asks the credentials manager for a device-security prompt using REQUEST_CODE_AUTH, then
        // immediately asks the view model to log in with the saved credential.
        viewModel.loginDeviceSecurity.observe(this) {
            if (it != null && it.hasUnhandledContent() && it.getContentIfNotHandled()) {
                auth0Service.credentialsManager.requireAuthentication(
                    this,
                    REQUEST_CODE_AUTH,
                    getString(R.string.unlock),
                    null
                )
                viewModel.loginSavedCredential()
            }
        }
        viewModel.loginUniversal.observe(this) { if (it != null && it.hasUnhandledContent() && it.getContentIfNotHandled()) viewModel.loginUniversal(this) }
        viewModel.navigateToDashboard.observe(this) { if (it != null && it.hasUnhandledContent() && it.getContentIfNotHandled()) navigateToDashboard() }
        // This event carries a dialog object, not a Boolean, and it is shown as-is.
        viewModel.universalLoginErrorDialog.observe(this) { if (it != null && it.hasUnhandledContent()) it.getContentIfNotHandled().show() }
        viewModel.universalLoginError.observe(this) {
            if (it != null && it.hasUnhandledContent()) {
                // A null or empty error message falls back to the generic login error. For
                // example, "" becomes null through ifEmpty, and the elvis operator then picks
                // R.string.elroro_login_error.
                val message = it.getContentIfNotHandled()?.ifEmpty { null } ?: getString(R.string.elroro_login_error)
                AlertDialog.Builder(this)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("Close") { _, _ -> closeElroroOAuthActivity() }
                    .show()
            }

        }

        // No dialog is shown here. The activity simply closes.
        viewModel.loginElroRoError.observe(this) {
            if (it.hasUnhandledContent() && it.getContentIfNotHandled()) {
                closeElroroOAuthActivity()
            }
        }
    }

    private fun onAppPermissionSettingsClick() {
        // Opens this app's system settings page so the user can grant permissions manually.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", packageName, null)
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun showMissingPermissionAlert() {
        // Uses the same API 31 check as hasVUCPermissions, so the message names exactly the
        // permissions that are being checked.
        val message = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            getString(R.string.vuc_missing_permission_error_with_phone_state)
        else
            getString(R.string.vuc_missing_permission_error)

        // Both choices finish this activity. "Open settings" launches the settings page first.
        showAlertDialog(
            message,
            getString(R.string.missing_permission_error_title),
            null,
            getString(R.string.open_setting),
            getString(R.string.allcap_cancel),
            { onAppPermissionSettingsClick(); finish() },
            { finish() },
            false
        )
    }

    private fun showProminentDisclosure() {
        // Showing the dialog can throw, for example when the fragment manager state is already
        // saved. Failures are logged and the flow stays where it is. The dialog cannot be
        // cancelled, so the user must answer it.
        runCatching {
            VUCPermissionDisclosureFragment().also {
                it.isCancelable = false
                it.show(this.supportFragmentManager, "disclosure_dialog")
            }
        }.onFailure { Timber.e(it) }
    }

    /**
     * Hides the progress bar and swaps the auth root content for the offline screen.
     */
    private fun showServiceOffline() {
        val serviceOfflineFragment = ServiceOfflineFragment()
        binding.logInProgressBar.visibility = View.GONE
        supportFragmentManager.beginTransaction()
            .replace(R.id.elroro_auth_root, serviceOfflineFragment)
            .commit()
        supportActionBar?.setTitle(getString(R.string.virtual_health_care_video_visit))
    }

    /**
     * When the credentials manager returns true, it has handled this result, which is expected for
     * REQUEST_CODE_AUTH. Only other results reach the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val result = auth0Service.credentialsManager.checkAuthenticationResult(requestCode, resultCode)
        if(result) return
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is set before observe() registers any observers, because showServiceOffline
        // reads binding.logInProgressBar.
        binding = ActivityAuth0Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // Read before observing, so navigateToDashboard always sees the id.
        visitId = intent.extras?.getString(VISIT_ID_EXTRA)

        observe()
    }

    /**
     * Forwards the user's answer from the disclosure dialog to the view model.
     */
    override fun prominentDisclosureAccepted(accepted: Boolean) {
        viewModel.prominentDisclosureAccepted(accepted)
    }
}
