/*
 * Error type with no fields, marked deprecated with an empty deprecation message.
 */
package org.elroro.services.retail.errors

@Deprecated("")
class UnavailableAppointmentError : Throwable()
