/*
 * Builds WebService requests for visit documents through ItemFeedWebServiceAPI, without running
 * them. One fetches an encounter's visit details into VisitDetailsResponse; the other records that
 * a document was viewed. The caller attaches listeners and runs the request, and one shared
 * instance is reached through getApi.
 */
package com.brivitra.patientengagement.visits

import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.webservice.WebService
import com.brivitra.patientengagement.homepage.itemfeed.webservice.ItemFeedWebServiceAPI
import com.brivitra.patientengagement.visits.models.VisitDetailsResponse

/**
 * The visit document web services: an encounter's visit details, and marking a document as read.
 */
class VisitDocumentApi private constructor() {

    fun getVisitDetails(encounterContext: EncounterContext?, applicationId: String, includeDocuments: Boolean): WebService<VisitDetailsResponse> {
        val service = ItemFeedWebServiceAPI.create(encounterContext, "visits/getvisitdetails", VisitDetailsResponse::class.java)
        service.addParameter("ApplicationID", applicationId)
        // The visit's CSN comes from the encounter context; when the context or its encounter is
        // null, an empty string is sent instead.
        service.addParameter("CSN", encounterContext?.encounter?.identifier ?: "")
        service.addParameter("IncludeDocuments", includeDocuments)
        return service
    }

    /**
     * This request is keyed by patient rather than by encounter, so the caller passes the CSN in;
     * the response body is not typed.
     */
    fun markDocumentAsViewed(patientContext: PatientContext?, applicationId: String, dcsId: String, csn: String, universalId: String): WebService<Any> {
        val service = ItemFeedWebServiceAPI.create(patientContext, "visits/markdocumentviewed", Any::class.java)
        service.addParameter("ApplicationID", applicationId)
        service.addParameter("DcsID", dcsId)
        service.addParameter("CSN", csn)
        service.addParameter("UCI", universalId)
        return service
    }

    companion object {
        private val api = VisitDocumentApi()

        @JvmStatic
        fun getApi(): VisitDocumentApi = api
    }
}
