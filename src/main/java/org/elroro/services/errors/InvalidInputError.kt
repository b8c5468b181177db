/*
 * Declares a module-internal Throwable that carries only a message.
 */
package org.elroro.services.errors

internal class InvalidInputError(message: String) : Throwable(message)
