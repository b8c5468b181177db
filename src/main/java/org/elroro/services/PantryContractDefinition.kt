/*
 * Builds the Koin instance of PantryContract as a Retrofit proxy on
 * ElroRoSDK.environment.fhirOrchUrl, with RetrofitFactory's shared client and object mapper.
 */
package org.elroro.services

import org.elroro.ElroRoSDK
import org.elroro.dal.network.RetrofitFactory
import org.elroro.services.internalservices.util.PantryContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

internal object PantryContractDefinition : Function2<Scope, ParametersHolder, PantryContract> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PantryContract {
        // A new Retrofit is built on every invoke, and only the single registration in
        // ServiceManager keeps this to one build per loaded module.
        return Retrofit.Builder()
            .client(RetrofitFactory.client)
            .baseUrl(ElroRoSDK.environment.fhirOrchUrl)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(JacksonConverterFactory.create(RetrofitFactory.objectMapper)).build()
            .create(PantryContract::class.java)
    }
}
