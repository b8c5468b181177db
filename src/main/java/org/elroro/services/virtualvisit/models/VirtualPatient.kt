/*
 * Models the patient sent for a virtual visit as one of two closed shapes: one keyed by
 * patientGuid and one keyed by EHR identifiers, both sharing the same demographic and contact
 * fields declared in the sealed base class. Companion factories build either shape from patient
 * demographics, from an EhrPatient, or from a Patient plus VirtualVisitDetails. validate can then
 * be called on any instance, and it reports the first problem as a MissingInformationError value
 * instead of throwing. Jackson names each property through its JsonProperty annotation.
 */
package org.elroro.services.virtualvisit.models

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.LocalDate
import org.elroro.services.errors.MissingInformationError
import org.elroro.services.models.RelationshipToPatient
import org.elroro.services.patient.models.Address
import org.elroro.services.patient.models.ElroRoPatient
import org.elroro.services.patient.models.EhrPatient
import org.elroro.services.patient.models.Gender
import org.elroro.services.patient.models.Patient
import org.elroro.services.patient.models.PatientDemographics
import org.elroro.util.EmailValidator
import org.elroro.util.PhoneValidator
import org.elroro.util.ZipCodeValidator
import org.elroro.util.removeSpecialPhoneCharacters

/**
 * The subtypes pass null for the identifiers they do not use. NON_NULL then drops those fields
 * from the JSON, so a ElroRo patient has no EHR fields and an EHR patient has no patientGuid.
 * relationshipToPatient has no NON_NULL, so under default inclusion it is written even when null.
 */
