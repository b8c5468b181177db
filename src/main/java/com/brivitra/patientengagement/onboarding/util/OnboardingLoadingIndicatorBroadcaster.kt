package com.brivitra.patientengagement.onboarding.util

import android.content.Context
import android.content.Intent

import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager

/**
 * A class for sending broadcasts for controlling the loading indicator.
 */
object OnboardingLoadingIndicatorBroadcaster {
    /**
     * @param context The context to use for sending the broadcast.
     */
    fun toggleLoadingIndicator(context: Context) {
        // Sends the action with no state extra, unlike showLoadingIndicator, which uses the same
        // action string.
        BroadcastManager.sendLocalBroadcast(context,
            "com.brivitra.patientengagement.onboarding.broadcast.OnboardingLoadingIndicatorBroadcastReceiver#ACTION_TOGGLE_ONBOARDING_LOADING_INDICATOR")
    }

    /**
     * @param context The context to use for sending the broadcast.
     */
    fun showLoadingIndicator(context: Context) {
        val intent = Intent("com.brivitra.patientengagement.onboarding.broadcast.OnboardingLoadingIndicatorBroadcastReceiver#ACTION_TOGGLE_ONBOARDING_LOADING_INDICATOR")
        // This true state extra is the only thing that separates a show request from a plain
        // toggle.
        intent.putExtra("OnboardingLoadingIndicatorBroadcastReceiver#EXTRA_LOADING_INDICATOR_STATE", true)

        BroadcastManager.sendLocalBroadcast(context, intent)
    }
}
