package org.dorredex.scheduling.model

import com.google.gson.annotations.SerializedName
import java.time.LocalDate
import java.time.format.DateTimeFormatter

data class ProviderResult(
    val availability: Availability?,
    val locations: List<ProviderLocation>?,
    val provider: Provider,
    @SerializedName("provider_id") val id: String = "",
    val provider_ids: List<String>?,
    val provider_external_ids: List<String>?,
) {
    val kyrrusMinAvailableDate: LocalDate?
        get() = availability?.meta?.minDateAvailable?.let {
            // Only a " CST" suffix is stripped, and other zone text fails to parse. Day and month
            // names follow the default locale.
            LocalDate.parse(
                it.replace(" CST", ""),
                DateTimeFormatter.ofPattern("EEE, d MMM yyyy HH:mm:ss")
            )
        }
}
