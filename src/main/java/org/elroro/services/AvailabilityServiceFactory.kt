/*
 * A Koin definition that builds AvailabilityServiceImpl around the scope's AvailabilityContract.
 * Each call creates a new object, and the parameters go unused.
 */
package org.elroro.services

import org.elroro.services.availability.AvailabilityContract
import org.elroro.services.availability.AvailabilityService
import org.elroro.services.availability.AvailabilityServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AvailabilityServiceFactory : Function2<Scope, ParametersHolder, AvailabilityService> {
    override fun invoke(scope: Scope, it: ParametersHolder): AvailabilityService {
        return AvailabilityServiceImpl(scope.get<AvailabilityContract>())
    }
}
