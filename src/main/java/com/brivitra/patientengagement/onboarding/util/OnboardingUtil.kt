package com.brivitra.patientengagement.onboarding.util

import android.content.Context

/**
 * Helpers shared by the onboarding screens.
 */
object OnboardingUtil {
    /**
     * Notes that the user has accepted or declined the organization's terms: the onboarding
     * loading indicator is shown until the request that records the decision has finished.
     */
    fun onTermsDecisionMade(context: Context) {
        OnboardingLoadingIndicatorBroadcaster.showLoadingIndicator(context)
    }
}
