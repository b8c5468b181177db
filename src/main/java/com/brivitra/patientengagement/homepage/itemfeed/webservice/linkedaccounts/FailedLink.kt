/*
 * Gson-mapped record of a failed organization link, with whether signup is allowed and an integer
 * status read as-is from JSON.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.linkedaccounts

import com.google.gson.annotations.SerializedName

data class FailedLink(
        @SerializedName("Organization")
        val organization: LinkedOrganization,
        @SerializedName("IsSignupAllowed")
        val isSignupAllowed: Boolean,
        @SerializedName("UserMyChartStatus")
        val userMyChartStatus: Int
)
