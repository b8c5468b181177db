/*
 * Drives the in-call screen of a virtual visit. bind stores the layout binding, the view model and
 * both mediators, and must run before show or any other member, because they are lateinit. show
 * marks the logging state as in-visit, wires the buttons, starts observing the view model's
 * UiState, reveals the container and asks the view model to start the session with local video on.
 * Each observed state then goes through updateUi, which sets the mic, camera, spinner, message and
 * provider-video views. Listener callbacks either change the renderers directly or are forwarded
 * to the video mediator.
 */
package org.elroro.services.virtualvisit.video

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import org.elroro.R
import org.elroro.databinding.BxLayoutVirtualVisitCallBinding
import org.elroro.exts.hideKeyboard
import org.elroro.logs.Logger
import org.elroro.services.internalservices.logging.LoggingService
import org.elroro.services.virtualvisit.VirtualService
import org.elroro.services.virtualvisit.models.VirtualVisitState
import org.elroro.services.virtualvisit.video.fragment.viewmodels.VideoCallViewModel
import org.elroro.services.virtualvisit.video.models.VirtualVisitData
import timber.log.Timber

internal class VideoCallUi constructor(
    private val logger: Logger,
    private val alertManager: AlertManager
) : VideoCallEventsListener {
    private lateinit var binding: BxLayoutVirtualVisitCallBinding
    private lateinit var viewModel: VideoCallViewModel
    private lateinit var chatMediator: ChatMediator
    private lateinit var videoMediator: VideoMediator
    /**
     * Lazy, so the session id is read once, on first use in show; videoMediator must be bound by
     * then, and later changes to the visit data are not picked up.
     */
    private val videoSessionId by lazy { videoMediator.provideVirtualVisitData().tokBoxVisit.videoConferenceSession.sessionId }

    /**
     * Throws UninitializedPropertyAccessException if read before bind.
     */
    val containerContext: Context get() = binding.container.context

    fun bind(
        binding: BxLayoutVirtualVisitCallBinding,
        viewModel: VideoCallViewModel,
        videoMediator: VideoMediator,
        chatMediator: ChatMediator
    ) {
        this.binding = binding
        this.viewModel = viewModel
        this.videoMediator = videoMediator
        this.chatMediator = chatMediator
    }

    fun show() {
        LoggingService.virtualVisitState = VirtualVisitState.InVisit
        bindClickListeners()
        observeViewModelUpdates()
        binding.container.visibility = View.VISIBLE
        binding.container.hideKeyboard()
        // Reading videoSessionId here is what triggers the lazy lookup through the mediator.
        viewModel.updateSessionForVideoCall(videoSessionId)
        viewModel.setLocalVideoEnabled(true)
    }

    fun hide() {
        binding.container.visibility = View.INVISIBLE
    }

    private fun observeViewModelUpdates() {
        // If the mediator returns no lifecycle owner, no observer is registered and view-model
        // updates never reach updateUi.
        videoMediator.viewLifecycleOwner()?.let {
            viewModel.uiState.observe(it, Observer { state ->
                Timber.d("observeViewModelUpdates VideoCallViewModel.UiState: $state")
                // Null states are skipped, leaving the views as they were.
                if (state != null) {
                    updateUi(state)
                }
            })
        }
    }

    /**
     * Every field is applied on each call, so the views reflect the whole state rather than only
     * what changed.
     */
    fun updateUi(uiState: VideoCallViewModel.UiState) {
        if (uiState.isAudioMuted) {
            showMicOff()
        } else {
            showMicOn()
        }

        if (uiState.isLocalVideoEnabled) {
            showCameraOn()
        } else {
            showCameraOff()
        }

        if (uiState.showSpinnerProgress) {
            binding.messageProgressBar.visibility = View.VISIBLE
        } else {
            binding.messageProgressBar.visibility = View.GONE
        }

        // A message that is empty or only whitespace hides the text view instead of showing blank
        // text.
        if (!uiState.message.isBlank()) {
            binding.textViewMessage.text = uiState.message
            binding.textViewMessage.visibility = View.VISIBLE
        } else {
            binding.textViewMessage.visibility = View.GONE
        }

        if (uiState.isProviderVideoEnabled) {
            onProviderVideoEnabled()
        } else {
            onProviderVideoDisabled()
        }
    }

    fun showMicOn() {
        // A checked toggle means muted: unchecked pairs with the mic icon and checked with
        // mic-off. The camera toggle below follows the same rule.
        binding.toggleButtonMic.isChecked = false
        binding.micButtonIcon.setImageDrawable(ContextCompat.getDrawable(containerContext, R.drawable.ic_mic))
    }

    fun showMicOff() {
        binding.toggleButtonMic.isChecked = true
        binding.micButtonIcon.setImageDrawable(ContextCompat.getDrawable(containerContext, R.drawable.ic_mic_off))
    }

    fun showCameraOn() {
        binding.cameraButtonIcon.setImageDrawable(ContextCompat.getDrawable(containerContext, R.drawable.ic_videocam))
        binding.toggleButtonCamera.isChecked = false
    }

    fun showCameraOff() {
        binding.cameraButtonIcon.setImageDrawable(ContextCompat.getDrawable(containerContext, R.drawable.ic_videocam_off))
        binding.toggleButtonCamera.isChecked = true
    }

    fun onProviderVideoDisabled() {
        binding.providerVideoRenderer.visibility = View.GONE
        binding.providerVideoDisabledMessage.visibility = View.VISIBLE
    }

    private fun onVideoToggleClicked(view: View) {
        viewModel.toggleVideo()
    }

    fun onProviderVideoEnabled() {
        binding.providerVideoRenderer.visibility = View.VISIBLE
        binding.providerVideoDisabledMessage.visibility = View.GONE
    }

    private fun onAudioToggleClicked(view: View) {
        viewModel.toggleAudio()
    }

    private fun onChatClicked(view: View) {
        // Only asks the chat mediator to switch to the CHAT state; the video renderers are left as
        // they are.
        chatMediator.renderUiState(VisitUiState.CHAT)
    }

    override fun moveBackToWaitingRoom() {
        videoMediator.renderUiState(VisitUiState.WAITING_ROOM_TRANSFER)
    }

    private fun onHangupClicked(view: View) {
        confirmEndCall()
    }

    private fun onSwitchCameraClicked(view: View) {
        viewModel.switchCamera()
    }

    private fun confirmEndCall() {
        // The lambda runs only once the user confirms. It only asks the view model to send the
        // end-of-call signal, and closing happens elsewhere.
        alertManager.confirmVideoCallEnd(containerContext, {
            logger.d(this, "Patient ended conference - closing virtual visit fragment")
            viewModel.sendSignalForCallEnd()
        })
    }

    /**
     * Public entry to the same confirmation dialog the hang-up button opens.
     */
    fun endVideoCall() = confirmEndCall()

    private fun bindClickListeners() {
        binding.hangupConference.setOnClickListener { onHangupClicked(it) }
        binding.toggleButtonMic.setOnClickListener { onAudioToggleClicked(it) }
        binding.toggleButtonCamera.setOnClickListener { onVideoToggleClicked(it) }
        binding.chatConference.setOnClickListener { onChatClicked(it) }
        binding.imageSwitchCameraButton.setOnClickListener { onSwitchCameraClicked(it) }
    }

    fun onResume() {
        logger.i(this, "VideoCall UI Resumed")
        viewModel.resumeService()
    }

    override fun dismissPopups() {
        chatMediator.dismissPopUpForEvent()
    }

    override fun closeLocalVideo() {
        // Clears only the local preview; the provider renderer keeps its view.
        binding.patientVideoRenderer.removeAllViews()
    }

    override fun showVideoStream(subscriber: View, publisher: View) {
        // Both renderers are emptied first so that a repeated stream event replaces the views
        // instead of stacking them. addView throws if a view already has a parent.
        binding.providerVideoRenderer.removeAllViews()
        binding.patientVideoRenderer.removeAllViews()
        logger.d(this, "Video stream received.")
        binding.providerVideoRenderer.addView(subscriber)
        binding.patientVideoRenderer.addView(publisher)
        // Runs after both views are attached, telling the chat mediator to show the VIDEO_CALL
        // state.
        chatMediator.renderUiState(VisitUiState.VIDEO_CALL)
    }

    override fun showProviderDeclined() = videoMediator.showProviderDeclined()
    override fun showNetWorkErrorDialog() = videoMediator.showDialogForNetworkError()
    override fun showJoinedElseWhere() {
        // The callback ends the activity with the joined-elsewhere result code.
        videoMediator.showJoinedElseWhereAlert {
            logger.d(this, "visit_finished - PatientJoinedElseWhere")
            finishActivityWithResult(VirtualService.VISIT_USER_JOINED_ELSEWHERE_RESULT_CODE)
        }
    }

    override fun showReconnectingDialog() = videoMediator.showReconnectingDialog()
    override fun finishActivityWithResult(result: Int) {
        videoMediator.finishActivityWithResult(result)
    }

    override fun provideVirtualVisitData(): VirtualVisitData = videoMediator.provideVirtualVisitData()
}
