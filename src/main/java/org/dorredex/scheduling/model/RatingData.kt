/*
 * Groups rating entities under a single client identifier string.
 */
package org.dorredex.scheduling.model

data class RatingData(val client: String, val entities: List<RatingEntity>)
