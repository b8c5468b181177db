/*
 * Pairs a status with the rating data that comes with it.
 */
package org.dorredex.scheduling.model

data class RatingResponse(val status: Status, val data: RatingData)
