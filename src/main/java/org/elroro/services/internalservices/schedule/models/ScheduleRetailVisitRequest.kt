/*
 * Builds the body for a retail scheduling call. The from factory checks its inputs and copies the
 * time slot's ids and the ehrSystem into the visit information. It then builds the patient part
 * from that patient's demographics for the ehrSystem, and adds an actor part only when the patient
 * declaration is Other. Missing or invalid input ends in a thrown MissingInformationError or in
 * the error returned by address validation.
 */
package org.elroro.services.internalservices.schedule.models

import com.fasterxml.jackson.annotation.JsonProperty
import kotlin.collections.firstOrNull
import org.elroro.services.errors.MissingInformationError
import org.elroro.services.models.BillingInformation
import org.elroro.services.models.PatientDeclaration
import org.elroro.services.models.PaymentMethod
import org.elroro.services.models.SchedulingActorRequestModel
import org.elroro.services.patient.models.ElroRoPatient
import org.elroro.services.retail.models.RetailVisitInformation
import org.elroro.services.retail.models.TimeSlot
import org.elroro.util.EmailValidator
import org.elroro.util.PhoneValidator
import org.elroro.util.removeSpecialPhoneCharacters

/**
 * JSON keys differ from the property names: the patient model is sent as patient and the actor as
 * actor, and the actor stays null unless from() builds one.
 */
data class ScheduleRetailVisitRequest(
    @JsonProperty("visitDetails") val visitDetails: RetailVisitInformation,
    @JsonProperty("patient") val schedulingPatientRequestModel: SchedulingPatientRequestModel,
    @JsonProperty("registrationModules") val registrationModules: RegistrationModules,
    @JsonProperty("actor") val schedulingActorRequestModel: SchedulingActorRequestModel? = null
) {

    companion object {
        /**
         * Throws instead of returning null. The caller's RetailVisitInformation is changed in
         * place, and the returned visitDetails is that same object.
         */
        fun from(
            paymentMethod: PaymentMethod,
            retailVisitInformation: RetailVisitInformation,
            timeSlot: TimeSlot,
            ehrSystem: String,
            patientElroRoPatient: ElroRoPatient,
            actorElroRoPatient: ElroRoPatient?
        ): ScheduleRetailVisitRequest {

            // Validations
            if (ehrSystem.isEmpty())
                // Only the empty string fails here; a string of spaces passes.
                throw MissingInformationError("ehrSystem must not be empty")

            if (!EmailValidator.isValid(retailVisitInformation.userEmail))
                throw MissingInformationError("Invalid userEmail")

            // Email and phone are checked on the raw input; special characters are stripped from
            // the phone only later, when the models are built.
            if (!PhoneValidator.isValid(retailVisitInformation.contactPhoneNumber))
                throw MissingInformationError("Invalid contactPhoneNumber format")

            // Populate Visit Information
            retailVisitInformation.departmentId = timeSlot.departmentId
            // These writes, together with the departmentId write above, happen before the
            // demographics and actor checks, so a later throw leaves the caller's object already
            // changed.
            retailVisitInformation.providerId = timeSlot.providerId
            retailVisitInformation.slotId = timeSlot.slotId
            retailVisitInformation.ehrSystem = ehrSystem

            // Patient Information
            val demographicsForEhr = patientElroRoPatient.getDemographicsForEhr(ehrSystem)
                ?: throw MissingInformationError("patientElroRoPatient does not have demographics in ehrSystem.  Please ensure the patient record has been created in the required EHR system: $ehrSystem.")

            // validateFirstAddress returns an error rather than throwing it; a non-null result is
            // thrown here, before addresses.first() is reached below.
            demographicsForEhr.validateFirstAddress()?.let {
                throw it
            }

            // addresses.first() throws NoSuchElementException if the list is empty.
            val patientModel = SchedulingPatientRequestModel(
                patientGuid = patientElroRoPatient.patientGuid,
                address = demographicsForEhr.addresses.first(),
                phone = retailVisitInformation.contactPhoneNumber.removeSpecialPhoneCharacters(),
                email = retailVisitInformation.userEmail
            )

            // Actor Information
            val actorModel: SchedulingActorRequestModel? = if (retailVisitInformation.patientDeclaration == PatientDeclaration.Other) {
                // A null actorElroRoPatient falls through to the elvis operator and throws.
                actorElroRoPatient?.let {
                    // The demographics links are checked before the relationship, so an actor
                    // lacking both gets the demographics-links error.
                    when {
                        actorElroRoPatient.demographicsLinks.firstOrNull() == null -> throw MissingInformationError("actorElroRoPatient has no demographics links")
                        retailVisitInformation.actorRelationshipToPatient == null -> throw MissingInformationError("actorRelationshipToPatient in RetailVisitInformation is null when patientDeclaration == Other.")
                        else -> {
                            // Only the first demographics link is used, and the actor's phone is
                            // the same stripped contact number the patient gets.
                            val demographics = actorElroRoPatient.demographicsLinks.first()
                            SchedulingActorRequestModel(
                                firstName = demographics.name.given,
                                lastName = demographics.name.family,
                                phoneNumber = retailVisitInformation.contactPhoneNumber.removeSpecialPhoneCharacters(),
                                gender = demographics.gender,
                                dateOfBirth = demographics.birthdate,
                                relationshipToPatient = retailVisitInformation.actorRelationshipToPatient
                            )
                        }
                    }
                } ?: throw MissingInformationError("actorElroRoPatient is missing when patientDeclaration == Other.")
            } else null

            // Combine
            return ScheduleRetailVisitRequest(
                visitDetails = retailVisitInformation,
                schedulingPatientRequestModel = patientModel,
                registrationModules = RegistrationModules(BillingInformation(paymentMethod)),
                schedulingActorRequestModel = actorModel
            )
        }
    }
}
