/*
 * Declares the Retrofit endpoints for provider details, time slot searches and the lookahead
 * limit. Each method returns an RxJava Single that emits one converted response body or fails.
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL rather
 * than under the base URL's path.
 */
package org.elroro.services.provider

import io.reactivex.rxjava3.core.Single
import java.time.LocalDate
import org.elroro.services.provider.models.MaxLookaheadDaysResponse
import org.elroro.services.provider.models.Provider
import org.elroro.services.provider.models.ProviderTimeSlot
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ProviderContract {
    @GET("/v1/providers/{providerNationalId}")
    fun getProvider(
        @Path(value = "providerNationalId") providerNationalId: String
    ): Single<Provider>

    /**
     * Uses the same path as getTimeSlotsWithShortName and differs only in the query key, so the
     * visit type is sent here as visitTypeId instead of visitType.
     */
    @GET("/v4/providers/{providerNationalId}/timeslots")
    fun getTimeSlots(
        @Path(value = "providerNationalId") providerNationalId: String,
        @Query(value = "startDate") startDate: LocalDate,
        @Query(value = "endDate") endDate: LocalDate,
        @Query(value = "visitTypeId") visitTypeId: String
    ): Single<ProviderTimeSlot>

    @GET("/v4/providers/{providerNationalId}/timeslots")
    fun getTimeSlotsWithShortName(
        @Path(value = "providerNationalId") providerNationalId: String,
        @Query(value = "startDate") startDate: LocalDate,
        @Query(value = "endDate") endDate: LocalDate,
        @Query(value = "visitType") visitTypeShortName: String
    ): Single<ProviderTimeSlot>

    /**
     * The Kotlin names differ from the wire keys: ehrSystemName is sent as epicInstanceName.
     */
    @GET("/v2/lookups/maxLookaheadDays")
    fun getMaxLookaheadDays(
        @Query(value = "visitTypeName") visitTypeShortName: String,
        @Query(value = "epicInstanceName") ehrSystemName: String
    ): Single<MaxLookaheadDaysResponse>
}
