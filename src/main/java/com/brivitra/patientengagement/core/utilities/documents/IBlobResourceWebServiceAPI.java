package com.brivitra.patientengagement.core.utilities.documents;

import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.IWebService;

/**
 * Downloads files that the server keeps behind a blob resource ticket.
 */
public interface IBlobResourceWebServiceAPI {
    /**
     * @param orgId the linked organization that holds the file, or null for the user's own
     */
    IWebService<byte[]> getBlobResource(UserContext context, String blobResourceTicket, String orgId);
}
