/*
 * Declares a Retrofit GET endpoint that returns the insurance payers for a brand, with the tenant
 * string filling the path segment.
 */
package org.elroro.services.internalservices.insurance

import io.reactivex.rxjava3.core.Single

import org.elroro.services.models.InsurancePayers

import retrofit2.http.GET
import retrofit2.http.Path

interface InsuranceContract {

    @GET("/api/v2/brand/{tenant}/insuranceissuers")
    fun getInsurancePayers(@Path("tenant") tenant: String): Single<InsurancePayers>
}
