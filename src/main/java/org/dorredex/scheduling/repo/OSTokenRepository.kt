/*
 * Requests an auth token with client credentials through the token API and reduces the Retrofit
 * response to its body or null.
 */
package org.dorredex.scheduling.repo

import org.dorredex.scheduling.api.ApiLogInResponse
import org.dorredex.scheduling.api.OpenSchedulingTokenApi
import org.dorredex.scheduling.api.ProviderApiLogIn
import timber.log.Timber

class OSTokenRepository(private val providerTokenApiService: OpenSchedulingTokenApi) :
  IOSTokenRepo {
  override suspend fun getAuthToken(login: ProviderApiLogIn): ApiLogInResponse? {
    val result = providerTokenApiService.login(login.client_id,login.client_secret, login.grant_type)
    if (!result.isSuccessful) {
      Timber.e("login error code: ${result.code()}")
    }

    // A null result covers both a failed call, which is logged above, and a successful call with
    // an empty body, which is not logged.
    return if (result.isSuccessful && result.body() != null) result.body() else null
  }
}
