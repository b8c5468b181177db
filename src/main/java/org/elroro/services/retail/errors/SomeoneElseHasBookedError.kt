package org.elroro.services.retail.errors

/**
 * Someone else booked the time slot first.
 */
class SomeoneElseHasBookedError : Throwable()
