/*
 * Describes one rated entity with comment, rating and survey totals, overall rating, comments and
 * page count.
 */
package org.dorredex.scheduling.model

data class RatingEntity(
    val id: String,
    val name: String,
    val totalCommentCount: Int,
    val totalRatingCount: Int,
    val totalSurveyCount: Int,
    val overallRating: OverallRating,
    val comments: List<Comment>,
    val totalPages: Int
)
