/*
 * Hosts a virtual visit on one screen and switches it among waiting room, video call and chat
 * views. onCreate sets up the injected view models, the logging state and a back handler;
 * onViewCreated binds each UI object to its part of the layout, starts the session through the
 * shared view model and shows the first view. Every view change goes through renderUiState, which
 * records the current state in visitUiState, and back handling and chat rendering read that state.
 * closeVisit is the common teardown, and the alert callbacks set an activity result code before
 * calling it so the code travels with finish.
 */
package org.elroro.services.virtualvisit.video.fragment

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.navArgs
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.elroro.ElroRoSDK
import org.elroro.dal.ElroRoKoinComponent
import org.elroro.databinding.BxFragmentVirtualVisitBinding
import org.elroro.logs.Logger
import org.elroro.services.integrations.IntegrationsService
import org.elroro.services.integrations.tytocare.viewmodels.TytoCareViewModel
import org.elroro.services.internalservices.logging.LoggingService
import org.elroro.services.internalservices.schedule.ScheduleService
import org.elroro.services.virtualvisit.VirtualEventListener
import org.elroro.services.virtualvisit.VirtualService
import org.elroro.services.virtualvisit.models.VirtualVisitState
import org.elroro.services.virtualvisit.video.AlertManager
import org.elroro.services.virtualvisit.video.ChatMediator
import org.elroro.services.virtualvisit.video.ChatUi
import org.elroro.services.virtualvisit.video.TytoCareMediator
import org.elroro.services.virtualvisit.video.TytoCareUi
import org.elroro.services.virtualvisit.video.VideoCallService
import org.elroro.services.virtualvisit.video.VideoCallUi
import org.elroro.services.virtualvisit.video.VideoMediator
import org.elroro.services.virtualvisit.video.VirtualVisitActivity.Companion.VIRTUAL_VISIT
import org.elroro.services.virtualvisit.video.VisitUiState
import org.elroro.services.virtualvisit.video.VisitUiState.CHAT
import org.elroro.services.virtualvisit.video.VisitUiState.VIDEO_CALL
import org.elroro.services.virtualvisit.video.VisitUiState.WAITING_ROOM
import org.elroro.services.virtualvisit.video.VisitUiState.WAITING_ROOM_TRANSFER
import org.elroro.services.virtualvisit.video.VisitUtility
import org.elroro.services.virtualvisit.video.WaitingRoomMediator
import org.elroro.services.virtualvisit.video.WaitingRoomUi
import org.elroro.services.virtualvisit.video.fragment.viewmodels.ChatViewModel
import org.elroro.services.virtualvisit.video.fragment.viewmodels.SharedVirtualViewModel
import org.elroro.services.virtualvisit.video.fragment.viewmodels.VideoCallViewModel
import org.elroro.services.virtualvisit.video.fragment.viewmodels.WaitingRoomViewModel
import org.elroro.services.virtualvisit.video.models.VirtualVisitData
import org.elroro.util.AndroidUtilProvider
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Acts as the mediator for all four UI parts: each UI object receives this fragment in bind and
 * calls back into it to change views, show alerts or close the visit.
 */
