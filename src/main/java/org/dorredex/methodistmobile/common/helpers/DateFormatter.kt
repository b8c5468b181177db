/*
 * Converts a UTC timestamp ending in a literal Z into a US-locale "month day, year" string, and
 * returns null when parsing fails.
 */
package org.dorredex.methodistmobile.common.helpers

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object DateFormatter {

    fun formatDate(input: String): String? {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")

        // The output format keeps the device time zone, so a time near midnight UTC can show the
        // neighbouring day.
        val outputFormat = SimpleDateFormat("MMM dd, yyyy", Locale.US)

        return try {
            val date = inputFormat.parse(input)
            outputFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
