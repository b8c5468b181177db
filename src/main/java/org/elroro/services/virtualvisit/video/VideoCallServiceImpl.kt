/*
 * Runs a video call over one or more OpenTok sessions and reports their events as an Observable of
 * (session id, event) pairs. startSession calls initialize to build a fresh BehaviorSubject,
 * dispatcher and listeners. Only when that stream is subscribed does it build, wire and connect
 * one Session per SessionInfo, and it makes the first of them current. Outgoing signals such as
 * chat messages, typing state and call-end are sent on currentSession as JSON. Publisher toggles
 * and phone call state changes push their events through the same dispatcher into the subject.
 * Most members read lateinit fields set by initialize or by the subscription, so startSession must
 * be called and subscribed before them.
 */
package org.elroro.services.virtualvisit.video

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import com.fasterxml.jackson.databind.ObjectMapper
import com.opentok.android.Publisher
import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.Subscriber

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject

import org.elroro.dal.ElroRoKoinComponent
import org.elroro.dal.exts.subscribeOnIO
import org.elroro.logs.Logger
import org.elroro.services.virtualvisit.CallState
import org.elroro.services.virtualvisit.PhoneManager
import org.elroro.services.virtualvisit.opentok.ConnectionMediator
import org.elroro.services.virtualvisit.opentok.OpenTokConnectionListener
import org.elroro.services.virtualvisit.opentok.OpenTokReconnectionListener
import org.elroro.services.virtualvisit.opentok.OpenTokSessionListener
import org.elroro.services.virtualvisit.opentok.OpenTokSignalingListener
import org.elroro.services.virtualvisit.opentok.VirtualEventDispatcher
import org.elroro.services.virtualvisit.video.models.SessionInfo
import org.elroro.services.virtualvisit.video.models.VideoCallStatistics
import org.elroro.services.virtualvisit.video.models.VirtualEvents
import org.elroro.services.virtualvisit.video.models.signaling.InstantMessage
import org.elroro.services.virtualvisit.video.models.signaling.MessageId
import org.elroro.services.virtualvisit.video.models.signaling.ParticipantLeftMessage
import org.elroro.services.virtualvisit.video.models.signaling.RemoteMessageTypingState
import org.elroro.services.virtualvisit.video.models.signaling.TypingState

import timber.log.Timber

/**
 * It registers itself with phoneManager in initialize for call state callbacks, and it passes
 * itself to the listeners as their ConnectionMediator.
 */
