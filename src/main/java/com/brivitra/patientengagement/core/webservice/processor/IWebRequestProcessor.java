package com.brivitra.patientengagement.core.webservice.processor;

import java.util.Map;

/**
 * Writes the parameters of a request into its body.
 */
public interface IWebRequestProcessor {
    String getContentType();

    byte[] getRequest(Map<String, Object> parameters);
}
