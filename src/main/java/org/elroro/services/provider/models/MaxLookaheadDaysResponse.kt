/*
 * Holds the single integer read from the JSON property maxLookaheadDays.
 */
package org.elroro.services.provider.models

import com.fasterxml.jackson.annotation.JsonProperty

data class MaxLookaheadDaysResponse(
    @JsonProperty("maxLookaheadDays")
    val maxLookaheadDays: Int
)
