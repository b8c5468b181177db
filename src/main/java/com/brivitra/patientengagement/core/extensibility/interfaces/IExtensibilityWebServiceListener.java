package com.brivitra.patientengagement.core.extensibility.interfaces;

import com.brivitra.patientengagement.core.extensibility.models.GetExtensibleLinkResponse;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

/**
 * Told the outcome of asking the server for an extensible (customer-defined) link.
 */
public interface IExtensibilityWebServiceListener {
    void onWebServiceComplete(GetExtensibleLinkResponse linkResponse);

    void onWebServiceError(WebServiceFailedException exception);
}
