package com.brivitra.patientengagement.core.webservice.processor;

import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Reads the body of a response into the answer object.
 */
public interface IWebResponseProcessor<T> {
    void setResponseType(Class<T> responseType);

    /**
     * @return the MIME type sent in the Accept header
     */
    String getMimeType();

    T getResponse(InputStream inputStream, Map<String, List<String>> headerFields) throws WebServiceFailedException;
}
