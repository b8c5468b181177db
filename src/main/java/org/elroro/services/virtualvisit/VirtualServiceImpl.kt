/*
 * Implements the virtual visit service: it schedules, resumes and cancels visits through
 * ScheduleService, reads modalities, qualifiers, status and wait times from VirtualVisitContract,
 * and posts call feedback built from the current conference data. Scheduling flows from either
 * createVirtualVisitWithPatientActor overload into scheduleVirtualVisitV9RxPatient, then into
 * emitScheduleVirtualVisit, which validates the input, builds a V9 request and forwards the
 * server's Triple. For video visits, and for every resume, the runtime permission request runs
 * before the camera and microphone feature check, and the result passes on only after both
 * succeed. The public methods return a DataObserver made by subscribeForDataObs, most of them also
 * scheduled on IO.
 */
package org.elroro.services.virtualvisit

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import org.elroro.ElroRoSDK
import org.elroro.dal.DataObserver
import org.elroro.dal.ElroRoKoinComponent
import org.elroro.dal.exts.observeOnMain
import org.elroro.dal.exts.subscribeForDataObs
import org.elroro.dal.exts.subscribeOnIO
import org.elroro.exts.getConferenceProperty
import org.elroro.exts.handleGeneralErrors
import org.elroro.exts.injectHttpError
import org.elroro.logs.Logger
import org.elroro.services.errors.MissingInformationError
import org.elroro.services.internalservices.schedule.ScheduleService
import org.elroro.services.models.BillingInformation
import org.elroro.services.models.PatientDeclaration
import org.elroro.services.models.PaymentMethod
import org.elroro.services.patient.models.ElroRoPatient
import org.elroro.services.patient.models.EhrPatient
import org.elroro.services.patient.models.Patient
import org.elroro.services.virtualvisit.errors.MissingConferenceDataError
import org.elroro.services.virtualvisit.errors.NeedPermissionError
import org.elroro.services.virtualvisit.errors.UnsupportedDeviceError
import org.elroro.services.virtualvisit.errors.UnsupportedDeviceError.ErrorReason.NO_CAMERA
import org.elroro.services.virtualvisit.errors.UnsupportedDeviceError.ErrorReason.NO_MIC
import org.elroro.services.virtualvisit.errors.VirtualVisitNotFound
import org.elroro.services.virtualvisit.models.AdditionalDetailsV9
import org.elroro.services.virtualvisit.models.Answer
import org.elroro.services.virtualvisit.models.DefaultVirtualVisitTypes
import org.elroro.services.virtualvisit.models.Feedback
import org.elroro.services.virtualvisit.models.FeedbackData
import org.elroro.services.virtualvisit.models.RegisterPushNotification
import org.elroro.services.virtualvisit.models.ScheduleVirtualVisitV9Request
import org.elroro.services.virtualvisit.models.VirtualFeedback
import org.elroro.services.virtualvisit.models.VirtualPatient
import org.elroro.services.virtualvisit.models.VirtualVisitDetails
import org.elroro.services.virtualvisit.models.WaitTime
import org.elroro.services.virtualvisit.models.WaitTimeAvailability
import org.elroro.services.virtualvisit.video.AlertManager
import org.elroro.services.virtualvisit.video.models.VideoCallStatistics
import org.elroro.util.AndroidUtilProvider

/**
 * The implementation of [VirtualService]
 */
