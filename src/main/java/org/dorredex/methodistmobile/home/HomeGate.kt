/*
 * Declares the checks and actions the home screen gates on: terms acceptance, location and
 * notification permissions, onboarding state, and the update and location disclosure dialogs.
 */
package org.dorredex.methodistmobile.home

import android.app.Activity
import android.content.Context
import java.time.LocalDate

interface HomeGate {
    fun isTermAccepted(): Boolean
    fun getTermAcceptedDate(): LocalDate?
    fun hasLocationPermission(): Boolean
    fun needsNotificationPermission(): Boolean
    fun isOnboardingCompleted(): Boolean

    fun showUpdateDialog(action: UpdateAction?, activity: Activity)
    fun showLocationDisclosure(context: Context?, listener: HomeGateManager.DialogListener)

    /**
     * Callers may omit the date to record today.
     */
    fun setTermAccepted(date: LocalDate = LocalDate.now())
    fun setLocationDisclosureAccepted(agree: Boolean)
    fun markOnboardingCompleted()
    fun shouldShowLocationDisclosure(): Boolean
}
