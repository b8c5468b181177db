/*
 * Asks the API for the date of the latest privacy policy update and parses the returned text into
 * a LocalDate. Any unsuccessful or empty response, or any error thrown along the way, gives null.
 */
package org.dorredex.methodistmobile.io.repository

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.dorredex.methodistmobile.io.api.HMPrivacyAlertApiService
import timber.log.Timber

class PrivacyAlertRepositoryImpl(
    private val service: HMPrivacyAlertApiService
) : PrivacyPolicyRepository {

    override suspend fun getPrivacyPolicyUpdate(): LocalDate? {
        return try {
            val response = service.getPrivacyPolicyUpdate()
            val data = response.body()
            if (response.isSuccessful && !data.isNullOrEmpty()) {
                // The server sends a quoted timestamp; keep only the date part
                val dateText = data.replace("T00:00:00", "", true)
                    .replace("\"", "")
                LocalDate.parse(dateText, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            } else {
                Timber.e(response.message())
                null
            }
        } catch (ex: Throwable) {
            Timber.e(ex)
            null
        }
    }
}
