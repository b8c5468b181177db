/*
 * Builds, but does not send, the request that fetches one visit document from the 2019
 * Documents/GetDocument service, whose JSON answer is read into a DocumentResponse. The caller
 * gets the configured service back, sets its listeners and runs it. A shared instance is handed
 * out through the companion object.
 */
package com.brivitra.patientengagement.core.utilities.documents

import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.utilities.documents.models.DocumentResponse
import com.brivitra.patientengagement.core.webservice.IWebService
import com.brivitra.patientengagement.core.webservice.WebServiceRequests
import com.brivitra.patientengagement.core.webservice.annotation.ResponseFormat

/**
 * The document web service of visits (after-visit summaries and other documents).
 */
class GeneratedAttachmentWebServiceAPI {

    /**
     * Asks for the document [dcsId] of [orgId] (a linked organization when [isExternal]).
     */
    fun requestDocument(
        patientContext: PatientContext?,
        dcsId: String?,
        orgId: String?,
        isExternal: Boolean,
        supportsBlobResourceTicket: Boolean,
        includeData: Boolean
    ): IWebService<DocumentResponse> {
        val service = WebServiceRequests.create(patientContext, "_2019", "Documents/GetDocument", ResponseFormat.JSON, DocumentResponse::class.java)
        // A null dcsId or orgId is still passed to addParameter; how a null appears in the request
        // is up to the service that create returns.
        service.addParameter("DcsID", dcsId)
        service.addParameter("OrganizationID", orgId)
        service.addParameter("IsExternal", isExternal)
        service.addParameter("SupportsBlobResourceTicket", supportsBlobResourceTicket)
        service.addParameter("IncludeData", includeData)
        return service
    }

    companion object {
        /**
         * Made once when the companion loads; the class has no fields, so every caller can share
         * this one instance.
         */
        private val api = GeneratedAttachmentWebServiceAPI()

        @JvmStatic
        fun getApi(): GeneratedAttachmentWebServiceAPI = api
    }
}
