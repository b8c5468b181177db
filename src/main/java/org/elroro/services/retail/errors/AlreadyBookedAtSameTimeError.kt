package org.elroro.services.retail.errors

/**
 * The patient already has a visit at the same time.
 */
class AlreadyBookedAtSameTimeError : Throwable()
