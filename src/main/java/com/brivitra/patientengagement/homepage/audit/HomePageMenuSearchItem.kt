package com.brivitra.patientengagement.homepage.audit

import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.homepage.menu.webservice.items.SearchResult
import com.google.gson.annotations.SerializedName

/**
 * Represents the values of searchable menu items
 * @param id The id of the menu item (taken from the [SearchResult])
 * @param matchedDescription The matched description of the menu item
 */
data class HomePageMenuSearchItem(
    @SerializedName("SearchMenuId")
    val id: String,
    @SerializedName("SearchMenuMatchedDescription")
    val matchedDescription: String? = ""
    ) {
    companion object {

        /**
         * Creates a [HomePageMenuSearchItem] from a [SearchResult], or returns null if there is no feature or valid ID
         */
        fun getSearchItemFromSearchResult(result: SearchResult): HomePageMenuSearchItem? {
            val feature = result.feature

            // Whitespace-only or empty ids are rejected as well as null ones, so every created
            // item has a non-blank SearchMenuId.
            if (feature == null
                || StringUtils.isNullOrWhiteSpace(feature.id)
            ) {
                return null
            }
            // matchedDescription is passed through unchanged and may be null, which overrides the
            // empty-string default.
            return HomePageMenuSearchItem(feature.id, result.matchedDescription)
        }
    }
}
