package org.dorredex.methodistmobile.help.adapter

import org.dorredex.methodistmobile.help.model.SearchResultItem

/**
 * Listener for click on a search result
 */
interface HelpSearchClick {
    /**
     * Gets the tapped topic item; group title rows never call this.
     */
    fun helpSearchClick(searchResultItem: SearchResultItem)
}
