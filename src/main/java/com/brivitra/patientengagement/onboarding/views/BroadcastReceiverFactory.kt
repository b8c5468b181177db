package com.brivitra.patientengagement.onboarding.views

import androidx.compose.runtime.e1

import com.brivitra.patientengagement.onboarding.broadcast.OnboardingLoadingIndicatorBroadcastReceiver

// Used for the broadcast service.

internal class BroadcastReceiverFactory(
    private val loadingState: e1<Boolean>
) : () -> OnboardingLoadingIndicatorBroadcastReceiver {
    /**
     * Every call makes a new receiver that shares the given loading state.
     */
    override fun invoke() = OnboardingLoadingIndicatorBroadcastReceiver(loadingState)
}
