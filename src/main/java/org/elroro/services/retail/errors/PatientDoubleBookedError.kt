package org.elroro.services.retail.errors

/**
 * This error will be thrown when a patient is already double-booked for the requested appointment time.
 */
class PatientDoubleBookedError : Throwable()
