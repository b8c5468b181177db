/*
 * Drives a video visit screen by turning call events into UI state and listener callbacks. Events
 * arrive through handleTokBoxEvents and update the `UiState` LiveData or notify up to three
 * optional listeners; listeners that are not set are skipped. User actions are passed on to
 * `VideoCallService`. `initialize` must run before any method that uses the service or logger,
 * because those are lateinit and throw until set. When a visit ends, it stamps endTime, ends the
 * session and stores a `Conference` in Koin.
 */
package org.elroro.services.virtualvisit.video.fragment.viewmodels

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Date
import org.elroro.dal.ElroRoKoinComponent
import org.elroro.exts.saveConferenceProperty
import org.elroro.logs.Logger
import org.elroro.services.virtualvisit.VirtualEventListener
import org.elroro.services.virtualvisit.errors.VirtualVisitError
import org.elroro.services.virtualvisit.models.Conference
import org.elroro.services.virtualvisit.video.ChatEventsListener
import org.elroro.services.virtualvisit.video.VideoCallEventsListener
import org.elroro.services.virtualvisit.video.VideoCallService
import org.elroro.services.virtualvisit.video.VisitUiState
import org.elroro.services.virtualvisit.video.models.VirtualEvents
import org.elroro.services.virtualvisit.video.models.VirtualVisitData
import org.elroro.services.virtualvisit.video.models.signaling.MessageId
import org.elroro.services.virtualvisit.video.models.signaling.ParticipantLeftMessage

class VideoCallViewModel : ViewModel(), ElroRoKoinComponent {

    /**
     * Epoch milliseconds as decimal strings. They stay empty until the first stream arrives or the
     * visit ends, and are saved into the `Conference` unchanged.
     */
    var startTime = ""
    var endTime = ""
    private lateinit var videoCallService: VideoCallService
    private lateinit var logger: Logger

    /**
     * Starts with a default `UiState`, so its value is non-null. Each helper copies the current
     * value and changes one field. `LiveData.setValue` must run on the main thread, so events that
     * change state must be delivered there.
     */
    private val _state = MutableLiveData(UiState())
    val uiState: LiveData<UiState> = _state

    private var videoCallEventsListener: VideoCallEventsListener? = null
    private var virtualEventListener: VirtualEventListener? = null

    private var chatEventsListener: ChatEventsListener? = null

    data class UiState(
        val showSpinnerProgress: Boolean = false,
        val message: String = "",
        val isAudioMuted: Boolean = false,
        val isLocalVideoEnabled: Boolean = true,
        val isProviderVideoEnabled: Boolean = true
    )

    private fun onProviderVideoEnabled(enable: Boolean) {
        _state.value?.let {
            _state.value = it.copy(isProviderVideoEnabled = enable)
        }
    }

    /**
     * `Conference` takes positional arguments, so their order matters: waiting-room session id,
     * video-conference session id, 0, start, end, visit id, first name and user id. An empty
     * startTime is stored if no stream was ever received.
     */
    private fun saveConferenceToKoin(virtualVisitData: VirtualVisitData) {
        val conference = Conference(
            virtualVisitData.tokBoxVisit.waitingRoomSession.sessionId,
            virtualVisitData.tokBoxVisit.videoConferenceSession.sessionId,
            0,
            startTime,
            endTime,
            virtualVisitData.virtualSession.visitId,
            virtualVisitData.firstName,
            virtualVisitData.virtualSession.userId)
        getKoin().saveConferenceProperty(conference)
    }

    private fun setAudioMuted(mute: Boolean) {
        _state.value?.let {
            _state.value = it.copy(isAudioMuted = mute)
        }
    }

    /**
     * endTime is set first so the saved `Conference` includes it. The local video is closed and
     * the session ended before saving. Finishing the activity with RESULT_OK comes last.
     */
    private fun wrapUpSuccessVisit(virtualVisitData: VirtualVisitData) {
        endTime = Date().time.toString()
        virtualEventListener?.onVirtualVisitCompleted()
        videoCallEventsListener?.closeLocalVideo()
        videoCallService.endSession()
        saveConferenceToKoin(virtualVisitData)
        videoCallEventsListener?.finishActivityWithResult(Activity.RESULT_OK)
    }

