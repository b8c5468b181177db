package org.elroro.util

internal object ZipCodeValidator {
    val ZIP_CODE_VALIDATION_REGEX = Regex("^\\d{5}(-\\d{4})?$")

    fun isValid(zipCode: String): Boolean {
        // Null for a non-numeric leading part, making it invalid; "00501" parses to 501 and
        // passes.
        val firstFiveDigitsOfZipCode = zipCode.split("-").firstOrNull()?.toIntOrNull()
        firstFiveDigitsOfZipCode?.let {
            // zip code must be matched with this regex
            // as well as the first five digits of the  zip code must be >= 501
            return ZIP_CODE_VALIDATION_REGEX.matches(zipCode) && it >= 501
        }
        return false
    }
}
