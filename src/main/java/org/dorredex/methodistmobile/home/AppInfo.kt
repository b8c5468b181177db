/*
 * Gson model of update info read from the "VersionCode", "VersionName" and "Action" keys; only the
 * action is readable outside.
 */
package org.dorredex.methodistmobile.home

import com.google.gson.annotations.SerializedName

data class AppInfo(

    @SerializedName("VersionCode")
    private val appVersionCode: Int = 0,

    @SerializedName("VersionName")
    private val appVersionName: String? = null,

    @SerializedName("Action")
    val action: UpdateAction? = null

)
