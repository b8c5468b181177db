/*
 * Implements HomeGate with flags kept in a PreferenceStore, permission checks against the
 * Application, and AlertDialogs for updates and the location disclosure. Construction resets
 * several flags and clears the location disclosure choice, while the terms and onboarding keys
 * survive. Onboarding counts as complete when the stored version shares its major and minor parts
 * with the version that markOnboardingCompleted writes. Dialog results reach callers through
 * DialogListener or DismissCallback, or by finishing the task.
 */
package org.dorredex.methodistmobile.home

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AlertDialog
import java.time.LocalDate
import org.dorredex.methodistmobile.common.PreferenceStore
import org.dorredex.methodistmobile.utils.StoreNavigator
import org.dorredex.scheduling.R
import org.koin.java.KoinJavaComponent

class HomeGateManager(private val app: Application) : HomeGate {

    /**
     * Must be declared above the init block, because initializers run in declaration order and
     * initDefaults uses it.
     */
    private val preferences: PreferenceStore = KoinJavaComponent.get(PreferenceStore::class.java)

    interface DismissCallback {
        fun onDismissed()
    }

    interface DialogListener {
        fun onAccept()
        fun onDecline()
    }

    interface ActionCallback {
        fun onFirstAction()
        fun onSecondAction()
    }

    private val appUtils: StoreNavigator = KoinJavaComponent.get(StoreNavigator::class.java)

    init {
        // Runs on every construction, so shouldShowLocationDisclosure returns true after a new
        // instance is built until setLocationDisclosureAccepted is called again.
        initDefaults()
    }

    // --- PRIVATE HELPERS ---

    private fun hasPermission(perm: String): Boolean {
        return app.checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED
    }

    private fun initDefaults() {
        preferences.putBoolean("key.force_upgrade", false)
        preferences.putBoolean("key.app_version_checked", false)
        preferences.putBoolean("key.main_landing_completed", false)

        preferences.remove(PreferenceStore.getLocationPermissionKey())
        preferences.remove("key.location_disclosure_accepted")
    }

    // --- INTERFACE IMPLEMENTATIONS ---

    override fun hasLocationPermission(): Boolean {
        // True only when both fine and coarse location are granted; coarse alone gives false.
        return hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) &&
                hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    override fun isOnboardingCompleted(): Boolean {
        val lastCompleted = preferences.getString("key.onboarding_completed", "")

        if (lastCompleted.isNullOrEmpty()) return false

        // Compare major and minor parts of the stored version with the current one
        val lastParts = Regex("\\.").split(lastCompleted, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
        val currentParts = Regex("\\.").split("2.5.2", 0).dropLastWhile { it.isEmpty() }.toTypedArray()

        val requiredElements = 2 // e.g., "1.2"
        // Fewer than two dot-separated parts, such as a stored "2", counts as not completed.
        if (lastParts.size < requiredElements || currentParts.size < requiredElements) return false

        // Example: stored "2.5.0" against "2.5.2" matches on 2 and 5, so true; "2.4.9" differs in
        // the minor part, so false; patch parts are never compared.
        return lastParts[0].equals(currentParts[0], ignoreCase = true) &&
                lastParts[1].equals(currentParts[1], ignoreCase = true)
    }

    override fun needsNotificationPermission(): Boolean {
        // Below API 33 notification permission is granted at install time, so nothing is needed
        // there.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                !hasPermission(Manifest.permission.POST_NOTIFICATIONS)
    }

    // --- UI ---

    override fun showUpdateDialog(action: UpdateAction?, activity: Activity) {
        // A missing action or an empty update link shows nothing.
        action ?: return
        val link = action.updateLink
        if (link.isNullOrEmpty()) return

        // The update button opens the store for the activity's package name; updateLink only
        // decides whether the dialog appears.
        val builder = AlertDialog.Builder(activity, R.style.MaterialAlertDialog_MethodistTheme)
            .setTitle(action.actionTitle)
            .setMessage(action.actionMessage)
            .setPositiveButton(R.string.update) { dialogInterface: DialogInterface, _: Int ->
                appUtils.openStore(activity, activity.packageName)
            }

        // Optional update: back or Later dismisses, and the activity is told if it implements
        // DismissCallback. Required update: no cancel, and the only way out is closing the app.
        if (!action.isUpdateRequired()) {
            builder.setCancelable(true)
                .setNegativeButton(R.string.later) { dialogInterface: DialogInterface, _: Int ->
                    dialogInterface.dismiss()
                }
                .setOnDismissListener { dialogInterface: DialogInterface ->
                    if (activity is DismissCallback) activity.onDismissed()
                }
        } else {
            builder.setNegativeButton(R.string.close_app) { dialogInterface: DialogInterface, _: Int ->
                activity.finishAndRemoveTask()
            }.setCancelable(false)
        }

        builder.show()
    }

    override fun showLocationDisclosure(context: Context?, listener: DialogListener) {
        // A null context throws here. The dialog cannot be cancelled, so the user must pick a
        // button, and the listener runs after dismissal.
        val dialog = AlertDialog.Builder(context!!, R.style.MaterialAlertDialog_MethodistTheme)
            .setTitle(R.string.location_disclosure_dialog_title)
            .setMessage(R.string.location_disclosure_message)
            .setCancelable(false)
            .setPositiveButton(R.string.want_to_enable) { dialog, _ ->
                dialog.dismiss()
                listener.onAccept()
            }
            .setNegativeButton(R.string.dialog_cancel) { dialog, _ ->
                dialog.dismiss()
                listener.onDecline()
            }
            .create()

        dialog.show()
    }

    // --- DATA LAYER ---
    override fun getTermAcceptedDate(): LocalDate? {
        // Null when no acceptance date has been stored.
        return preferences.getLocalDate("key.term_accepted_date", null)
    }

    override fun setLocationDisclosureAccepted(agree: Boolean) {
        preferences.putBoolean("key.location_disclosure_accepted", agree)
    }

    override fun isTermAccepted(): Boolean {
        return preferences.getBoolean("key.accept_term", false)
    }

    override fun setTermAccepted(date: LocalDate) {
        preferences.putBoolean("key.accept_term", true)
        preferences.putLocalDate("key.term_accepted_date", date)
    }

    override fun markOnboardingCompleted() {
        // Must match the version literal in isOnboardingCompleted.
        preferences.putString("key.onboarding_completed", "2.5.2")
    }

    override fun shouldShowLocationDisclosure(): Boolean {
        // `null` means no decision is stored, which counts as true.
        return getLocationDisclosureAccepted() == null
    }

    /**
     * Returns the stored location disclosure choice.
     *
     * - `null`  → no decision stored
     * - `true`  → user accepted
     * - `false` → user declined
     */
    fun getLocationDisclosureAccepted(): Boolean? {
        // Checking the key first keeps an unset choice apart from a stored false, which a false
        // default would hide.
        if (!preferences.hasKey("key.location_disclosure_accepted")) {
            return null
        }

        return preferences.getBoolean(
            "key.location_disclosure_accepted",
            false
        )
    }
}
