package org.elroro.services.retail.errors

/**
 * The visit could not be booked.
 */
class FailedToBookError : Throwable()
