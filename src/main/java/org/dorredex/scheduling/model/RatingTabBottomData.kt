/*
 * Wraps a nullable list of bottom list items for the rating tab.
 */
package org.dorredex.scheduling.model

import org.dorredex.scheduling.fad.profile.BottomListItem

data class RatingTabBottomData(val bottomListItems: List<BottomListItem>?)
