/*
 * Acts as the body of a Compose DisposableEffect: it registers the loading-indicator receiver for
 * local broadcasts with the lazily built filter and returns a ReceiverDisposable that unregisters
 * it. Both classes are given the same Lazy receiver, so the register and unregister calls act on
 * one instance.
 */
package com.brivitra.patientengagement.onboarding.views

import android.content.Context
import android.content.IntentFilter

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import com.brivitra.patientengagement.onboarding.broadcast.OnboardingLoadingIndicatorBroadcastReceiver

// `ReceiverRegistrationEffect` is only for broadcast service configuration.

internal class ReceiverRegistrationEffect(
    private val context: Context,
    private val lazyReceiver: Lazy<OnboardingLoadingIndicatorBroadcastReceiver>,
    private val lazyFilter: Lazy<IntentFilter>
) : (DisposableEffectScope) -> DisposableEffectResult {

    /**
     * The scope parameter is not used; each run of the effect registers once and returns one
     * disposal to pair with it.
     */
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {

        // Broadcast service set up.
        BroadcastManager.registerLocalReceiver(
            context,
            lazyReceiver.value,
            lazyFilter.value
        )

        // Broadcast service cleanup.
        return ReceiverDisposable(context, lazyReceiver)
    }
}
