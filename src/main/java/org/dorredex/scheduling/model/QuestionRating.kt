/*
 * Holds one named question's rating value and its response count.
 */
package org.dorredex.scheduling.model

data class QuestionRating(
    val name: String,
    val value: Double,
    val responseCount: Int
)
