/*
 * Creates a RetailServiceImpl on top of a ScheduleService taken from the Koin scope and returns it
 * as a RetailService.
 */
package org.elroro.services

import org.elroro.services.internalservices.schedule.ScheduleService
import org.elroro.services.retail.RetailService
import org.elroro.services.retail.RetailServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RetailServiceFactory : Function2<Scope, ParametersHolder, RetailService> {
    override fun invoke(scope: Scope, it: ParametersHolder) : RetailService {
        // Requires a resolvable ScheduleService in this scope.
        return RetailServiceImpl(scope.get<ScheduleService>())
    }
}
