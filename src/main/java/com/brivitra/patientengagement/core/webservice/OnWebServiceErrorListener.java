package com.brivitra.patientengagement.core.webservice;

/**
 * Called on the main thread when a web service fails.
 */
public interface OnWebServiceErrorListener<E extends WebServiceFailedException> {
    void onWebServiceError(E exception);
}
