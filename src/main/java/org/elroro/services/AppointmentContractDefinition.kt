/*
 * Builds the Koin instance of AppointmentContract as a Retrofit proxy that shares
 * RetrofitFactory's HTTP client and Jackson object mapper, so calls use that client's setup and
 * that mapper's JSON rules.
 */
package org.elroro.services

import org.elroro.ElroRoSDK
import org.elroro.dal.network.RetrofitFactory
import org.elroro.services.appointment.AppointmentContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

internal object AppointmentContractDefinition : Function2<Scope, ParametersHolder, AppointmentContract> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppointmentContract {
        // The base URL is read from ElroRoSDK.environment on each invoke, so the environment must
        // be set before the first resolution.
        return Retrofit.Builder()
            .client(RetrofitFactory.client)
            .baseUrl(ElroRoSDK.environment.fhirOrchUrl)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(JacksonConverterFactory.create(RetrofitFactory.objectMapper)).build()
            .create(AppointmentContract::class.java)
    }
}
