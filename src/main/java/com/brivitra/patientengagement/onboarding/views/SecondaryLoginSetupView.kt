/*
 * Shows one mid-login onboarding card that asks the user to set up a second sign-in method:
 * biometrics when the authentication component reports them available, otherwise a passcode. The
 * progress dots are read from the launching intent in onCreate before the content is composed, so
 * the card can show them. The positive button opens either a confirm dialog that enables
 * biometrics or the passcode screen, and the skip button ends the step. Every ending goes through
 * finishSetup, which sends a local broadcast with a completion flag, sets RESULT_CONTINUE_LOGIN
 * and finishes the activity.
 */
package com.brivitra.patientengagement.onboarding.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.brivitra.patientengagement.core.compat.getSerializableExtraCompat
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI
import com.brivitra.patientengagement.core.midlogin.MidLoginActivity
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPEOrganization
import com.brivitra.patientengagement.core.utilities.AlertUtil
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import com.brivitra.patientengagement.onboarding.R
import com.brivitra.patientengagement.onboarding.models.OnboardingDetails
import com.brivitra.patientengagement.onboarding.util.OnboardingLoadingIndicatorBroadcaster

/**
 * Activity for the secondary-login step; its fields are set when the activity is constructed,
 * before onCreate runs.
 */
class SecondaryLoginSetupView : MidLoginActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is unchecked, and a missing extra gives null, which is passed on to the card as
        // midLoginStepDots.
        progressDots = intent.getSerializableExtraCompat(
            "IOnboardingComponentAPI#EXTRA_MID_LOGIN_PROGRESS_DOTS",
            java.io.Serializable::class.java
        ) as List<IOnboardingComponentAPI.MidLoginOnboardingSteps>?
        setContent {
            Surface(modifier = Modifier.fillMaxWidth()) {
                SecondaryLoginSetupComposeView()
            }
        }
    }

    private var progressDots: List<IOnboardingComponentAPI.MidLoginOnboardingSteps>? = null
    /**
     * May be null; each action that needs it then falls back to finishSetup(false, false), which
     * reports the workflow as not complete.
     */
    private val myChartRefApi = ComponentAPIProvider.get(ComponentAPIKey.MyChartRef,
        IMyChartRefComponentAPI::class.java)
    /**
     * Registered as a field, so registration happens before the activity starts, as the result API
     * requires. Only RESULT_OK finishes the step; any other result leaves the card showing so the
     * user can retry or skip.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        if (activityResult.resultCode == RESULT_OK) {
            finishSetup(true, false)
        }
    }
    /**
     * Read once when the activity is constructed; a null context or organization leaves this null.
     */
    private val organization: IPEOrganization? = ContextProvider.get().context?.organization

    @Composable
    private fun SecondaryLoginSetupComposeView() {
        val context = LocalContext.current
        val authenticationAPI = ComponentAPIProvider.get(ComponentAPIKey.Authentication,
            IAuthenticationComponentAPI::class.java)
        // Falls back to an empty brand name, which is still passed as the format argument of the
        // body text.
        val myChartBrandName = organization?.myChartBrandName ?: ""
        // Biometrics are offered only when the API exists and reports availability for this
        // context; a null API counts as not available.
        val details = if (authenticationAPI != null && authenticationAPI.isBiometricAvailable(context)) {
            OnboardingDetails(
                onboardingStep = IOnboardingComponentAPI.MidLoginOnboardingSteps.SECONDARY_LOGIN_SETUP.ordinal,
                headerTitle = context.getString(R.string.wp_onboarding_secondary_biometrics),
                headerImage = R.drawable.fingerprint_on_b,
                bodyCaption = context.getString(R.string.wp_onboarding_secondary_biometrics_title),
                bodyContent = context.getString(R.string.wp_onboarding_secondary_biometrics_content, myChartBrandName),
                positiveButtonText = context.getString(R.string.wp_onboarding_secondary_biometrics_positive_button),
                negativeButtonText = context.getString(R.string.wp_onboarding_skip_button),
                positiveButtonAction = { showBiometricAddDialog(context) },
                negativeButtonAction = { skipSetup() },
                showProgressIndicator = true,
                midLoginStepDots = progressDots
            )
        } else {
            // if biometrics is not supported, present card for user to add passcode.
            OnboardingDetails(
                onboardingStep = IOnboardingComponentAPI.MidLoginOnboardingSteps.SECONDARY_LOGIN_SETUP.ordinal,
                headerTitle = context.getString(R.string.wp_onboarding_secondary_passcode),
                headerImage = R.drawable.phone_with_lock,
                bodyCaption = context.getString(R.string.wp_onboarding_secondary_passcode_title),
                bodyContent = context.getString(R.string.wp_onboarding_secondary_passcode_content, myChartBrandName),
                positiveButtonText = context.getString(R.string.wp_onboarding_secondary_passcode_positive_button),
                negativeButtonText = context.getString(R.string.wp_onboarding_skip_button),
                positiveButtonAction = { launchSetPasscode(context) },
                negativeButtonAction = { skipSetup() },
                showProgressIndicator = true,
                midLoginStepDots = progressDots
            )
        }
        OnboardingWorkflowStepView(details)
    }

    /**
     * On success the step ends as successful. On failure the loading indicator is toggled and an
     * error alert is shown, and the activity stays open. If the API is null, no listener is
     * registered and the step ends unsuccessfully.
     */
    private fun enableBiometrics() {
        myChartRefApi?.setBiometrics(object : IOnboardingComponentAPI.IOnEnableBiometricsListener {
            override fun onSucceeded() {
                finishSetup(true, false)
            }

            override fun onFailed() {
                val appCtx = this@SecondaryLoginSetupView
                OnboardingLoadingIndicatorBroadcaster.toggleLoadingIndicator(appCtx)
                val theme = ContextProvider.get().context?.organization?.theme
                val alertFrag = AlertUtil.makeAlertFragment(
                    appCtx, theme, null, appCtx
                        .getString(R.string.wp_onboarding_secondary_biometrics_error),
                    true
                )
                (appCtx as? AppCompatActivity)?.supportFragmentManager?.let {
                    alertFrag.show(it, "BIO_ERROR_MSG")
                }
            }
        }) ?: finishSetup(false, false)
    }

    /**
     * The passcode screen's result comes back through activityResultLauncher, not through this
     * method.
     */
    private fun launchSetPasscode(context: Context) {
        myChartRefApi?.let { api ->
            val intent = api.getSetPasscodeIntent(context)
            activityResultLauncher.launch(intent)
        } ?: finishSetup(false, false)
    }

    /**
     * Shows the loading indicator before the dialog. Confirming calls enableBiometrics, declining
     * skips the step, and cancelling toggles the indicator and leaves the card showing.
     */
    private fun showBiometricAddDialog(context: Context) {
        OnboardingLoadingIndicatorBroadcaster.showLoadingIndicator(context)
        val title = context.getString(R.string.wp_biometric_onboarding_add_title)
        val message = getString(R.string.wp_biometric_onboarding_add_message)
        val alertFragment = AlertUtil.makeAlertFragment(
            this,
            ContextProvider.getThemeForCurrentOrganization(),
            title,
            message,
            true
        )
        alertFragment.addPositiveButton(
            getString(R.string.wp_biometric_onboarding_new_title)
        ) { _, _ -> enableBiometrics() }
        alertFragment.addNegativeButton(
            getString(R.string.wp_biometric_onboarding_cancel_title)
        ) { _, _ -> skipSetup() }
        alertFragment.addCancelListener { _ ->
            // Cancel/Skip
            OnboardingLoadingIndicatorBroadcaster.toggleLoadingIndicator(context)
        }
        alertFragment.show(supportFragmentManager, null)
    }

    /**
     * Both flags feed one completion value: (true, false) and (false, true) give true, and (false,
     * false) gives false. The broadcast is sent before finish(), so listeners learn the outcome
     * while the activity is still finishing.
     */
    private fun finishSetup(isSetupSuccessful: Boolean, didSkipSetup: Boolean = false) {
        val isSetupWorkflowComplete = isSetupSuccessful || didSkipSetup
        // The intent built here is the broadcast; the result set below uses the activity's own
        // launching intent instead.
        Intent("com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_SECONDARY_LOGIN_SETUP_COMPLETE").apply {
            putExtra(
                "IAuthenticationComponentAPI#EXTRA_SECONDARY_LOGIN_SETUP_WORKFLOW_COMPLETE",
                isSetupWorkflowComplete
            )
            BroadcastManager.sendLocalBroadcast(this@SecondaryLoginSetupView, this)
        }
        // The result code is the same for every outcome, so callers can only learn success or skip
        // from the broadcast extra.
        setResult(IAuthenticationComponentAPI.RESULT_CONTINUE_LOGIN, intent)
        finish()
    }

    /**
     * A skip counts as a complete workflow but not a successful setup.
     */
    private fun skipSetup() {
        finishSetup(false, true)
    }

}
