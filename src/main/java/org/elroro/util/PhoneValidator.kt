/*
 * Validates North American style phone numbers and strips punctuation, spaces and a leading 1.
 */
package org.elroro.util

import kotlin.text.Regex

internal object PhoneValidator {
    /**
     * Allows an optional leading 1 and space, optional parentheses around an area code starting
     * 2-9, and optional space or dash separators, so "(212) 555-0123" matches.
     */
    val VALIDATION_REGEX = Regex("^1? ?\\(?[2-9][0-8][0-9]\\)?[ -]?[2-9][0-9]{2}[ -]?[0-9]{4}$")

    fun isValid(phoneNumber: String) = VALIDATION_REGEX.matches(phoneNumber)

    /**
     * Removes only one leading 1: "1 (212) 555-0123" becomes "12125550123", then "2125550123".
     */
    fun removeSpecialCharacters(phoneNumber: String): String {
        return phoneNumber
            .replace("(", "")
            .replace(")", "")
            .replace("-", "")
            .replace(" ", "")
            .trim()
            .removePrefix("1")
    }
}
