/*
 * Sends a patient's chat message into the live call and then stores a copy through the schedule
 * service. initialize must run before sendChatMessage, because the services are lateinit fields
 * and reading them while unset throws. The live message and the saved copy carry the same sender
 * name, session id, UUID and timestamp, so the two records can be matched.
 */
package org.elroro.services.virtualvisit.video.fragment.viewmodels

import androidx.lifecycle.ViewModel
import java.util.UUID
import org.elroro.logs.Logger
import org.elroro.services.internalservices.schedule.ScheduleService
import org.elroro.services.virtualvisit.video.VideoCallService
import org.elroro.services.virtualvisit.video.models.VirtualVisitData
import org.elroro.services.virtualvisit.video.models.signaling.InstantMessage
import org.elroro.services.virtualvisit.video.models.signaling.PatientInstantMessage
import org.elroro.services.virtualvisit.video.models.signaling.PatientMessageData
import timber.log.Timber

internal class ChatViewModel : ViewModel() {
    private lateinit var videoCallService: VideoCallService
    private lateinit var scheduleService: ScheduleService
    private lateinit var logger: Logger

    fun initialize(
        videoCallService: VideoCallService,
        scheduleService: ScheduleService,
        logger: Logger
    ) {
        this.videoCallService = videoCallService
        this.scheduleService = scheduleService
        this.logger = logger
    }

    fun sendChatMessage(message: String, virtualVisitData: VirtualVisitData, isVideoConference: Boolean) {
        val tokBoxVisit = virtualVisitData.tokBoxVisit
        // The message goes to the video conference session when isVideoConference is true, and
        // otherwise to the waiting room session.
        val sessionId =
            if (isVideoConference) tokBoxVisit.videoConferenceSession.sessionId
            else tokBoxVisit.waitingRoomSession.sessionId

        // Created once and reused below so the sent and saved copies share one id and one time;
        // the saved copy holds the time as a string.
        val uuid = UUID.randomUUID().toString()
        val locNow = System.currentTimeMillis()

        videoCallService.sendMessage(
            InstantMessage(
                "${virtualVisitData.firstName} ${virtualVisitData.lastName}",
                sessionId,
                locNow,
                uuid,
                message,
                false
            )
        )

        // The save starts after the send, and its outcome is only logged, so a failed save leaves
        // the already sent message in place.
        scheduleService.saveChatMessage(
            virtualVisitData.virtualSession.visitId,
            sessionId,
            PatientMessageData(
                "instantMessage",
                PatientInstantMessage(
                    "${virtualVisitData.firstName} ${virtualVisitData.lastName}",
                    sessionId,
                    locNow.toString(),
                    uuid,
                    message
                )
            )
        ).subscribe(
            {
                Timber.d("Chat saved successfully.")
            },
            {
                // Save errors are logged.
                Timber.e(it, "Failed to save chat message.")
            }
        )
    }
}
