/*
 * Exposes phone cleanup as a String extension that delegates to PhoneValidator.
 */
@file:JvmName("PhoneValidatorKt")

package org.elroro.util

fun String.removeSpecialPhoneCharacters(): String {
    return PhoneValidator.removeSpecialCharacters(this)
}
