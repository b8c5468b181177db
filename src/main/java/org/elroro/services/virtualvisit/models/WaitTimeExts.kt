package org.elroro.services.virtualvisit.models

import android.content.Context
import android.content.res.Resources

import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * Indicates the time the wait time was generated.
 *
 * Example format:
 * ```
 * 3:13 PM
 * ```
 *
 */
fun WaitTime.formatGeneratedAt(): String {
    // Uses the device's time zone and locale, so the same instant can show different clock times
    // on different devices.
    val formatter = DateTimeFormatter.ofPattern("h:mm a").withZone(ZoneId.systemDefault())
    return formatter.format(generatedAt)
}

/**
 * Returns the localized wait time message for the current on demand appointment's wait time.
 *
 */
fun WaitTime.formatMessage(context: Context): String? {
    // Without localization info, fall back to the provided message
    if (waitTimeLocalizationInfo == null) {
        return estimatedWaitTimeMessage
    }

    val baseKeyName = waitTimeLocalizationInfo.key()
    var localizedMessage = context.getStringFromKey(baseKeyName)

    // If the key is not found in the string resources, fall back to the provided message
    if (localizedMessage == null) {
        return estimatedWaitTimeMessage
    }

    // Template messages are filled with the min and max wait time in minutes.
    if (baseKeyName.contains("_template")) {
        // The two placeholders get whole minutes, and a null bound counts as 0. For example, 600
        // and 1530 seconds give 10 and 25, with the truncation dropping the extra 30 seconds.
        localizedMessage = String.format(
            localizedMessage,
            TimeUnit.SECONDS.toMinutes((waitTimeLocalizationInfo.timeMinSeconds ?: 0).toLong()),
            TimeUnit.SECONDS.toMinutes((waitTimeLocalizationInfo.timeMaxSeconds ?: 0).toLong())
        )
    }
    return localizedMessage
}

private fun Context.getStringFromKey(key: String): String? {
    return try {
        // getIdentifier returns 0 for an unknown name. getText(0) then throws NotFoundException,
        // which yields null here.
        resources.getText(resources.getIdentifier(key, "string", packageName)).toString()
    } catch (e: Resources.NotFoundException) {
        Timber.w(e.message)
        null
    }
}
