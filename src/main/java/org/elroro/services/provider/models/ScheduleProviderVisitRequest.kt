/*
 * Builds the request body for scheduling a provider visit from a payment method, visit details, a
 * chosen time slot, an EHR system name, the patient and an optional acting person. The factory
 * checks its inputs first and throws MissingInformationError on the first failure. It then copies
 * slot data into the visit details and reads the patient's demographics and address for that EHR.
 * A scheduling actor is built only for PatientDeclaration.Other.
 */
package org.elroro.services.provider.models

import com.fasterxml.jackson.annotation.JsonProperty
import org.elroro.services.errors.MissingInformationError
import org.elroro.services.models.BillingInformation
import org.elroro.services.models.PatientDeclaration
import org.elroro.services.models.PaymentMethod
import org.elroro.services.models.SchedulingActorRequestModel
import org.elroro.services.patient.models.ElroRoPatient
import org.elroro.services.retail.models.TimeSlot
import org.elroro.util.EmailValidator
import org.elroro.util.PhoneValidator
import org.elroro.util.removeSpecialPhoneCharacters

data class ScheduleProviderVisitRequest(
    @JsonProperty("visitDetails") val visitDetails: ProviderVisitInformation,
    @JsonProperty("patient") val patient: ProviderPatientRequestModel,
    @JsonProperty("billingInfo") val billingInformation: BillingInformation,
    @JsonProperty("actor") val schedulingActorRequestModel: SchedulingActorRequestModel? = null
) {

    companion object {
        fun from(
            paymentMethod: PaymentMethod,
            providerVisitInformation: ProviderVisitInformation,
            timeSlot: TimeSlot,
            ehrSystem: String,
            patientElroRoPatient: ElroRoPatient,
            actorElroRoPatient: ElroRoPatient?
        ): ScheduleProviderVisitRequest {

            // Only a zero-length string is rejected, so a whitespace-only name passes on to the
            // demographics lookup below.
            if (ehrSystem.isEmpty()) {
                throw MissingInformationError("ehrSystem must not be empty")
            }
            if (!EmailValidator.isValid(providerVisitInformation.userEmail)) {
                throw MissingInformationError("Invalid userEmail")
            }
            if (!PhoneValidator.isValid(providerVisitInformation.contactPhoneNumber)) {
                throw MissingInformationError("Invalid contactPhoneNumber format")
            }
            // The caller's providerVisitInformation is changed in place and then put into the
            // returned request, so the caller's object also carries the slot's ids, ehrSystem and
            // providerFlowPayment = true.
            providerVisitInformation.departmentId = timeSlot.departmentId
            providerVisitInformation.slotId = timeSlot.slotId
            providerVisitInformation.ehrSystem = ehrSystem
            providerVisitInformation.nationalProviderId = timeSlot.providerNationalId
            providerVisitInformation.visitTypeId = timeSlot.visitTypeId
            providerVisitInformation.providerFlowPayment = true

            // The patient's demographics are looked up for this EHR specifically, so a patient
            // with records only in other systems fails here.
            val patientDemographics = patientElroRoPatient.getDemographicsForEhr(ehrSystem)
                ?: throw MissingInformationError("patientElroRoPatient does not have demographics in the specified ehrSystem.  Please ensure the patient record has been created in the required EHR system: $ehrSystem.")

            // validateFirstAddress hands back an error rather than throwing it; a non-null result
            // is thrown here, before the first address is read below.
            patientDemographics.validateFirstAddress()?.also {
                throw it
            }

            val scheduleProviderVisitRequestPatient = ProviderPatientRequestModel(
                patientElroRoPatient.patientGuid,
                patientDemographics.addresses.first()
            )

            // For PatientDeclaration.Other, both actorElroRoPatient and actorRelationshipToPatient
            // must be present; every other declaration yields a null actor and ignores
            // actorElroRoPatient.
            val schedulingActorRequestModel = when (providerVisitInformation.patientDeclaration) {
                PatientDeclaration.Other -> {
                    if (actorElroRoPatient == null) {
                        throw MissingInformationError("actorElroRoPatient is missing when patientDeclaration == Other.")
                    }
                    // Unlike the patient, the actor's data comes from the first demographics link,
                    // whatever EHR system it belongs to.
                    val actorDemographics = actorElroRoPatient.demographicsLinks.firstOrNull()
                        ?: throw MissingInformationError("actorElroRoPatient has no demographics links")

                    if (providerVisitInformation.actorRelationshipToPatient == null) {
                        throw MissingInformationError("actorRelationshipToPatient in ProviderVisitInformation is null when patientDeclaration == Other.")
                    }
                    // The actor's phone is the visit's contact phone with special characters
                    // removed, not a number taken from the actor's record.
                    SchedulingActorRequestModel(
                        actorDemographics.name.given,
                        actorDemographics.name.family,
                        providerVisitInformation.contactPhoneNumber.removeSpecialPhoneCharacters(),
                        actorDemographics.gender,
                        actorDemographics.birthdate,
                        providerVisitInformation.actorRelationshipToPatient,
                        actorElroRoPatient.patientGuid
                    )
                }
                else -> {
                    // An actor is only sent when patientDeclaration is Other
                    null
                }
            }
            // Billing carries only the payment method passed in.
            return ScheduleProviderVisitRequest(
                providerVisitInformation,
                scheduleProviderVisitRequestPatient,
                BillingInformation(paymentMethod),
                schedulingActorRequestModel
            )
        }
    }
}