    /**
     * Maps each event to state changes and callbacks. virtualVisitData is used only by the two
     * branches that end the visit. Any event type not listed falls into the empty else branch.
     */
    fun handleTokBoxEvents(event: VirtualEvents, virtualVisitData: VirtualVisitData) {
        when (event) {
            is VirtualEvents.OnStreamReceived -> {
                logger.d(this, "Video stream received.")
                // Reset on every `OnStreamReceived`, so a stream received again after a reconnect
                // overwrites the earlier start time.
                startTime = Date().time.toString()
                virtualEventListener?.onVirtualVisitStarted()
                videoCallEventsListener?.showVideoStream(
                    event.subscriber,
                    event.publisher
                )
                videoCallEventsListener?.dismissPopups()
            }
            is VirtualEvents.OnConnected -> {
                videoCallEventsListener?.dismissPopups()
            }
            is VirtualEvents.OnDisconnected -> {
                logger.d(this, "Video call session disconnected")
                virtualEventListener?.onVirtualVisitDisconnected()
                videoCallEventsListener?.showNetWorkErrorDialog()
            }
            is VirtualEvents.OnAudioMuted -> {
                logger.d(this, "Video call audio muted")
                setAudioMuted(true)
            }
            is VirtualEvents.OnAudioUnmuted -> {
                logger.d(this, "Video call audio un-muted")
                setAudioMuted(false)
            }
            is VirtualEvents.OnVideoDisabled -> {
                logger.d(this, "Video call video disabled")
                setLocalVideoEnabled(false)
            }
            is VirtualEvents.OnVideoEnabled -> {
                logger.d(this, "Video call video enabled")
                setLocalVideoEnabled(true)
            }
            is VirtualEvents.OnReconnecting -> {
                logger.d(this, "Video call onReconnecting")
                virtualEventListener?.onVirtualVisitReconnecting()
                videoCallEventsListener?.showReconnectingDialog()
            }
            is VirtualEvents.OnReconnected -> {
                logger.d(this, "Video call onReconnected")
                virtualEventListener?.onVirtualVisitReconnected()
                videoCallEventsListener?.dismissPopups()
            }
            is VirtualEvents.OnMessageReceived -> {
                chatEventsListener?.onMessageReceived(event.instantMessage, VisitUiState.VIDEO_CALL)
            }
            is VirtualEvents.OnMessageTypingStateChanged -> {
                chatEventsListener?.onMessageTypingStateChanged(event.state)
            }
            is VirtualEvents.OnRemoteParticipantLeft -> {
                logger.d(this, "Remote Participant Left - closing virtual visit fragment")
                wrapUpSuccessVisit(virtualVisitData)
            }
            is VirtualEvents.OnSubscriberStreamReconnected -> {
                logger.d(this, "onSubscriberStreamReconnected")
                videoCallEventsListener?.dismissPopups()
            }
            is VirtualEvents.OnSubscriberStreamDisconnected -> {
                logger.d(this, "onSubscriberStreamDisconnected. Reconnection spinner dialog will show.")
                videoCallEventsListener?.showReconnectingDialog()
            }
            is VirtualEvents.OnPatientJoinedElseWhere -> {
                // Follows the same end sequence as `wrapUpSuccessVisit`, but reports
                // `PatientJoinedElsewhere` and shows a dialog. It does not call
                // `onVirtualVisitCompleted` and does not finish the activity.
                endTime = Date().time.toString()
                virtualEventListener?.onVirtualVisitError(VirtualVisitError.PatientJoinedElsewhere)
                logger.d(this, "onPatientJoinedElseWhere")
                videoCallEventsListener?.closeLocalVideo()
                videoCallService.endSession()
                saveConferenceToKoin(virtualVisitData)
                videoCallEventsListener?.showJoinedElseWhere()
            }
            is VirtualEvents.OnSubscriberVideoEnabled -> {
                onProviderVideoEnabled(true)
            }
            is VirtualEvents.OnSubscriberVideoDisabled -> {
                onProviderVideoEnabled(false)
            }
            is VirtualEvents.OnVisitStatusChanged -> {
                // If state is null, the safe call gives null, which never equals the declined
                // type. Only an explicit `StaffDeclined` status triggers the callbacks; every
                // other status is ignored.
                if (event.state?.status == MessageId.StaffDeclined.type) {
                    virtualEventListener?.onVirtualVisitDeclinedByProvider()
                    videoCallEventsListener?.showProviderDeclined()
                }
            }
            is VirtualEvents.OnOpenTokError -> {
                // An error event with a null payload is dropped without notifying anyone.
                event.error?.let {
                    virtualEventListener?.onVirtualVisitError(VirtualVisitError.VideoConferenceOpenTokError(it))
                }
            }
            is VirtualEvents.OnTransferredToWaitingRoom -> {
                virtualEventListener?.onTransferredToWaitingRoom()
                videoCallEventsListener?.moveBackToWaitingRoom()
            }
            else -> {}
        }
    }

