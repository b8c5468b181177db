/*
 * Carries a message text paired with a numeric code.
 */
package org.dorredex.scheduling.model

data class Status(
        val message: String,
        val code: Int
)
