package com.brivitra.patientengagement.core.ui.tutorials

import com.brivitra.patientengagement.core.session.PatientContext
import com.google.gson.annotations.SerializedName

/**
 * A tutorial read from a JSON resource: its ID and its pages, for one patient's context.
 */
class PETutorialUIModel(
    @SerializedName("ID") val id: String? = null,
    @SerializedName("Pages") val pages: List<Page>? = null
) {
    class Page(@SerializedName("Title") val title: String? = null, @SerializedName("Text") val text: String? = null)

    @Transient
    var patientContext: PatientContext? = null
}
