/*
 * Builds the Retrofit PaymentContract against virtualVisitUrl. ElroRoSDK.environment is read on
 * each invocation, not when this object loads.
 */
package org.elroro.services

import org.elroro.ElroRoSDK
import org.elroro.dal.network.RetrofitFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentContractDefinition : Function2<Scope, ParametersHolder, PaymentContract> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PaymentContract {
        return RetrofitFactory.createInstance<PaymentContract>(ElroRoSDK.environment.virtualVisitUrl)
    }
}
