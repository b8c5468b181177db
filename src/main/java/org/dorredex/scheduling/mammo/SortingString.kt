package org.dorredex.scheduling.mammo

/**
 * An enum to aid in sorting the list of locations
 */
@Suppress("EnumEntryName")
enum class SortingString(val value: String) {
    /**
     * Soonest availability first, with name breaking ties.
     */
    Availability("availability_soonest,name"),
    LocationName("name"),
    Distance("distance"),
}
