/*
 * Runs the waiting room of a video visit: it turns session events into calls on three optional
 * listeners and keeps wait-time and loading state in LiveData for the screen. initialize must run
 * before any event is handled or a visit is cancelled, because scheduleService and logger are
 * lateinit and would throw if read first. When the session connects, one wait-time fetch runs
 * after a one-second delay, and then polling every 60 seconds begins unless clearOnGoingCall has
 * set the stop flag. Every timer and request goes into one CompositeDisposable, which is disposed
 * when the ViewModel is cleared.
 */
package org.elroro.services.virtualvisit.video.fragment.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.elroro.dal.DataObserver
import org.elroro.dal.exts.observeOnMain
import org.elroro.dal.exts.subscribeOnIO
import org.elroro.logs.Logger
import org.elroro.services.internalservices.schedule.ScheduleService
import org.elroro.services.virtualvisit.VirtualEventListener
import org.elroro.services.virtualvisit.errors.VirtualVisitError
import org.elroro.services.virtualvisit.models.WaitTime
import org.elroro.services.virtualvisit.video.ChatEventsListener
import org.elroro.services.virtualvisit.video.VisitUiState
import org.elroro.services.virtualvisit.video.WaitingRoomEventsListener
import org.elroro.services.virtualvisit.video.models.VirtualEvents
import org.elroro.services.virtualvisit.video.models.signaling.MessageId

/**
 * [ViewModel] for handling all the events and states in the waiting room
 */
class WaitingRoomViewModel(private val scheduler: Scheduler = Schedulers.computation()) : ViewModel() {

    /**
     * Holds every timer, request and polling stream, so onCleared cancels whatever is still
     * pending.
     */
    private val disposables = CompositeDisposable()
    private lateinit var logger: Logger
    val isWaitTimeError = MutableLiveData(false)
    val isFetchingWaitTime = MutableLiveData(false)
    val isLoading = MutableLiveData(false)
    val waitTime = MutableLiveData<WaitTime?>(null)
    /**
     * Tracks only the newest polling stream, so a restart or clearOnGoingCall can stop it without
     * touching the other subscriptions.
     */
    private var backgroundWaitTimeDisposable: Disposable? = null
    /**
     * Set by clearOnGoingCall and reset at the start of each getEstimatedWaitTime; the first
     * fetch's doFinally reads it to decide whether polling starts.
     */
    private var waitTimeUpdatesStopped = false
    private lateinit var scheduleService: ScheduleService
    /**
     * Stays empty until initialize runs; the OnConnected branch fetches with this value.
     */
    private var visitId = ""
    private var chatEventsListener: ChatEventsListener? = null
    private var virtualEventListener: VirtualEventListener? = null
    private var waitingRoomEventsListener: WaitingRoomEventsListener? = null

