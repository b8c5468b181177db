/*
 * Forwards OpenTok connection creation and destruction to the VirtualEventDispatcher as a session
 * id and connection id. Each callback logs first, even when an argument is null, and then forwards
 * only when both the session and the connection are present.
 */
package org.elroro.services.virtualvisit.opentok

import com.opentok.android.Connection
import com.opentok.android.Session

import org.elroro.logs.Logger

internal class OpenTokConnectionListener(
        private val eventDispatcher: VirtualEventDispatcher,
        private val logger: Logger
) : Session.ConnectionListener {
    override fun onConnectionCreated(
            session: Session?,
            connection: Connection?
    ) {
        logger.d(this, "TokBox connection created: sessionId: ${session?.sessionId}, connectionId: ${connection?.connectionId}")
        // Inside apply, sessionId refers to the session, while it inside let is the connection.
        session?.apply {
            connection?.let {
                eventDispatcher.onConnectionCreated(sessionId, it.connectionId)
            }
        }
    }

    override fun onConnectionDestroyed(
            session: Session?,
            connection: Connection?
    ) {
        logger.d(this, "TokBox connection destroyed: sessionId: ${session?.sessionId}, connectionId: ${connection?.connectionId}")
        session?.apply {
            connection?.let {
                // This keeps the same null handling as onConnectionCreated, so a null session or
                // connection is only logged.
                eventDispatcher.onConnectionDestroyed(sessionId, it.connectionId)
            }
        }
    }
}
