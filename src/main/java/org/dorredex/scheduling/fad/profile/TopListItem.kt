/*
 * One rating category name with its score, shown by TopRatingAdapter.
 */
package org.dorredex.scheduling.fad.profile

data class TopListItem(
    val name: String, val value: Double
)
