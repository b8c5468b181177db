/*
 * Declares a plain Throwable subclass whose only content is its message.
 */
package org.elroro.services.patient.errors

class InvalidPatientDemographicsObjectError(message: String): Throwable(message)
