/*
 * Wraps the schedule, virtual-visit and visit-service contracts. Lookups and commands for the host
 * pass through handleGeneralErrors and subscribeOnIO, then become DataObservers that do nothing
 * until subscribed. The visit-start, wait-time, waiting-room and chat calls return Rx Single or
 * Completable, so callers can chain them. Opening a visit runs in order: fetch the summary,
 * optionally register for push notices, then build the Intent for VirtualVisitActivity with a
 * Context taken from Koin.
 */
package org.elroro.services.internalservices.schedule

import android.content.Context
import android.content.Intent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.elroro.dal.DataObserver
import org.elroro.dal.ElroRoKoinComponent
import org.elroro.dal.exts.subscribeForDataObs
import org.elroro.dal.exts.subscribeOnIO
import org.elroro.exts.handleGeneralErrors
import org.elroro.logs.Logger
import org.elroro.services.internalservices.schedule.models.ClinicType
import org.elroro.services.internalservices.schedule.models.ScheduleRetailVisitRequest
import org.elroro.services.internalservices.schedule.models.VisitSummary
import org.elroro.services.patient.models.ElroRoPatient
import org.elroro.services.retail.models.RetailAppointmentTimeSlot
import org.elroro.services.retail.models.RetailDepartment
import org.elroro.services.virtualvisit.VirtualVisitContract
import org.elroro.services.virtualvisit.models.FeedbackData
import org.elroro.services.virtualvisit.models.RegisterPushNotification
import org.elroro.services.virtualvisit.models.RegisterPushNotificationsRequest
import org.elroro.services.virtualvisit.models.ScheduleVirtualVisitV9Request
import org.elroro.services.virtualvisit.models.WaitTime
import org.elroro.services.virtualvisit.models.WaitingRoomEvents
import org.elroro.services.virtualvisit.video.VirtualVisitActivity
import org.elroro.services.virtualvisit.video.models.VirtualSession
import org.elroro.services.virtualvisit.video.models.VirtualVisitData
import org.elroro.services.virtualvisit.video.models.signaling.PatientMessageData
import org.koin.core.component.get

/**
 * Schedules, resumes and cancels visits and carries the calls made while a visit runs (wait time,
 * chat, feedback), over the schedule, virtual-visit and visit contracts.
 */
