package org.elroro.services.retail

import org.elroro.dal.DataObserver
import org.elroro.services.models.PaymentMethod
import org.elroro.services.patient.models.ElroRoPatient
import org.elroro.services.retail.models.RetailAppointmentTimeSlot
import org.elroro.services.retail.models.RetailDepartment
import org.elroro.services.retail.models.RetailVisitInformation
import org.elroro.services.retail.models.TimeSlot

/**
 * Abstract dictating what your RetailService can provide
 */
interface RetailService {
    /**
     * Returns a [DataObserver] of List<[RetailDepartment]> for the specified [brand]
     *
     * @param brand Unique identifier of the brand
     * @return A [DataObserver] to be subscribed to perform the operation
     */
    fun getRetailDepartments(brand: String): DataObserver<List<RetailDepartment>>

    /**
     * Returns a [DataObserver] of [RetailDepartment] for the specified [departmentUrlName]
     * @param departmentUrlName Unique identifier of the department
     * @return A [DataObserver] to be subscribed to perform the operation
     */
    fun getRetailDepartment(departmentUrlName: String): DataObserver<RetailDepartment>

    /**
     * Returns a [DataObserver] of [RetailAppointmentTimeSlot] for the specified [departmentName] (facility unique ID)
     * and [visitTypeShortName] (value of 'shortName' from the [AllowedVisitType] object)
     * @param departmentName Unique identifier of the department
     * @param visitTypeShortName Optional short name representing the visit type from the [AllowedVisitType] object
     * @return A [DataObserver] to be subscribed to perform the operation
     */
    fun getTimeSlots(departmentName: String, visitTypeShortName: String? = null): DataObserver<RetailAppointmentTimeSlot>

    /**
     * Schedule an Appointment for the patient using the timeslot passed to this function.
     *
     * This endpoint should be used for Retail Appointments (_aka_: Convenience Care, Quick Visit, Walk-In Visit, etc)
     *
     * [paymentMethod] represents the method of payment for the visit.
     *
     * [retailVisitInformation] information about the visit
     *
     * @param timeSlot TimeSlot object to use for scheduling the appointment
     * @return A [DataObserver] that emits the result of the scheduling
     */
    fun scheduleRetailAppointment(
        paymentMethod: PaymentMethod,
        retailVisitInformation: RetailVisitInformation,
        timeSlot: TimeSlot,
        ehrSystemName: String,
        patientElroRoPatient: ElroRoPatient,
        actorElroRoPatient: ElroRoPatient? = null
    ): DataObserver<String>
}
