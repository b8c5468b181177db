package com.brivitra.patientengagement.core.utilities.documents.models

import com.google.gson.annotations.SerializedName

/**
 * A document of a visit: its bytes, or the ticket to download them with.
 */
class Attachment(
    @SerializedName("DcsID") val dcsID: String? = null,
    @SerializedName("Label") private val label: String? = null,
    @SerializedName("Data") val data: ByteArray? = null,
    @SerializedName("BlobResourceTicket") val blobResourceTicket: String? = null
) {
    fun getLabel(): String? = label
}
