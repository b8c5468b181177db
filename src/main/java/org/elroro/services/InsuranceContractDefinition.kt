/*
 * Builds the Koin instance of InsuranceContract as a Retrofit proxy on
 * ElroRoSDK.environment.virtualVisitUrl, sharing RetrofitFactory's client and object mapper with
 * the other contracts.
 */
package org.elroro.services

import org.elroro.ElroRoSDK
import org.elroro.dal.network.RetrofitFactory
import org.elroro.services.internalservices.insurance.InsuranceContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

internal object InsuranceContractDefinition : Function2<Scope, ParametersHolder, InsuranceContract> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InsuranceContract {
        // Everything is built anew on each invoke. ServiceManager registers this as a single, so
        // one proxy serves until its module is unloaded.
        return Retrofit.Builder()
            .client(RetrofitFactory.client)
            .baseUrl(ElroRoSDK.environment.virtualVisitUrl)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(JacksonConverterFactory.create(RetrofitFactory.objectMapper)).build()
            .create(InsuranceContract::class.java)
    }
}
