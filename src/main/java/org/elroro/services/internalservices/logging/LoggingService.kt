/*
 * Sends client log messages through the logging contract without waiting for the outcome. The
 * companion's visitId and virtualVisitState are shared by every LoggingService instance. Each
 * message sent after they are set carries their current values, along with the origin's simple
 * class name.
 */
package org.elroro.services.internalservices.logging

import java.util.concurrent.TimeUnit

import org.elroro.dal.exts.subscribeOnIO
import org.elroro.services.internalservices.logging.models.LogLevel
import org.elroro.services.internalservices.logging.models.LogMessage
import org.elroro.services.virtualvisit.models.VirtualVisitState

public class LoggingService(internal val contract: LoggingContract) {
    internal companion object {
        const val timeoutSeconds = 10L
        var visitId: String? = null
        var virtualVisitState: VirtualVisitState? = null
    }

    public fun log(origin: Any, logLevel: LogLevel, message: String) {
        // Fire-and-forget: failures and timeouts are swallowed
        contract.log(LogMessage(logLevel, message, visitId, virtualVisitState, origin::class.java.simpleName))
            .timeout(timeoutSeconds, TimeUnit.SECONDS)
            .onErrorComplete()
            .subscribeOnIO()
            .subscribe()
    }

    /**
     * A throwable is sent as its full stack-trace text at the given level.
     */
    public fun log(origin: Any, logLevel: LogLevel, throwable: Throwable) {
        log(origin, logLevel, throwable.stackTraceToString())
    }

}
