/*
 * Wires a LoggingService for Koin, taking the LoggingContract it wraps from the scope passed to
 * invoke.
 */
package org.elroro.services

import org.elroro.services.internalservices.logging.LoggingContract
import org.elroro.services.internalservices.logging.LoggingService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoggingServiceFactory : Function2<Scope, ParametersHolder, LoggingService> {
    override fun invoke(scope: Scope, it: ParametersHolder) : LoggingService {
        // Injection parameters are ignored, so only the scope decides the result.
        return LoggingService(scope.get<LoggingContract>())
    }
}
