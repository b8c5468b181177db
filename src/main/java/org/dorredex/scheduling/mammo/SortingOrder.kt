package org.dorredex.scheduling.mammo

import org.dorredex.scheduling.R

/**
 * An enum used to as a key for the various sort options available
 */
enum class SortingOrder(val displayResourceId: Int) {
    /**
     * Each option carries a string resource id for its menu label.
     */
    FirstAvailable(R.string.mammo_menu_item_first_available),
    Alphabetical(R.string.mammo_menu_item_alphabetical),
}
