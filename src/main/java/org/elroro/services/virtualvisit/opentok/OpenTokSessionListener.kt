/*
 * Handles callbacks from an OpenTok session and manages the local publisher and the remote
 * subscriber. When the session disconnects, a retry loop reconnects every session from the
 * mediator every 2 seconds. If the session has not come back within 120 seconds, the loop gives up
 * and emits OnDisconnected. When a stream arrives, any old subscriber is replaced, the publisher
 * is created and configured, and the publisher is published unless the listener is paused. While
 * paused, the session and stream are kept until resumeVideoIfBackgroundStreamAvailable publishes
 * them. Once the publisher listener fires, RTC stats are polled every 10 seconds until
 * clearResources disposes the timers.
 */
package org.elroro.services.virtualvisit.opentok

import com.opentok.android.BaseVideoRenderer
import com.opentok.android.OpentokError
import com.opentok.android.Publisher
import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.Instant
import java.util.concurrent.TimeUnit
import org.elroro.dal.exts.observeOnMain
import org.elroro.dal.exts.subscribeOnIO
import org.elroro.logs.Logger
import org.elroro.services.virtualvisit.video.formattedString
import org.elroro.services.virtualvisit.video.models.VideoCallStatistics
import org.elroro.services.virtualvisit.video.models.VirtualEvents

