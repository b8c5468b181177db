package org.elroro.services.integrations.tytocare.errors

/**
 * The patient is too young for a TytoCare account.
 */
class TytoAccountMinAgeError : Throwable()
