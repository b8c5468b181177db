/*
 * Turns a response body into an instance of the configured class. It processes the session headers
 * before it looks at the body, and reports a body that cannot be read as a parsing failure.
 */
package com.brivitra.patientengagement.core.webservice.processor;

import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.GsonUtil;
import com.brivitra.patientengagement.core.webservice.WebServiceExceptionType;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Reads a JSON body into the response class, taking a renewed session token from the headers.
 */
public class JsonResponseProcessor<T> extends MyChartResponseProcessor<T> {

    /**
     * Set through setResponseType before getResponse is called; while it is null, every response
     * comes back as null.
     */
    private Class<T> _responseType;

    public JsonResponseProcessor(UserContext context) {
        super(context);
    }

    @Override
    public void setResponseType(Class<T> responseType) {
        _responseType = responseType;
    }

    @Override
    public String getMimeType() {
        // The type sent in the Accept header.
        return "application/json";
    }

    @Override
    public T getResponse(InputStream inputStream, Map<String, List<String>> headerFields) throws WebServiceFailedException {
        // The headers are handled first, so they are still processed when there is no body or no
        // response type.
        handleMyChartHeaders(headerFields);
        if (inputStream == null || _responseType == null) {
            return null;
        }
        try {
            // The stream is read as UTF-8 and is not closed here, so closing it is left to the
            // caller.
            return GsonUtil.getGson().fromJson(new InputStreamReader(inputStream, StandardCharsets.UTF_8), _responseType);
        } catch (RuntimeException e) {
            throw new WebServiceFailedException(WebServiceExceptionType.ResponseParsingError, e, getClass().getName());
        }
    }
}
