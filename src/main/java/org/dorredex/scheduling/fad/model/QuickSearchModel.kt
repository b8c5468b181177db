/*
 * Describes a quick search entry read through Gson, whose JSON keys use capitalized names such as
 * DisplayText and SearchTerm.
 */
package org.dorredex.scheduling.fad.model

import com.google.gson.annotations.SerializedName

data class QuickSearchModel(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("Order")
    val order: Int,
    @SerializedName("DisplayText")
    val displayText: String,
    @SerializedName("SearchTerm")
    val searchTerm: String,
    @SerializedName("SearchScope")
    val searchScope: String,
    @SerializedName("SearchFilter")
    val searchFilter: List<String> = listOf()
)
