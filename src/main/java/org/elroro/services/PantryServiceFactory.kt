/*
 * Produces a PantryService for Koin from the PantryContract registered in the invoking scope, and
 * parameters passed at injection time play no part.
 */
package org.elroro.services

import org.elroro.services.internalservices.util.PantryContract
import org.elroro.services.internalservices.util.PantryService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PantryServiceFactory : Function2<Scope, ParametersHolder, PantryService> {
    override fun invoke(scope: Scope, it: ParametersHolder) : PantryService {
        return PantryService(scope.get<PantryContract>())
    }
}
