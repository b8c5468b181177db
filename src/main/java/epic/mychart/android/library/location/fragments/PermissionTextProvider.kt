/*
 * Supplies the text and visibility decisions for the appointment-arrival permissions screen,
 * covering location, Bluetooth and exact alarms. Each function is stateless: it reads string
 * resources from the given Context and branches on a LocationPermissionStatus, an
 * isPermanentlyDenied flag, the running SDK level and PermissionUtil checks. Most location
 * predicates are false below Android 12 (S), and several of them pair up so that, under the same
 * inputs, exactly one of the pair holds. Learn-more texts are built from separate paragraph
 * resources joined with a blank line between them.
 */
package epic.mychart.android.library.location.fragments

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.brivitra.patientengagement.core.permissions.PermissionGroup
import epic.mychart.android.library.R
import com.brivitra.patientengagement.core.utilities.LocationUtil
import epic.mychart.android.library.utilities.PermissionUtil

object PermissionTextProvider {

    /**
     * The "always" label is fetched once as it, but only the pre-S background branch uses it as a
     * format argument. The other statuses each pick a fixed string, and any status not listed
     * falls to the default button text.
     */
    fun getLocationButtonText(context: Context, status: LocationUtil.LocationPermissionStatus): String {
        return context.getString(R.string.wp_permissions_location_Android_always).let {
            when (status) {
                LocationUtil.LocationPermissionStatus.MISSING_PRECISE_LOCATION_PERMISSION -> {
                    context.getString(R.string.wp_appointment_arrival_permissions_activity_turn_on_location_precise_button_android)
                }

                LocationUtil.LocationPermissionStatus.MISSING_LOCATION_SERVICE -> {
                    context.getString(R.string.wp_appointment_arrival_permissions_activity_turn_on_location_service_button_android)
                }

                LocationUtil.LocationPermissionStatus.MISSING_MULTIPLE_LOCATION_PERMISSIONS,
                LocationUtil.LocationPermissionStatus.MISSING_BACKGROUND_LOCATION_PERMISSION -> {
                    // On Android 12 and later one "turn on all" label covers both missing cases;
                    // earlier versions name the "always" option.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        context.getString(R.string.wp_appointment_arrival_permissions_activity_turn_on_location_all_button_android)
                    } else {
                        context.getString(R.string.wp_appointment_arrival_permissions_activity_turn_on_location_button_android_always, it)
                    }
                }

                else -> {
                    context.getString(R.string.wp_appointment_arrival_permissions_activity_turn_on_location_button_android)
                }
            }
        }
    }

    /**
     * The resource choice is inverted from what the readiness check suggests. When Bluetooth is
     * ready, the _permissions variant is returned. When it is not ready, the plain variant is
     * returned if permissions are held or a rationale can be shown, and the _permissions variant
     * only when neither is true.
     */
    fun getBluetoothButtonText(context: Context): String {
        return if (LocationUtil.isBluetoothReady(context)) {
            context.getString(R.string.wp_appointment_arrival_permissions_activity_turn_on_bluetooth_button_android_permissions)
        } else {
            val hasBluetoothPermissions = PermissionUtil.hasAllPermissions(context, PermissionGroup.BLUETOOTH)
            val shouldShowBluetoothRationale = PermissionUtil.shouldShowAllRationales(context, PermissionGroup.BLUETOOTH)

            if (hasBluetoothPermissions || shouldShowBluetoothRationale)
                context.getString(R.string.wp_appointment_arrival_permissions_activity_turn_on_bluetooth_button_android)
            else
                context.getString(R.string.wp_appointment_arrival_permissions_activity_turn_on_bluetooth_button_android_permissions)
        }
    }

    fun getBluetoothConfirmationText(context: Context): String {
        return context.getString(R.string.wp_appointment_arrival_permissions_activity_bluetooth_confirmation_android)
    }

    /**
     * The app name is substituted into the first and third paragraphs, and joining with "\n\n"
     * leaves one blank line between paragraphs.
     */
    fun getBluetoothLearnMoreText(context: Context): String {
        val appName = context.getString(R.string.app_name)
        val p1 = context.getString(R.string.wp_appointment_arrival_permissions_activity_bluetooth_learnmore_p1, appName)
        val p2 = context.getString(R.string.wp_appointment_arrival_permissions_activity_bluetooth_learnmore_p2)
        val p3 = context.getString(R.string.wp_appointment_arrival_permissions_activity_bluetooth_learnmore_p3, appName)

        return TextUtils.join("\n\n", arrayOf(p1, p2, p3))
    }

    fun getBluetoothTitle(context: Context): String {
        return context.getString(R.string.wp_appointment_arrival_permissions_activity_bluetooth_title)
    }

    fun getDeclineButtonText(context: Context): String {
        return context.getString(R.string.wp_appointment_arrival_decline_button)
    }

    fun getEnableButtonText(context: Context): String {
        return context.getString(R.string.wp_appointment_arrival_enable_button)
    }

    fun getExactAlarmButtonText(context: Context): String {
        return context.getString(R.string.wp_appointment_arrival_permissions_activity_turn_on_exact_alarm_button_android)
    }

    fun getExactAlarmConfirmationText(context: Context): String {
        return context.getString(R.string.wp_appointment_arrival_permissions_activity_exact_alarm_confirmation_android)
    }

    /**
     * Two paragraphs, with the app name in the first, joined the same way as the Bluetooth
     * learn-more text.
     */
    fun getExactAlarmLearnMoreText(context: Context): String {
        val appName = context.getString(R.string.app_name)
        val p1 = context.getString(R.string.wp_appointment_arrival_permissions_activity_exact_alarm_learnmore_p1, appName)
        val p2 = context.getString(R.string.wp_appointment_arrival_permissions_activity_exact_alarm_learnmore_p2)

        return TextUtils.join("\n\n", arrayOf(p1, p2))
    }

    fun getExactAlarmTitle(context: Context): String {
        return context.getString(R.string.wp_appointment_arrival_permissions_activity_exact_alarm_title)
    }

    fun getLearnMoreButtonText(context: Context): String {
        return context.getString(R.string.wp_appointment_arrival_permissions_activity_learnmore_button)
    }

    fun getLocationInstructionsText(context: Context): String {
        val alwaysText = context.getString(R.string.wp_permissions_location_Android_always)
        // The localized "always" label is substituted into the precise-location instructions.
        return context.getString(R.string.wp_appointment_arrival_permissions_activity_location_instructions_android_precise, alwaysText)
    }

    /**
     * False on any SDK below S, for example API 30. On S and later it is true when all
     * prerequisites are met, or when location permissions are all held and not permanently denied.
     */
    fun isPreciseLocationStepVisible(context: Context, isPermanentlyDenied: Boolean, state: LocationUtil.LocationPermissionStatus): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                (state == LocationUtil.LocationPermissionStatus.ALL_PREREQUISITE_MET ||
                        !isPermanentlyDenied && PermissionUtil.hasAllPermissions(context, PermissionGroup.LOCATION))
    }

    /**
     * When on S or later, prerequisites are not met and permission is not permanently denied, this
     * is exactly the negation of isPreciseLocationStepVisible. Both depend only on whether all
     * LOCATION permissions are held.
     */
    fun shouldShowLocationRationale(context: Context, isPermanentlyDenied: Boolean, state: LocationUtil.LocationPermissionStatus): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                state != LocationUtil.LocationPermissionStatus.ALL_PREREQUISITE_MET && !isPermanentlyDenied &&
                !PermissionUtil.hasAllPermissions(context, PermissionGroup.LOCATION)
    }

    /**
     * Same shape as shouldShowLocationRationale, but it checks the BACKGROUND_LOCATION group.
     * Under those same conditions it is the negation of isBackgroundLocationSatisfied.
     */
    fun isBackgroundLocationPromptNeeded(context: Context, isPermanentlyDenied: Boolean, state: LocationUtil.LocationPermissionStatus): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                state != LocationUtil.LocationPermissionStatus.ALL_PREREQUISITE_MET && !isPermanentlyDenied &&
                !PermissionUtil.hasAllPermissions(context, PermissionGroup.BACKGROUND_LOCATION)
    }

    fun isPrerequisitesMissing(state: LocationUtil.LocationPermissionStatus): Boolean {
        return state != LocationUtil.LocationPermissionStatus.ALL_PREREQUISITE_MET
    }

    /**
     * True only on S or later when permission is permanently denied and something other than the
     * location service is missing. A disabled location service alone never shows this warning.
     */
    fun shouldShowBackgroundLocationWarning(isPermanentlyDenied: Boolean, state: LocationUtil.LocationPermissionStatus): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && isPermanentlyDenied &&
                state != LocationUtil.LocationPermissionStatus.ALL_PREREQUISITE_MET &&
                state != LocationUtil.LocationPermissionStatus.MISSING_LOCATION_SERVICE
    }

    fun getLocationWarningText(context: Context, state: LocationUtil.LocationPermissionStatus): String {
        // This holds the "while using" label, which is substituted only for a missing background
        // permission below S. On S and later the state is ignored and one combined warning is
        // returned.
        val alwaysText = context.getString(R.string.wp_permissions_location_Android_while_using)

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            context.getString(R.string.wp_appointment_arrival_permissions_activity_location_warning_android_all)
        } else {
            when (state) {
                LocationUtil.LocationPermissionStatus.MISSING_BACKGROUND_LOCATION_PERMISSION ->
                    context.getString(R.string.wp_appointment_arrival_permissions_activity_location_warning_android, alwaysText)
                else ->
                    context.getString(R.string.wp_appointment_arrival_permissions_activity_location_permission_denied_warning_android)
            }
        }
    }

    /**
     * Met prerequisites return true on any SDK. Otherwise it requires S or later, no permanent
     * denial, and all background-location permissions held.
     */
    fun isBackgroundLocationSatisfied(context: Context, isPermanentlyDenied: Boolean, state: LocationUtil.LocationPermissionStatus): Boolean {
        return state == LocationUtil.LocationPermissionStatus.ALL_PREREQUISITE_MET ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !isPermanentlyDenied &&
                        PermissionUtil.hasAllPermissions(context, PermissionGroup.BACKGROUND_LOCATION))
    }

    fun getLocationTitle(context: Context): String {
        return context.getString(R.string.wp_appointment_arrival_permissions_activity_location_title_android)
    }

    fun getInstructionsText(context: Context): String {
        return context.getString(R.string.wp_appointment_arrival_permissions_activity_instructions)
    }

    fun getLocationLearnMoreText(context: Context): String {
        val appName = context.getString(R.string.app_name)
        val alwaysText = context.getString(R.string.wp_permissions_location_Android_always)

        // Three tiers of the first paragraph: S and later get the precise text with the "always"
        // label and app name, Q up to S get the "always" text, and older versions get a text with
        // the app name only.
        val p1 = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
                context.getString(R.string.wp_appointment_arrival_permissions_activity_location_learnmore_android_p1_precise, alwaysText, appName)

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ->
                context.getString(R.string.wp_appointment_arrival_permissions_activity_location_learnmore_android_p1_always, alwaysText, appName)

            else ->
                context.getString(R.string.wp_appointment_arrival_permissions_activity_location_learnmore_android_p1, appName)
        }

        // The second paragraph is the same on every SDK level.
        val p2 = context.getString(R.string.wp_appointment_arrival_permissions_activity_location_learnmore_p2, appName)

        return TextUtils.join("\n\n", arrayOf(p1, p2))
    }

    fun getLocationConfirmationText(context: Context): String {
        val alwaysText = context.getString(R.string.wp_permissions_location_Android_always)

        // Android 10 (Q) and later name the "always" option; older versions use the plain
        // confirmation.
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ->
                context.getString(R.string.wp_appointment_arrival_permissions_activity_location_confirmation_android_always, alwaysText)

            else ->
                context.getString(R.string.wp_appointment_arrival_permissions_activity_location_confirmation_android)
        }
    }

    fun getLocationPreciseConfirmationText(context: Context): String {
        return context.getString(R.string.wp_appointment_arrival_permissions_activity_location_confirmation_android_precise)
    }

    fun getLocationConfirmationErrorText(context: Context): String {
        return context.getString(R.string.wp_appointment_arrival_permissions_activity_location_confirmation_error_android_precise)
    }

    fun getLocationErrorText(context: Context): String {
        val alwaysText = context.getString(R.string.wp_permissions_location_Android_always)
        return context.getString(R.string.wp_appointment_arrival_permissions_activity_location_error_android_always, alwaysText)
    }

    fun getBluetoothAccessibilityTitle(context: Context): String {
        return context.getString(R.string.wp_appointment_arrival_permissions_activity_bluetooth_title_accessibility)
    }

    /**
     * This threshold is Android 11 (R), not the S used by the location predicates, so on API 30
     * this can be true while they are false.
     */
    fun isBluetoothPromptNeeded(isPermanentlyDenied: Boolean, state: LocationUtil.LocationPermissionStatus): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !isPermanentlyDenied &&
                state != LocationUtil.LocationPermissionStatus.ALL_PREREQUISITE_MET &&
                state != LocationUtil.LocationPermissionStatus.MISSING_LOCATION_SERVICE
    }

    fun getScreenTitle(context: Context): String {
        return context.getString(R.string.wp_appointment_arrival_permissions_activity_title)
    }

    fun getAccessibilityEnableButtonText(context: Context, type: Int): String {
        // Each suffix is appended directly with no separator, so any spacing has to come from the
        // string resources themselves.
        val text = StringBuilder(context.getString(R.string.wp_appointment_arrival_enable_button))

        // type tells which of location, Bluetooth and exact alarm are still missing
        when (type) {
            // Codes 0 to 6 each select one combination, as named in the resource ids; for example,
            // 6 appends only the location-missing suffix.
            0 -> text.append(context.getString(R.string.wp_appointment_arrival_accessibility_enable_button_location_bluetooth_alarm_missing))
            1 -> text.append(context.getString(R.string.wp_appointment_arrival_accessibility_enable_button_location_alarm_missing))
            2 -> text.append(context.getString(R.string.wp_appointment_arrival_accessibility_enable_button_alarm_bluetooth_missing))
            3 -> text.append(context.getString(R.string.wp_appointment_arrival_accessibility_enable_button_alarm_missing))
            4 -> text.append(context.getString(R.string.wp_appointment_arrival_accessibility_enable_button_location_bluetooth_missing))
            5 -> text.append(context.getString(R.string.wp_appointment_arrival_accessibility_enable_button_bluetooth_missing))
            6 -> text.append(context.getString(R.string.wp_appointment_arrival_accessibility_enable_button_location_missing))
        }

        // A value outside 0 to 6, such as 7 or -1, matches no branch and returns the bare
        // enable-button text.
        return text.toString()
    }
}
