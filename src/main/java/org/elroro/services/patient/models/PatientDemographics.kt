/*
 * Holds a patient's demographic record, which Jackson reads and writes as JSON and Android passes
 * as a Parcelable. The helper methods read the fields without changing them. validate() runs the
 * field checks in a fixed order and returns the first error as a value rather than throwing it.
 * Empty phone strings count as absent, while the email and the first address are always checked.
 */
package org.elroro.services.patient.models

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.LocalDate
import kotlinx.parcelize.Parcelize
import org.elroro.services.appointment.models.Identifier
import org.elroro.services.patient.errors.InvalidPatientDemographicsObjectError
import org.elroro.util.EmailValidator
import org.elroro.util.PhoneValidator
import org.elroro.util.ZipCodeValidator

/**
 * JSON reading ignores unknown keys and the "stability" key. Work and mobile phones default to
 * empty strings and are left out of the output when empty.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true, value = ["stability"])
data class PatientDemographics(
    @JsonProperty("addresses") val addresses: List<Address>,
    @JsonProperty("birthdate") val birthdate: LocalDate,
    @JsonProperty("email") val email: String,
    @JsonProperty("gender") val gender: Gender,
    @JsonProperty("name") val name: HumanName,
    @JsonProperty("ssn") val last4SSN: String,
    @JsonProperty("homePhone") val homePhone: String?,
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("workPhone") val workPhone: String = "",
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("mobilePhone") val mobilePhone: String = "",
    @JsonProperty("identifiers") val identifiers: MutableList<Identifier> = mutableListOf()
) : Parcelable {
    /**
     * Uses only the first identifier's system, and returns null when the list is empty.
     */
    @JsonIgnore
    fun getEhrSystemName() = identifiers.firstOrNull()?.system

    // First valid phone number, checked in the order home, work, mobile
    @JsonIgnore
    internal fun getValidPhone(): String? {
        // A null or empty home phone is skipped, so a blank home phone with a valid work phone
        // yields the work phone.
        homePhone?.let { phone: String ->
            if (phone.isNotEmpty() && PhoneValidator.isValid(phone)) {
                return homePhone
            }
        }
        if (workPhone.isNotEmpty() && PhoneValidator.isValid(workPhone)) {
            return workPhone
        }
        if (mobilePhone.isNotEmpty() && PhoneValidator.isValid(mobilePhone)) {
            return mobilePhone
        }

        return null
    }

    /**
     * Checks run in the order home, work and mobile phone, then email, birthdate and first
     * address. For example, a bad work phone is reported even when the email is also bad.
     */
    internal fun validate(): Throwable? {
        validateHomePhone()?.let {
            return it
        }

        validateWorkPhone()?.let {
            return it
        }

        validateMobilePhone()?.let {
            return it
        }

        validateEmail()?.let {
            return it
        }

        validateDateOfBirth()?.let {
            return it
        }

        validateFirstAddress()?.let {
            return it
        }

        return null
    }

    @JsonIgnore
    internal fun validateHomePhone(): Throwable? {
        homePhone?.let { phone ->
            if (phone.isNotEmpty() && !PhoneValidator.isValid(phone)) {
                return InvalidPatientDemographicsObjectError("Invalid home phone number")
            }
        }

        return null
    }

    @JsonIgnore
    internal fun validateAllAddresses(): Throwable? {
        if (this.addresses.isEmpty()) {
            return InvalidPatientDemographicsObjectError("Missing address")
        }

        // Stops at the earliest failing address, so a valid address at index 0 followed by a bad
        // one at index 1 reports index 1.
        this.addresses.forEachIndexed { index, address ->
            if (!ZipCodeValidator.isValid(address.postalCode)) {
                return InvalidPatientDemographicsObjectError("Invalid postal code for address at index $index")
            }
        }

        return null
    }

    @JsonIgnore
    internal fun validateFirstAddress(): Throwable? {
        if (this.addresses.isEmpty()) {
            return InvalidPatientDemographicsObjectError("Missing address")
        }

        // Only addresses[0] is checked here, and later entries are never examined.
        if (!ZipCodeValidator.isValid(addresses.first().postalCode)) {
            return InvalidPatientDemographicsObjectError("Invalid postal code for address at index 0")
        }

        return null
    }

    @JsonIgnore
    internal fun validateWorkPhone(): Throwable? {
        // An empty work phone is treated as absent and passes.
        if (workPhone.isNotEmpty() && !PhoneValidator.isValid(workPhone)) {
            return InvalidPatientDemographicsObjectError("Invalid work phone number")
        }
        return null
    }

    @JsonIgnore
    internal fun validateMobilePhone(): Throwable? {
        if (mobilePhone.isNotEmpty() && !PhoneValidator.isValid(mobilePhone)) {
            return InvalidPatientDemographicsObjectError("Invalid mobile phone number")
        }
        return null
    }

    @JsonIgnore
    internal fun validateEmail(): Throwable? {
        // Unlike the phones, an empty email is not skipped and goes straight to the validator.
        if (!EmailValidator.isValid(email)) {
            return InvalidPatientDemographicsObjectError("Invalid email address")
        }
        return null
    }

    @JsonIgnore
    internal fun validateDateOfBirth(): Throwable? {
        // The check uses the system default clock and time zone. Only isAfter fails, so a
        // birthdate of today passes.
        val now = LocalDate.now()
        if (birthdate.isAfter(now)) {
            return InvalidPatientDemographicsObjectError("Birthdate must not be in the future")
        }
        return null
    }
}
