/*
 * Creates a ScheduleService from four dependencies, ScheduleContract, VirtualVisitContract, Logger
 * and VisitServiceContract, each looked up in the Koin scope that invokes the factory.
 */
package org.elroro.services

import org.elroro.logs.Logger
import org.elroro.services.internalservices.schedule.ScheduleContract
import org.elroro.services.internalservices.schedule.ScheduleService
import org.elroro.services.internalservices.schedule.VisitServiceContract
import org.elroro.services.virtualvisit.VirtualVisitContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScheduleServiceFactory : Function2<Scope, ParametersHolder, ScheduleService> {
    override fun invoke(scope: Scope, it: ParametersHolder) : ScheduleService {
        // Lookups run top to bottom. If any lookup throws, no ScheduleService is built, and the
        // ParametersHolder is unused.
        return ScheduleService(
            scope.get<ScheduleContract>(),
            scope.get<VirtualVisitContract>(),
            scope.get<Logger>(),
            scope.get<VisitServiceContract>())
    }
}
