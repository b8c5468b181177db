/*
 * Drives the waiting-room screen of a virtual visit by binding a layout, a view model and a
 * mediator, then wiring click handlers and LiveData observers that update the wait-time text, the
 * progress spinner and the overall loading state. The host's lifecycle calls (onResume, onPause,
 * show, hide, cleanUp) start and stop the camera preview, the embedded video players and wait-time
 * subscriptions. bind must run before any other method, because the lateinit fields and the lazily
 * read visit data depend on it. Call-service events arrive through the WaitingRoomEventsListener
 * methods and are forwarded to the mediator, which owns dialogs and screen switching. Cancelling
 * runs through a confirmation alert, then the view model, and then either finishes the activity or
 * shows an error alert.
 */
package org.elroro.services.virtualvisit.video

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.view.View
import org.elroro.ElroRoSDK
import org.elroro.R
import org.elroro.databinding.BxLayoutWaitingRoomBinding
import org.elroro.exts.hideKeyboard
import org.elroro.logs.Logger
import org.elroro.services.internalservices.logging.LoggingService
import org.elroro.services.models.VirtualConfig
import org.elroro.services.virtualvisit.errors.VirtualVisitError
import org.elroro.services.virtualvisit.media.WaitingRoomVideoManager
import org.elroro.services.virtualvisit.models.VirtualVisitState
import org.elroro.services.virtualvisit.models.WaitTime
import org.elroro.services.virtualvisit.models.formatGeneratedAt
import org.elroro.services.virtualvisit.models.formatMessage
import org.elroro.services.virtualvisit.video.fragment.uiviews.CameraPreview
import org.elroro.services.virtualvisit.video.fragment.viewmodels.WaitingRoomViewModel
import org.elroro.services.virtualvisit.video.models.VirtualVisitData