sealed class VirtualPatient(
    @JsonProperty("firstName") open val firstName: String,
    @JsonProperty("lastName") open val lastName: String,
    @JsonProperty("gender") open val gender: Gender,
    @JsonProperty("dateOfBirth") open val dateOfBirth: LocalDate,
    @JsonProperty("phone") open val phone: String,
    @JsonProperty("email") open val email: String,
    @JsonProperty("address") open val address: Address,
    @JsonInclude(JsonInclude.Include.NON_NULL) @JsonProperty("patientGuid") open val patientGuid: String?,
    @JsonInclude(JsonInclude.Include.NON_NULL) @JsonProperty("ehrIdentifier") open val ehrIdentifier: String?,
    @JsonInclude(JsonInclude.Include.NON_NULL) @JsonProperty("ehrIdentifierType") open val ehrIdentifierType: String?,
    @JsonInclude(JsonInclude.Include.NON_NULL) @JsonProperty("homeEhr") open val homeEhr: String?,
    @JsonInclude(JsonInclude.Include.NON_NULL) @JsonProperty("homeMarket") open val homeMarket: String?,
    @JsonProperty("relationshipToPatient") open val relationshipToPatient: RelationshipToPatient? = null
) {

    /**
     * Returns the error for the first failing branch in the order written, or null when every
     * check passes, so only one message is ever reported. For example, with both firstName and
     * email empty, only "firstName must not be empty" comes back. The subtype checks come last, so
     * a bad postal code hides a missing patientGuid or ehrIdentifier.
     */
    fun validate(): MissingInformationError? {
        val errorMessage = when {
            firstName.isEmpty() -> "firstName must not be empty"
            lastName.isEmpty() -> "lastName must not be empty"
            phone.isEmpty() -> "phone must not be empty"
            // The validator sees the phone after removeSpecialPhoneCharacters, while the emptiness
            // check above looks at the raw string. A value made only of removable characters
            // therefore passes the empty check and fails here instead.
            !PhoneValidator.isValid(phone.removeSpecialPhoneCharacters()) -> "Invalid phone format"
            email.isEmpty() -> "email must not be empty"
            !EmailValidator.isValid(email) -> "Invalid email format"
            !ZipCodeValidator.isValid(address.postalCode) -> "Invalid address.postalCode format"
            // The type check narrows this, so patientGuid is read as the subtype's non-null String
            // and isEmpty needs no null-safe call. The EHR checks below rely on the same
            // narrowing.
            this is ElroRoVirtualPatient && patientGuid.isEmpty() -> "patientGuid must not be empty"
            this is EhrVirtualPatient && ehrIdentifier.isEmpty() -> "ehrIdentifier must not be empty"
            this is EhrVirtualPatient && ehrIdentifierType.isEmpty() -> "ehrIdentifierType must not be empty"
            this is EhrVirtualPatient && homeEhr.isEmpty() -> "homeEhr must not be empty"
            else -> null
        }
        // Wraps the chosen message in an error; a null message yields a null result, meaning the
        // patient passed.
        return errorMessage?.let { MissingInformationError(it) }
    }

    /**
     * Here patientGuid is non-null. relationshipToPatient has no default, so every constructor
     * call must pass it, even if only as null.
     */
    data class ElroRoVirtualPatient(
        override val firstName: String,
        override val lastName: String,
        override val gender: Gender,
        override val dateOfBirth: LocalDate,
        override val phone: String,
        override val email: String,
        override val address: Address,
        override val patientGuid: String,
        override val relationshipToPatient: RelationshipToPatient?
    ) : VirtualPatient(
        firstName = firstName,
        lastName = lastName,
        gender = gender,
        dateOfBirth = dateOfBirth,
        phone = phone,
        email = email,
        address = address,
        patientGuid = patientGuid,
        ehrIdentifier = null,
        ehrIdentifierType = null,
        homeEhr = null,
        homeMarket = null,
        relationshipToPatient = relationshipToPatient
    )

    /**
     * homeMarket defaults to an empty string rather than null, so leaving it out is not the same
     * as passing null. validate never checks homeMarket, so either value passes.
     */
    data class EhrVirtualPatient(
        override val firstName: String,
        override val lastName: String,
        override val gender: Gender,
        override val dateOfBirth: LocalDate,
        override val phone: String,
        override val email: String,
        override val address: Address,
        override val ehrIdentifier: String,
        override val ehrIdentifierType: String,
        override val homeEhr: String,
        override val homeMarket: String? = "",
        override val relationshipToPatient: RelationshipToPatient? = null
    ) : VirtualPatient(
        firstName = firstName,
        lastName = lastName,
        gender = gender,
        dateOfBirth = dateOfBirth,
        phone = phone,
        email = email,
        address = address,
        patientGuid = null,
        ehrIdentifier = ehrIdentifier,
        ehrIdentifierType = ehrIdentifierType,
        homeEhr = homeEhr,
        homeMarket = homeMarket,
        relationshipToPatient = relationshipToPatient
    )

    /**
     * The first two factories copy from a single source record. createVirtualPatient takes its
     * contact details from the visit instead.
     */
    companion object {

        // Unlike validate, this factory throws a MissingInformationError when getValidPhone
        // returns null. If addresses is empty, first() throws NoSuchElementException before any
        // object is built.
        fun createElroRoVirtualPatient(
            patientGuid: String,
            patientDemographics: PatientDemographics,
            relationshipToPatient: RelationshipToPatient? = null
        ): ElroRoVirtualPatient {
            return ElroRoVirtualPatient(
                firstName = patientDemographics.name.given,
                lastName = patientDemographics.name.family,
                gender = patientDemographics.gender,
                dateOfBirth = patientDemographics.birthdate,
                phone = patientDemographics.getValidPhone() ?: throw MissingInformationError("Missing Phone Number"),
                email = patientDemographics.email,
                address = patientDemographics.addresses.first(),
                patientGuid = patientGuid,
                relationshipToPatient = relationshipToPatient
            )
        }

        // Copies each field one to one without any checks, so an empty identifier or phone only
        // shows up when validate is called later.
        fun createEhrVirtualPatient(ehrPatient: EhrPatient, relationshipToPatient: RelationshipToPatient? = null): EhrVirtualPatient {
            return EhrVirtualPatient(
                firstName = ehrPatient.firstName,
                lastName = ehrPatient.lastName,
                gender = ehrPatient.gender,
                dateOfBirth = ehrPatient.dateOfBirth,
                phone = ehrPatient.phone,
                email = ehrPatient.email,
                address = ehrPatient.address,
                ehrIdentifier = ehrPatient.ehrIdentifier,
                ehrIdentifierType = ehrPatient.ehrIdentifierType,
                homeEhr = ehrPatient.homeEhr,
                homeMarket = ehrPatient.homeMarket,
                relationshipToPatient = relationshipToPatient
            )
        }

        // Phone and email always come from details, never from the patient record.
        // relationshipToPatient is always null, whatever the patient's role.
        fun createVirtualPatient(patient: Patient, details: VirtualVisitDetails): VirtualPatient {
            // Any Patient that is neither an ElroRoPatient nor an EhrPatient reaches the else
            // branch and throws a MissingInformationError.
            return when (patient) {
                is ElroRoPatient -> {
                    // Only the first demographics link is used, and an empty list throws here. The
                    // first address is taken the same way below.
                    val patientDemographics = patient.demographicsLinks.first()
                    ElroRoVirtualPatient(
                        firstName = patientDemographics.name.given,
                        lastName = patientDemographics.name.family,
                        gender = patientDemographics.gender,
                        dateOfBirth = patientDemographics.birthdate,
                        phone = details.contactPhoneNumber,
                        email = details.userEmail,
                        address = patientDemographics.addresses.first(),
                        patientGuid = patient.patientGuid,
                        relationshipToPatient = null
                    )
                }
                is EhrPatient -> {
                    // homeMarket comes from the visit details rather than from the EhrPatient,
                    // unlike in createEhrVirtualPatient.
                    EhrVirtualPatient(
                        firstName = patient.firstName,
                        lastName = patient.lastName,
                        gender = patient.gender,
                        dateOfBirth = patient.dateOfBirth,
                        phone = details.contactPhoneNumber,
                        email = details.userEmail,
                        address = patient.address,
                        ehrIdentifier = patient.ehrIdentifier,
                        ehrIdentifierType = patient.ehrIdentifierType,
                        homeEhr = patient.homeEhr,
                        homeMarket = details.homeMarket,
                        relationshipToPatient = null
                    )
                }
                else -> throw MissingInformationError("patient must be a ElroRoPatient or an EhrPatient")
            }
        }
    }
}
