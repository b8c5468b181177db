/*
 * Holds a named rating value with its response count and a list of per-question ratings.
 */
package org.dorredex.scheduling.model

data class OverallRating(
    val name: String,
    val value: Double,
    val categoryResponseCount: Int,
    val questionRatings: List<QuestionRating>
)
