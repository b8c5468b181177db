/*
 * Relays OpenTok reconnection callbacks for a session to the VirtualEventDispatcher and uses
 * ConnectionMediator to track whether an attempt is running. onReconnecting dispatches only when
 * no attempt is already in progress. onReconnected first tells the mediator to stop reconnecting
 * and then dispatches.
 */
package org.elroro.services.virtualvisit.opentok

import com.opentok.android.Session

import org.elroro.logs.Logger

internal class OpenTokReconnectionListener(
        private val connectionMediator: ConnectionMediator,
        private val eventDispatcher: VirtualEventDispatcher,
        private val logger: Logger
) : Session.ReconnectionListener {
    override fun onReconnecting(session: Session?) {
        logger.d(this, "TokBox ReconnectionListener onReconnecting: sessionId: ${session?.sessionId}")
        session?.apply {
            /* The session dropped and reconnection attempts begin. */
            val isNowReconnecting = connectionMediator.isReconnectionAttemptInProgress()
            // When an attempt is already in progress, the callback is only logged.
            if (!isNowReconnecting) {
                eventDispatcher.onReconnecting(sessionId)
            }
        }
    }

    override fun onReconnected(session: Session?) {
        logger.d(this, "TokBox ReconnectionListener onReconnected: sessionId: ${session?.sessionId}")
        session?.apply {
            // The mediator is told before dispatching, so its state has changed by the time
            // listeners receive onReconnected.
            connectionMediator.onStopReconnecting()
            eventDispatcher.onReconnected(sessionId)
        }
    }
}
