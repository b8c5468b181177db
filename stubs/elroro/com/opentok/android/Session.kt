// Stand-in for the OpenTok Android SDK (served only as 2.15.3, which lacks the RtcStats listener types the
// code uses). A plain stand-in, no video service: Sessions with the same session id in this process see
// each other's connections, streams and signals (a signal also reaches its sender), with callbacks on the
// main thread. No media flows; views are empty.
package com.opentok.android

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID

open class Session internal constructor(internal val context: Context, val sessionId: String) {
    interface SessionListener {
        fun onConnected(session: Session?)
        fun onDisconnected(session: Session?)
        fun onStreamReceived(session: Session?, stream: Stream?)
        fun onStreamDropped(session: Session?, stream: Stream?)
        fun onError(session: Session?, error: OpentokError?)
    }

    interface ConnectionListener {
        fun onConnectionCreated(session: Session?, connection: Connection?)
        fun onConnectionDestroyed(session: Session?, connection: Connection?)
    }

    interface SignalListener {
        fun onSignalReceived(session: Session?, type: String?, data: String?, connection: Connection?)
    }

    interface ReconnectionListener {
        fun onReconnecting(session: Session?)
        fun onReconnected(session: Session?)
    }

    /**
     * The apiKey argument is ignored in this stub, and a null session id becomes a shared room
     * key, whereas the real SDK uses both to reach the OpenTok service.
     */
    class Builder(private val context: Context, apiKey: String?, private val sessionId: String?) {
        fun build(): Session = Session(context, sessionId ?: "")
    }

    var connection: Connection? = null
        private set
    private val published = mutableListOf<PublisherKit>()
    private var sessionListener: SessionListener? = null
    private var connectionListener: ConnectionListener? = null
    private var signalListener: SignalListener? = null
    private var reconnectionListener: ReconnectionListener? = null

    fun setSessionListener(listener: SessionListener?) { sessionListener = listener }
    fun setConnectionListener(listener: ConnectionListener?) { connectionListener = listener }
    fun setSignalListener(listener: SignalListener?) { signalListener = listener }
    fun setReconnectionListener(listener: ReconnectionListener?) { reconnectionListener = listener }
    fun onPause() {}
    fun onResume() {}

    private fun room(): List<Session> = synchronized(ROOMS) { ROOMS[sessionId].orEmpty().toList() }

    fun connect(token: String?) {
        // The token is never checked here and becomes the connection's data, whereas the real SDK
        // validates it with the server and reports a failure through onError.
        val own = Connection(UUID.randomUUID().toString(), token)
        connection = own
        val others = room()
        val mine = published.toList()
        synchronized(ROOMS) { ROOMS.getOrPut(sessionId) { mutableListOf() }.add(this) }
        MAIN.post {
            sessionListener?.onConnected(this)
            for (other in others) {
                other.connectionListener?.onConnectionCreated(other, own)
                connectionListener?.onConnectionCreated(this, other.connection)
                other.published.forEach { sessionListener?.onStreamReceived(this, it.stream) }
                mine.forEach { other.sessionListener?.onStreamReceived(other, it.stream) }
            }
        }
    }

    fun disconnect() {
        val gone = connection ?: return
        synchronized(ROOMS) { ROOMS[sessionId]?.remove(this) }
        val streams = published.toList()
        published.clear()
        connection = null
        MAIN.post {
            for (other in room()) {
                streams.forEach { other.sessionListener?.onStreamDropped(other, it.stream) }
                other.connectionListener?.onConnectionDestroyed(other, gone)
            }
            sessionListener?.onDisconnected(this)
        }
    }

    fun publish(publisher: PublisherKit?) {
        publisher ?: return
        publisher.session = this
        publisher.stream = Stream(UUID.randomUUID().toString(), connection, publisher.name)
        published.add(publisher)
        // a stream published before the session connects reaches the others when it connects
        val connected = connection != null
        MAIN.post {
            publisher.publisherListener?.onStreamCreated(publisher, publisher.stream)
            if (connected) room().filter { it !== this }.forEach { it.sessionListener?.onStreamReceived(it, publisher.stream) }
        }
    }

    fun unpublish(publisher: PublisherKit?) {
        if (publisher == null || !published.remove(publisher)) return
        MAIN.post {
            publisher.publisherListener?.onStreamDestroyed(publisher, publisher.stream)
            room().filter { it !== this }.forEach { it.sessionListener?.onStreamDropped(it, publisher.stream) }
        }
    }

    fun subscribe(subscriber: SubscriberKit?) {
        subscriber ?: return
        subscriber.session = this
        // The subscriber is reported as connected and receiving video at once, even when its
        // stream is null, unlike the real SDK, which waits for media from the server.
        MAIN.post {
            subscriber.subscriberListener?.onConnected(subscriber)
            subscriber.videoListener?.onVideoDataReceived(subscriber)
        }
    }

    /**
     * Unsubscribe does nothing in this stub, whereas the real SDK stops the subscriber.
     */
    fun unsubscribe(subscriber: SubscriberKit?) {}

    fun sendSignal(type: String?, data: String?) {
        val from = connection
        MAIN.post { room().forEach { it.signalListener?.onSignalReceived(it, type, data, from) } }
    }

    companion object {
        private val ROOMS = mutableMapOf<String, MutableList<Session>>()
        internal val MAIN = Handler(Looper.getMainLooper())
    }
}
