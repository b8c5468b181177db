/*
 * Builds the Koin instance of ScheduleContract as a Retrofit proxy on
 * ElroRoSDK.environment.fhirOrchUrl, sharing RetrofitFactory's client and object mapper.
 */
package org.elroro.services

import org.elroro.ElroRoSDK
import org.elroro.dal.network.RetrofitFactory
import org.elroro.services.internalservices.schedule.ScheduleContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

internal object ScheduleContractDefinition : Function2<Scope, ParametersHolder, ScheduleContract> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScheduleContract {
        // Koin runs this on the first lookup of ScheduleContract, so any exception from building
        // Retrofit comes out of that lookup.
        return Retrofit.Builder().client(RetrofitFactory.client)
            .baseUrl(ElroRoSDK.environment.fhirOrchUrl)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(JacksonConverterFactory.create(RetrofitFactory.objectMapper)).build()
            .create(ScheduleContract::class.java)
    }
}
