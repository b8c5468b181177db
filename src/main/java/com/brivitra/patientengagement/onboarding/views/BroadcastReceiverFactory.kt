/*
 * Each call builds a new onboarding loading-indicator receiver that writes to the given loading
 * state.
 */
package com.brivitra.patientengagement.onboarding.views

import androidx.compose.runtime.MutableState

import com.brivitra.patientengagement.onboarding.broadcast.OnboardingLoadingIndicatorBroadcastReceiver

// Used for the broadcast service.

internal class BroadcastReceiverFactory(
    private val loadingState: MutableState<Boolean>
) : () -> OnboardingLoadingIndicatorBroadcastReceiver {
    /**
     * Each call gives a new instance, so the registration effect reads it through one Lazy to
     * register and unregister the same object.
     */
    override fun invoke() = OnboardingLoadingIndicatorBroadcastReceiver(loadingState)
}
