package com.brivitra.patientengagement.core.component

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable

interface IOnboardingComponentAPI : IComponentAPI {

    /**
     * Success carries no payload and failure carries no error detail.
     */
    interface IOnAcceptOrgTermsConditionsListener {
        // Called if the org terms and conditions were accepted.
        fun onSucceeded()

        // Called if there was an error accepting the org terms and conditions.
        fun onFailed()

    }

    /**
     * On success the retrieved terms arrive as a String. Failure carries no detail.
     */
    interface IOnGetOrgTermsConditionsListener {
        // Called if the org terms and conditions were retrieved.
        fun onSucceeded(data: String)

        // Called if there was an error retrieving the org terms and conditions.
        fun onFailed()

    }

    /**
     * Callbacks for a request to enable biometrics. Neither outcome carries data.
     */
    interface IOnEnableBiometricsListener {
        fun onSucceeded()
        fun onFailed()
    }

    /**
     * The order here does not set the sequence of steps. updateMidLoginOnboardingSteps takes a
     * list whose order is the desired one.
     */
    enum class MidLoginOnboardingSteps {
        TWO_FACTOR_ENROLLMENT,
        REQUIRED_PASSWORD_RESET,
        ORG_TERMS_CONDITIONS,
        SECONDARY_LOGIN_SETUP,
        HOME_PAGE_WELCOME
    }

    /**
     * These are the steps shown before login, separate from the mid-login steps above.
     */
    enum class PreLoginOnboardingSteps {
        WELCOME,
        NOTIFICATIONS,
        LOCATION,
        ORG_SELECTION
    }

    /**
     * Retrieves an intent that can be used to begin the second login setup as a part of mid-login
     * onboarding.
     *
     * @return The intent.
     */
    fun getSecondaryLoginSetupActivityIntent(context: Context): Intent

    /**
     * Retrieves an intent which can be used to begin the pre-login onboarding process.
     *
     * @param context The application context.
     * @return The intent.
     */
    fun getPreLoginActivityIntent(context: Context): Intent

    /**
     * Retrieves an intent which can be used to show the org terms and conditions.
     *
     * @param context The application context.
     * @return The intent.
     */
    fun getOrgTermsConditionsActivityIntent(context: Context): Intent

    /**
     * Updates the mid-login onboarding steps with the provided list.
     *
     * @param steps An ArrayList containing the mid-login onboarding steps in their desired order.
     */
    fun updateMidLoginOnboardingSteps(steps: ArrayList<MidLoginOnboardingSteps>)

    /**
     * Shows the mid login loading indicator.
     *
     * @param context The context to be used to display the loading indicator.
     */
    fun showOnboardingLoadingIndicator(context: Context)

    /**
     * Dismisses the mid login loading indicator if currently visible.
     *
     * @param context The context in which the loading indicator was shown.
     */
    fun hideOnboardingLoadingIndicator(context: Context)

    /**
     * This is Composable, so it can only be called from inside a composition.
     */
    @Composable
    fun HomePageOnboardingStepView(
        stepIndex: Int,
        title: String,
        stepCount: Int,
        subtitle: String,
        buttonText: String,
        showSkip: Boolean,
        isLoading: Boolean,
        onPrimaryClick: () -> Unit,
        onSecondaryClick: () -> Unit,
        onDismiss: () -> Unit,
        stepsCompleted: List<Int>
    )

    /**
     * The optional form offers enroll, skip and dismiss. The required form below has only two
     * actions and no dismiss.
     */
    @Composable
    fun TwoFactorEnrollmentOptionalView(
        onEnroll: () -> Unit,
        onSkip: () -> Unit,
        onDismiss: () -> Unit
    )

    @Composable
    fun TwoFactorEnrollmentRequiredView(
        onPrimaryClick: () -> Unit,
        onSecondaryClick: () -> Unit
    )

    /**
     * Broadcasts from the Onboarding component use names that start with BROADCAST_NAMESPACE.
     */
    companion object {
        // The prefix for all broadcasts sent by the Onboarding component.
        const val BROADCAST_NAMESPACE = "com.brivitra.patientengagement.onboarding.broadcast."

        // Key for extras holding the mid-login onboarding progress dots.
        const val EXTRA_MID_LOGIN_PROGRESS_DOTS = "IOnboardingComponentAPI#EXTRA_MID_LOGIN_PROGRESS_DOTS"
    }
}