class ScheduleService(
    private val scheduleContract: ScheduleContract,
    private val virtualVisitContract: VirtualVisitContract,
    private val logger: Logger,
    private val visitServiceContract: VisitServiceContract
) : ElroRoKoinComponent {

    /**
     * One retail department by name, delivered through a DataObserver.
     */
    fun getClinic(departmentName: String): DataObserver<RetailDepartment> =
        scheduleContract.getClinic(departmentName).handleGeneralErrors().subscribeOnIO().subscribeForDataObs()

    /**
     * Always asks for ClinicType.Retail clinics of the given brand.
     */
    fun getClinics(brand: String): DataObserver<List<RetailDepartment>> =
        scheduleContract.getClinics(brand, ClinicType.Retail).handleGeneralErrors().subscribeOnIO().subscribeForDataObs()

    /**
     * A null visit type is sent as an empty string, so the contract never receives null.
     */
    fun getTimeSlots(departmentName: String, visitTypeName: String?): DataObserver<RetailAppointmentTimeSlot> =
        scheduleContract.getTimeSlots(departmentName, visitTypeName ?: "")
            .handleGeneralErrors().subscribeOnIO().subscribeForDataObs()

    /**
     * Keeps only visitId from the response, so the observer delivers a plain String.
     */
    fun scheduleRetailVisit(request: ScheduleRetailVisitRequest): DataObserver<String> =
        visitServiceContract.scheduleRetailVisit(request).map { it.visitId }
            .handleGeneralErrors().subscribeOnIO().subscribeForDataObs()

    /**
     * Creates the visit, registers the device for its push notices, and answers with the visit's
     * type, its id and the Intent that opens the visit.
     */
    fun startVirtualVisitV9Patient(
        request: ScheduleVirtualVisitV9Request,
        registerPushNotification: RegisterPushNotification?
    ): Single<Triple<String, String, Intent>> =
        virtualVisitContract.scheduleVirtualVisitV9Patient(request)
            .handleGeneralErrors()
            .flatMap { response -> openVisit(response.visitId, registerPushNotification, request.patient.firstName, request.patient.lastName) }
            .doOnSuccess { logger.i(this, "virtual visit ${it.second} scheduled") }

    /** Opens a visit that already exists (after the app was closed, or from a link). */
    fun resumeVirtualVisit(
        registerPushNotification: RegisterPushNotification?,
        visitId: String,
        elroRoPatient: ElroRoPatient
    ): Single<Intent> {
        // Takes the name from the first demographics link. No link, or no name on it, gives empty
        // first and last names rather than an error.
        val name = elroRoPatient.demographicsLinks.firstOrNull()?.name
        // Takes the same path as a new visit but keeps only the Intent, the third element.
        return openVisit(visitId, registerPushNotification, name?.given ?: "", name?.family ?: "").map { it.third }
    }

    /**
     * Fetches the summary, runs the optional push registration, then passes the same summary on.
     * Any error from the summary fetch fails the whole Single.
     */
    private fun openVisit(
        visitId: String,
        registerPushNotification: RegisterPushNotification?,
        firstName: String,
        lastName: String
    ): Single<Triple<String, String, Intent>> =
        virtualVisitContract.getVisitSummary(visitId)
            .handleGeneralErrors()
            .flatMap { summary -> registerDevice(summary, registerPushNotification).andThen(Single.just(summary)) }
            .map { summary ->
                val visitData = VirtualVisitData(
                    firstName,
                    lastName,
                    VirtualSession(summary.visitId, summary.userId),
                    summary.tokBoxVisit,
                    virtualIntegrations = summary.integrations
                )
                // The first element is the modality, or the type when the modality is null.
                // get<Context>() needs a Context registered in Koin.
                Triple(summary.modality ?: summary.type, summary.visitId, VirtualVisitActivity.getIntent(get<Context>(), visitData))
            }

    /** A failed registration is logged and doesn't stop the visit. */
    private fun registerDevice(summary: VisitSummary, registerPushNotification: RegisterPushNotification?): Completable {
        // With no registration data the step completes at once and the visit opens unregistered.
        registerPushNotification ?: return Completable.complete()
        // Errors here are logged as warnings and turned into completion, so a failed registration
        // never fails openVisit. Unlike the other calls, this one doesn't go through
        // handleGeneralErrors.
        return virtualVisitContract.registerDeviceForPushNotifications(
            registerPushNotification.appId,
            registerPushNotification.platform,
            RegisterPushNotificationsRequest(summary.userId, registerPushNotification.fcmToken)
        ).doOnError { logger.w(this, it) }.onErrorComplete()
    }

    /**
     * No scheduler is set and no DataObserver is made here; the caller's Rx chain decides both.
     */
    fun getEstimatedWaitTime(visitId: String): Single<WaitTime> =
        virtualVisitContract.getEstimatedWaitTime(visitId).handleGeneralErrors()

    /**
     * Cancellation reaches the host as a DataObserver of Unit and runs on the IO scheduler once
     * subscribed.
     */
    fun cancelVirtualVisit(visitId: String): DataObserver<Unit> =
        visitServiceContract.cancelVirtualVisit(visitId).handleGeneralErrors().subscribeOnIO().subscribeForDataObs()

    /**
     * Returned as a Completable with no scheduler set, so the caller chooses one.
     */
    fun postWaitingRoomEvents(visitId: String, events: WaitingRoomEvents): Completable =
        virtualVisitContract.postWaitingRoomEvents(visitId, events).handleGeneralErrors()

    /**
     * Subscribed on IO but left as a Completable, so callers can chain it without a DataObserver.
     */
    fun saveChatMessage(visitId: String, sessionId: String, message: PatientMessageData): Completable =
        virtualVisitContract.saveChatMessage(visitId, sessionId, message).handleGeneralErrors().subscribeOnIO()

    /**
     * Sends the feedback on the IO scheduler, and only once the returned DataObserver is
     * subscribed.
     */
    fun postFeedback(visitId: String, feedbackData: FeedbackData): DataObserver<Unit> =
        virtualVisitContract.postFeedback(visitId, feedbackData).handleGeneralErrors().subscribeOnIO().subscribeForDataObs()
}
