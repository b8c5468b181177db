/*
 * Copies a boolean from each incoming broadcast into a Compose MutableState, so the screen that
 * owns that state shows or hides its loading icon. It only gets these broadcasts if it is
 * registered with the filter from getIntentFilter.
 */
package com.brivitra.patientengagement.onboarding.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.runtime.MutableState
import com.brivitra.patientengagement.core.utilities.broadcast.intentFilterOf

class OnboardingLoadingIndicatorBroadcastReceiver(private val showLoadingIcon: MutableState<Boolean>): BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or a missing extra both give false, so any broadcast without the flag
        // hides the icon.
        showLoadingIcon.value = intent?.getBooleanExtra(KEY_LOADING_INDICATOR_STATE, false) ?: false
    }

    companion object {
        private const val KEY_LOADING_INDICATOR_STATE = "OnboardingLoadingIndicatorBroadcastReceiver#EXTRA_LOADING_INDICATOR_STATE"

        fun getIntentFilter(): IntentFilter =
        intentFilterOf("com.brivitra.patientengagement.onboarding.broadcast.OnboardingLoadingIndicatorBroadcastReceiver#ACTION_TOGGLE_ONBOARDING_LOADING_INDICATOR")
    }
}
