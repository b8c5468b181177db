/*
 * Supplies a lazily made IBlobResourceWebServiceAPI. Its single method builds, but does not send,
 * a request to the 2019 Blob/GetBlobResource service that passes the ticket and the organization
 * id and reads the answer as raw bytes.
 */
package com.brivitra.patientengagement.core.utilities.documents;

import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.core.webservice.WebServiceRequests;
import com.brivitra.patientengagement.core.webservice.annotation.ResponseFormat;

/**
 * Hands out the blob resource web service.
 */
public class GeneratedBlobResourceWebServiceAPI {
    private static IBlobResourceWebServiceAPI _instance;

    public static IBlobResourceWebServiceAPI getApi() {
        if (_instance == null) {
            _instance = (context, ticket, orgId) -> {
                // DATA together with byte[].class asks for the body as raw bytes rather than
                // parsed JSON.
                WebService<byte[]> service = WebServiceRequests.create(context, "_2019", "Blob/GetBlobResource", ResponseFormat.DATA, byte[].class);
                service.addParameter("Ticket", ticket);
                service.addParameter("OrgID", orgId);
                return service;
            };
        }
        return _instance;
    }
}
