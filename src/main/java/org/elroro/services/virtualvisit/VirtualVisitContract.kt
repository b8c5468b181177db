package org.elroro.services.virtualvisit

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import org.elroro.services.internalservices.schedule.models.PatientToken
import org.elroro.services.internalservices.schedule.models.VisitSummary
import org.elroro.services.virtualvisit.models.AssignmentQualifierResponse
import org.elroro.services.virtualvisit.models.FeedbackData
import org.elroro.services.virtualvisit.models.RegisterPushNotificationsRequest
import org.elroro.services.virtualvisit.models.ScheduleVirtualVisitV9Request
import org.elroro.services.virtualvisit.models.ScheduleVirtualVisitV9Response
import org.elroro.services.virtualvisit.models.VirtualVisitModalityResponse
import org.elroro.services.virtualvisit.models.WaitTime
import org.elroro.services.virtualvisit.models.WaitTimeAvailability
import org.elroro.services.virtualvisit.models.WaitingRoomEvents
import org.elroro.services.virtualvisit.video.models.signaling.PatientMessageData

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit endpoints for virtual visits. Paths mix API versions 9, 8 and 6. Calls with no response
 * body return Completable.
 */
interface VirtualVisitContract {

    @GET("/api/9/visits/{visitId}/summary")
    fun getVisitSummary(@Path("visitId") visitId: String): Single<VisitSummary>

    @GET("/api/9/visits/{visitId}/waittime")
    fun getEstimatedWaitTime(@Path("visitId") visitId: String): Single<WaitTime>

    @GET("/api/9/modalities")
    fun getModalities(): Single<List<VirtualVisitModalityResponse>>

    @GET("/api/9/assignmentqualifiers")
    fun getAssignmentQualifiers(): Single<List<AssignmentQualifierResponse>>

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path. Paths
     * starting with "/" resolve from the host root instead.
     */
    @POST("api/9/visits")
    fun scheduleVirtualVisitV9Patient(@Body scheduleVirtualVisitV9Request: ScheduleVirtualVisitV9Request): Single<ScheduleVirtualVisitV9Response>

    /**
     * Retrofit sends each list element as a repeated query parameter, for example
     * regionCodes=A&regionCodes=B. An empty list adds none.
     */
    @GET("/api/9/regions/waittimes")
    fun getWaitTimeAvailability(
        @Query("regionCodes") regionCodes: List<String>,
        @Query("assignmentQualifiers") assignmentQualifiers: List<String>,
        @Query("visitTypeNames") visitTypeNames: List<String>,
        @Query("practiceId") practiceId: String,
        @Query("homeMarket") homeMarket: String
    ): Single<List<WaitTimeAvailability>>

    /**
     * Handles push notification registration by passing the device token to a remote endpoint.
     *
     * @property platformApplicationName: A [String] that will serve as a platform id
     * @property platform: A [String] that represents the mobile platform
     * @property registerPushNotification: A [RegisterPushNotificationsRequest] containing payload
     * pertinent to push notifications
     * @return A [Completable] that signals to the client that the request has been sent
     */
    @POST("/api/6/mobile/app/{platformApplicationName}/platform/{platform}/devices")
    fun registerDeviceForPushNotifications(
        @Path("platformApplicationName") platformApplicationName: String,
        @Path("platform") platform: String,
        @Body registerPushNotification: RegisterPushNotificationsRequest
    ): Completable

    @GET("/api/6/visit/{visitID}/token/{sessionID}")
    fun getPatientTokenForSession(
        @Path("visitID") visitId: String,
        @Path("sessionID") sessionId: String
    ): Single<PatientToken>

    @POST("/api/6/visit/{visitID}/chat/{sessionID}")
    fun saveChatMessage(
        @Path("visitID") visitID: String,
        @Path("sessionID") sessionID: String,
        @Body instantMessageData: PatientMessageData
    ): Completable

    @POST("/api/6/visit/{visitId}/feedback")
    fun postFeedback(
        @Path("visitId") visitId: String,
        @Body request: FeedbackData
    ): Completable

    /**
     * Waiting-room events are posted to the version 8 API under visits/virtual, not the version 9
     * visits path.
     */
    @POST("/api/8/visits/virtual/{visitId}/waitingRoomEvents")
    fun postWaitingRoomEvents(
        @Path("visitId") visitId: String,
        @Body waitingRoomEvents: WaitingRoomEvents
    ): Completable
}
