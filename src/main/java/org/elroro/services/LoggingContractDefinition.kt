/*
 * Builds the Koin instance of LoggingContract as a Retrofit proxy on
 * ElroRoSDK.environment.fhirOrchUrl, sharing RetrofitFactory's client and object mapper.
 */
package org.elroro.services

import org.elroro.ElroRoSDK
import org.elroro.dal.network.RetrofitFactory
import org.elroro.services.internalservices.logging.LoggingContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

internal object LoggingContractDefinition : Function2<Scope, ParametersHolder, LoggingContract> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoggingContract {
        // Contract methods can return RxJava3 types through the call adapter, and bodies go
        // through Jackson with the shared mapper, so that mapper's settings govern how JSON maps
        // to objects.
        return Retrofit.Builder()
            .client(RetrofitFactory.client)
            .baseUrl(ElroRoSDK.environment.fhirOrchUrl)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(JacksonConverterFactory.create(RetrofitFactory.objectMapper)).build()
            .create(LoggingContract::class.java)
    }
}