internal class VirtualServiceImpl(
    private val scheduleService: ScheduleService,
    private val virtualVisitContract: VirtualVisitContract,
    private val androidUtilProvider: AndroidUtilProvider,
    private val logger: Logger,
    private val alertManager: AlertManager
) : VirtualService, ElroRoKoinComponent {

    /**
     * Resolved from Koin on first access under a lock, so getVideoCallStatistics and the
     * videoCallStatistics getter share one instance.
     */
    private val lazyVideoCallStatistics = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<VideoCallStatistics>()
    }

    /**
     * Without the JvmName, this private getter would compile to getVideoCallStatistics() and clash
     * on the JVM with the overridden method of the same name.
     */
    @get:JvmName("videoCallStatisticsValue")
    private val videoCallStatistics get() = lazyVideoCallStatistics.value

    companion object {
        /**
         * Below Android 12 only camera and microphone are requested; checkPermissions picks the
         * four-entry array on Android 12 and above, and the chosen array is also carried by
         * NeedPermissionError.
         */
        val permissionsForVirtualVisit = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val permissionsForVirtualVisitAndroid12 = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.BLUETOOTH_CONNECT
        )

        /**
         * Camera is checked before microphone, so a device lacking both reports NO_CAMERA only;
         * exactly one terminal event reaches the emitter.
         */
        private fun verifyDeviceSupport(context: Context, emitter: CompletableEmitter) {
            val pm = context.packageManager
            val hasCam = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
            val hasMic = pm.hasSystemFeature(PackageManager.FEATURE_MICROPHONE)
            when {
                !hasCam -> emitter.onError(UnsupportedDeviceError(NO_CAMERA))
                !hasMic -> emitter.onError(UnsupportedDeviceError(NO_MIC))
                else -> emitter.onComplete()
            }
        }

        /**
         * Each failed check emits an error and returns at once, so startVirtualVisitV9Patient is
         * reached only when every check passes; the service argument is needed because this
         * companion function has no access to the instance's scheduleService otherwise.
         */
        private fun emitScheduleVirtualVisit(
            patient: Patient,
            virtualVisitDetails: VirtualVisitDetails,
            virtualActor: Patient?,
            paymentMethod: PaymentMethod,
            service: VirtualServiceImpl,
            registerPushNotification: RegisterPushNotification?,
            emitter: SingleEmitter<Triple<String, String, Intent>>
        ) {
            patient.validate()?.let {
                emitter.onError(it); return
            }
            // The virtual patient is built before the visit details are validated; if this throws,
            // Single.create turns the exception into onError.
            val virtualPatient = VirtualPatient.createVirtualPatient(patient, virtualVisitDetails)
            virtualVisitDetails.validate()?.let { err ->
                emitter.onError(err); return
            }
            // Only Other needs a relationship and a non-null actor that validates itself; Self
            // skips all three checks.
            if (virtualVisitDetails.patientDeclaration == PatientDeclaration.Other) {
                virtualVisitDetails.actorRelationshipToPatient
                    ?: run {
                        emitter.onError(
                            MissingInformationError("actorRelationshipToPatient must be defined when patientDeclaration is different from Self")
                        ); return
                    }
                if (virtualActor == null) {
                    emitter.onError(MissingInformationError("virtualActor must not be null when patientDeclaration == Other")); return
                }
                virtualActor.validate()?.let {
                    emitter.onError(it); return
                }
            }

            // Self sends no actor. An Other actor that is neither a ElroRoPatient nor an
            // EhrPatient also becomes null, even after passing validation above. For a
            // ElroRoPatient, first() throws if demographicsLinks is empty.
            val actor = when (virtualVisitDetails.patientDeclaration) {
                PatientDeclaration.Self -> null
                PatientDeclaration.Other -> when (virtualActor) {
                    is ElroRoPatient -> VirtualPatient.createElroRoVirtualPatient(
                        virtualActor.patientGuid,
                        virtualActor.demographicsLinks.first(),
                        virtualVisitDetails.actorRelationshipToPatient
                    )

                    is EhrPatient -> VirtualPatient.createEhrVirtualPatient(
                        virtualActor,
                        virtualVisitDetails.actorRelationshipToPatient
                    )

                    else -> null
                }
            }

            val billingInformation = BillingInformation(paymentMethod)
            // Each map entry becomes one AdditionalDetailsV9 with the same key and value; a null
            // map stays null and an empty map gives an empty list.
            val additionalDetailsV9 = virtualVisitDetails.additionalDetails?.map {
                AdditionalDetailsV9(it.key, it.value)
            }

            val req = ScheduleVirtualVisitV9Request(
                billingInformation,
                virtualPatient,
                actor,
                virtualVisitDetails,
                additionalDetailsV9
            )
            // The server's Triple is passed through unchanged; its first element is what the
            // callers compare against the Virtual visit type.
            service.scheduleService.startVirtualVisitV9Patient(req, registerPushNotification)
                .subscribeOnIO()
                .subscribe({ emitter.onSuccess(it) }, { emitter.onError(it) })
        }
    }

    override var virtualEventListener: VirtualEventListener? = null

    /**
     * Only an empty string is rejected locally, without any server call; a blank id such as " "
     * goes to scheduleService as is.
     */
    override fun cancelVirtualVisit(visitId: String): DataObserver<Unit> {
        return if (visitId.isEmpty()) {
            Single.error<Unit>(MissingInformationError("visitId must not be empty")).subscribeForDataObs()
        } else {
            scheduleService
                .cancelVirtualVisit(visitId)
        }
    }

    internal fun scheduleVirtualVisitV9RxPatient(
        patient: Patient,
        virtualVisitDetails: VirtualVisitDetails,
        paymentMethod: PaymentMethod,
        virtualActor: Patient?,
        registerPushNotification: RegisterPushNotification?
    ): Single<Triple<String, String, Intent>> {
        // Nothing is validated or sent until something subscribes, and exceptions thrown during
        // emission, such as first() on an empty demographicsLinks, end up as errors.
        return Single.create { emitter ->
            emitScheduleVirtualVisit(
                patient,
                virtualVisitDetails,
                virtualActor,
                paymentMethod,
                this,
                registerPushNotification,
                emitter
            )
        }
    }

    override fun createVirtualVisitWithPatientActor(
        activity: FragmentActivity,
        patient: Patient,
        virtualVisitDetails: VirtualVisitDetails,
        paymentMethod: PaymentMethod,
        virtualActor: Patient?,
        registerPushNotification: RegisterPushNotification?
    ): DataObserver<Triple<String, String, Intent>> {

        // The visit is scheduled on the server before any permission or device check, so a denied
        // permission yields an error even after scheduling succeeded.
        return scheduleVirtualVisitV9RxPatient(
            patient,
            virtualVisitDetails,
            paymentMethod,
            virtualActor,
            registerPushNotification
        )
            .observeOnMain()
            .flatMap {
                // Only the Virtual visit type needs camera and microphone; any other type passes
                // the Triple on without prompting the user.
                if (it.first == DefaultVirtualVisitTypes.Virtual.type) {
                    // observeOnMain above means the permission request starts on the main thread;
                    // the device check runs only after all permissions are granted.
                    checkPermissions(RxPermissions(activity))
                        .andThen(checkDeviceTech(activity))
                        .andThen(Single.just(it))
                } else {
                    Single.just(it)
                }
            }
            .subscribeOnIO()
            .subscribeForDataObs()
    }

    override fun createVirtualVisitWithPatientActor(
        fragment: Fragment,
        patient: Patient,
        virtualVisitDetails: VirtualVisitDetails,
        paymentMethod: PaymentMethod,
        virtualActor: Patient?,
        registerPushNotification: RegisterPushNotification?
    ): DataObserver<Triple<String, String, Intent>> {

        // Same flow as the activity overload, but requireContext throws if the fragment is not
        // attached when the device check is built.
        return scheduleVirtualVisitV9RxPatient(
            patient,
            virtualVisitDetails,
            paymentMethod,
            virtualActor,
            registerPushNotification
        )
            .observeOnMain()
            .flatMap {
                if (it.first == DefaultVirtualVisitTypes.Virtual.type) {
                    checkPermissions(RxPermissions(fragment))
                        .andThen(checkDeviceTech(fragment.requireContext()))
                        .andThen(Single.just(it))
                } else {
                    Single.just(it)
                }
            }
            .subscribeOnIO()
            .subscribeForDataObs()
    }

    /**
     * RxPermissions emits a single combined result for the whole array, true only when every
     * permission is granted.
     */
    private fun checkPermissions(rxPermissions: RxPermissions): Completable {
        val permissions = if (androidUtilProvider.isAndroid12OrHigher()) {
            permissionsForVirtualVisitAndroid12
        } else {
            permissionsForVirtualVisit
        }
        return rxPermissions.request(*permissions)
            .flatMapCompletable {
                // Throwing inside flatMapCompletable turns the denial into an error carrying all
                // requested permissions, not just the denied ones.
                if (!it) throw NeedPermissionError(*permissions)
                Completable.complete()
            }
    }

    /**
     * Wrapping in Completable.create defers the feature check until subscription, after the
     * preceding permission step completes.
     */
    internal fun checkDeviceTech(context: Context): Completable {
        return Completable.create {
            verifyDeviceSupport(context, it)
        }
    }

    override fun resumeVirtualVisit(
        visitId: String,
        activity: FragmentActivity,
        registerPushNotification: RegisterPushNotification,
        elroRoPatient: ElroRoPatient
    ): DataObserver<Intent> {
        // The resume Single is obtained while the chain is built, but it is only subscribed after
        // both checks complete.
        return checkPermissions(RxPermissions(activity))
            .andThen(checkDeviceTech(activity))
            .andThen(
                scheduleService.resumeVirtualVisit(registerPushNotification, visitId, elroRoPatient)
            )
            .subscribeOnIO()
            .subscribeForDataObs()
    }

    override fun resumeVirtualVisit(
        visitId: String,
        fragment: Fragment,
        registerPushNotification: RegisterPushNotification,
        elroRoPatient: ElroRoPatient
    ): DataObserver<Intent> {
        // Fragment variant of the resume flow; requireContext throws if the fragment is detached.
        return checkPermissions(RxPermissions(fragment))
            .andThen(checkDeviceTech(fragment.requireContext()))
            .andThen(
                scheduleService.resumeVirtualVisit(registerPushNotification, visitId, elroRoPatient)
            )
            .subscribeOnIO()
            .subscribeForDataObs()
    }

    /**
     * Same empty-id guard as cancelVirtualVisit, but here the service returns a Single, so IO
     * scheduling and wrapping happen in this method.
     */
    override fun getEstimatedWaitTime(visitId: String): DataObserver<WaitTime> {
        val request = if (!visitId.isEmpty()) {
            scheduleService.getEstimatedWaitTime(visitId)
        } else {
            Single.error<WaitTime>(MissingInformationError("visitId must not be empty"))
        }

        return request.subscribeOnIO().subscribeForDataObs()
    }

    override fun showPermissionDialog(context: Context, onDismissClicked: (() -> Unit)?): Dialog {
        logger.i(this, "showPermissionDialog called")
        // Delegates directly to AlertManager; the returned Dialog is whatever it creates.
        return alertManager.showPermissionDialog(context, onDismissClicked)
    }

    override fun getModalities(): DataObserver<List<String>> {
        logger.i(this, "getModalities called")
        // Each returned modality is reduced to its name, so a list of two modalities gives a list
        // of two names in the same order.
        return virtualVisitContract.getModalities()
            .map { it.map { visitModality -> visitModality.name } }
            .handleGeneralErrors()
            .subscribeOnIO()
            .subscribeForDataObs()
    }

    override fun getAssignmentQualifiers(): DataObserver<List<String>> {
        logger.i(this, "getAssignmentQualifiers called")
        // Same name-only mapping as getModalities, applied to the assignment qualifiers.
        return virtualVisitContract.getAssignmentQualifiers()
            .map { it.map { visitModality -> visitModality.name } }
            .handleGeneralErrors()
            .subscribeOnIO()
            .subscribeForDataObs()
    }

    override fun getVideoCallStatistics(): VideoCallStatistics? {
        logger.i(this, "getVideoCallStatistics called")
        // The first call creates the shared instance; null is returned until it reports stats, so
        // callers cannot tell an empty instance from none.
        return lazyVideoCallStatistics.value.run {
            if (!hasStats()) null else this
        }
    }

    override fun getVirtualVisitStatus(visitId: String): DataObserver<String> {
        return virtualVisitContract
            .getVisitSummary(visitId)
            .map {
                it.status
            }
            .injectHttpError {
                // Only a 404 becomes VirtualVisitNotFound; other HTTP errors pass unchanged into
                // handleGeneralErrors.
                if (it.code() == 404) VirtualVisitNotFound() else it
            }
            .handleGeneralErrors()
            .subscribeOnIO()
            .subscribeForDataObs()
    }

    override fun getWaitTimeAvailability(
        regionCodes: List<String>?,
        assignmentQualifiers: List<String>?,
        visitTypeNames: List<String>?,
        practiceId: String?,
        homeMarket: String?
    ): DataObserver<List<WaitTimeAvailability>> {
        // Null filters are sent as empty lists or empty strings, so the contract call always
        // receives non-null arguments.
        return virtualVisitContract.getWaitTimeAvailability(
            regionCodes ?: emptyList(),
            assignmentQualifiers ?: emptyList(),
            visitTypeNames ?: emptyList(),
            practiceId ?: "",
            homeMarket ?: ""
        )
            .handleGeneralErrors()
            .subscribeOnIO()
            .subscribeForDataObs()
    }

    override fun postFeedback(feedbacks: List<VirtualFeedback>): DataObserver<Unit> {
        // Conference data comes from Koin; a null property or a null visitId ends in
        // MissingConferenceDataError.
        val conferenceProperty = getKoin().getConferenceProperty()

        // Built up front as the fallback result, returned only when the conference data check
        // below fails.
        val dataObserver = Single.error<Unit>(MissingConferenceDataError()).subscribeForDataObs()
        conferenceProperty?.run {
            if (this.visitId != null) {
                // Every feedback is validated before anything is built, and the first failure is
                // returned without posting anything.
                for (feedback in feedbacks) {
                    feedback.validate()?.let {
                        return Single.error<Unit>(it).subscribeForDataObs()
                    }
                }

                // Most fields are copied from the conference property and the SDK's host app info;
                // userRole and appHostEnvironment are fixed values.
                val feedbackData = FeedbackData(
                    conferenceId = conferenceProperty.conferenceId,
                    appVersion = ElroRoSDK.hostAppVersionName,
                    conferenceSessionId = conferenceProperty.conferenceSessionId,
                    startTime = conferenceProperty.startTime,
                    endTime = conferenceProperty.endTime,
                    userRole = "patient",
                    patientGuid = conferenceProperty.userID,
                    appId = ElroRoSDK.hostAppPackageName,
                    appHostEnvironment = "android",
                    userDisplayName = conferenceProperty.userDisplayName,
                )
                // Each VirtualFeedback becomes one Feedback holding exactly one Answer, in input
                // order; for example two inputs give two Feedback entries with one answer each.
                for (feedback in feedbacks) {
                    val fb = Feedback(
                        feedback.question.questionId,
                        feedback.question.questionType,
                        feedback.questionText,
                    ).apply {
                        addAnswer(
                            Answer(
                                id = feedback.question.answerId,
                                type = feedback.question.answerType,
                                value = feedback.answer,
                                text = feedback.question.answerText
                            )
                        )
                    }
                    feedbackData.addFeedback(fb)
                }
                // The return inside run leaves postFeedback directly, so the fallback error below
                // is skipped whenever a visitId is present.
                return scheduleService.postFeedback(this.visitId, feedbackData)
            }
        }

        return dataObserver
    }
}
