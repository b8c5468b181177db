/*
 * Gson model of the home announcement. Built without arguments, it is disabled and has empty
 * heading, text and link.
 */
package org.dorredex.methodistmobile.home

import com.google.gson.annotations.SerializedName

data class MainAnnouncementModel(

    @SerializedName("enabled")
    val enabled: Boolean = false,

    @SerializedName("heading")
    val heading: String = "",

    @SerializedName("announcement")
    val announcement: String = "",

    @SerializedName("read_more")
    val readMoreLink: String = ""

)
