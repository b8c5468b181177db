/*
 * Builds the Koin instance of AvailabilityContract as a Retrofit proxy rooted at
 * ElroRoSDK.environment.fhirOrchUrl, using RetrofitFactory's shared client and object mapper.
 */
package org.elroro.services

import org.elroro.ElroRoSDK
import org.elroro.dal.network.RetrofitFactory
import org.elroro.services.availability.AvailabilityContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

internal object AvailabilityContractDefinition : Function2<Scope, ParametersHolder, AvailabilityContract> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AvailabilityContract {
        // The RxJava3 call adapter lets contract methods return Rx types, which run the HTTP call
        // when subscribed, and Jackson converts request and response bodies.
        return Retrofit.Builder()
            .client(RetrofitFactory.client)
            .baseUrl(ElroRoSDK.environment.fhirOrchUrl)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(JacksonConverterFactory.create(RetrofitFactory.objectMapper)).build()
            .create(AvailabilityContract::class.java)
    }
}
