/*
 * Pairs an ID and Method with a Type that defaults to "External".
 */
package org.dorredex.scheduling.model

data class AvailabilityType(
    val ID: String,
    val Method: String,
    val Type: String = "External"
)
