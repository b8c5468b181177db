package org.elroro.services.virtualvisit.errors

/**
 * No conference of a finished call is stored, so there is nothing to give feedback on.
 */
class MissingConferenceDataError : Throwable()
