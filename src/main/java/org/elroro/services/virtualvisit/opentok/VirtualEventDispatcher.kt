/*
 * Turns video-session callbacks into VirtualEvents and pushes each one onto one shared
 * BehaviorSubject as a (sessionId, event) pair, so subscribers can filter by session. Because the
 * subject is a BehaviorSubject, a new subscriber first gets whichever pair was emitted last,
 * whatever session it belongs to. The methods keep no state of their own and may be called in any
 * order.
 */
package org.elroro.services.virtualvisit.opentok

import android.view.View
import com.opentok.android.OpentokError
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.elroro.services.virtualvisit.video.models.VirtualEvents
import org.elroro.services.virtualvisit.video.models.VirtualEvents.OnConnected
import org.elroro.services.virtualvisit.video.models.VirtualEvents.OnConnectionCreated
import org.elroro.services.virtualvisit.video.models.VirtualEvents.OnConnectionDestroyed
import org.elroro.services.virtualvisit.video.models.VirtualEvents.OnOpenTokError
import org.elroro.services.virtualvisit.video.models.VirtualEvents.OnReconnected
import org.elroro.services.virtualvisit.video.models.VirtualEvents.OnReconnecting
import org.elroro.services.virtualvisit.video.models.VirtualEvents.OnStreamDropped
import org.elroro.services.virtualvisit.video.models.VirtualEvents.OnStreamReceived

/**
 * Publishes virtual visit events to the subject, paired with the id of the session they belong to.
 */
class VirtualEventDispatcher(private val subject: BehaviorSubject<Pair<String, VirtualEvents>>) {

    fun onConnectionCreated(sessionId: String, connectionId: String) {
        subject.onNext(Pair(sessionId, OnConnectionCreated(sessionId, connectionId)))
    }

    fun onConnectionDestroyed(sessionId: String, connectionId: String) {
        subject.onNext(Pair(sessionId, OnConnectionDestroyed(sessionId, connectionId)))
    }

    /**
     * The event takes no arguments and is passed as one shared instance, so only the session id in
     * the pair tells drops in different sessions apart.
     */
    fun onStreamDropped(sessionId: String) {
        subject.onNext(Pair(sessionId, OnStreamDropped))
    }

    /**
     * A null error is wrapped and emitted as it is rather than being skipped.
     */
    fun onOpenTokError(sessionId: String, error: OpentokError?) {
        subject.onNext(Pair(sessionId, OnOpenTokError(error)))
    }

    fun onSessionConnected(sessionId: String) {
        subject.onNext(Pair(sessionId, OnConnected))
    }

    fun onReconnecting(sessionId: String) {
        subject.onNext(Pair(sessionId, OnReconnecting))
    }

    fun onReconnected(sessionId: String) {
        subject.onNext(Pair(sessionId, OnReconnected))
    }

    /**
     * Forwards an event that is already built, without changing it; the only thing added is the
     * session id around it.
     */
    fun onNewSignalingEvent(sessionId: String, event: VirtualEvents) {
        subject.onNext(Pair(sessionId, event))
    }

    /**
     * The pair carries live Android views, not data, so subscribers receive the same view objects
     * that were passed in.
     */
    fun onStreamReceived(sessionId: String, subscriberView: View, publisherView: View) {
        subject.onNext(Pair(sessionId, OnStreamReceived(subscriberView, publisherView)))
    }
}
