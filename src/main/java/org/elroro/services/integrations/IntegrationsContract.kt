/*
 * Retrofit interface for device pairing: a POST with no body that fills visitId and accountKey
 * into the path and returns a Single DevicePairingResponse.
 */
package org.elroro.services.integrations

import io.reactivex.rxjava3.core.Single
import org.elroro.services.integrations.models.DevicePairingResponse
import retrofit2.http.POST
import retrofit2.http.Path

internal interface IntegrationsContract {
  @POST("/api/8/visits/{visitId}/integrations/{accountKey}/devices")
  fun pairDevice(
    @Path("visitId") visitId: String,
    @Path("accountKey") accountKey: String
  ): Single<DevicePairingResponse>
}
