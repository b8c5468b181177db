/*
 * Pairs the header rating item with an optional list of top items.
 */
package org.dorredex.scheduling.model

import org.dorredex.scheduling.fad.profile.TopListItem

data class RatingTabTopData(
        val topRatingItem: HeaderRatingItem,
        val topListItems: List<TopListItem>?
)
