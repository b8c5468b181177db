package org.elroro.services.virtualvisit

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import kotlin.Triple
import kotlin.Unit

import org.elroro.dal.DataObserver
import org.elroro.services.models.PaymentMethod
import org.elroro.services.patient.models.ElroRoPatient
import org.elroro.services.patient.models.Patient
import org.elroro.services.virtualvisit.models.RegisterPushNotification
import org.elroro.services.virtualvisit.models.VirtualFeedback
import org.elroro.services.virtualvisit.models.VirtualVisitDetails
import org.elroro.services.virtualvisit.models.WaitTime
import org.elroro.services.virtualvisit.models.WaitTimeAvailability
import org.elroro.services.virtualvisit.video.models.VideoCallStatistics

/**
 * Entry point for virtual visits. Methods offered in Fragment and FragmentActivity overloads
 * behave the same and differ only in the launching component.
 */
interface VirtualService {

    /**
     * Receives VirtualEventListener callbacks. It may be null.
     */
    var virtualEventListener: VirtualEventListener?

    /**
     * Cancel a scheduled virtual visit.
     *
     * @param visitId - A [String] holding the unique identifier for the virtual visit.
     */
    fun cancelVirtualVisit(visitId: String): DataObserver<Unit>

    /**
     * Returns the Dialog built for the given context. onDismissClicked defaults to null.
     */
    fun showPermissionDialog(
        context: Context,
        onDismissClicked: (() -> Unit)? = null
    ): Dialog

    /**
     * The status comes back as a raw String, not as an enum.
     */
    fun getVirtualVisitStatus(
        visitId: String
    ): DataObserver<String>

    /**
     * Launches the ElroRo library Video flow to schedule an on-demand virtual visit with the specified [Patient] as the visit's Actor.
     *
     * @param fragment - A [Fragment] to serve as a launching point to the ElroRo Video flow.
     * @param patient - A [Patient] holding the patient information to be used when scheduling the visit.
     * @param virtualVisitDetails A [VirtualVisitDetails] holding the details to be used when scheduling a virtual visit request.
     * @param paymentMethod A [PaymentMethod] holding payment details to be used when a payment option is required.
     * @param virtualActor - An optional [Patient] representing the Actor for the virtual visit. If none is specified, the [patient] is used.
     * @param registerPushNotification - An optional [RegisterPushNotification] to register a device endpoint to receive push notifications
     *   concerning the virtual visit being scheduled.  If null, no push notification is registered for the virtual visit.
     *
     * @return Triple(visitId, sessionToken, launchIntent)
     *     - visitId - A [String] holding the unique identifier for the virtual visit.
     *     - sessionToken - A [String] holding the session token for the virtual visit.
     *     - launchIntent - [Intent] to launch video chat session.
     *     Gives the result of the scheduled virtual visit and an Intent to launch the video chat session.
     */
    fun createVirtualVisitWithPatientActor(
        fragment: Fragment,
        patient: Patient,
        virtualVisitDetails: VirtualVisitDetails,
        paymentMethod: PaymentMethod,
        virtualActor: Patient? = null,
        registerPushNotification: RegisterPushNotification? = null
    ): DataObserver<Triple<String, String, Intent>>

    /**
     * See [createVirtualVisitWithPatientActor]
     */
    fun createVirtualVisitWithPatientActor(
        activity: FragmentActivity,
        patient: Patient,
        virtualVisitDetails: VirtualVisitDetails,
        paymentMethod: PaymentMethod,
        virtualActor: Patient? = null,
        registerPushNotification: RegisterPushNotification? = null
    ): DataObserver<Triple<String, String, Intent>>

    /**
     * Gets an estimated wait time for a given visit
     * @property visitId A [String] holding the unique identifier for the virtual visit.
     * @returns a [WaitTime] holding the estimated wait time for a given visit.
     */
    fun getEstimatedWaitTime(visitId: String): DataObserver<WaitTime>

    /**
     * Gets all modalities
     * @returns a [List<String>] holding the modalities for partner
     */
    fun getModalities(): DataObserver<List<String>>

    /**
     * Assignment qualifiers are returned as plain strings, like getModalities.
     */
    fun getAssignmentQualifiers(): DataObserver<List<String>>

    /**
     * Every filter defaults to null. VirtualVisitContract.getWaitTimeAvailability takes only
     * non-null values, so an implementation must supply non-null values for each filter before
     * calling it.
     */
    fun getWaitTimeAvailability(
        regionCodes: List<String>? = null,
        assignmentQualifiers: List<String>? = null,
        visitTypeNames: List<String>? = null,
        practiceId: String? = null,
        homeMarket: String? = null
    ): DataObserver<List<WaitTimeAvailability>>


    /**
     * Fragment overload of the FragmentActivity version documented below. Unlike visit creation, a
     * push registration and a ElroRoPatient are required here.
     */
    fun resumeVirtualVisit(
        visitId: String,
        fragment: Fragment,
        registerPushNotification: RegisterPushNotification,
        elroRoPatient: ElroRoPatient
    ): DataObserver<Intent>

    /**
     * Resumes a scheduled virtual visit.
     *
     * @param visitId - A [String] holding the unique identifier for the virtual visit.
     * @param activity - An [Activity] to serve as a launching point to the ElroRo Video flow.
     * @param registerPushNotification - A [RegisterPushNotification] to register a device endpoint to receive push notifications
     *   concerning the virtual visit.
     * @param elroRoPatient - A [ElroRoPatient] holding the ElroRo patient information.
     *
     * @return - An [Intent] that can be used to launch the resumed virtual visit.
     */
    fun resumeVirtualVisit(
        visitId: String,
        activity: FragmentActivity,
        registerPushNotification: RegisterPushNotification,
        elroRoPatient: ElroRoPatient
    ): DataObserver<Intent>

    /**
     * @returns An [VideoCallStatistics] containing call statistics during call
     */
    fun getVideoCallStatistics(): VideoCallStatistics?

    /**
     * Sends the whole feedback list in one call. The observer yields Unit when done.
     */
    fun postFeedback(feedbacks: List<VirtualFeedback>): DataObserver<Unit>

    /**
     * Result codes for the visit activity. Success and cancel reuse Activity.RESULT_OK (-1) and
     * Activity.RESULT_CANCELED (0). The other codes are large custom values that stay distinct
     * from both.
     */
    companion object {
        /**
         * Virtual visit completed successfully
         */
        const val VISIT_SUCCESS_RESULT_CODE = Activity.RESULT_OK

        /**
         * Virtual visit cancelled by user
         */
        const val VISIT_CANCELLED_RESULT_CODE = Activity.RESULT_CANCELED

        /**
         * Virtual visit disconnected from reasons other than user, practitioner, connection or termination,
         * such as system errors
         */
        const val VISIT_DISCONNECTED_RESULT_CODE = 100101120

        /**
         * Virtual visit declined by provider either during signal from doctor or while in waiting room
         */
        const val VISIT_DECLINED_BY_PROVIDER_RESULT_CODE = 100101122

        /**
         * User joined the virtual visit elsewhere
         */
        const val VISIT_USER_JOINED_ELSEWHERE_RESULT_CODE = 100101123
    }
}
