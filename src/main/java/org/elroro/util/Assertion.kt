/*
 * Unwraps a nullable value, throwing MissingInformationError with the given message when it is
 * null.
 */
@file:JvmName("AssertionKt")

package org.elroro.util

import org.elroro.services.errors.MissingInformationError

fun <T> verifyNotNull(value: T?, message: String): T =
    value ?: throw MissingInformationError(message)
