package org.elroro.services

import org.elroro.services.integrations.IntegrationsContract
import org.elroro.services.integrations.IntegrationsService
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

internal object IntegrationsServiceFactory : Function2<Scope, a, IntegrationsService> {
    override fun invoke(factory: Scope, it: a) : IntegrationsService {
        // Each invoke builds a fresh IntegrationsService; the `it` argument is never read.
        return IntegrationsService(factory.j(IntegrationsContract::class, null, null) as IntegrationsContract)
    }
}
