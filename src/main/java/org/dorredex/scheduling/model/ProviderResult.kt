/*
 * Wraps one provider search result and derives its earliest available day from the availability
 * metadata string.
 */
package org.dorredex.scheduling.model

import com.google.gson.annotations.SerializedName
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

data class ProviderResult(
    val availability: Availability?,
    val locations: List<ProviderLocation>?,
    val provider: Provider,
    @SerializedName("provider_id") val id: String = "",
    val provider_ids: List<String>?,
    val provider_external_ids: List<String>?,
) {
    /**
     * Null when availability, meta or the string is null; a malformed string throws
     * DateTimeParseException. For example, a trailing " GMT" is removed first, the time must still
     * parse, and only the day is kept.
     */
    val kyrrusMinAvailableDate: LocalDate?
        get() = availability?.meta?.minDateAvailable?.let {
            // A trailing zone abbreviation is stripped. Day and month
            // names are parsed in English.
            LocalDate.parse(
                it.replace(Regex(" [A-Za-z]+$"), ""),
                DateTimeFormatter.ofPattern("EEE, d MMM yyyy HH:mm:ss", Locale.US)
            )
        }
}
