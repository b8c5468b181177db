package org.elroro.services.virtualvisit.errors

/**
 * A feedback entry has no question text, no answer or a rating out of range.
 */
class InvalidFeedbackObjectError : Throwable()
