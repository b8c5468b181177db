package org.elroro.services

import org.elroro.services.internalservices.insurance.InsuranceContract
import org.elroro.services.internalservices.insurance.InsuranceService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InsuranceServiceFactory : Function2<Scope, ParametersHolder, InsuranceService> {
    override fun invoke(scope: Scope, it: ParametersHolder) : InsuranceService {
        // The `it` argument is never read; the result depends only on the InsuranceContract
        // obtained from scope.
        return InsuranceService(scope.get<InsuranceContract>())
    }
}
