/*
 * Validates retail requests and hands them to ScheduleService, reporting bad input through the
 * returned DataObserver rather than by throwing. Each getter checks that its key string is
 * non-empty. An empty string gets a Single.error of MissingInformationError wrapped by
 * subscribeForDataObs; otherwise the ScheduleService observer is returned unchanged. Scheduling
 * first builds a ScheduleRetailVisitRequest and catches any Throwable from building it or from the
 * scheduling call.
 */
package org.elroro.services.retail

import io.reactivex.rxjava3.core.Single
import org.elroro.dal.DataObserver
import org.elroro.dal.exts.subscribeForDataObs
import org.elroro.services.errors.MissingInformationError
import org.elroro.services.internalservices.schedule.ScheduleService
import org.elroro.services.internalservices.schedule.models.ScheduleRetailVisitRequest
import org.elroro.services.models.PaymentMethod
import org.elroro.services.patient.models.ElroRoPatient
import org.elroro.services.retail.models.RetailAppointmentTimeSlot
import org.elroro.services.retail.models.RetailDepartment
import org.elroro.services.retail.models.RetailVisitInformation
import org.elroro.services.retail.models.TimeSlot

class RetailServiceImpl(
    private val scheduleService: ScheduleService
) : RetailService {

    override fun getRetailDepartment(departmentUrlName: String): DataObserver<RetailDepartment> {
        // Only the empty string is rejected, so a blank value such as " " still goes on to
        // getClinic.
        if (departmentUrlName.isEmpty()) return Single.error<RetailDepartment>(MissingInformationError("departmentUrlName must not be empty")).subscribeForDataObs()
        return scheduleService.getClinic(departmentUrlName)
    }

    override fun getRetailDepartments(brand: String): DataObserver<List<RetailDepartment>> {
        if (brand.isEmpty()) return Single.error<List<RetailDepartment>>(MissingInformationError("brand must not be empty")).subscribeForDataObs()
        return scheduleService.getClinics(brand)
    }

    override fun getTimeSlots(
        departmentName: String,
        visitTypeShortName: String?
    ): DataObserver<RetailAppointmentTimeSlot> {
        if (departmentName.isEmpty()) return Single.error<RetailAppointmentTimeSlot>(MissingInformationError("departmentName must not be empty"))
            .subscribeForDataObs()
        // A null visitTypeShortName is passed to the schedule service unchanged.
        return scheduleService.getTimeSlots(departmentName, visitTypeShortName)
    }

    override fun scheduleRetailAppointment(
        paymentMethod: PaymentMethod,
        retailVisitInformation: RetailVisitInformation,
        timeSlot: TimeSlot,
        ehrSystemName: String,
        patientElroRoPatient: ElroRoPatient,
        actorElroRoPatient: ElroRoPatient?
    ): DataObserver<String> {
        // The try covers both ScheduleRetailVisitRequest.from and scheduleRetailVisit, so a throw
        // from either becomes an error DataObserver instead of reaching the caller.
        return try {
            val scheduleAppointmentRequest = ScheduleRetailVisitRequest.from(
                paymentMethod,
                retailVisitInformation,
                timeSlot,
                ehrSystemName,
                patientElroRoPatient,
                actorElroRoPatient
            )
            scheduleService.scheduleRetailVisit(scheduleAppointmentRequest)
        } catch (exception: Throwable) {
            Single.error<String>(exception).subscribeForDataObs()
        }
    }
}
