package org.elroro.services.patient.errors

/**
 * The signed-in user has no patient record linked.
 */
class NoPatientLinkError : Throwable()
