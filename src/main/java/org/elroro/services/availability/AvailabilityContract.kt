/*
 * Retrofit endpoints for the availability backend. Both POST the same ProviderAvailabilityRequest
 * body: the providers call yields ProviderAvailabilityResult directly, and the slots call yields a
 * SlotAvailabilityResponse that the service converts before callers see it.
 */
package org.elroro.services.availability

import io.reactivex.rxjava3.core.Single
import org.elroro.services.availability.models.ProviderAvailabilityRequest
import org.elroro.services.availability.models.ProviderAvailabilityResult
import org.elroro.services.availability.models.SlotAvailabilityResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface AvailabilityContract {

    @POST("/v1/availability/providers")
    fun getProviderAvailability(@Body request: ProviderAvailabilityRequest): Single<ProviderAvailabilityResult>

    @POST("/v1/availability/slots")
    fun getProviderAvailabilitySlot(@Body request: ProviderAvailabilityRequest): Single<SlotAvailabilityResponse>
}
