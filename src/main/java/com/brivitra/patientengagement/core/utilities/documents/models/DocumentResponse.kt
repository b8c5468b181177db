package com.brivitra.patientengagement.core.utilities.documents.models

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a document request.
 */
data class DocumentResponse(@SerializedName("Attachment") val attachment: Attachment?)
