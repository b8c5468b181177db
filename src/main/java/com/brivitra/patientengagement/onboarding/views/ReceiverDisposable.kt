/*
 * Unregisters the loading-indicator receiver when the Compose disposable effect that registered it
 * is disposed.
 */
package com.brivitra.patientengagement.onboarding.views

import android.content.Context

import androidx.compose.runtime.DisposableEffectResult

import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import com.brivitra.patientengagement.onboarding.broadcast.OnboardingLoadingIndicatorBroadcastReceiver

// `ReceiverDisposable` is only for broadcast service clean up.

class ReceiverDisposable(
    private val context: Context,
    private val lazyReceiver: Lazy<OnboardingLoadingIndicatorBroadcastReceiver>
) : DisposableEffectResult {

    override fun dispose() {

        // Reading the shared Lazy gives the same instance the registration effect registered; if
        // the Lazy was never read, this line creates one.
        val receiver = lazyReceiver.value
        BroadcastManager.unregisterReceiver(context, receiver)
    }
}
