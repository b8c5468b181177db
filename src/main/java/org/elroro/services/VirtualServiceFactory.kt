/*
 * A Koin definition that assembles VirtualServiceImpl from five scope lookups: ScheduleService,
 * VirtualVisitContract, AndroidUtilProvider, Logger and AlertManager. It ignores the parameters
 * and returns a new instance per call.
 */
package org.elroro.services

import org.elroro.logs.Logger
import org.elroro.services.internalservices.schedule.ScheduleService
import org.elroro.services.virtualvisit.VirtualService
import org.elroro.services.virtualvisit.VirtualServiceImpl
import org.elroro.services.virtualvisit.VirtualVisitContract
import org.elroro.services.virtualvisit.video.AlertManager
import org.elroro.util.AndroidUtilProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VirtualServiceFactory : Function2<Scope, ParametersHolder, VirtualService> {
    override fun invoke(scope: Scope, it: ParametersHolder): VirtualService {
        // The arguments are positional, so their order must match VirtualServiceImpl's
        // constructor.
        return VirtualServiceImpl(
            scope.get<ScheduleService>(),
            scope.get<VirtualVisitContract>(),
            scope.get<AndroidUtilProvider>(),
            scope.get<Logger>(),
            scope.get<AlertManager>())
    }
}
