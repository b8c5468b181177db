/*
 * Declares the session state for the scheduling API: the cached token, its validity, token refresh
 * and holiday dates.
 */
package org.dorredex.scheduling.api

import java.time.LocalDate

interface IOpenSchedulingSessionService {
    val holidays: List<LocalDate>
    suspend fun refreshToken(): String
    fun setHolidays(days: List<String>)
    val openSchedulingApiToken: String
    val hasValidAuthToken: Boolean
}
