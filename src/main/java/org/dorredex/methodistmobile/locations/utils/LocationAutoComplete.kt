package org.dorredex.methodistmobile.locations.utils

/**
 * One place prediction of the search field: the place id that the place fetch takes and the two
 * text lines shown for it.
 */
data class LocationAutoComplete(val placeId: String, val primaryText: String, val secondaryText: String)
