/*
 * Wraps the receiver class's own intent filter in a no-argument function, so it can be passed
 * where a filter supplier is expected.
 */
package com.brivitra.patientengagement.onboarding.views

import android.content.IntentFilter

import com.brivitra.patientengagement.onboarding.broadcast.OnboardingLoadingIndicatorBroadcastReceiver

// Used for the broadcast service.

internal object BroadcastFilterProvider : () -> IntentFilter {
    override fun invoke() =  OnboardingLoadingIndicatorBroadcastReceiver.getIntentFilter()
}
