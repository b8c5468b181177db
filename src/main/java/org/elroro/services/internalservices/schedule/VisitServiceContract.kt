/*
 * Retrofit interface for visit calls: listing the caller's retail visits by status, booking a
 * retail visit, fetching cancel reasons for a brand, cancelling a retail or virtual visit, and
 * booking with a provider. Lookups and bookings return a Single with the parsed body, while the
 * two cancellations return a Completable that only signals success or failure.
 */
package org.elroro.services.internalservices.schedule

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.elroro.services.appointment.models.CancelReason
import org.elroro.services.appointment.models.CancelRetailAppointmentBody
import org.elroro.services.appointment.models.ScheduledVisit
import org.elroro.services.internalservices.schedule.models.ScheduleRetailVisitRequest
import org.elroro.services.internalservices.schedule.models.ScheduleRetailVisitResponse
import org.elroro.services.provider.models.ScheduleProviderVisitRequest
import org.elroro.services.provider.models.ScheduledProviderVisit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface VisitServiceContract {

    @GET("/api/6/visits/retail/self")
    fun getRetailAppointments(@Query("status") visitStatus: String): Single<List<ScheduledVisit>>

    /**
     * ScheduleRetailVisitRequest.from builds and validates this body, and the response carries
     * only the new visitId.
     */
    @POST("/api/6/visits/retail")
    fun scheduleRetailVisit(
        @Body scheduleRetailVisitRequest: ScheduleRetailVisitRequest
    ): Single<ScheduleRetailVisitResponse>

    @GET("/api/7/visits/retail/cancel/reasons/{brand}")
    fun getRetailCancelReasons(
        @Path("brand") brandName: String
    ): Single<List<CancelReason>>

    @POST("/api/6/visits/retail/cancel/{visitId}")
    fun cancelRetailAppointment(
            @Path("visitId") visitId: String,
            @Body cancelRetailAppointmentBody: CancelRetailAppointmentBody
    ): Completable

    /**
     * Unlike the other paths here, this one has no leading slash, so Retrofit resolves it against
     * the base URL's path.
     */
    @POST("api/7/visits/providerbooking")
    fun scheduleWithProvider(
        @Body scheduleProviderVisitRequest: ScheduleProviderVisitRequest
    ): Single<ScheduledProviderVisit>

    @POST("/api/9/visits/virtual/{visitId}/cancel")
    fun cancelVirtualVisit(@Path("visitId") visitId: String): Completable
}
