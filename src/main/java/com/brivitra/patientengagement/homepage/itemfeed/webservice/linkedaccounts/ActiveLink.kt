/*
 * Gson-mapped record of an active organization link, with a flag for whether it has alerts.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.linkedaccounts

import com.google.gson.annotations.SerializedName

data class ActiveLink(
        @SerializedName("Organization")
        val organization: LinkedOrganization,
        @SerializedName("HasAlerts")
        val hasAlerts: Boolean
)
