/*
 * Identifies one provider by ID. Type and Group fall back to defaults when omitted.
 */
package org.dorredex.scheduling.model

data class MammoProvider(
    val ID: String,
    val Type: String = "External",
    val Group: String = "location"
)
