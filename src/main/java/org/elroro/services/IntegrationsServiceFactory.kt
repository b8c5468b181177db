/*
 * Lets Koin construct an IntegrationsService by fetching its IntegrationsContract from whichever
 * scope invokes this factory.
 */
package org.elroro.services

import org.elroro.services.integrations.IntegrationsContract
import org.elroro.services.integrations.IntegrationsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IntegrationsServiceFactory : Function2<Scope, ParametersHolder, IntegrationsService> {
    override fun invoke(scope: Scope, it: ParametersHolder) : IntegrationsService {
        // Each call builds a fresh instance, so any sharing depends on the definition that calls
        // this factory.
        return IntegrationsService(scope.get<IntegrationsContract>())
    }
}
