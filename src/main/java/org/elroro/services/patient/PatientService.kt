package org.elroro.services.patient

import org.elroro.dal.DataObserver
import org.elroro.services.patient.models.ElroRoPatient
import org.elroro.services.patient.models.PatientDemographics

/**
 * Primary Patient Service
 */
interface PatientService {
    /**
     * Gets the EMR patient for the current token.
     */
    fun getEMRPatient(): DataObserver<ElroRoPatient>

    /**
     * Get suffixes that a patient can add to their name
     */
    fun getSuffixes(): DataObserver<List<String>>

    /**
     * Deletes patient account and returns the result
     */
    fun deletePatientAccount(): DataObserver<Unit>

    /**
     * Get a patient under your ElroRo Account.
     */
    fun getPatient(): DataObserver<ElroRoPatient>

    /**
     * Creates a patient by linking the provided EHR system name with the given demographics, then retrieves
     * the patient from the ElroRo backend.
     *
     * @param ehrSystem The system name of the given EHR (partner) system
     * @param patientDemographics The demographics for a patient.
     */
    fun findOrCreatePatient(
        ehrSystem: String,
        patientDemographics: PatientDemographics
    ): DataObserver<ElroRoPatient>

    /**
     * Similar to [findOrCreatePatient] but with two differences: it is using the POST /v1/patient/other endpoint on the ElroRo API to
     * create dependent (minor) and it does not invoke the endpoint to get that child patient after creating them
     */
    fun findOrCreateDependentPatient(
        ehrSystem: String,
        dependentPatientDemographics: PatientDemographics
    ): DataObserver<ElroRoPatient>
}
