/*
 * Chooses the processors that a web service uses to write its request body and read its response.
 * Requests are always written as JSON, whatever format is passed. Responses use the data processor
 * for ResponseFormat.DATA and the JSON processor for every other format, null included.
 */
package com.brivitra.patientengagement.core.webservice;

import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat;
import com.brivitra.patientengagement.core.webservice.annotation.ResponseFormat;
import com.brivitra.patientengagement.core.webservice.processor.DataResponseProcessor;
import com.brivitra.patientengagement.core.webservice.processor.IWebRequestProcessor;
import com.brivitra.patientengagement.core.webservice.processor.IWebResponseProcessor;
import com.brivitra.patientengagement.core.webservice.processor.JsonRequestProcessor;
import com.brivitra.patientengagement.core.webservice.processor.JsonResponseProcessor;

/**
 * Hands out the processors that write requests and read responses of a format.
 */
public final class WebProcessorProvider {

    private WebProcessorProvider() {
    }

    public static IWebRequestProcessor getRequestProcessor(RequestFormat format) {
        return new JsonRequestProcessor();
    }

    public static <T> IWebResponseProcessor<T> getResponseProcessor(ResponseFormat format, Class<T> responseType, UserContext context) {
        // Each call makes a new processor bound to the given context, and setResponseType tells it
        // which class to produce.
        IWebResponseProcessor<T> processor = format == ResponseFormat.DATA
                ? new DataResponseProcessor<T>(context)
                : new JsonResponseProcessor<T>(context);
        processor.setResponseType(responseType);
        return processor;
    }
}
