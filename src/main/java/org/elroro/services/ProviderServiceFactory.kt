/*
 * Builds a ProviderServiceImpl from the scope's ProviderContract and VisitServiceContract and
 * returns it as a ProviderService. VisitServiceContract is the same type that
 * ScheduleServiceFactory also requests.
 */
package org.elroro.services

import org.elroro.services.internalservices.schedule.VisitServiceContract
import org.elroro.services.provider.ProviderContract
import org.elroro.services.provider.ProviderService
import org.elroro.services.provider.ProviderServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProviderServiceFactory : Function2<Scope, ParametersHolder, ProviderService> {
    override fun invoke(scope: Scope, it: ParametersHolder) : ProviderService {
        // The arguments resolve left to right, and the ParametersHolder is never consulted.
        return ProviderServiceImpl(scope.get<ProviderContract>(),
            scope.get<VisitServiceContract>())
    }
}
