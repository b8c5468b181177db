/*
 * Declares a Retrofit GET call that fetches one retail department by its identifier as a Single,
 * sending ById as true unless overridden.
 */
package org.elroro.services.appointment

import io.reactivex.rxjava3.core.Single

import org.elroro.services.retail.models.RetailDepartment

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AppointmentContract {

    @GET("/v1/departments/{departmentIdentifier}")
    fun getClinicInfo(
        @Path("departmentIdentifier") departmentIdentifier: String,
        @Query("ById") byId: Boolean = true
    ): Single<RetailDepartment>
}
