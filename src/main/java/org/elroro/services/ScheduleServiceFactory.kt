package org.elroro.services

import org.elroro.logs.Logger
import org.elroro.services.internalservices.schedule.ScheduleContract
import org.elroro.services.internalservices.schedule.ScheduleService
import org.elroro.services.internalservices.schedule.VisitServiceContract
import org.elroro.services.virtualvisit.VirtualVisitContract
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

internal object ScheduleServiceFactory : Function2<Scope, a, ScheduleService> {
    override fun invoke(factory: Scope, it: a) : ScheduleService {
        // Arguments are positional and must follow the ScheduleService constructor order: schedule
        // contract, virtual visit, logger, visit service; a mismatched `as` cast throws
        // ClassCastException.
        return ScheduleService(
            factory.j(ScheduleContract::class, null, null) as ScheduleContract,
            factory.j(VirtualVisitContract::class, null, null) as VirtualVisitContract,
            factory.j(Logger::class, null, null) as Logger,
            factory.j(VisitServiceContract::class, null, null) as VisitServiceContract)
    }
}
