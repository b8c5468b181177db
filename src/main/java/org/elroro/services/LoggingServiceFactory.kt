package org.elroro.services

import org.elroro.services.internalservices.logging.LoggingContract
import org.elroro.services.internalservices.logging.LoggingService
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

internal object LoggingServiceFactory : Function2<Scope, a, LoggingService> {
    override fun invoke(factory: Scope, it: a) : LoggingService {
        // If the returned object is not a LoggingContract, the cast throws ClassCastException.
        return LoggingService(factory.j(LoggingContract::class, null, null) as LoggingContract)
    }
}
