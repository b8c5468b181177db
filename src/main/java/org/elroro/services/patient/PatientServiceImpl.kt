/*
 * Wraps the Retrofit patient calls as DataObserver results: each request gets general error
 * handling, is subscribed on the IO scheduler, and is then subscribed through subscribeForDataObs.
 * The two create flows check the EHR system name and then the demographics before any network
 * call, and return an error Single instead when a check fails. Creating a self patient chains a
 * second request that reads the patient back, while creating a dependent builds the result locally
 * from the returned guid.
 */
package org.elroro.services.patient

import io.reactivex.rxjava3.core.Single
import org.elroro.dal.DataObserver
import org.elroro.dal.exts.subscribeForDataObs
import org.elroro.dal.exts.subscribeOnIO
import org.elroro.exts.handleGeneralErrors
import org.elroro.exts.withEhrSystem
import org.elroro.services.appointment.models.Identifier
import org.elroro.services.errors.MissingInformationError
import org.elroro.services.patient.models.ElroRoPatient
import org.elroro.services.patient.models.PatientDemographics

/**
 * Primary Patient Service
 */
internal class PatientServiceImpl(private val patientContract: PatientContract) :
    PatientService {

    /**
     * This is a getter, not a stored value, so each read builds a new Single from a fresh
     * getPatient call.
     */
    private val patientOnIo: Single<ElroRoPatient>
        get() {
            return patientContract.getPatient()
                .handleGeneralErrors()
                .subscribeOnIO()
        }

    override fun getSuffixes(): DataObserver<List<String>> {
        return patientContract.getSuffixes()
            .handleGeneralErrors()
            .subscribeOnIO()
            .subscribeForDataObs()
    }

    override fun getPatient(): DataObserver<ElroRoPatient> {
        return patientOnIo.subscribeForDataObs()
    }

    override fun getEMRPatient(): DataObserver<ElroRoPatient> {
        return patientContract.getEmrPatient()
            .handleGeneralErrors()
            .subscribeOnIO()
            .subscribeForDataObs()
    }

    override fun deletePatientAccount(): DataObserver<Unit> {
        return patientContract.deletePatientAccount()
            .handleGeneralErrors()
            .subscribeOnIO()
            .subscribeForDataObs()
    }

    override fun findOrCreatePatient(
        ehrSystem: String,
        patientDemographics: PatientDemographics
    ): DataObserver<ElroRoPatient> {
        val serviceResponse = when {
            // Only an empty string is caught here, so a blank one such as a single space goes on
            // to the checks below. An empty one fails at once with MissingInformationError and
            // skips both validation and the network call.
            ehrSystem.isEmpty() -> "ehrSystem must not be empty".let {
                Single.error(MissingInformationError(it))
            }
            else -> patientDemographics
                .validate()
                ?.let {
                    // The first non-null error wins. validateAllAddresses runs only when validate
                    // returned null, and the create request is reached only when both return null.
                    Single.error<ElroRoPatient>(it)
                }
                ?: patientDemographics.validateAllAddresses()
                    ?.let {
                        Single.error<ElroRoPatient>(it)
                    }
                ?: patientContract.createPatient(patientDemographics.withEhrSystem(ehrSystem))
                    .flatMap {
                        // The PatientGuid emitted by the create call is discarded, and the result
                        // is whatever GET /v1/patient then returns. handleGeneralErrors sits after
                        // flatMap, so it covers both requests.
                        patientContract.getPatient()
                    }
                    .handleGeneralErrors()
                    .subscribeOnIO()
        }

        // Error Singles from the checks reach this line without handleGeneralErrors or
        // subscribeOnIO.
        return serviceResponse.subscribeForDataObs()
    }

    override fun findOrCreateDependentPatient(
        ehrSystem: String,
        dependentPatientDemographics: PatientDemographics
    ): DataObserver<ElroRoPatient> {
        val serviceResponse = when {
            // Same checks, in the same order, as findOrCreatePatient.
            ehrSystem.isEmpty() -> "ehrSystem must not be empty".let {
                Single.error(MissingInformationError(it))
            }
            else -> dependentPatientDemographics
                .validate()
                ?.let {
                    Single.error<ElroRoPatient>(it)
                }
                ?: dependentPatientDemographics.validateAllAddresses()
                    ?.let {
                        Single.error<ElroRoPatient>(it)
                    }
                ?: patientContract.createDependentPatient(dependentPatientDemographics.withEhrSystem(ehrSystem))
                    .map {
                        // No read-back here. The patient is assembled from the returned guid, one
                        // Identifier for ehrSystem and the submitted demographics tagged with that
                        // system, and relationshipToPatient stays null.
                        ElroRoPatient(
                            patientGuid = it.patientGuid,
                            identifiers = listOf(Identifier(ehrSystem)),
                            demographicsLinks = listOf(dependentPatientDemographics.withEhrSystem(ehrSystem))
                        )
                    }
                    .handleGeneralErrors()
                    .subscribeOnIO()
        }

        return serviceResponse.subscribeForDataObs()
    }
}
