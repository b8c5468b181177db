/*
 * Builds the onboarding screens and intents that other modules ask for through
 * IOnboardingComponentAPI, keeping one shared list of mid-login steps used for progress dots. Each
 * composable gathers strings from LocalContext, packs them with the caller's callbacks into an
 * OnboardingDetails and passes it to OnboardingWorkflowStepView. The two intent builders attach
 * the same step list as an extra. Because every screen and intent reads the list at the moment it
 * is built, updateMidLoginOnboardingSteps has to run before any of them.
 */
package com.brivitra.patientengagement.onboarding

import android.content.Context
import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI
import com.brivitra.patientengagement.onboarding.models.OnboardingDetails
import com.brivitra.patientengagement.onboarding.util.OnboardingLoadingIndicatorBroadcaster
import com.brivitra.patientengagement.onboarding.views.OrgTermsConditionsView
import com.brivitra.patientengagement.onboarding.views.SecondaryLoginSetupView
import com.brivitra.patientengagement.onboarding.views.OnboardingWorkflowStepView

/**
 * OnboardingComponentAPI Impl.
 */
internal class OnboardingComponentAPI: IOnboardingComponentAPI {

    /**
     * Tracks topic specific to onboarding
     */
    private var _midLoginOnboardingSteps = ArrayList<IOnboardingComponentAPI.MidLoginOnboardingSteps>()


    /**
     * For displaying steps with an onboarding progress indicator.
     */
    @Composable
    override fun HomePageOnboardingStepView(
        onboardingStep: Int,
        headerTitle: String,
        @DrawableRes headerImage: Int,
        caption: String,
        content: String,
        hasNextStep: Boolean,
        hasPreviousStep: Boolean,
        nextAction: () -> Unit,
        backAction: () -> Unit,
        bodyLinkAction: () -> Unit,
        extraHeaderImages: List<Int>
    ){
        // Composables must read the context from LocalContext instead of taking it as a parameter,
        // so string lookups happen here during composition.
        val context = LocalContext.current

        // The forward button label depends on whether a step follows: a middle step with
        // hasNextStep true shows the "next" text, while the last step with hasNextStep false shows
        // the "complete" text.
        val positiveButtonText = context.getString(
            if (hasNextStep) {
                R.string.wp_core_onboarding_next
            } else {
                R.string.wp_core_onboarding_complete
            }
        )
        // The back label is always set, even when hasPreviousStep is false; the flag is passed on
        // so the view can decide whether the button appears.
        val negativeButtonText = context.getString(R.string.wp_core_onboarding_back)

        // Only this home-page variant sets isHomePageOnboarding and passes hasNextStep,
        // hasPreviousStep and extraHeaderImages; the two-factor screens leave these fields at the
        // OnboardingDetails defaults.
        OnboardingWorkflowStepView(
            OnboardingDetails(
                onboardingStep = onboardingStep,
                headerTitle = headerTitle,
                headerImage = headerImage,
                bodyCaption = caption,
                bodyContent = content,
                bodyLinkAction = bodyLinkAction,
                positiveButtonText = positiveButtonText,
                positiveButtonAction = nextAction,
                negativeButtonText = negativeButtonText,
                negativeButtonAction = backAction,
                showProgressIndicator = true,
                isHomePageOnboarding = true,
                midLoginStepDots = _midLoginOnboardingSteps,
                hasNextStep = hasNextStep,
                hasPreviousStep = hasPreviousStep,
                extraHeaderImages = extraHeaderImages
            )
        )
    }

    /**
     * Provides optional bypassable view for configuring user's 2FA enrollment after logging in.
     */
    @Composable
    override fun TwoFactorEnrollmentOptionalView(linkAction: () -> Unit, positiveAction: () -> Unit, negativeAction: () -> Unit) {
        val context = LocalContext.current
        // The step number is the enum constant's position, so reordering MidLoginOnboardingSteps
        // changes which progress dot this screen marks.
        val onboardingStep = IOnboardingComponentAPI.MidLoginOnboardingSteps.TWO_FACTOR_ENROLLMENT.ordinal
        val headerTitle = context.getString(R.string.wp_onboarding_two_factor)
        val headerImage = R.drawable.computer_and_phone_with_lock
        val bodyCaption = context.getString(R.string.wp_onboarding_two_factor_title)
        val bodyContent = context.getString(R.string.wp_onboarding_two_factor_content)
        val positiveButtonText = context.getString(R.string.wp_onboarding_two_factor_positive_button)
        // The optional screen adds a skip button bound to negativeAction; this is the only
        // difference from the required variant below.
        val negativeButtonText = context.getString(R.string.wp_onboarding_skip_button)

        OnboardingWorkflowStepView(
            OnboardingDetails(
                onboardingStep = onboardingStep,
                headerTitle = headerTitle,
                headerImage = headerImage,
                bodyCaption = bodyCaption,
                bodyContent = bodyContent,
                bodyLinkAction = linkAction,
                positiveButtonText = positiveButtonText,
                positiveButtonAction = positiveAction,
                negativeButtonText = negativeButtonText,
                negativeButtonAction = negativeAction,
                showProgressIndicator = true,
                midLoginStepDots = _midLoginOnboardingSteps
            )
        )
    }

