/*
 * Builds the billing document web-service call and models its answer. fetchDocument sends each
 * argument as a named request parameter and ties the call to BillingDocumentResponse, whose fields
 * are mapped to JSON keys by SerializedName; documentData decodes the inline Base64 text when
 * read.
 */
package epic.mychart.android.library.billing

import android.util.Base64
import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.webservice.IWebService
import com.google.gson.annotations.SerializedName

/** The billing document web service: a bill's PDF, inline or as a blob key to download. */
internal object BillingDocumentServiceFactory {
    class BillingDocumentResponse {
        @SerializedName("DocumentFormat") val documentFormat: String? = null
        /**
         * Kept private so callers only see the decoded bytes through documentData.
         */
        @SerializedName("DocumentData") private val documentBase64: String? = null
        @SerializedName("DecryptedDocumentId") val decryptedDocumentId: String? = null
        @SerializedName("BlobKey") val blobKey: String? = null

        /**
         * Decodes again on every read; null when the answer had no DocumentData, while malformed
         * Base64 makes Base64.decode throw IllegalArgumentException.
         */
        val documentData: ByteArray?
            get() = documentBase64?.let { Base64.decode(it, Base64.DEFAULT) }
    }

    class BillingDocumentService {
        fun fetchDocument(userContext: PatientContext?, blobKey: String, docType: String, docId: String, billSys: String, earId: String,
                          pesId: String?, includeData: Boolean): IWebService<BillingDocumentResponse> {
            val service = portalServiceCall(userContext, "2022", "Billing/GetBillingDocument", BillingDocumentResponse::class.java)
            service.addParameter("FileKey", blobKey)
            service.addParameter("DocumentType", docType)
            service.addParameter("DocumentId", docId)
            service.addParameter("BillingSystem", billSys)
            service.addParameter("EarId", earId)
            // pesId is the only argument that may be null.
            service.addParameter("PesId", pesId)
            service.addParameter("IncludeData", includeData)
            return service
        }
    }

    /**
     * Returns a new service on each call; the service holds no state.
     */
    @JvmStatic
    fun create() = BillingDocumentService()
}
