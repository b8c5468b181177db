package com.brivitra.patientengagement.visits.models

import com.google.gson.annotations.SerializedName

/**
 * The details of one visit: its title, date and the after-visit documents that can be opened.
 */
class VisitDetailsResponse {
    @SerializedName("VisitTitle")
    var visitTitle: String? = null
        private set

    @SerializedName("VisitDate")
    var visitDate: String? = null
        private set

    @SerializedName("DocumentIDs")
    var documentIds: List<String> = ArrayList()
        private set
}
