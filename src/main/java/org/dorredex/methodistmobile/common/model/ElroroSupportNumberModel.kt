/*
 * Gson-mapped support number flag and optional content, read from the enabled and content keys.
 */
package org.dorredex.methodistmobile.common.model

import com.google.gson.annotations.SerializedName

data class ElroroSupportNumberModel(
    @SerializedName("enabled") val isEnabled: Boolean = false,
    @SerializedName("content") val content: String? = null
)
