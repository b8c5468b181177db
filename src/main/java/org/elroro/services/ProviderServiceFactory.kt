package org.elroro.services

import org.elroro.services.internalservices.schedule.VisitServiceContract
import org.elroro.services.provider.ProviderContract
import org.elroro.services.provider.ProviderService
import org.elroro.services.provider.ProviderServiceImpl
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

internal object ProviderServiceFactory : Function2<Scope, a, ProviderService> {
    override fun invoke(factory: Scope, it: a) : ProviderService {
        // Both arguments are positional, so their order must match the ProviderServiceImpl
        // constructor; the `it` argument is never read.
        return ProviderServiceImpl(factory.j(ProviderContract::class, null, null) as ProviderContract,
            factory.j(VisitServiceContract::class, null, null) as VisitServiceContract)
    }
}
