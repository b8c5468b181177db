/*
 * Holds the demographic form logic for a patient. It maps localized gender and relationship labels
 * to their model values, and it checks names, ages, zip codes, phone numbers and SSN length,
 * returning a localized error string, or null when a value passes. It also keeps one current
 * patient and a pending new mobile number. setUser and setUserNewPhoneNumber must be called before
 * createUpdatedElroRoPatient, which writes the number into a copy of the patient, and
 * clearCurrentUser resets both.
 */
package org.dorredex.elroro.service

import android.app.Application
import android.telephony.PhoneNumberUtils

import java.time.LocalDate
import java.time.Period

import org.elroro.services.models.RelationshipToPatient
import org.elroro.services.patient.models.ElroRoPatient
import org.elroro.services.patient.models.Gender
import org.elroro.services.patient.models.PatientDemographics
import org.elroro.util.PhoneValidator
import org.elroro.util.ZipCodeValidator
import org.dorredex.elroro.R

import timber.log.Timber

class DemographicsServiceImpl(
    val application: Application
) : DemographicsService {

    /**
     * Keys are resolved from resources once, at construction, so a later locale change is not
     * reflected. The linked map keeps the order male, female, other, and that order drives
     * getGenderList.
     */
    private val _genders = linkedMapOf(
        application.getString(R.string.gender_male) to Gender.Male,
        application.getString(R.string.gender_female) to Gender.Female,
        application.getString(R.string.gender_other) to Gender.Unknown
    )

    /**
     * Label-to-relationship lookup in the shown insertion order; relationDisplay reads it in
     * reverse.
     */
    private val _relationShipToPatient = linkedMapOf(
        application.getString(R.string.relation_father) to RelationshipToPatient.Father,
        application.getString(R.string.relation_foster_father) to RelationshipToPatient.FosterParent,
        application.getString(R.string.relation_grand_parent) to RelationshipToPatient.Grandparent,
        application.getString(R.string.relation_legal_guardian) to RelationshipToPatient.LegalGuardian,
        application.getString(R.string.relation_mother) to RelationshipToPatient.Mother,
        application.getString(R.string.relation_non_relative) to RelationshipToPatient.NonRelative,
        application.getString(R.string.relation_relative) to RelationshipToPatient.Relative,
        application.getString(R.string.relation_step_parent) to RelationshipToPatient.StepParent
    )

    /**
     * Pending mobile number, applied only by createUpdatedElroRoPatient and cleared by
     * clearCurrentUser.
     */
    private var userNewPhoneNumber: String? = null
    /**
     * The single current patient; null until setUser runs and again after clearCurrentUser.
     */
    private var _elroRoUser: ElroRoPatient? = null

    override fun isPhoneValid(number: String): Boolean = PhoneValidator.isValid(number)

    override fun isZipValid(zip: String): Boolean = ZipCodeValidator.isValid(zip)

    override fun genderDisplay(gender: Gender?): String {
        // Reverse lookup that returns the first label whose value matches, e.g. Gender.Unknown
        // gives the gender_other string. A null gender matches nothing and yields an empty string.
        return _genders.filterValues { it == gender }.entries.firstOrNull()?.key ?: ""
    }

    override fun getGenderList(): MutableList<String> {
        val genderList = mutableListOf<String>()
        // Copies the keys into a new list, so callers can change it without touching _genders.
        genderList.addAll(_genders.map { it.key })
        return genderList
    }

    override fun getGenderMap(): HashMap<String, Gender> {
        // Returns the live map rather than a copy, so any change a caller makes also changes
        // genderDisplay results.
        return _genders
    }

    override fun relationDisplay(relation: RelationshipToPatient?): String {
        // Same reverse lookup as genderDisplay: null or an unmapped relation gives an empty
        // string.
        return _relationShipToPatient.filterValues { it == relation }.entries.firstOrNull()?.key
            ?: ""
    }

    override fun getRelationShipToPatientMap(): HashMap<String, RelationshipToPatient> {
        return _relationShipToPatient
    }

    override fun isOlderThan(dob: LocalDate, minimumAge: Int): Boolean {
        // Counts completed years only, so someone one day short of their second birthday fails
        // isOlderThan(dob, 2).
        return (calculateAge(dob) >= minimumAge)
    }

    override fun validateName(name: String): Boolean {
        // matches() must cover the whole string: letters, period, apostrophe, hyphen and
        // whitespace, at least one character. "O'Neil-Smith Jr." passes and "Anne2" fails.
        val nameFormat = Regex("^[a-zA-Z.'\\-\\s]+")
        return nameFormat.matches(name)
    }

    override fun ageValidator18(date: LocalDate?): String? {

        return when {
            date == null -> {
                application.getString(R.string.required_validation_error)
            }
            // With no argument given, minimumAge takes the default declared on the interface
            // method.
            !isOlderThan(date) -> {
                application.getString(R.string.dob_validation_error_18)
            }
            else -> {
                null
            }
        }
    }

    override fun ageValidator2(date: LocalDate?): String? {

        return when {
            date == null -> {
                application.getString(R.string.required_validation_error)
            }
            !isOlderThan(date, 2) -> {
                application.getString(R.string.dob_validation_error_2)
            }
            else -> {
                null
            }
        }
    }

    override fun nameValidator(input: String?): String? {

        return when {
            // A null name is treated as untouched and reports no error; only an empty string
            // reports "required".
            input == null -> {
                null
            }
            input.isEmpty() -> {
                application.getString(R.string.required_validation_error)
            }
            !validateName(input) -> {
                application.getString(R.string.name_char_error)
            }
            else -> {
                null
            }
        }
    }

    override fun middleNameValidator(input: String?): String? {

        return when {
            // Middle name is optional: null or empty passes, and only text that is present is
            // checked for characters.
            input.isNullOrEmpty() -> {
                null
            }
            !validateName(input) -> {
                application.getString(R.string.name_char_error)
            }
            else -> {
                null
            }
        }
    }

    override fun <T> requiredValidator(input: T): String? {

        return when {
            input == null -> {
                application.getString(R.string.required_validation_error)
            }
            // Only strings are checked for blankness; any other non-null value, such as an empty
            // list, passes.
            input is String && input.isBlank() -> {
                application.getString(R.string.required_validation_error)
            }
            else -> {
                null
            }
        }
    }

    override fun validateSSN(ssn: String?): Boolean {
        // Passes when absent or exactly four characters, e.g. "1234" is true and "12345" is false.
        return ssn.isNullOrBlank() || ssn.length == 4
    }

    override fun getUser(): ElroRoPatient? {
        return _elroRoUser
    }

    override fun setUser(elroRoPatient: ElroRoPatient) {
        _elroRoUser = elroRoPatient
    }

    override fun getUserHasInvalidPhoneNumber(): Boolean {
        // Checks only the first demographics link. The !! is reached only after
        // hasDemographicLinks has confirmed a user with at least one link.
        return (hasDemographicLinks() && !PhoneValidator.isValid(_elroRoUser!!.demographicsLinks[0].mobilePhone))
    }

    override fun getUserNewPhoneNumber(): String? {
        return userNewPhoneNumber
    }

    override fun setUserNewPhoneNumber(userNewPhoneNumber: String?) {
        this.userNewPhoneNumber = userNewPhoneNumber
    }

    override fun createUpdatedElroRoPatient() {
        try {
            // Does nothing when there is no user or link, or when no new number is set.
            if (hasDemographicLinks() && !userNewPhoneNumber.isNullOrBlank())
                if (!isSamePhoneNumber()) {
                    val demographicsLinks =
                        _elroRoUser!!.demographicsLinks[0].copy(mobilePhone = userNewPhoneNumber!!)
                    // The copy keeps only the first link, now carrying the new number; any further
                    // links are dropped from the stored patient.
                    setUser(_elroRoUser!!.copy(demographicsLinks = listOf(demographicsLinks)))
                }

        } catch (e: Exception) {
            // Any failure is logged and swallowed, leaving the current user unchanged.
            Timber.e(e)
        }
    }

    override fun hasDemographicLinks(): Boolean {
        // A null user gives a null list, which counts as empty, so the result is false.
        return (!_elroRoUser?.demographicsLinks.isNullOrEmpty())
    }

    override fun clearCurrentUser() {
        _elroRoUser = null
        // Also drops the pending number, so a later user cannot inherit it.
        setUserNewPhoneNumber(null)
    }

    private fun calculateAge(dob: LocalDate): Int {
        // Uses today's date on each call, so the result can change between calls made on different
        // days.
        return Period.between(dob, LocalDate.now()).years
    }

    private fun isSamePhoneNumber(): Boolean {
        val oldPhoneNumber =
            PhoneNumberUtils.normalizeNumber(_elroRoUser!!.demographicsLinks[0].mobilePhone)
        // normalizeNumber strips formatting before comparing, so "(555) 123-4567" and
        // "555-123-4567" count as the same number and no update is made.
        val newPhoneNumber = PhoneNumberUtils.normalizeNumber(userNewPhoneNumber)
        return oldPhoneNumber == newPhoneNumber
    }
}
