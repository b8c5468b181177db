/*
 * Builds the Koin instance of ProviderContract as a Retrofit proxy on
 * ElroRoSDK.environment.fhirOrchUrl, sharing RetrofitFactory's client and object mapper.
 */
package org.elroro.services

import org.elroro.ElroRoSDK
import org.elroro.dal.network.RetrofitFactory
import org.elroro.services.provider.ProviderContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

internal object ProviderContractDefinition : Function2<Scope, ParametersHolder, ProviderContract> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProviderContract {
        // ElroRoSDK.environment is read here rather than captured earlier, so the proxy keeps the
        // URL that was in effect at its first resolution.
        return Retrofit.Builder()
            .client(RetrofitFactory.client)
            .baseUrl(ElroRoSDK.environment.fhirOrchUrl)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(JacksonConverterFactory.create(RetrofitFactory.objectMapper)).build()
            .create(ProviderContract::class.java)
    }
}
