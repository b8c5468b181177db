/*
 * Coordinates a virtual visit shared by the waiting room and video call screens. After initialize
 * provides the services, it reports a passing tech check, starts both call sessions and routes
 * each incoming event to the waiting room or video call view model by session id. All
 * subscriptions go into one CompositeDisposable, which cleanUp disposes. callStarted is the shared
 * switch that stops waiting room events once the call has begun.
 */
package org.elroro.services.virtualvisit.video.fragment.viewmodels

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.elroro.dal.exts.observeOnMain
import org.elroro.dal.exts.subscribeOnIO
import org.elroro.logs.Logger
import org.elroro.services.internalservices.schedule.ScheduleService
import org.elroro.services.virtualvisit.models.PassFailStatus
import org.elroro.services.virtualvisit.models.TechCheck
import org.elroro.services.virtualvisit.models.WaitingRoomEvents
import org.elroro.services.virtualvisit.video.VideoCallService
import org.elroro.services.virtualvisit.video.models.SessionInfo
import org.elroro.services.virtualvisit.video.models.SessionType
import org.elroro.services.virtualvisit.video.models.VirtualVisitData

internal class SharedVirtualViewModel : ViewModel() {
    private lateinit var videoCallService: VideoCallService
    private lateinit var scheduleService: ScheduleService
    private lateinit var logger: Logger

    /**
     * While false, waiting room session events reach the waiting room view model; once it is true
     * they are dropped.
     */
    var callStarted: Boolean = false
    var visitDeclined = false
    private val disposables = CompositeDisposable()

    /**
     * A disposed CompositeDisposable disposes anything added later at once, so requests made after
     * cleanUp never run.
     */
    fun cleanUp() {
        disposables.dispose()
    }

    fun initialize(
        videoCallService: VideoCallService,
        scheduleService: ScheduleService,
        logger: Logger
    ) {
        this.videoCallService = videoCallService
        this.scheduleService = scheduleService
        this.logger = logger
    }

    fun postWaitingRoomEvents(virtualVisitData: VirtualVisitData) {
        // Sends the same five PASS statuses for every visit. The request runs on the IO scheduler
        // and its result is handled on the main thread, where both outcomes are only logged.
        disposables.add(
            scheduleService
                .postWaitingRoomEvents(
                    virtualVisitData.virtualSession.visitId,
                    WaitingRoomEvents(
                        TechCheck(
                            PassFailStatus.PASS,
                            PassFailStatus.PASS,
                            PassFailStatus.PASS,
                            PassFailStatus.PASS,
                            PassFailStatus.PASS
                        )
                    )
                )
                .subscribeOnIO()
                .observeOnMain()
                .subscribe(
                    {
                        logger.d(this, "postWaitingRoomEvents Success")
                    },
                    { logger.e(this, "postWaitingRoomEvents Error") }
                )
        )
    }

    fun startTokBox(
        waitingRoomViewModel: WaitingRoomViewModel,
        videoCallViewModel: VideoCallViewModel,
        virtualVisitData: VirtualVisitData
    ) {
        val tokBoxVisit = virtualVisitData.tokBoxVisit
        logger.d(
            this,
            "WaitingRoom sessionId:${tokBoxVisit.waitingRoomSession.sessionId}," +
                    " VideoConference sessionId:${tokBoxVisit.videoConferenceSession.sessionId}"
        )

        // One call starts both sessions, each with the shared API key and its own session id and
        // patient token. Events are observed on the main thread, so the view model handlers run
        // there.
        disposables.add(
            videoCallService.startSession(
                SessionInfo(
                    tokBoxVisit.apiKey,
                    tokBoxVisit.waitingRoomSession.sessionId,
                    tokBoxVisit.waitingRoomSession.patientToken,
                    SessionType.WaitingRoom
                ),
                SessionInfo(
                    tokBoxVisit.apiKey,
                    tokBoxVisit.videoConferenceSession.sessionId,
                    tokBoxVisit.videoConferenceSession.patientToken,
                    SessionType.VideoCall
                )
            )
                .observeOnMain()
                .subscribe(
                    {
                        // Each event pairs a session id with its payload. An id matching neither
                        // session is ignored, and if both ids were equal, only the waiting room
                        // branch would match.
                        when (it.first) {
                            tokBoxVisit.waitingRoomSession.sessionId -> {
                                if (!callStarted) {
                                    waitingRoomViewModel.handleTokBoxEvents(
                                        it.second,
                                        tokBoxVisit.videoConferenceSession.sessionId
                                    )
                                }
                            }
                            tokBoxVisit.videoConferenceSession.sessionId -> {
                                videoCallViewModel.handleTokBoxEvents(
                                    it.second,
                                    virtualVisitData
                                )
                            }
                        }
                    },
                    {
                        // A stream error is logged and ends the subscription, so no further
                        // session events are routed.
                        logger.e(this, it)
                    }
                )
        )
    }
}
