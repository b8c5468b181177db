package org.elroro.services

import org.elroro.services.internalservices.util.PantryContract
import org.elroro.services.internalservices.util.PantryService
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

internal object PantryServiceFactory : Function2<Scope, a, PantryService> {
    override fun invoke(factory: Scope, it: a) : PantryService {
        // The cast is a non-null `as`, so a null result throws instead of passing null.
        return PantryService(factory.j(PantryContract::class, null, null) as PantryContract)
    }
}
