package org.dorredex.scheduling.fad.profile

/**
 * One patient comment row of the ratings tab; the date is hidden when null.
 */
data class BottomListItem(
    val comment: String?, val date: String?
)