internal class OpenTokSessionListener(
    private val connectionMediator: ConnectionMediator,
    private val eventDispatcher: VirtualEventDispatcher,
    private val videoCallStatistics: VideoCallStatistics,
    private val logger: Logger,
    private val scheduler: Scheduler = Schedulers.computation()
) : Session.SessionListener {

    var publisher: Publisher? = null
    private var subscriber: Subscriber? = null
    var rtcStatsDisposable: Disposable? = null
    var reconnectionDisposable: Disposable? = null
    /**
     * The start time is recorded only on a false-to-true change, so setting true again does not
     * restart the 120-second window.
     */
    internal var isReconnecting = false
        set(value) {
            // Remember when a reconnection phase begins
            if (!field && value)
                reconnectionStartTime = Instant.now()
            field = value
        }
    /**
     * This is read only inside the timer tick after isReconnecting is checked, and the setter
     * assigns it whenever isReconnecting becomes true.
     */
    internal lateinit var reconnectionStartTime: Instant
    private var paused = false
    private var backgroundSession: Session? = null
    private var backgroundStream: Stream? = null

    /**
     * Retries are stopped first so that no pending tick calls connect after the disconnect is
     * reported, and only sessions with a non-null sessionId get an event.
     */
    fun notifyDisconnected() {
        stopReconnecting()
        connectionMediator
            .findSessionsData()
            .forEach { (_, sessionData) ->
                sessionData.sessionId?.let { eventDispatcher.onNewSignalingEvent(it, VirtualEvents.OnDisconnected) }
            }
    }

    /**
     * Disposing the previous timer keeps only one tick pending. Each tick either times out or
     * reconnects all sessions and schedules the next tick. For example, with a start at T, a tick
     * at T+122s times out, while a tick at T+60s reconnects. If isReconnecting is false when the
     * tick fires, the chain ends without rescheduling.
     */
    internal fun attemptReconnection() {
        reconnectionDisposable?.dispose()
        reconnectionDisposable = Observable
            .timer(2, TimeUnit.SECONDS, scheduler)
            .subscribeOnIO()
            .observeOnMain()
            .subscribe({ _ ->
                if (isReconnecting) {
                    if (reconnectionStartTime.plusSeconds(120).isBefore(Instant.now())) {
                        logger.e(this, "Timed out during reconnection attempts")
                        notifyDisconnected()
                    } else {
                        connectionMediator
                            .findSessionsData()
                            .forEach { (session, data) ->
                                session.connect(data.token)
                            }
                        attemptReconnection()
                    }
                }
            }, {
                logger.e(this, "Unexpected exception while attempting TokBox reconnection:" + it.message)
            })
    }

    /**
     * The guard stops repeated disconnect callbacks from restarting the timer or resetting the
     * start time.
     */
    fun startReconnecting() {
        if (!isReconnecting) {
            isReconnecting = true
            attemptReconnection()
        }
    }

    fun clearResources() {
        rtcStatsDisposable?.dispose()
        rtcStatsDisposable = null
        reconnectionDisposable?.dispose()
        reconnectionDisposable = null
    }

    /**
     * The listener's callback restarts the RTC stats polling each time it fires.
     */
    fun Publisher.configurePublisher(): Publisher =
        apply {
            setPublisherListener(
                PublisherKitListeners.PublisherListener(eventDispatcher, videoCallStatistics, logger) {
                    updateRtcStatsReport()
                }
            )
        }

    fun Subscriber.configureSubscriber(): Subscriber =
        apply {
            // If the renderer is null, the scaling style is skipped.
            renderer?.setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FIT)
            setSubscriberListener(SubscriberKitListeners.SubscriberListener(eventDispatcher, logger, videoCallStatistics))
            setStreamListener(SubscriberKitListeners.StreamListener(eventDispatcher, logger))
            setVideoListener(SubscriberKitListeners.VideoListener(eventDispatcher, logger))
        }

    override fun onConnected(session: Session?) {
        // Stopping first prevents a pending tick from calling connect on a session that is already
        // connected.
        stopReconnecting()
        logger.d(this, "Session connected: sessionId: ${session?.sessionId}")
        session?.let {
            eventDispatcher.onSessionConnected(it.sessionId)
        }
    }

    /**
     * A disconnect starts retrying instead of reporting. OnDisconnected is sent only by
     * notifyDisconnected, after a timeout.
     */
    override fun onDisconnected(session: Session?) {
        logger.d(this, "Session disconnected: sessionId: ${session?.sessionId}")
        session
            ?.let { startReconnecting() }
    }

    override fun onError(session: Session?, error: OpentokError?) {
        logger.e(this, "TokBox Session error: sessionId=${session?.sessionId}, error=${error?.formattedString()}")
        session?.let {
            eventDispatcher.onOpenTokError(it.sessionId, error)
        }
    }

    /**
     * Only sets the flag, so the next received stream is held back instead of published.
     */
    fun onPause() {
        paused = true
    }

    override fun onStreamDropped(session: Session?, stream: Stream?) {
        logger.d(this, "Subscriber stream dropped for sessionId: ${session?.sessionId}")
        session?.let {
            eventDispatcher.onStreamDropped(it.sessionId)
        }
    }

    override fun onStreamReceived(session: Session?, stream: Stream?) {
        logger.d(this, "Subscriber stream received for sessionId: ${session?.sessionId}")
        session?.sessionId
            ?.let {
                // Unsubscribe failures are logged and ignored so that the new subscriber is still
                // created.
                connectionMediator.existingSubscriber()?.let { oldSub ->
                    try {
                        session.unsubscribe(oldSub)
                    } catch (t: Throwable) {
                        logger.e(this, "Error unsubscribing subscriber from session : ${t.message}")
                    }
                }
                // The stream must be non-null here, or the !! throws.
                subscriber = connectionMediator.createNewSubscriber(stream!!)
                    .configureSubscriber()
                    .also { newSubscriber -> session.subscribe(newSubscriber) }
                publisher = connectionMediator.getOrCreatePublisher().configurePublisher()
                // While paused, video is turned off, nothing is published, and the session and
                // stream are kept for a later resume.
                if (!paused) {
                    session.publish(publisher)
                    publisher?.publishVideo = true
                } else {
                    publisher?.publishVideo = false
                    backgroundSession = session
                    backgroundStream = stream
                }
                // The event is dispatched whether or not the publisher was published.
                dispatchStreamReceived(session.sessionId, subscriber, publisher)
            }
    }

    /**
     * Always clears paused. Returns true whenever both a session and a stream were stored, even if
     * resuming threw. On an exception the stored pair stays set, so a later call tries again.
     */
    fun resumeVideoIfBackgroundStreamAvailable(): Boolean {
        paused = false
        backgroundSession?.let { session ->
            backgroundStream?.let { stream ->
                try {
                    resumeStreamFromBackground(session, stream)
                } catch (e: Exception) {
                    logger.e(this, e)
                }
                return true
            }
        }
        return false
    }

    /**
     * Mirrors onStreamReceived, but always publishes and clears the stored pair only after every
     * step succeeds.
     */
    private fun resumeStreamFromBackground(session: Session, stream: Stream) {
        connectionMediator.existingSubscriber()?.let { oldSub ->
            try {
                session.unsubscribe(oldSub)
            } catch (t: Throwable) {
                logger.e(this, "resumeStreamFromBackground, Error unsubscribing subscriber from session")
                logger.e(this, t)
            }
        }
        val newSubscriber = connectionMediator.createNewSubscriber(stream)
            .configureSubscriber()
            .also { session.subscribe(it) }
        val newPublisher = connectionMediator.getOrCreatePublisher().configurePublisher()
        session.publish(newPublisher)
        newPublisher.publishVideo = true
        dispatchStreamReceived(session.sessionId, newSubscriber, newPublisher)
        backgroundSession = null
        backgroundStream = null
    }

    fun stopReconnecting() {
        isReconnecting = false
        reconnectionDisposable?.dispose()
        reconnectionDisposable = null
    }

    /**
     * Replaces any earlier poller, then requests stats from the current subscriber and publisher
     * every 10 seconds.
     */
    fun updateRtcStatsReport() {
        rtcStatsDisposable?.dispose()
        rtcStatsDisposable = Observable
            .interval(10, TimeUnit.SECONDS, scheduler)
            .subscribeOnIO()
            .observeOnMain()
            .subscribe({ _ ->
                subscriber?.getRtcStatsReport()
                publisher?.getRtcStatsReport()
            }, {
                logger.wtf(this, "Unexpected exception during RTC stats report gathering:$it")
            })
    }

    /**
     * Nothing is dispatched unless both the subscriber view and the publisher view exist.
     */
    private fun dispatchStreamReceived(
        sessionId: String,
        subscriber: Subscriber?,
        publisher: Publisher?
    ) {
        val subscriberView = subscriber?.view ?: return
        val publisherView = publisher?.view ?: return
        eventDispatcher.onStreamReceived(sessionId, subscriberView, publisherView)
    }
}
