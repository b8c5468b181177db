/*
 * Holds one help group and its nested topics, read by Gson from PascalCase JSON keys; missing keys
 * keep these defaults.
 */
package org.dorredex.methodistmobile.help.model

import com.google.gson.annotations.SerializedName

data class HelpGroup(
    @SerializedName("Id") val id: Int = 0,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("DisplayName") val displayName: String = "",
    @SerializedName("SortOrder") val sortOrder: Int = 0,
    @SerializedName("Topics") val topics: List<HelpTopic> = emptyList()
)
