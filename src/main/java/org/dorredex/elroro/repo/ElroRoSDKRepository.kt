/*
 * Exposes the ElroRoSDK patient, payment, practice and virtual-visit services through the
 * ElroRoRepository interface as suspend functions. Every method follows one pattern: switch
 * dispatcher, suspend in suspendCancellableCoroutine, pass the SDK call to DataObserver.subscribe,
 * and resume from the success or error lambda. The only state is the injected ioDispatcher, so the
 * methods are independent and this class imposes no call order.
 */
package org.dorredex.elroro.repo

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import org.elroro.ElroRoSDK
import org.elroro.dal.DataObserver
import org.elroro.services.models.InsurancePayer
import org.elroro.services.models.PaymentMethod
import org.elroro.services.patient.models.ElroRoPatient
import org.elroro.services.patient.models.PatientDemographics
import org.elroro.services.virtualvisit.models.RegisterPushNotification
import org.elroro.services.virtualvisit.models.VirtualFeedback
import org.elroro.services.virtualvisit.models.VirtualPractice
import org.elroro.services.virtualvisit.models.VirtualVisitDetails
import org.elroro.services.virtualvisit.models.WaitTimeAvailability

/**
 * Wraps each callback-based ElroRoSDK call from DataObserver.subscribe as a suspend function. The
 * first callback's value becomes the return value, and an error callback's throwable is rethrown
 * to the caller. The ioDispatcher can be replaced, for example with a test dispatcher; that
 * changes the thread every method here runs on except createVirtualVisit and resumeVisit.
 */
