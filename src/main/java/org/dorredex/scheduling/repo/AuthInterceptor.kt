/*
 * Adds a bearer token header from the session service to each outgoing request when that service
 * reports a valid token. Otherwise it never calls proceed, so nothing is sent, and the caller gets
 * a locally built 999 response.
 */
package org.dorredex.scheduling.repo

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.dorredex.scheduling.api.IOpenSchedulingSessionService

class AuthInterceptor(private val sessionService: IOpenSchedulingSessionService) : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    if (sessionService.hasValidAuthToken) {
      val newRequest = chain.request().newBuilder()
        .addHeader("Authorization", "Bearer ${sessionService.openSchedulingApiToken}")
        .build()
      return chain.proceed(newRequest)
    } else {
      return Response.Builder()
        .request(chain.request())
        .protocol(Protocol.HTTP_1_1)
        .code(999) // Custom error code
        .message("invalid token")
        .body("{${Exception("invalid token")}}".toResponseBody(null)).build()

    }
  }
}
