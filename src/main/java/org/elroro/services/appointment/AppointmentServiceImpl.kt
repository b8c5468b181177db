/*
 * Implements the appointment service on two HTTP contracts and turns each Rx Single into a
 * DataObserver through subscribeForDataObs. Cancelling an appointment and listing cancel reasons
 * first check their string argument, then forward to the visit contract. Listing visits fetches
 * the requested visits and looks up each visit's clinic department. It drops any visit whose
 * lookup fails or yields an empty departmentID, attaches the department to the rest and sorts them
 * by start time. Each network pipeline applies handleGeneralErrors and subscribeOnIO before
 * subscribeForDataObs.
 */
package org.elroro.services.appointment

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.time.ZoneId

import org.elroro.dal.DataObserver
import org.elroro.dal.ElroRoKoinComponent
import org.elroro.dal.exts.subscribeForDataObs
import org.elroro.dal.exts.subscribeOnIO
import org.elroro.exts.handleGeneralErrors
import org.elroro.exts.injectHttpError
import org.elroro.services.appointment.errors.NoClinicFoundError
import org.elroro.services.appointment.models.CancelReason
import org.elroro.services.appointment.models.CancelRetailAppointmentBody
import org.elroro.services.appointment.models.ScheduledVisit
import org.elroro.services.appointment.models.ScheduledVisitStatus
import org.elroro.services.errors.MissingInformationError
import org.elroro.services.internalservices.schedule.VisitServiceContract
import org.elroro.services.patient.errors.NoPatientLinkError
import org.elroro.services.patient.models.Address
import org.elroro.services.retail.models.RetailDepartment

import retrofit2.HttpException

internal class AppointmentServiceImpl(
    private val appointmentContract: AppointmentContract,
    private val visitServiceContract: VisitServiceContract
) : AppointmentService, ElroRoKoinComponent {

    override fun cancelRetailAppointment(
        visitId: String,
        cancelReason: CancelReason
    ): DataObserver<Unit> {
        // An empty id fails at once without sending a request. The error still arrives through a
        // DataObserver, so callers handle it like a failed call.
        if (visitId.isEmpty()) {
            return Single.error<Unit>(
                MissingInformationError("visitId must not be empty")
            ).subscribeForDataObs()
        }

        // Only the reason's code goes into the request body.
        val patientCancelRequest = CancelRetailAppointmentBody(cancelReason = cancelReason.code)

        return this.visitServiceContract.cancelRetailAppointment(visitId, patientCancelRequest)
            .handleGeneralErrors()
            .subscribeOnIO()
            .subscribeForDataObs()
    }

    override fun getCancelReasons(brandName: String): DataObserver<List<CancelReason>> {
        // An empty brand name is rejected the same way, before any request is sent.
        if (brandName.isEmpty()) {
            return Single.error<List<CancelReason>>(
                MissingInformationError("brandName must not be empty")
            ).subscribeForDataObs()
        }

        return this.visitServiceContract.getRetailCancelReasons(brandName)
            .handleGeneralErrors()
            .subscribeOnIO()
            .subscribeForDataObs()
    }

    override fun getRetailVisits(): DataObserver<List<ScheduledVisit>> {
        // Sorts visits by ascending appointment start time for the final toSortedList.
        val comparator =
            Comparator<ScheduledVisit> { lhs, rhs ->
                lhs.appointmentDetails.startDateTime.compareTo(rhs.appointmentDetails.startDateTime)
            }

        val activeRetailAppointmentStatus = ScheduledVisitStatus.Requested.status
        // A 404 from the visit listing becomes NoPatientLinkError, and other HTTP errors keep
        // their original form.
        return visitServiceContract.getRetailAppointments(activeRetailAppointmentStatus)
            .injectHttpError { it.toPatientLinkError() }
            .toObservable()
            .flatMap { Observable.fromIterable(it) }
            .flatMap {
                // Each visit gets its own lookup, and the lookups can finish in any order, which
                // the later sort corrects. For example, with visits A, B and C where B's lookup
                // fails, B gets the placeholder department, the filter removes it, and the list
                // holds only A and C.
                this.getClinicInfo(it.departmentIdentifier)
                    .toObservable()
                    // fall back to an empty department when the clinic lookup fails
                    .onErrorResumeNext { t: Throwable -> Observable.just(emptyDepartment()) }
                    // don't include the visit if it doesn't have a department
                    .filter { department -> !department.departmentID.isEmpty() }
                    .map { department -> Pair(it, department) }
            }
            .map { (visit, department) -> visit.copy(retailDepartment = department) }
            .toSortedList(comparator)
            .handleGeneralErrors()
            .subscribeOnIO()
            .subscribeForDataObs()
    }

    /**
     * Placeholder for a failed lookup. The filter in getRetailVisits uses its empty departmentID
     * to drop the visit, so the placeholder never reaches callers.
     */
    private fun emptyDepartment(): RetailDepartment =
        RetailDepartment(
            displayName = "",
            address = Address("", null, "", "", ""),
            phone = "",
            departmentName = "",
            smallImageUrl = "",
            clinicType = "",
            brandName = "",
            isActive = false,
            departmentID = "",
            instanceID = "",
            ehrSystemName = "",
            latitude = 0.0,
            longitude = 0.0,
            timezone = ZoneId.systemDefault())

    private fun HttpException.toPatientLinkError(): Throwable = when (this.code()) {
        404 -> NoPatientLinkError()
        else -> this
    }

    /**
     * Maps a 404 on the department lookup to NoClinicFoundError. Inside getRetailVisits, the
     * fallback then swallows that error.
     */
    private fun HttpException.toClinicNotFoundError(): Throwable = when (this.code()) {
        404 -> NoClinicFoundError()
        else -> this
    }

    private fun getClinicInfo(departmentIdentifier: String): Single<RetailDepartment> =
        appointmentContract.getClinicInfo(departmentIdentifier)
            .injectHttpError { error -> error.toClinicNotFoundError() }
            .handleGeneralErrors()
            .subscribeOnIO()
}