    /**
     * Initializes all the dependencies required by this [ViewModel] to function properly
     */
    fun initialize(scheduleService: ScheduleService, logger: Logger, visitId: String) {
        this.scheduleService = scheduleService
        this.logger = logger
        this.visitId = visitId
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun setChatEventsListener(listener: ChatEventsListener) {
        this.chatEventsListener = listener
    }

    fun setVirtualEventsListener(virtualEventListener: VirtualEventListener?) {
        this.virtualEventListener = virtualEventListener
    }

    fun setWaitingRoomEventsListener(listener: WaitingRoomEventsListener) {
        this.waitingRoomEventsListener = listener
    }

    /**
     *  Fetches the [WaitTime] for the current scheduled visit's id
     */
    private fun getEstimatedWaitTime(visitId: String) {
        waitTimeUpdatesStopped = false
        // The injected scheduler drives the one-second delay, so a test scheduler can move virtual
        // time forward instead of waiting.
        val timer = Completable.timer(1000, TimeUnit.MILLISECONDS, scheduler)
            .subscribe(
                {
                    disposables.add(
                        scheduleService
                            .getEstimatedWaitTime(visitId)
                            .observeOnMain()
                            .doFinally {
                                // This runs after success or error, so periodic polling starts
                                // even when the first fetch fails, unless updates were stopped.
                                if (!waitTimeUpdatesStopped) {
                                    subscribeForEstimatedWaitTimeUpdates(visitId)
                                }
                            }
                            .subscribe({
                                // observeOnMain comes before this subscribe, so assigning value
                                // directly happens on the main thread.
                                waitTime.value = it
                            }, { _ ->
                                isWaitTimeError.value = true
                            })
                    )
                }, {
                    // Unable to fetch estimated wait time
                })
        disposables.add(timer)
    }

    /**
     * Fetches the [WaitTime] for the [scheduleService] periodically for every minute.
     */
    fun subscribeForEstimatedWaitTimeUpdates(visitId: String) {
        // interval emits its first tick only after a full period, so with polling started at time
        // 0 the fetches happen at about 60 s, 120 s and so on.
        val timer = Observable.interval(60, TimeUnit.SECONDS, scheduler)
            .observeOnMain()
            .doOnNext { isFetchingWaitTime.postValue(true) }
            .flatMap { scheduleService.getEstimatedWaitTime(visitId).toObservable() }
            .subscribeOnIO()
            .observeOnMain()
            .subscribe({
                // postValue can be called from any thread and hands the value to the main thread;
                // a success also clears an earlier error flag.
                waitTime.postValue(it)
                isWaitTimeError.postValue(false)
                isFetchingWaitTime.postValue(false)
            }, {
                isWaitTimeError.postValue(true)
                isFetchingWaitTime.postValue(false)
                // The failed stream has already ended, so this call builds a replacement that
                // waits another 60 seconds before its next fetch.
                subscribeForEstimatedWaitTimeUpdates(visitId)
            })

        // The previous stream is disposed before it is replaced, so each call leaves only its own
        // stream running among those started here.
        backgroundWaitTimeDisposable?.dispose()
        backgroundWaitTimeDisposable = timer
        disposables.add(timer)
    }

    /**
     * Stops the periodic [WaitTime] updates
     */
    fun clearOnGoingCall() {
        // This stops the stream tracked in backgroundWaitTimeDisposable and keeps a pending first
        // fetch from starting polling.
        waitTimeUpdatesStopped = true
        // The null-safe call does nothing if polling never started.
        backgroundWaitTimeDisposable?.dispose()
    }

    /**
     * Cancels the visit
     */
    fun cancelVisit(
        visitId: String,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        // isLoading stays true until the cancel request reports back through either callback.
        isLoading.value = true
        DataObserver.subscribe(
            scheduleService.cancelVirtualVisit(visitId),
            {
                isLoading.value = false
                // Listeners are told and the event is logged before the caller's onSuccess runs.
                virtualEventListener?.onVirtualVisitCancelledByUser()
                logger.d(this, "visit_cancelled - patient cancelled the visit")
                onSuccess()
            }, {
                isLoading.value = false
                onError()
            })
    }

    /**
     * Handles the TokBox events received by the waiting room session
     */
    fun handleTokBoxEvents(event: VirtualEvents, videoSessionId: String) {
        // Each event type maps to listener calls; types not listed fall through to the empty else
        // and are ignored.
        when (event) {
            is VirtualEvents.OnMessageReceived ->
                chatEventsListener?.onMessageReceived(
                    event.instantMessage,
                    VisitUiState.WAITING_ROOM
                )

            is VirtualEvents.OnConnected -> {
                logger.i(this, "Waiting room VirtualEvents.OnConnected")
                waitingRoomEventsListener?.dismissPopups()
                // Each OnConnected restarts the delayed fetch and resets the stop flag, even if
                // polling had been stopped before.
                getEstimatedWaitTime(visitId)
            }

            is VirtualEvents.OnMessageTypingStateChanged ->
                chatEventsListener?.onMessageTypingStateChanged(event.state)

            is VirtualEvents.OnConnectionCreated -> {
                // The move to the call view happens only when the new connection belongs to the
                // video session, with the ids compared without regard to case.
                if (event.sessionId.equals(videoSessionId, ignoreCase = true)) {
                    waitingRoomEventsListener?.moveToCallView()
                }
            }

            is VirtualEvents.OnDisconnected -> {
                logger.i(this, "Waiting room VirtualEvents.OnDisconnected")
                virtualEventListener?.onWaitingRoomDisconnected()
                waitingRoomEventsListener?.onDisconnected()
            }

            is VirtualEvents.OnReconnected -> {
                logger.i(this, "Waiting room VirtualEvents.OnReconnected")
                virtualEventListener?.onWaitingRoomReconnected()
                waitingRoomEventsListener?.onReconnected()
            }

            is VirtualEvents.OnReconnecting -> {
                logger.i(this, "Waiting room VirtualEvents.OnReconnecting")
                virtualEventListener?.onWaitingRoomReconnecting()
                waitingRoomEventsListener?.showReconnectingDialog()
            }

            is VirtualEvents.OnVisitStatusChanged -> {
                // Only the StaffDeclined status is acted on; a null state or any other status is
                // ignored.
                if (event.state?.status == MessageId.StaffDeclined.type) {
                    virtualEventListener?.onVirtualVisitDeclinedByProvider()
                    waitingRoomEventsListener?.showProviderDeclined()
                }
            }

            is VirtualEvents.OnOpenTokError -> {
                // A null error is skipped; inside run, this is the error, so the logger call uses
                // the labeled this for the ViewModel.
                event.error?.run {
                    logger.e(this@WaitingRoomViewModel, "OpenTok error ${this.message}")
                    virtualEventListener?.onVirtualVisitError(
                        VirtualVisitError.WaitingRoomOpenTokError(this)
                    )
                }
            }

            else -> {}
        }
    }
}