class VirtualVisitFragment :
    Fragment(),
    ElroRoKoinComponent,
    WaitingRoomMediator,
    ChatMediator,
    TytoCareMediator,
    VideoMediator {
    lateinit var binding: BxFragmentVirtualVisitBinding
    var startTime: String? = null
    var endTime: String? = null
    /**
     * Created directly rather than injected, so each fragment instance has its own copy; it holds
     * the callStarted and visitDeclined flags.
     */
    private val sharedViewModel = SharedVirtualViewModel()
    private val waitingRoomViewModel: WaitingRoomViewModel by inject()
    private val videoCallViewModel: VideoCallViewModel by inject()
    private val chatViewModel: ChatViewModel by inject()
    private val tytoCareViewModel: TytoCareViewModel by inject()
    private val args: VirtualVisitFragmentArgs by navArgs()
    val virtualVisitData by lazy { args.virtualVisitData }
    private val objectMapper: ObjectMapper by inject()
    val androidUtilProvider: AndroidUtilProvider by inject()
    /**
     * Resolved lazily on first use from the Koin scope keyed by VIRTUAL_VISIT; closeVisit closes
     * that same scope.
     */
    private val videoCallService: VideoCallService by getKoin().getOrCreateScope(
        VIRTUAL_VISIT.value,
        VIRTUAL_VISIT
    ).inject()
    private val scheduleService: ScheduleService by inject()
    private val integrationsService: IntegrationsService by inject()
    private val logger: Logger by inject()

    private val alertManager: AlertManager by inject()

    private val waitingRoomUi: WaitingRoomUi by inject()

    private val videoCallUi: VideoCallUi by inject()

    private val chatUi: ChatUi by inject()

    private val tytoCareUi: TytoCareUi by inject()

    private val disposables = CompositeDisposable()

    /**
     * Starts at WAITING_ROOM and changes only in renderUiState.
     */
    private var visitUiState: VisitUiState = VisitUiState.WAITING_ROOM

    /**
     * Needs the inflated binding, so it runs from onViewCreated; each UI is bound to its own
     * layout section before the view models are given those UI objects as event listeners.
     */
    private fun bindUi() {
        with(waitingRoomUi) {
            bind(binding.waitingRoomLayout, waitingRoomViewModel, this@VirtualVisitFragment)
        }

        with(videoCallUi) {
            bind(binding.conferenceLayout, videoCallViewModel, this@VirtualVisitFragment, this@VirtualVisitFragment)
        }

        with(chatUi) {
            bind(this@VirtualVisitFragment.binding.chatLayout, chatViewModel, this@VirtualVisitFragment)
        }

        with(waitingRoomViewModel) {
            setWaitingRoomEventsListener(waitingRoomUi)
            setChatEventsListener(chatUi)
        }

        with(videoCallViewModel) {
            setVideoCallEventsListener(videoCallUi)
            setChatMessageListener(chatUi)
        }

        // TytoCare receives the whole binding rather than one section, along with this fragment as
        // its mediator.
        tytoCareUi.bind(binding, integrationsService, tytoCareViewModel, androidUtilProvider, this)
    }

    /**
     * Can run more than once, for example from finishActivityWithResult and again from onDestroy;
     * dispose on a CompositeDisposable has no effect after the first call, and the guard below
     * skips finishing an activity that is already finishing or destroyed.
     */
    private fun closeVisit() {
        sharedViewModel.cleanUp()
        disposables.dispose()
        getKoin().getOrCreateScope(VIRTUAL_VISIT.value, VIRTUAL_VISIT).close()
        // With no attached activity both checks compare null with true, so the block still runs
        // and only the activity calls do nothing.
        if (activity?.isFinishing != true && activity?.isDestroyed != true) {
            dismissPopUpForEvent()
            waitingRoomUi.cleanUp()
            activity?.finish()
        }
    }

    /**
     * Runs in onCreate before any view exists, so it touches no binding; reading virtualVisitData
     * here is the first access to the lazy navigation argument.
     */
    private fun initializeViewModels() {
        sharedViewModel.initialize(videoCallService, scheduleService, logger)
        waitingRoomViewModel.initialize(scheduleService, logger, virtualVisitData.virtualSession.visitId)
        videoCallViewModel.initialize(videoCallService, logger)
        chatViewModel.initialize(videoCallService, scheduleService, logger)

        with(this.waitingRoomViewModel) {
            // Both view models get the SDK-wide listener, which may be null.
            setVirtualEventsListener(ElroRoSDK.virtualService.virtualEventListener)
        }

        with(videoCallViewModel) {
            setVirtualEventsListener(ElroRoSDK.virtualService.virtualEventListener)
        }

        with(alertManager) {
            configure(sharedViewModel, logger)
        }

        tytoCareViewModel.initialize(objectMapper, integrationsService, virtualVisitData, logger)
    }

    override fun cleanUpResources() {
        closeVisit()
    }

    override fun currentUiState(): VisitUiState = visitUiState

    private fun cancelNotifications() {
        // The safe cast yields null when there is no activity, and then nothing is cancelled;
        // otherwise every notification of the app is cleared.
        val notificationManager = activity?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        notificationManager?.cancelAll()
    }

    override fun dismissPopUpForEvent() {
        alertManager.clear()
        cancelNotifications()
    }

    /**
     * The result is set before closeVisit, so it is in place when the activity finishes.
     */
    override fun finishActivityWithResult(result: Int) {
        activity?.setResult(result)
        closeVisit()
    }

    override fun getVisitId(): String = args.virtualVisitData.virtualSession.visitId

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the Wi-Fi settings request code is handled; any other code is ignored.
        when (requestCode) {
            TytoCareUi.WIFI_SETTINGS_REQUEST_CODE -> {
                tytoCareUi.onActivityResult()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeViewModels()
        setLoggingState(args.virtualVisitData)
        // Registered with this fragment as its lifecycle owner, so the callback takes effect only
        // while the fragment is at least started.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Check if the Tyto bottom sheet is open before navigating away from the screen
                if (!handleBackPress()) activity?.onBackPressed()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent container; the root is returned as the fragment view.
        binding = BxFragmentVirtualVisitBinding.inflate(inflater)
        return binding.root
    }

    /**
     * The session is ended before closeVisit closes the scope that holds the video call service;
     * the static logging fields are cleared so later logs do not carry this visit.
     */
    override fun onDestroy() {
        videoCallService.endSession()
        alertManager.clear()
        activity?.setResult(Activity.RESULT_OK)
        closeVisit()
        LoggingService.visitId = null
        LoggingService.virtualVisitState = null
        super.onDestroy()
    }

    override fun onPause() {
        videoCallService.onPause()
        waitingRoomUi.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        VisitUtility.logNetworkConnectionInfo(requireContext(), logger)
        cancelNotifications()
        // callStarted becomes true only in showVideoCall, so before the call begins the waiting
        // room resumes instead.
        if (sharedViewModel.callStarted) videoCallUi.onResume() else waitingRoomUi.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindUi()
        binding.tytoCareViewModel = tytoCareViewModel

        // Runs after bindUi, so the view models already have their UI listeners when the session
        // starts.
        sharedViewModel.startTokBox(waitingRoomViewModel, videoCallViewModel, args.virtualVisitData)

        // When skipWaitingRoom is true the first view is VIDEO_CALL and the waiting room is never
        // prepared; when it is false the waiting room is prepared with the SDK virtual config and
        // then shown.
        if (args.virtualVisitData.skipWaitingRoom) {
            renderUiState(VisitUiState.VIDEO_CALL)
        } else {
            waitingRoomUi.prepareUi(ElroRoSDK.customizationOptions.virtualConfig)
            renderUiState(VisitUiState.WAITING_ROOM)
        }
        // Posted in both branches, including when the waiting room was skipped.
        sharedViewModel.postWaitingRoomEvents(virtualVisitData)
        ElroRoSDK.virtualService.virtualEventListener?.onWaitingRoomLaunched()
    }

    override fun provideActivity(): Activity = requireActivity()

    /**
     * The child manager ties any fragments shown through it to this fragment.
     */
    override fun provideFragmentManager(): FragmentManager = childFragmentManager

    override fun provideVideoCallService(): VideoCallService = videoCallService

    override fun provideVirtualEventListener(): VirtualEventListener? =
        ElroRoSDK.virtualService.virtualEventListener

    override fun provideVirtualVisitData(): VirtualVisitData = virtualVisitData

    /**
     * For CHAT, showChat receives the state held before this call, so the chat knows which view it
     * came from; visitUiState changes only afterwards. Example: from VIDEO_CALL, rendering CHAT
     * calls showChat with VIDEO_CALL and then stores CHAT, and a second CHAT call returns early
     * inside showChat.
     */
    override fun renderUiState(uiState: VisitUiState) {
        Timber.d("renderUiState current UI: $visitUiState new UI: $uiState")
        when (uiState) {
            WAITING_ROOM -> {
                showWaitingRoom(uiState)
            }
            WAITING_ROOM_TRANSFER -> {
                showWaitingRoom(uiState)
            }
            VIDEO_CALL -> {
                showVideoCall()
            }
            CHAT -> {
                showChat(visitUiState)
            }
            else -> Unit
        }
        visitUiState = uiState
    }

    override fun setWaitingRoomProgress(isLoading: Boolean) {
        // Show or hide the TytoCare progress spinner
        val visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.progressBarTytoCare.visibility = visibility
    }

    /**
     * Existing pop-ups are cleared first so the network dialog is the only one left; its callback
     * reports a disconnect to the caller and closes the visit.
     */
    override fun showDialogForNetworkError() {
        dismissPopUpForEvent()
        alertManager.showNetworkErrorDialog(
            this,
            {
                activity?.setResult(VirtualService.VISIT_DISCONNECTED_RESULT_CODE)
                closeVisit()
            }
        )
    }

    override fun showJoinedElseWhereAlert(onFinish: () -> Unit) {
        alertManager.showJoinedElseWhereAlert(requireContext(), onFinish)
    }

    override fun showProviderDeclined() {
        // The flag is set before the alert appears, so the decline is recorded even if the alert
        // is never dismissed.
        sharedViewModel.visitDeclined = true
        alertManager.showProviderDeclinedAlert(
            requireContext()
        ) {
            logger.d(
                this@VirtualVisitFragment,
                "Virtual visit declined by Provider, closing virtual visit fragment"
            )
            activity?.setResult(VirtualService.VISIT_DECLINED_BY_PROVIDER_RESULT_CODE)
            closeVisit()
        }
    }

    /**
     * The first callback only stops reconnecting and keeps the visit open; the second reports a
     * disconnect and closes it.
     */
    override fun showReconnectingDialog() {
        dismissPopUpForEvent()
        alertManager.showReconnectingDialog(
            this,
            {
                videoCallService.stopReconnecting()
            },
            {
                activity?.setResult(VirtualService.VISIT_DISCONNECTED_RESULT_CODE)
                closeVisit()
            }
        )
    }

    /**
     * Sets the result without closing, so a later setResult, such as RESULT_OK in onDestroy,
     * replaces it.
     */
    override fun updateActivityResultFromWaitingRoom(resultCode: Int) {
        activity?.setResult(resultCode)
    }

    /**
     * Checks run in priority order, and only the first match acts. Example: in VIDEO_CALL with the
     * bottom sheet showing, the first press only hides the sheet and the second press ends the
     * call. The method returns true in every branch.
     */
    private fun handleBackPress(): Boolean {
        val tytoCareBottomSheetBehavior = BottomSheetBehavior.from(
            binding.tytoCareBottomSheet.tytoCareBottomSheetFrameLayout
        )
        when {
            tytoCareBottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN -> {
                tytoCareBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
            visitUiState == CHAT -> {
                chatUi.navigateBack(binding.root)
            }
            visitUiState == VIDEO_CALL -> {
                videoCallUi.endVideoCall()
            }
            else -> {
                waitingRoomUi.endVisit()
            }
        }
        return true
    }

    override fun videoCallStarted(): Boolean = sharedViewModel.callStarted

    /**
     * The viewLifecycleOwner property throws when no view exists, so the null check returns null
     * instead.
     */
    override fun viewLifecycleOwner(): LifecycleOwner? {
        if (view == null) return null
        return viewLifecycleOwner
    }

    /**
     * The waiting room player is released and its wait estimate stopped before the call view
     * appears; callStarted is set last, and nothing in this class resets it.
     */
    private fun showVideoCall() {
        dismissPopUpForEvent()
        waitingRoomUi.releasePlayer()
        waitingRoomUi.hide()
        waitingRoomUi.stopWaitEstimate()
        chatUi.hide()
        videoCallUi.show()

        sharedViewModel.callStarted = true
    }

    /**
     * The state is passed on so the waiting room can tell a normal wait from a transfer; chat and
     * video are hidden in both cases.
     */
    private fun showWaitingRoom(uiState: VisitUiState) {
        waitingRoomUi.show(uiState)
        chatUi.hide()
        videoCallUi.hide()
    }

    /**
     * Stored in static fields of LoggingService, so the values are shared beyond this fragment
     * until onDestroy clears them.
     */
    private fun setLoggingState(visitData: VirtualVisitData) {
        LoggingService.visitId = visitData.virtualSession.visitId
        LoggingService.virtualVisitState = if (visitData.skipWaitingRoom)
            VirtualVisitState.InVisit
        else
            VirtualVisitState.WaitingRoom
    }

    /**
     * visitUiState still holds the previous state here, because renderUiState updates it only
     * after this call; while chat is showing, the local camera view is hidden.
     */
    private fun showChat(previousUiState: VisitUiState) {
        if (visitUiState == CHAT) {
            Timber.d("Already in chat. Skip rendering chat state.")
            return
        }
        with(waitingRoomUi) {
            hide()
        }
        with(chatUi) {
            show(previousUiState)
        }

        videoCallUi.hide()
        cancelNotifications()

        videoCallService.setLocalVideoVisibility(false)
    }
}
