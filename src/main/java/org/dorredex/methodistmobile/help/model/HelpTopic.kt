/*
 * Holds one help topic, read by Gson from PascalCase JSON keys; every parameter has a default, so
 * missing keys keep these values.
 */
package org.dorredex.methodistmobile.help.model

import com.google.gson.annotations.SerializedName

data class HelpTopic(
    @SerializedName("Id") val id: Int = 0,
    @SerializedName("Topic") val topic: String = "",
    @SerializedName("SortOrder") val sortOrder: Int = 0,
    @SerializedName("Content") val content: String? = null,
    @SerializedName("ActionData") val actionData: String = "",
    @SerializedName("ActionText") val actionText: String? = null,
    @SerializedName("ActionName") val actionName: String = "",
    @SerializedName("Recommended") val recommended: Boolean? = null,
    @SerializedName("GroupDisplayName") val groupDisplayName: String? = null
)
