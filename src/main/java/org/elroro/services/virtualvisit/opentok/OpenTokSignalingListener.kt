/*
 * Turns OpenTok session signals into VirtualEvents and forwards them. getVirtualEvent picks an
 * event from the signal type and parses a JSON payload for instant-message, status-change and
 * typing-state signals. onSignalReceived logs the signal, runs side effects for participant-left
 * and transfer events, and then passes the event and session id to the dispatcher. Unknown types,
 * error signals and unparseable payloads produce no event and are dropped.
 */
package org.elroro.services.virtualvisit.opentok

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.opentok.android.Connection
import com.opentok.android.Session
import org.elroro.logs.Logger
import org.elroro.services.virtualvisit.video.models.VirtualEvents
import org.elroro.services.virtualvisit.video.models.signaling.InstantMessage
import org.elroro.services.virtualvisit.video.models.signaling.MessageId
import org.elroro.services.virtualvisit.video.models.signaling.RemoteMessageTypingState
import org.elroro.services.virtualvisit.video.models.signaling.VisitStatus

internal class OpenTokSignalingListener(
    private val connectionMediator: ConnectionMediator,
    private val eventDispatcher: VirtualEventDispatcher,
    private val objectMapper: ObjectMapper,
    private val logger: Logger
) : Session.SignalListener {

    @Suppress("ComplexMethod")
    internal fun getVirtualEvent(type: String?, data: String?): VirtualEvents? {
        // Stays null for unknown types and for the Error type, which makes onSignalReceived ignore
        // the signal.
        var virtualEvent: VirtualEvents? = null
        when {
            type == MessageId.InstantMessage.type -> {
                @Suppress("BlockingMethodInNonBlockingContext")
                virtualEvent = try {
                    VirtualEvents.OnMessageReceived(data?.let { objectMapper.readValue(it, object : TypeReference<InstantMessage>() {}) })
                } catch (jsonProcessingException: JsonProcessingException) {
                    return null
                }
            }
            type == MessageId.StatusChange.type -> {
                @Suppress("BlockingMethodInNonBlockingContext")
                virtualEvent = try {
                    VirtualEvents.OnVisitStatusChanged(
                        data?.let {
                            objectMapper.readValue(
                                it,
                                object : TypeReference<VisitStatus>() {}
                            )
                        }
                    )
                } catch (jsonProcessingException: JsonProcessingException) {
                    return null
                }
            }
            type == MessageId.TypingStateMessage.type -> {
                @Suppress("BlockingMethodInNonBlockingContext")
                virtualEvent = try {
                    // Unlike the two branches above, null data or a null parse result produces no
                    // event.
                    data?.let {
                        objectMapper.readValue(it, object : TypeReference<RemoteMessageTypingState>() {})
                            ?.let {
                                VirtualEvents.OnMessageTypingStateChanged(it)
                            }
                    }
                } catch (jsonProcessingException: JsonProcessingException) {
                    return null
                }
            }
            type == MessageId.PatientJoinedElsewhere.type -> virtualEvent = VirtualEvents.OnPatientJoinedElseWhere
            type == MessageId.ParticipantLeft.type -> virtualEvent = VirtualEvents.OnRemoteParticipantLeft
            // Only logs. No event results, so nothing is dispatched.
            type == MessageId.Error.type -> logger.e(this, "TokBox received signaling error: $data")
            type == MessageId.EndCallAndTransfer.type -> virtualEvent = VirtualEvents.OnTransferredToWaitingRoom
        }
        return virtualEvent
    }

    override fun onSignalReceived(
        session: Session?,
        type: String?,
        data: String?,
        connection: Connection?
    ) {
        // Only status-change signals have their payload written to the log.
        if (type == MessageId.StatusChange.type) logger.d(
            this,
            "TokBox Signal received: $type with data: $data and sessionId: ${session?.sessionId}"
        )
        else logger.d(this, "TokBox Signal received: $type with sessionId: ${session?.sessionId}")
        // If the session is null, the whole signal is dropped.
        session?.let {
            val virtualEvent = getVirtualEvent(type, data) ?: return
            when (virtualEvent) {
                // Side effects run before the event is dispatched.
                VirtualEvents.OnRemoteParticipantLeft -> connectionMediator.onCallEndedSignalReceived()
                VirtualEvents.OnTransferredToWaitingRoom -> {
                    // If unsubscribing fails, the error is logged and the transfer event is still
                    // dispatched.
                    try {
                        connectionMediator.existingSubscriber()?.run {
                            session.unsubscribe(this)
                        }
                    } catch (e: Exception) {
                        logger.e(this, "Error unsubscribing from the session: $e")
                    }
                }
                else -> {}
            }
            eventDispatcher.onNewSignalingEvent(session.sessionId, virtualEvent)
        }
    }
}
