/*
 * Pairs a location ID with a Type that defaults to "External".
 */
package org.dorredex.scheduling.model

data class AvailabilityLocation(
    val ID: String,
    val Type: String = "External"
)