    fun initialize(videoCallService: VideoCallService, logger: Logger) {
        this.videoCallService = videoCallService
        this.logger = logger
    }

    fun resumeService() {
        // Uses the current local-video flag for both resume and visibility. If the state value
        // were null, both calls fall back to false.
        uiState.value?.isLocalVideoEnabled?.let {
            videoCallService.onResume(it)
            videoCallService.setLocalVideoVisibility(it)
        } ?: run {
            val isEnable = false
            videoCallService.onResume(isEnable)
            videoCallService.setLocalVideoVisibility(isEnable)
        }
    }

    /**
     * The end signal is sent first. The local wrap-up runs only if a video listener is set and
     * returns non-null data; otherwise the session is not ended here.
     */
    fun sendSignalForCallEnd() {
        videoCallService.sendCallEndSignal(
            ParticipantLeftMessage(
                true
            )
        )
        videoCallEventsListener?.provideVirtualVisitData()?.let {
            wrapUpSuccessVisit(it)
        }
    }

    fun setChatMessageListener(listener: ChatEventsListener) {
        chatEventsListener = listener
    }

    /**
     * Both directions update state, but only enabling pushes visibility to the service. Disabling
     * leaves the service's visibility as it is.
     */
    fun setLocalVideoEnabled(isEnabled: Boolean) {
        _state.value?.let {
            _state.value = it.copy(isLocalVideoEnabled = isEnabled)
        }
        if (isEnabled)
            videoCallService.setLocalVideoVisibility(true)
    }

    fun setVideoCallEventsListener(listener: VideoCallEventsListener) {
        videoCallEventsListener = listener
    }

    fun setVirtualEventsListener(listener: VirtualEventListener?) {
        virtualEventListener = listener
    }

    fun switchCamera() {
        logger.d(this, "switchCamera")
        videoCallService.switchCamera()
    }

    /**
     * Does not change state here. isAudioMuted flips only when the resulting `OnAudioMuted` or
     * `OnAudioUnmuted` event returns through handleTokBoxEvents, so the log shows the value before
     * the toggle.
     */
    fun toggleAudio() {
        logger.d(this, "toggleAudio uiState isAudioMuted=${uiState.value?.isAudioMuted}")
        videoCallService.toggleAudio()
    }

    /**
     * As with audio, isLocalVideoEnabled changes only when an `OnVideoEnabled` or
     * `OnVideoDisabled` event comes back.
     */
    fun toggleVideo() {
        logger.d(this, "toggleVideo uiState isLocalVideoEnabled=${uiState.value?.isLocalVideoEnabled}")
        videoCallService.toggleVideo()
    }

    fun updateSessionForVideoCall(videoSessionId: String) {
        // Points the service at the given session id. The recorded conference ids still come from
        // `VirtualVisitData`, not from this value.
        videoCallService.setCurrentSession(videoSessionId)

    }
}
