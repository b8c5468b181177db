/*
 * Builds, on first use, a single IBlobImageWebServiceAPI that turns a provider photo request into
 * a WebService aimed at the Blob/GetProviderPhoto endpoint with JSON responses, and returns that
 * same instance on every later call.
 */
package com.brivitra.patientengagement.core.images;

import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.core.webservice.WebServiceRequests;
import com.brivitra.patientengagement.core.webservice.annotation.ResponseFormat;

/**
 * Hands out the provider photo web service.
 */
public class GeneratedBlobImageWebServiceAPI {
    private static IBlobImageWebServiceAPI _instance;

    /**
     * The null check creates the lambda only once. Each call of the lambda still creates a fresh
     * WebService.
     */
    public static IBlobImageWebServiceAPI getApi() {
        if (_instance == null) {
            _instance = (context, providerId, orgId, associationRequired, isEncrypted, supportsTicket) -> {
                WebService<IBlobImageWebServiceAPI.ProviderPhotoResponse> service = WebServiceRequests.create(
                        context, "_2019", "Blob/GetProviderPhoto", ResponseFormat.JSON, IBlobImageWebServiceAPI.ProviderPhotoResponse.class);
                // The five arguments go out under the server's parameter names, in the order the
                // interface declares them.
                service.addParameter("ProviderID", providerId);
                service.addParameter("OrganizationID", orgId);
                service.addParameter("AssociationRequired", associationRequired);
                service.addParameter("IsProviderIDEncrypted", isEncrypted);
                service.addParameter("SupportsBlobResourceTicket", supportsTicket);
                return service;
            };
        }
        return _instance;
    }
}
