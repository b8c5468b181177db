package org.elroro.services.retail.errors

/**
 * This error will be thrown when a patient attempts to reserve an Retail Appointment on a [TimeSlot] that is limited to members on a physical panel.
 */
class PatientNotOnPhysicalPanelError : Throwable()
