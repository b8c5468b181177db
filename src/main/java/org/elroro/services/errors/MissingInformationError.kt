package org.elroro.services.errors

/**
 * A Throwable rather than an Exception, so Exception handlers let it pass.
 */
internal class MissingInformationError(message: String) : Throwable(message)
