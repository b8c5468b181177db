/*
 * Contract for exchanging login credentials for an API login response.
 */
package org.dorredex.scheduling.repo

import org.dorredex.scheduling.api.ApiLogInResponse
import org.dorredex.scheduling.api.ProviderApiLogIn

interface IOSTokenRepo {
  suspend fun getAuthToken(login: ProviderApiLogIn): ApiLogInResponse?
}
