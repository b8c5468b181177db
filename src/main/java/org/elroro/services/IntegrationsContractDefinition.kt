/*
 * Builds the Koin instance of IntegrationsContract as a Retrofit proxy on
 * ElroRoSDK.environment.virtualVisitUrl, with RetrofitFactory's shared client and Jackson object
 * mapper.
 */
package org.elroro.services

import org.elroro.ElroRoSDK
import org.elroro.dal.network.RetrofitFactory
import org.elroro.services.integrations.IntegrationsContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

internal object IntegrationsContractDefinition : Function2<Scope, ParametersHolder, IntegrationsContract> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IntegrationsContract {
        // The base URL is read when Koin resolves the contract, so a later change to the
        // environment doesn't reach a proxy that was already built.
        return Retrofit.Builder()
            .client(RetrofitFactory.client)
            .baseUrl(ElroRoSDK.environment.virtualVisitUrl)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(JacksonConverterFactory.create(RetrofitFactory.objectMapper)).build()
            .create(IntegrationsContract::class.java)
    }
}
