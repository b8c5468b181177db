/*
 * Holds regex strings read from the validation configs endpoint; only the alphabetic-name pattern
 * may be null.
 */
package org.elroro.services.internalservices.util.models

import com.fasterxml.jackson.annotation.JsonProperty

internal data class ValidationConfigs(
    @JsonProperty("emailValidationRegex")
    val emailValidationRegex: String,
    @JsonProperty("alphabeticNameRegex")
    val alphabeticNameRegex: String?
)
