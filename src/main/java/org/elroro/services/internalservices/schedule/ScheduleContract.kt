/*
 * Retrofit interface for department lookups: one department by name, departments filtered by brand
 * and clinic type, and a department's time slots for one visit type. Each call returns an RxJava
 * Single that emits a single response or an error.
 */
package org.elroro.services.internalservices.schedule

import io.reactivex.rxjava3.core.Single
import org.elroro.services.internalservices.schedule.models.ClinicType
import org.elroro.services.retail.models.RetailAppointmentTimeSlot
import org.elroro.services.retail.models.RetailDepartment
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ScheduleContract {
    @GET("/v1/departments/{departmentName}")
    fun getClinic(@Path("departmentName") departmentName: String): Single<RetailDepartment>

    @GET("/v1/departments")
    fun getClinics(
            @Query("brand") brand: String,
            @Query("clinicType") clinicType: ClinicType
    ): Single<List<RetailDepartment>>

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than the host root.
     */
    @GET("v2/departments/{departmentName}/timeslots")
    fun getTimeSlots(
            @Path("departmentName") departmentName: String,
            @Query("visitTypeName") visitType: String
    ): Single<RetailAppointmentTimeSlot>
}
