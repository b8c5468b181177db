/*
 * Lists every event a virtual video visit can report: connection and reconnection, local audio,
 * video and camera toggles, stream and subscriber lifecycle, visit status, chat signaling and
 * OpenTok errors. Events with no data are singleton data objects, and events that carry data are
 * classes that hold it.
 */
package org.elroro.services.virtualvisit.video.models

import android.view.View
import com.opentok.android.OpentokError
import org.elroro.services.virtualvisit.video.models.signaling.InstantMessage
import org.elroro.services.virtualvisit.video.models.signaling.RemoteMessageTypingState
import org.elroro.services.virtualvisit.video.models.signaling.VisitStatus

/**
 * Because the class is sealed, a `when` over a VirtualEvents value can be exhaustive without an
 * else branch, so each new subtype must be handled there.
 */
sealed class VirtualEvents {

    data object OnConnected : VirtualEvents()

    data object OnDisconnected : VirtualEvents()

    data object OnReconnected : VirtualEvents()

    data object OnReconnecting : VirtualEvents()

    data object OnVideoEnabled: VirtualEvents()

    data object OnVideoDisabled: VirtualEvents()

    data object OnAudioMuted: VirtualEvents()

    data object OnAudioUnmuted: VirtualEvents()

    data object OnCameraChanged: VirtualEvents()

    data object OnStreamCreated : VirtualEvents()

    data object OnStreamDestroyed : VirtualEvents()

    data object OnStreamDropped : VirtualEvents()

    data object OnSubscriberConnected : VirtualEvents()

    data object OnSubscriberDisconnected : VirtualEvents()

    data object OnSubscriberStreamDisconnected : VirtualEvents()

    data object OnSubscriberStreamReconnected : VirtualEvents()

    data object OnSubscriberVideoEnabled: VirtualEvents()

    data object OnSubscriberVideoDisabled: VirtualEvents()

    data object OnPatientJoinedElseWhere: VirtualEvents()

    data object OnTransferredToWaitingRoom:VirtualEvents()

    data object OnRemoteParticipantLeft: VirtualEvents()

    /**
     * The payload events are plain classes, not data classes, so two events with equal fields are
     * still unequal.
     */
    class OnVisitStatusChanged(val state: VisitStatus?) :VirtualEvents()

    class OnStreamReceived(val subscriber: View, val publisher: View): VirtualEvents()

    class OnConnectionCreated(val sessionId: String, val connectionId: String): VirtualEvents()

    class OnConnectionDestroyed(val sessionId: String, val connectionId: String): VirtualEvents()

    class OnMessageReceived(val instantMessage: InstantMessage?) : VirtualEvents()

    class OnMessageTypingStateChanged(val state: RemoteMessageTypingState) : VirtualEvents()

    class OnOpenTokError(val error: OpentokError?): VirtualEvents()
}
