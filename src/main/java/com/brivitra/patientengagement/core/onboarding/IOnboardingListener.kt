package com.brivitra.patientengagement.core.onboarding

/**
 * Told when onboarding pages are closed.
 */
interface IOnboardingListener {
    /**
     * @param onboardingActionCompleted true when the user finished the pages, false when they left early
     */
    fun onboardingDismissed(onboardingActionCompleted: Boolean)
}
