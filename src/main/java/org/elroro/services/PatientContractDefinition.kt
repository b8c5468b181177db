/*
 * Builds the Koin instance of PatientContract as a Retrofit proxy on
 * ElroRoSDK.environment.fhirOrchUrl, sharing RetrofitFactory's client and object mapper.
 */
package org.elroro.services

import org.elroro.ElroRoSDK
import org.elroro.dal.network.RetrofitFactory
import org.elroro.services.patient.PatientContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

internal object PatientContractDefinition : Function2<Scope, ParametersHolder, PatientContract> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PatientContract {
        // Retrofit's build() needs a base URL. The proxy returned by create() turns each annotated
        // interface method into an HTTP call through the shared client.
        return Retrofit.Builder()
            .client(RetrofitFactory.client)
            .baseUrl(ElroRoSDK.environment.fhirOrchUrl)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(JacksonConverterFactory.create(RetrofitFactory.objectMapper)).build()
            .create(PatientContract::class.java)
    }
}
