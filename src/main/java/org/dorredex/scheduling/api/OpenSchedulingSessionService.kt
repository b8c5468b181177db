/*
 * Keeps the scheduling API token and the holiday list in memory. refreshToken fetches a new token
 * through the repo and records an expiry time. hasValidAuthToken checks that expiry against the
 * current time. setHolidays replaces the holiday list with dates parsed from strings.
 */
package org.dorredex.scheduling.api

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.dorredex.scheduling.repo.IOSTokenRepo
import timber.log.Timber

class OpenSchedulingSessionService(
    private val tokenRepo: IOSTokenRepo
) : IOpenSchedulingSessionService {
    private val clientSecret get() = "YOUR_CLIENT_SECRET"
    private var _osToken = ""
    private val _holidays = mutableListOf<LocalDate>()
    /**
     * Starting at now means the token counts as invalid until the first successful refresh.
     */
    private var _tokenExpirationTime = LocalDateTime.now()

    private val isTokenValid get() = _osToken.isNotEmpty() && _tokenExpirationTime.isAfter(LocalDateTime.now())

    override val hasValidAuthToken: Boolean get() = isTokenValid

    override val holidays: List<LocalDate> get() = _holidays

    override val openSchedulingApiToken: String get() = _osToken

    override suspend fun refreshToken(): String {
        val response = tokenRepo.getAuthToken(ProviderApiLogIn(client_id = "YOUR_CLIENT_ID", client_secret = clientSecret))
        // A null response leaves the previous token and expiry unchanged.
        response?.let {
            _osToken = it.access_token ?: ""
            // Renew one minute before the server-side expiry
            _tokenExpirationTime = LocalDateTime.now().plusSeconds(it.expires_in - 60)
        }
        Timber.d("refresh token: ${if (_osToken.isEmpty()) "empty" else "received"}")
        return _osToken
    }

    override fun setHolidays(days: List<String>) {
        val inputFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val holidays = days.map {
            // Removing the time suffix leaves only the date part for parsing; any other format
            // makes parse throw.
            LocalDate.parse(it.substringBefore("T00:00:00"), inputFormat)
        }
        // An empty list keeps the previous holidays.
        if (holidays.isNotEmpty()) {
            _holidays.clear()
            _holidays.addAll(holidays)
        }
    }
}
