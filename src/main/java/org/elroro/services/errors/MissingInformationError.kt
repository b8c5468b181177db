/*
 * Declares a public Throwable that carries only a message string.
 */
package org.elroro.services.errors

class MissingInformationError(message: String) : Throwable(message)
