/*
 * Builds the Logger for Koin by wrapping the LoggingService resolved from the same scope. The
 * lookup throws if no LoggingService definition is loaded.
 */
package org.elroro.services

import org.elroro.logs.Logger
import org.elroro.logs.LoggerImpl
import org.elroro.services.internalservices.logging.LoggingService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoggerDefinition : Function2<Scope, ParametersHolder, Logger> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Logger {
        return LoggerImpl(scope.get<LoggingService>())
    }

}
