/*
 * Declares the Retrofit HTTP calls for patient records: reading the token's patient and EMR
 * patient, creating a self or dependent patient from demographics, listing name suffixes and
 * deleting the account. Each call returns an RxJava Single that emits one parsed response body or
 * an error.
 */
package org.elroro.services.patient

import io.reactivex.rxjava3.core.Single
import org.elroro.services.patient.models.ElroRoPatient
import org.elroro.services.patient.models.PatientDemographics
import org.elroro.services.patient.models.PatientGuid
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Handles patient services provided by the backend.
 * GET /v1/patient
 * POST /v1/patient/self
 */
internal interface PatientContract {
    @GET("/v1/patient")
    fun getPatient(): Single<ElroRoPatient>

    @POST("/v1/patient/self")
    fun createPatient(
        @Body createPatientRequest: PatientDemographics
    ): Single<PatientGuid>

    @POST("/v1/patient/other")
    fun createDependentPatient(
        @Body createPatientRequest: PatientDemographics
    ): Single<PatientGuid>

    /**
     * With no leading slash, Retrofit resolves this path against the base URL's path, while the
     * slashed paths resolve from the host root.
     */
    @GET("v1/emr/patient/getByToken")
    fun getEmrPatient(): Single<ElroRoPatient>

    @GET("v1/suffixes")
    fun getSuffixes(): Single<List<String>>

    @DELETE("/v1/patient/deletePatientAccount")
    fun deletePatientAccount(): Single<Unit>
}