internal class VideoCallServiceImpl(
    private val context: Context,
    private val phoneManager: PhoneManager,
    private val videoCallStatistics: VideoCallStatistics,
    private val objectMapper: ObjectMapper,
    private val logger: Logger
) : VideoCallService,
    PhoneManager.CallStateListener,
    ConnectionMediator,
    ElroRoKoinComponent {
    //region Vars
    //TODO: figure out which objects can be defined using val instead of lateinit and seek a help from unit tests
    lateinit var subject: BehaviorSubject<Pair<String, VirtualEvents>>
    /**
     * Set only by the startSession subscription or by setCurrentSession. Reading it before either
     * throws UninitializedPropertyAccessException.
     */
    lateinit var currentSession: Session

    /**
     * Each of these is replaced on every getOrCreatePublisher or createNewSubscriber call and set
     * to null by endSession.
     */
    var publisher: Publisher? = null
    var subscriber: Subscriber? = null

    private var disposable: Disposable? = null

    /**
     * Sessions whose build returned null are left out, so positions here can differ from
     * sessionInfos. findSessionsData matches the two lists by session id instead.
     */
    val sessions = mutableListOf<Session>()
    private val sessionInfos = mutableListOf<SessionInfo>()

    /**
     * All of these listeners are rebuilt by every initialize call.
     */
    internal lateinit var openTokSessionListener: OpenTokSessionListener
    private lateinit var openTokReconnectionListener: OpenTokReconnectionListener
    private lateinit var openTokConnectionListener: OpenTokConnectionListener
    private lateinit var openTokSignalingListener: OpenTokSignalingListener
    internal lateinit var eventDispatcher: VirtualEventDispatcher

    //endregion
    override fun onCallStateChanged(state: CallState) {
        // OFF_HOOK mutes both local video and audio. IDLE turns both back on, even if the user had
        // switched them off before the phone call.
        when (state) {
            CallState.OFF_HOOK -> {
                publishVideo(false)
                publishAudio(false)
            }
            CallState.IDLE -> {
                publishVideo(true)
                publishAudio(true)
            }
            CallState.RINGING -> {}
        }
    }

    override fun startSession(vararg sessionInfo: SessionInfo): Observable<Pair<String, VirtualEvents>> {
        // Must run before the lambda below, which uses the listeners it creates. Each call
        // replaces the subject, so events go only to subscribers of the newest stream.
        initialize()
        return subject.subscribeOnIO()
            .doOnSubscribe {
                // mapNotNull drops failed builds. For inputs A and B where B's build returns null,
                // sessions holds only A while sessionInfos holds both.
                val newSessions =
                    sessionInfo.mapNotNull { si ->
                        Session.Builder(context, si.apiKey, si.sessionId)
                            .build()
                            ?.also {
                                // All four listeners are attached before connect so that callbacks
                                // caused by connecting reach them.
                                it.setSessionListener(openTokSessionListener)
                                it.setSignalListener(openTokSignalingListener)
                                it.setConnectionListener(openTokConnectionListener)
                                it.setReconnectionListener(openTokReconnectionListener)
                                it.connect(si.token)
                            }
                    }
                sessions.clear()
                sessions.addAll(newSessions)
                sessionInfos.clear()
                sessionInfos.addAll(sessionInfo)
                // Throws NoSuchElementException if no session was built, for example when no
                // SessionInfo was passed.
                currentSession = sessions.first()
            }
    }

    /**
     * Builds a new Publisher on every call and replaces the stored one. The toggles then act on
     * this newest instance.
     */
    override fun getOrCreatePublisher(): Publisher {
        publisher =
            Publisher.Builder(context)
                .build()

        return publisher!!
    }

    /**
     * Statistics are serialized and logged first. Publishing then stops before the sessions
     * disconnect. Both lists keep their entries.
     */
    override fun endSession() {
        objectMapper.writeValueAsString(videoCallStatistics).also {
            logger.d(this, it)
        }

        stopPublishing()
        sessions.forEach {
            it.disconnect()
        }
        disposable?.dispose()
        phoneManager.unSubscribe()
        openTokSessionListener.clearResources()
        publisher = null
        subscriber = null
    }

    /**
     * Pauses the phone manager, the session listener and every session, in that order.
     */
    override fun onPause() {
        phoneManager.onPause()
        openTokSessionListener.onPause()
        sessions.forEach {
            it.onPause()
        }
        logger.d(this, "service onPause")
    }

    /**
     * The camera is turned on only when the listener did not resume a background stream and the
     * caller asks for it. With enableCamera false, video stays as it was.
     */
    override fun onResume(enableCamera: Boolean) {
        logger.d(this, "service onResume")
        phoneManager.onResume()
        sessions.forEach {
            it.onResume()
        }
        if (!openTokSessionListener.resumeVideoIfBackgroundStreamAvailable() && enableCamera) {
            publishVideo(true)
        }
    }

    /**
     * With no publisher the safe call yields null, which is not true, so publishVideo(true) runs
     * and still dispatches OnVideoEnabled.
     */
    override fun toggleVideo() {
        publishVideo(publisher?.publishVideo != true)
    }

    override fun toggleAudio() {
        publishAudio(publisher?.publishAudio != true)
    }

    /**
     * INVISIBLE hides the preview but keeps its layout space.
     */
    override fun setLocalVideoVisibility(isVisible: Boolean) {
        publisher?.view?.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    override fun createNewSubscriber(stream: Stream): Subscriber {
        subscriber =
            Subscriber.Builder(context, stream)
                .build()
        return subscriber!!
    }

    override fun existingSubscriber(): Subscriber? = subscriber

    /**
     * The OnCameraChanged event is dispatched even when there is no publisher.
     */
    override fun switchCamera() {
        publisher?.cycleCamera()
        logger.d(this, "camera switched")
        eventDispatcher.onNewSignalingEvent(currentSession.sessionId, VirtualEvents.OnCameraChanged)
    }

    override fun isReconnectionAttemptInProgress(): Boolean {
        return openTokSessionListener.isReconnecting
    }

    override fun stopReconnecting() {
        openTokSessionListener.stopReconnecting()
    }

    /**
     * Has the same effect as stopReconnecting.
     */
    override fun onStopReconnecting() {
        openTokSessionListener.stopReconnecting()
    }

    /**
     * Signals go only to currentSession, never to the other sessions. The type comes from
     * MessageId and the body is the event as JSON.
     */
    override fun sendCallEndSignal(event: ParticipantLeftMessage) {
        currentSession.sendSignal(MessageId.ParticipantLeft.type, objectMapper.writeValueAsString(event))
    }

    override fun sendMessage(message: InstantMessage) {
        currentSession.sendSignal(MessageId.InstantMessage.type, objectMapper.writeValueAsString(message))
    }

    override fun onCallEndedSignalReceived() {
        /**
         * Reset and clean up subscriber data
         * */
        if (subscriber != null) {
            subscriber = null
        }

        // The listener's clearResources runs whether or not a subscriber existed.
        openTokSessionListener.clearResources()
    }

    /**
     * Pairs each SessionInfo with the session of the same id, in sessionInfos order. Infos whose
     * session failed to build are skipped.
     */
    override fun findSessionsData() =
        sessionInfos.mapNotNull { si ->
            sessions.find { s -> s.sessionId == si.sessionId }?.let { s ->
                s to si
            }
        }

    override fun setTypingListener(textView: TextView, name: String) {
        textView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs after every edit, so each keystroke sends one signal. The state is IsTyping
            // while text remains and StopTyping once the field is empty or the Editable is null.
            override fun afterTextChanged(s: Editable?) {
                val typingState =
                    if (s?.isNotEmpty() == true) {
                        TypingState.IsTyping
                    } else {
                        TypingState.StopTyping
                    }

                this@VideoCallServiceImpl.sendMessageTypingState(RemoteMessageTypingState(typingState, name))
            }
        })
    }

    override fun sendMessageTypingState(state: RemoteMessageTypingState) {
        currentSession.sendSignal(MessageId.TypingStateMessage.type, objectMapper.writeValueAsString(state))
    }

    //region private
    private fun publishVideo(enableVideo: Boolean) {
        Timber.d("VideoCallServiceImpl:publishVideo()::  enableVideo=$enableVideo")
        // Both branches change the publisher only if it exists, but they always dispatch the event
        // on currentSession. The preview visibility follows the video state.
        when (enableVideo) {
            true -> {
                publisher?.publishVideo = true
                logger.d(this, "video publishing enabled")
                publisher?.view?.visibility = View.VISIBLE
                eventDispatcher.onNewSignalingEvent(currentSession.sessionId, VirtualEvents.OnVideoEnabled)
            }
            false -> {
                publisher?.publishVideo = false
                logger.d(this, "video publishing disabled")
                publisher?.view?.visibility = View.INVISIBLE
                eventDispatcher.onNewSignalingEvent(currentSession.sessionId, VirtualEvents.OnVideoDisabled)
            }
        }
    }

    private fun publishAudio(enableAudio: Boolean) {
        // Like publishVideo, the muted or unmuted event is dispatched even without a publisher.
        when (enableAudio) {
            true -> {
                publisher?.publishAudio = true
                logger.d(this, "application audio un-muted")

                eventDispatcher.onNewSignalingEvent(currentSession.sessionId, VirtualEvents.OnAudioUnmuted)
            }
            false -> {
                publisher?.publishAudio = false
                logger.d(this, "application audio muted")

                eventDispatcher.onNewSignalingEvent(currentSession.sessionId, VirtualEvents.OnAudioMuted)
            }
        }
    }

    private fun stopPublishing() {
        // Exceptions from the setters are logged rather than thrown, so endSession still goes on
        // to disconnect the sessions.
        try {
            publisher?.publishVideo = false
            publisher?.publishAudio = false
        } catch (e: Exception) {
            logger.e(this, e)
        }
    }

    private fun initialize() {
        // Order matters here: the subject must exist before the dispatcher that wraps it, and the
        // dispatcher before the listeners that receive it.
        subject = BehaviorSubject.create()
        eventDispatcher = VirtualEventDispatcher(subject)
        openTokSessionListener =
            OpenTokSessionListener(
                this,
                eventDispatcher, videoCallStatistics, logger
            )
        openTokSignalingListener =
            OpenTokSignalingListener(this, eventDispatcher, objectMapper, logger)
        openTokConnectionListener = OpenTokConnectionListener(eventDispatcher, logger)
        openTokReconnectionListener = OpenTokReconnectionListener(this, eventDispatcher, logger)
        phoneManager.subscribe(this)
    }

    //endregion

    //region Mocked setters
    /**
     * Replaces the sessions and session infos, optionally initializing resources first.
     * Used for testing
     */
    internal fun setTestSessions(
        testSessions: List<Session>,
        testSessionInfo: List<SessionInfo>,
        initResources: Boolean = false
    ) {
        // initialize does not touch the lists, so it is safe to fill sessions before it.
        // currentSession is not set here, and tests call setCurrentSession for that.
        sessions.clear()
        sessions.addAll(testSessions)
        if (initResources) {
            initialize()
        }
        sessionInfos.clear()
        sessionInfos.addAll(testSessionInfo)
    }

    override fun setCurrentSession(sessionID: String) {
        // An unknown id leaves currentSession unchanged.
        val session = sessions.find { it.sessionId == sessionID }
        if (session != null) {
            currentSession = session
        }
    }
    //endregion
}
