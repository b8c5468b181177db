/*
 * Lists what the OpenTok listeners need from their owner: publisher and subscriber access, the
 * call-end notice, session and info pairs, and reconnection state.
 */
package org.elroro.services.virtualvisit.opentok

import com.opentok.android.Publisher
import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.Subscriber

import kotlin.Pair

import org.elroro.services.virtualvisit.video.models.SessionInfo

internal interface ConnectionMediator {
    fun getOrCreatePublisher(): Publisher
    fun createNewSubscriber(stream: Stream): Subscriber
    fun existingSubscriber(): Subscriber?
    fun onCallEndedSignalReceived()
    fun findSessionsData(): List<Pair<Session, SessionInfo>>
    /**
     * OpenTokReconnectionListener checks this before dispatching onReconnecting.
     */
    fun isReconnectionAttemptInProgress(): Boolean
    fun onStopReconnecting()
}
