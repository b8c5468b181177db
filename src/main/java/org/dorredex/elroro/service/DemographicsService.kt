/*
 * Declares the contract for holding the current patient and a pending new phone number. It also
 * covers validating names, SSNs, phone numbers, zip codes and ages, and mapping gender and
 * relationship values to display strings and lookup maps.
 */
package org.dorredex.elroro.service

import org.elroro.services.models.RelationshipToPatient
import org.elroro.services.patient.models.ElroRoPatient
import org.elroro.services.patient.models.Gender
import java.time.LocalDate

interface DemographicsService {
    fun getUser(): ElroRoPatient?
    fun setUser(elroRoPatient: ElroRoPatient)
    fun getUserNewPhoneNumber(): String?
    fun setUserNewPhoneNumber(userNewPhoneNumber: String?)
    fun validateName(name: String): Boolean
    fun validateSSN(ssn: String?): Boolean
    fun clearCurrentUser()
    fun createUpdatedElroRoPatient()
    fun isPhoneValid(number: String): Boolean
    fun getUserHasInvalidPhoneNumber(): Boolean
    fun getGenderMap(): HashMap<String, Gender>
    fun getRelationShipToPatientMap(): HashMap<String, RelationshipToPatient>
    fun hasDemographicLinks(): Boolean
    /**
     * In Kotlin, overriding functions cannot redeclare default values, so every implementation
     * uses 18 when a caller passes only the date.
     */
    fun isOlderThan(dob: LocalDate, minimumAge: Int = 18): Boolean
    fun getGenderList(): MutableList<String>
    fun genderDisplay(gender: Gender?): String
    fun relationDisplay(relation: RelationshipToPatient?): String
    fun nameValidator(input: String?): String?
    fun middleNameValidator(input: String?): String?
    fun <T> requiredValidator(input: T): String?
    fun ageValidator18(date: LocalDate?): String?
    fun ageValidator2(date: LocalDate?): String?
    fun isZipValid(zip: String): Boolean
}
