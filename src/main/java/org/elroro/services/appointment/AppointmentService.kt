package org.elroro.services.appointment

import org.elroro.dal.DataObserver
import org.elroro.services.appointment.models.CancelReason
import org.elroro.services.appointment.models.ScheduledVisit

/**
 * Results and failures, including rejected empty arguments, arrive through the returned
 * DataObserver rather than being thrown.
 */
interface AppointmentService {

    /**
     * Retrieve the list of retail appointments for the current patient.
     */
    fun getRetailVisits(): DataObserver<List<ScheduledVisit>>

    /**
     * Cancels an appointment
     * @param [visitId] The identifier of the visit to cancel
     * @param cancelReason The reason for which the appointment was canceled
     */
    fun cancelRetailAppointment(visitId: String, cancelReason: CancelReason): DataObserver<Unit>

    /**
     * Gets the list of reasons an appointment may be canceled
     * @param brandName The brand name of the retail clinic
     */
    fun getCancelReasons(brandName: String): DataObserver<List<CancelReason>>
}
