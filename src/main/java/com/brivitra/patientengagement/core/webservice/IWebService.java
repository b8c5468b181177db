package com.brivitra.patientengagement.core.webservice;

import com.brivitra.patientengagement.core.webservice.processor.IWebRequestProcessor;
import com.brivitra.patientengagement.core.webservice.processor.IWebResponseProcessor;

/**
 * A request to a web service, built by the callers and sent by {@link #run()}.
 */
public interface IWebService<T> {
    void setUrl(String url);

    void setUserAgent(String userAgent);

    void setAuthorization(String authorization);

    void addHeader(String name, String value);

    void addParameter(String name, Object value);

    void setRequestProcessor(IWebRequestProcessor requestProcessor);

    void setResponseProcessor(IWebResponseProcessor<T> responseProcessor);

    IWebService<T> setCompleteListener(OnWebServiceCompleteListener<T> listener);

    IWebService<T> setErrorListener(OnWebServiceErrorListener<WebServiceFailedException> listener);

    /**
     * Sends the request in the background; the listeners are called on the main thread.
     */
    void run();
}
