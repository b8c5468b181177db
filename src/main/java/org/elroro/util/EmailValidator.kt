/*
 * Checks email addresses against a replaceable regex, but only while the SDK customization options
 * enable email validation.
 */
package org.elroro.util

import org.elroro.ElroRoSDK
import kotlin.text.Regex

internal object EmailValidator {
    val EMAIL_VALIDATION_REGEX = Regex("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}")
    /**
     * Starts as the built-in pattern; only code in this module can reassign it.
     */
    var EMAIL_REGEX_FROM_CONFIG = EMAIL_VALIDATION_REGEX
        internal set

    /**
     * Any input counts as valid when validation is switched off.
     */
    fun isValid(emailAddress: String) =
        if (ElroRoSDK.customizationOptions.validateEmails) EMAIL_REGEX_FROM_CONFIG.matches(emailAddress) else true
}