class ElroRoSDKRepository(private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) :
    ElroRoRepository {

    /**
     * Makes the same getVirtualVisitStatus call as getVisitStatus, so both return the same status
     * string for a given visitId.
     */
    override suspend fun checkVisitStatus(visitId: String): String {
        return withContext(ioDispatcher) {
            // No invokeOnCancellation handler is registered, so cancelling the caller ends the
            // wait with a CancellationException while nothing here cancels the DataObserver
            // subscription; a later callback finds the continuation cancelled and its resume is
            // ignored.
            suspendCancellableCoroutine<String> { cont ->
                DataObserver.subscribe(
                    ElroRoSDK.virtualService.getVirtualVisitStatus(visitId),
                    { cont.resume(it) },
                    { cont.resumeWithException(it) })
            }
        }
    }

    /**
     * Forwards ehrSystem and demographics unchanged to findOrCreateDependentPatient; whether an
     * existing record is reused is decided inside the SDK, not here.
     */
    override suspend fun createDependentPatient(
        ehrSystem: String,
        demographics: PatientDemographics
    ): ElroRoPatient {
        return withContext(ioDispatcher) {
            suspendCancellableCoroutine<ElroRoPatient> { cont ->
                DataObserver.subscribe(
                    ElroRoSDK.patientService.findOrCreateDependentPatient(ehrSystem, demographics),
                    { cont.resume(it) },
                    { cont.resumeWithException(it) })
            }
        }
    }


    /**
     * Differs from createDependentPatient only in calling findOrCreatePatient; argument and result
     * handling are the same.
     */
    override suspend fun createNewPatient(
        ehrSystem: String,
        demographics: PatientDemographics
    ): ElroRoPatient {
        return withContext(ioDispatcher) {
            suspendCancellableCoroutine<ElroRoPatient> { cont ->
                DataObserver.subscribe(
                    ElroRoSDK.patientService.findOrCreatePatient(ehrSystem, demographics),
                    { cont.resume(it) },
                    { cont.resumeWithException(it) })
            }
        }
    }


    /**
     * Arguments reach createVirtualVisitWithPatientActor in the SDK's order, which differs from
     * this parameter order; null pushNotification and virtualActor are passed through as null, and
     * the Triple is returned as delivered.
     */
    override suspend fun createVirtualVisit(
        activity: FragmentActivity,
        pushNotification: RegisterPushNotification?,
        paymentMethod: PaymentMethod,
        virtualVisitDetails: VirtualVisitDetails,
        patient: ElroRoPatient,
        practiceId: String,
        virtualActor: ElroRoPatient?
    ): Triple<String, String, Intent> {
        // Uses Dispatchers.Main, not ioDispatcher, so the SDK call taking the activity is made on
        // the main thread; a test replacing ioDispatcher still needs a Main dispatcher, for
        // example via Dispatchers.setMain.
        return withContext(Dispatchers.Main) {
            suspendCancellableCoroutine<Triple<String, String, Intent>> { cont ->
                DataObserver.subscribe(
                    ElroRoSDK.virtualService.createVirtualVisitWithPatientActor(
                        activity, patient, virtualVisitDetails,
                        paymentMethod, virtualActor, pushNotification
                    ),
                    { cont.resume(it) },
                    { cont.resumeWithException(it) }
                )
            }
        }
    }

    /**
     * Returns nothing: success means returning normally, so callers detect a failed deletion only
     * by catching the rethrown throwable.
     */
    override suspend fun deleteAccount() {
        withContext(ioDispatcher) {
            suspendCancellableCoroutine<Unit> { cont ->
                DataObserver.subscribe(
                    ElroRoSDK.patientService.deletePatientAccount(),
                    { cont.resume(it) },
                    { cont.resumeWithException(it) })
            }
        }
    }

    /**
     * Only practiceId comes from the caller; the other three getWaitTimeAvailability arguments are
     * fixed here (a list holding "TX", an empty list, a list holding "virtual"), so every call
     * queries with those same values.
     */
    override suspend fun getAvailabilityAndWaitTime(
        practiceId: String
    ): List<WaitTimeAvailability> {
        return withContext(ioDispatcher) {
            suspendCancellableCoroutine<List<WaitTimeAvailability>> { cont ->
                DataObserver.subscribe(
                    ElroRoSDK.virtualService.getWaitTimeAvailability(
                        listOf("TX"), emptyList(), listOf(
                            "virtual"
                        ), practiceId
                    ),
                    { cont.resume(it) },
                    { cont.resumeWithException(it) })
            }
        }
    }

    /**
     * The list is returned as delivered, so an empty result reaches the caller as an empty list,
     * not an error.
     */
    override suspend fun getInsurancePayers(brand: String): List<InsurancePayer> {
        return withContext(ioDispatcher) {
            suspendCancellableCoroutine<List<InsurancePayer>> { cont ->
                DataObserver.subscribe(
                    ElroRoSDK.paymentService.getInsurancePayers(brand),
                    { cont.resume(it) },
                    { cont.resumeWithException(it) })
            }
        }
    }

    /**
     * Takes no arguments, so which patient is returned depends on state inside
     * ElroRoSDK.patientService.
     */
    override suspend fun getPatient(): ElroRoPatient {
        return withContext(ioDispatcher) {
            suspendCancellableCoroutine<ElroRoPatient> { cont ->
                DataObserver.subscribe(
                    ElroRoSDK.patientService.getPatient(),
                    { cont.resume(it) },
                    { cont.resumeWithException(it) })
            }
        }
    }

    /**
     * An unknown practiceId surfaces only as whatever the error callback reports, rethrown from
     * here.
     */
    override suspend fun getVirtualPractice(practiceId: String): VirtualPractice {
        return withContext(ioDispatcher) {
            suspendCancellableCoroutine<VirtualPractice> { cont ->
                DataObserver.subscribe(
                    ElroRoSDK.practiceService.getVirtualPractice(practiceId),
                    { cont.resume(it) },
                    { cont.resumeWithException(it) })
            }
        }
    }

    /**
     * Same body as checkVisitStatus; a change to one is not reflected in the other.
     */
    override suspend fun getVisitStatus(visitId: String): String {
        return withContext(ioDispatcher) {
            suspendCancellableCoroutine<String> { cont ->
                DataObserver.subscribe(
                    ElroRoSDK.virtualService.getVirtualVisitStatus(visitId),
                    { cont.resume(it) },
                    { cont.resumeWithException(it) })
            }
        }
    }


    /**
     * Unlike createVirtualVisit, pushNotification is non-null here, and the four arguments reach
     * resumeVirtualVisit in their declared order.
     */
    override suspend fun resumeVisit(
        visitId: String,
        fragmentActivity: FragmentActivity,
        pushNotification: RegisterPushNotification,
        patient: ElroRoPatient
    ): Intent {
        // Pinned to Dispatchers.Main like createVirtualVisit, since the SDK receives
        // fragmentActivity; ioDispatcher does not affect this call.
        return withContext(Dispatchers.Main) {
            suspendCancellableCoroutine<Intent> { cont ->
                DataObserver.subscribe(
                    ElroRoSDK.virtualService.resumeVirtualVisit(
                        visitId,
                        fragmentActivity,
                        pushNotification,
                        patient
                    ),
                    { cont.resume(it) },
                    { cont.resumeWithException(it) }
                )
            }
        }
    }

    /**
     * The whole feedBacks list goes to postFeedback in one call, including an empty list; a
     * failure is rethrown from the error callback.
     */
    override suspend fun submitFeedback(feedBacks: List<VirtualFeedback>) {
        withContext(ioDispatcher) {
            suspendCancellableCoroutine<Unit> { cont ->
                DataObserver.subscribe(
                    ElroRoSDK.virtualService.postFeedback(feedBacks),
                    { cont.resume(it) },
                    { cont.resumeWithException(it) }
                )
            }
        }
    }

    /**
     * Returns the Double delivered by verifyCouponCode unchanged; no rounding or range check is
     * applied here.
     */
    override suspend fun verifyServiceCode(key: String): Double {
        return withContext(ioDispatcher) {
            suspendCancellableCoroutine<Double> { cont ->
                DataObserver.subscribe(
                    ElroRoSDK.paymentService.verifyCouponCode(key),
                    { cont.resume(it) },
                    { cont.resumeWithException(it) }
                )
            }
        }
    }
}