internal class WaitingRoomUi(
    private val logger: Logger,
    private val alertManager: AlertManager,
    private val mediaManager: WaitingRoomVideoManager
) : WaitingRoomEventsListener {

    /**
     * These three are assigned only in bind, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: WaitingRoomViewModel
    private lateinit var mediator: WaitingRoomMediator
    private lateinit var binding: BxLayoutWaitingRoomBinding

    // needs to be held for stop when activity pauses
    var cameraPreview: CameraPreview? = null
    /**
     * Empty until bind copies the waiting-room session id into it; show hands it to the video call
     * service to select that session.
     */
    private var sessionId = ""
    private val containerContext: Context
        get() = binding.container.context
    /**
     * Evaluated on first access, which needs mediator to be assigned already; after that the same
     * data is returned for the life of this object.
     */
    private val visitData: VirtualVisitData by lazy { mediator.provideVirtualVisitData() }

    fun bind(
        binding: BxLayoutWaitingRoomBinding,
        viewModel: WaitingRoomViewModel,
        mediator: WaitingRoomMediator
    ) {
        this.binding = binding
        this.viewModel = viewModel
        this.mediator = mediator

        // This first read of visitData is why mediator must be assigned on the line above it.
        sessionId = visitData.tokBoxVisit.waitingRoomSession.sessionId

        val parentFragmentManager = mediator.provideFragmentManager()
        val parentFragment =
            parentFragmentManager.findFragmentById(R.id.vvMainFragment)
        // If no fragment sits under vvMainFragment, a null lifecycle owner is handed to
        // bindPlayerViews.
        val viewLifecycleOwner = parentFragment?.viewLifecycleOwner

        mediaManager.bindPlayerViews(
            parentFragmentManager,
            viewLifecycleOwner,
            binding.youtubeContainer,
            binding.vimeoContainer,
            logger
        )
        setupClickListeners()
        observeViewModelUpdates()
    }

    fun cleanUp() {
        // Stops the wait-time request, the camera and the players; cameraPreview is nulled so
        // later onResume and onPause calls skip the camera.
        viewModel.clearOnGoingCall()
        cameraPreview?.stop()
        cameraPreview = null
        mediaManager.release()
    }

    fun prepareUi(config: VirtualConfig?) {
        createCameraPreview()
        // A null config falls back to a default VirtualConfig, so the media manager always
        // receives a value.
        mediaManager.applyMediaConfig(config ?: VirtualConfig())
    }

    fun createCameraPreviewListener(): CameraPreview.Listener {
        return object : CameraPreview.Listener {
            override fun onPreviewError() {
                logger.e(this, "CameraPreview initialization error.")
                // The failure is logged and reported to the SDK-level listener only if one is
                // registered; nothing here closes the waiting room.
                ElroRoSDK.virtualService.virtualEventListener?.onVirtualVisitError(VirtualVisitError.WaitingRoomCameraPreviewFailed)
            }

            override fun onPreviewSuccess() {
                logger.d(this, "Camera initialization success")
            }
        }
    }

    internal fun createCameraPreview() {
        cameraPreview = CameraPreview(binding.localVideoView, createCameraPreviewListener())
    }

    private fun observeViewModelUpdates() {
        // When the mediator yields no lifecycle owner, no observers are registered and the view
        // model never updates this screen.
        mediator.viewLifecycleOwner()?.let { lifecycleOwner ->
            viewModel.isWaitTimeError.observe(lifecycleOwner) { error ->
                if (error == true) {
                    binding.waitTimeProgress.visibility = View.GONE
                }
            }
            viewModel.isFetchingWaitTime.observe(
                lifecycleOwner
            ) { isFetching ->
                if (isFetching == true) {
                    binding.waitTimeProgress.visibility = View.VISIBLE
                } else {
                    binding.waitTimeProgress.visibility = View.GONE
                }
            }
            viewModel.waitTime.observe(
                lifecycleOwner
            ) { waitTime: WaitTime? ->
                waitTime?.let { updateWaitTime(waitTime) }
            }
            viewModel.isLoading.observe(lifecycleOwner) { isLoading ->
                isLoading?.run {
                    mediator.setWaitingRoomProgress(isLoading)
                }
            }
        }
    }

    fun updateWaitTime(waitTime: WaitTime) {
        val formatGeneratedAt = waitTime.formatGeneratedAt()

        // used to change text and animate in place
        if (binding.estimatedWaitTime.text != formatGeneratedAt) {
            mediator.provideActivity()
                .runOnUiThread { flipView(binding.estimatedWaitTime) }
        }
        binding.waitTimeMessage.text = waitTime.formatMessage(mediator.provideActivity()).orEmpty()
        binding.estimatedWaitTime.text = formatGeneratedAt
        binding.waitTimeProgress.visibility = View.GONE
    }

    fun flipView(viewToFlip: View) {
        // The flip-out from 0 to 90 degrees and the flip-back from 90 to 0 degrees, each 500 ms,
        // are started one right after the other on the same property.
        val flipOutAnimator = ObjectAnimator.ofFloat(viewToFlip, "rotationX", 0f, 90f).apply {
            duration = 500
        }
        flipOutAnimator.start()
        ObjectAnimator.ofFloat(viewToFlip, "rotationX", 90f, 0f).apply {
            duration = 500
            start()
        }
    }

    fun virtualVisitData() = visitData

    fun confirmEndVisit() {
        // The lambda runs only when the user confirms the alert.
        alertManager.confirmWaitingRoomEnd(containerContext, mediator.currentUiState()) {
            cancelVisit()
        }
    }

    override fun dismissPopups() {
        mediator.dismissPopUpForEvent()
    }

    override fun moveToCallView() {
        mediator.renderUiState(VisitUiState.VIDEO_CALL)
    }

    override fun onReconnected() {
        mediator.dismissPopUpForEvent()
    }

    override fun showReconnectingDialog() {
        mediator.showReconnectingDialog()
    }

    override fun onDisconnected() {
        showNetWorkErrorDialog()
    }

    override fun showNetWorkErrorDialog() {
        mediator.showDialogForNetworkError()
    }

    override fun showProviderDeclined() {
        mediator.showProviderDeclined()
    }

    private fun setupClickListeners() {
        binding.cancelLink.setOnClickListener { endVisit() }
        binding.buttonStartChat.setOnClickListener {
            mediator.renderUiState(VisitUiState.CHAT)
        }
    }

    fun onResume() {
        logger.i(this, "WaitingRoom UI Resumed")
        mediator.provideVideoCallService().onResume()
        cameraPreview?.start()
        // Each resume subscribes again for the visit id taken from visitData.
        viewModel.subscribeForEstimatedWaitTimeUpdates(visitId = visitData.virtualSession.visitId)
    }

    fun onPause() {
        // Once the video call has started the camera is left running; the media players are paused
        // in either case.
        if (!mediator.videoCallStarted()) {
            cameraPreview?.stop()
        }
        mediaManager.pause()
    }

    fun show(state: VisitUiState) {
        LoggingService.virtualVisitState = VirtualVisitState.WaitingRoom
        binding.container.visibility = View.VISIBLE
        binding.container.hideKeyboard()
        mediator.provideVideoCallService().setCurrentSession(sessionId)
        // Identity comparison; an enum constant has a single instance.
        if (state === VisitUiState.WAITING_ROOM_TRANSFER) {
            // In a transfer the embedded videos are removed, a dismissible notice is shown, and
            // the link offers leaving instead of cancelling.
            mediaManager.removeVideos()
            binding.transferMessageContainer.visibility = View.VISIBLE
            binding.closeMessage.setOnClickListener {
                binding.transferMessageContainer.visibility = View.GONE
            }
            binding.cancelLink.setText(R.string.waitingRoom_link_leaveVisit)
        } else {
            binding.cancelLink.setText(R.string.waitingRoom_link_cancelVisit)
        }
    }

    /**
     * Hides the waiting room container and pauses media playback
     */
    fun hide() {
        // INVISIBLE keeps the container's layout space, unlike GONE.
        binding.container.visibility = View.INVISIBLE
        mediaManager.pause()
    }

    fun stopWaitEstimate() {
        viewModel.clearOnGoingCall()
    }

    fun endVisit() {
        confirmEndVisit()
    }

    private fun cancelVisit() {
        // On success the players are released before the activity finishes with RESULT_CANCELED.
        val onSuccess: () -> Unit = {
            releasePlayer()
            mediator.finishActivityWithResult(Activity.RESULT_CANCELED)
        }
        val onFailure: () -> Unit = {
            alertManager.showAlert(
                containerContext,
                containerContext.getString(R.string.dialog_cancelError_title),
                containerContext.getString(R.string.dialog_cancelError_message)
            )
        }
        // The visit id comes from the mediator here, while onResume reads it from visitData.
        viewModel.cancelVisit(mediator.getVisitId(), onSuccess, onFailure)
    }

    fun releasePlayer() {
        mediaManager.release()
    }
}
