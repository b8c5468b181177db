/*
 * Builds the Koin instance of CouponContract as a Retrofit proxy. Unlike the fhirOrchUrl
 * contracts, it targets ElroRoSDK.environment.virtualVisitUrl, and it shares RetrofitFactory's
 * client and object mapper.
 */
package org.elroro.services

import org.elroro.ElroRoSDK
import org.elroro.dal.network.RetrofitFactory
import org.elroro.services.internalservices.coupon.CouponContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

internal object CouponContractDefinition : Function2<Scope, ParametersHolder, CouponContract> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CouponContract {
        // Retrofit rejects a base URL whose path does not end in a slash, so the baseUrl step
        // throws if virtualVisitUrl has that form.
        return Retrofit.Builder()
            .client(RetrofitFactory.client)
            .baseUrl(ElroRoSDK.environment.virtualVisitUrl)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(JacksonConverterFactory.create(RetrofitFactory.objectMapper)).build()
            .create(CouponContract::class.java)
    }
}
