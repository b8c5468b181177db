/*
 * Declares suspending operations for patients, practices, insurance payers, feedback and virtual
 * visits; every member is a suspend function, so callers need a coroutine or another suspend
 * function. Only signatures are fixed here.
 */
package org.dorredex.elroro.repo

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import org.elroro.services.models.InsurancePayer
import org.elroro.services.models.PaymentMethod
import org.elroro.services.patient.models.ElroRoPatient
import org.elroro.services.patient.models.PatientDemographics
import org.elroro.services.virtualvisit.models.RegisterPushNotification
import org.elroro.services.virtualvisit.models.VirtualFeedback
import org.elroro.services.virtualvisit.models.VirtualPractice
import org.elroro.services.virtualvisit.models.VirtualVisitDetails
import org.elroro.services.virtualvisit.models.WaitTimeAvailability

interface ElroRoRepository {
    suspend fun getPatient(): ElroRoPatient
    suspend fun verifyServiceCode(key: String): Double
    suspend fun getVirtualPractice(practiceId: String): VirtualPractice
    suspend fun getAvailabilityAndWaitTime(practiceId: String): List<WaitTimeAvailability>

    /**
     * Returns the status as a plain String, not a typed value.
     */
    suspend fun getVisitStatus(visitId: String): String
    suspend fun getInsurancePayers(brand: String): List<InsurancePayer>

    /**
     * Same parameters as createNewPatient; both turn an ehrSystem string and demographics into an
     * ElroRoPatient.
     */
    suspend fun createDependentPatient(
        ehrSystem: String,
        demographics: PatientDemographics,
    ): ElroRoPatient

    suspend fun createNewPatient(
        ehrSystem: String,
        demographics: PatientDemographics,
    ): ElroRoPatient

    suspend fun checkVisitStatus(visitId: String): String
    suspend fun submitFeedback(feedBacks: List<VirtualFeedback>)
    /**
     * Needs the hosting FragmentActivity, push registration and patient, and yields an Intent.
     */
    suspend fun resumeVisit(
        visitId: String,
        fragmentActivity: FragmentActivity,
        pushNotification: RegisterPushNotification,
        patient: ElroRoPatient,
    ): Intent
    suspend fun deleteAccount()

    /**
     * Differs from resumeVisit in that push registration and virtualActor may be null; the result
     * packs two Strings and an Intent into a Triple.
     */
    suspend fun createVirtualVisit(
        activity: FragmentActivity,
        pushNotification: RegisterPushNotification?,
        paymentMethod: PaymentMethod,
        virtualVisitDetails: VirtualVisitDetails,
        patient: ElroRoPatient,
        practiceId: String,
        virtualActor: ElroRoPatient?,
    ): Triple<String, String, Intent>
}