    /**
     * Provides required view, with no skip option, for configuring user's 2FA enrollment after logging in.
     */
    @Composable
    override fun TwoFactorEnrollmentRequiredView(linkAction: () -> Unit, positiveAction: () -> Unit) {
        // No negative text or action is supplied, so OnboardingDetails keeps both as null, which
        // leaves the user no way to bypass enrollment from this screen.
        val context = LocalContext.current
        val onboardingStep = IOnboardingComponentAPI.MidLoginOnboardingSteps.TWO_FACTOR_ENROLLMENT.ordinal
        val headerTitle = context.getString(R.string.wp_onboarding_two_factor)
        val headerImage = R.drawable.computer_and_phone_with_lock
        val bodyCaption = context.getString(R.string.wp_onboarding_two_factor_title)
        val bodyContent = context.getString(R.string.wp_onboarding_two_factor_content)
        val positiveButtonText = context.getString(R.string.wp_onboarding_two_factor_positive_button)

        OnboardingWorkflowStepView(
            OnboardingDetails(
                onboardingStep = onboardingStep,
                headerTitle = headerTitle,
                headerImage = headerImage,
                bodyCaption = bodyCaption,
                bodyContent = bodyContent,
                bodyLinkAction = linkAction,
                positiveButtonText = positiveButtonText,
                positiveButtonAction = positiveAction,
                showProgressIndicator = true,
                midLoginStepDots = _midLoginOnboardingSteps
            )
        )
    }

    /**
     * Used by other modules to show the loading indicator within Onboarding
     */
    override fun showOnboardingLoadingIndicator(context: Context) {
        // Both show and hide go through the broadcaster, which lets callers in other modules reach
        // the onboarding screen without holding a reference to it.
        OnboardingLoadingIndicatorBroadcaster.showLoadingIndicator(context)
    }

    /**
     * Used by other modules to hide the loading indicator within Onboarding
     */
    override fun hideOnboardingLoadingIndicator(context: Context) {
        // Hiding is delegated to the broadcaster's toggle call, not to a dedicated hide method.
        OnboardingLoadingIndicatorBroadcaster.toggleLoadingIndicator(context)
    }

    /**
     * Used by other modules to get the <a href="PreLoginActivity.kt">PreLoginActivity</a> intent.
     */
    override fun getPreLoginActivityIntent(context: Context): Intent {
        // No extras are attached, so the pre-login flow receives no mid-login step list from here.
        return Intent(context, PreLoginActivity::class.java)
    }

    /**
     * Used by other modules to get the <a href="OrgTermsConditionsView.kt">OrgTermsConditionsView</a> intent.
     */
    override fun getOrgTermsConditionsActivityIntent(context: Context): Intent {
        return Intent(context, OrgTermsConditionsView::class.java).apply {
            // The receiving screen has to read this exact key string to get the step list, and it
            // gets whatever list was set when the intent was built.
            putExtra("IOnboardingComponentAPI#EXTRA_MID_LOGIN_PROGRESS_DOTS", _midLoginOnboardingSteps)
        }
    }

    /**
     * Builds the secondary login setup intent, carrying the current mid-login step list under the
     * same extra key as the terms and conditions intent.
     */
    override fun getSecondaryLoginSetupActivityIntent(context: Context): Intent {
        return Intent(context, SecondaryLoginSetupView::class.java).apply {
            putExtra("IOnboardingComponentAPI#EXTRA_MID_LOGIN_PROGRESS_DOTS", _midLoginOnboardingSteps)
        }
    }

    /**
     * Optional topic specific steps used to display specific topic onboarding progress dots.
     * !!!Needs to be called before any steps are initiated to display properly !!!
     */
    override fun updateMidLoginOnboardingSteps(steps: ArrayList<IOnboardingComponentAPI.MidLoginOnboardingSteps>) {
        // The caller's list object is kept as-is rather than copied, so any later changes the
        // caller makes to it also show up in screens built afterwards.
        _midLoginOnboardingSteps = steps
    }
}
