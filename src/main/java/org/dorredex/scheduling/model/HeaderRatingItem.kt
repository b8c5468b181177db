/*
 * Holds a rating value together with total comment and rating counts.
 */
package org.dorredex.scheduling.model

data class HeaderRatingItem(
    val totalCommentCount: Int,
    val totalRatingCount: Int,
    val value: Float
)
