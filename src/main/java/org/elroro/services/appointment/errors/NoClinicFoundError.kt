package org.elroro.services.appointment.errors

/**
 * The clinic of a visit is not known to the server.
 */
class NoClinicFoundError : Throwable()
