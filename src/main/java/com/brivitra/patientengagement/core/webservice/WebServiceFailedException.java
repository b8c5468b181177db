package com.brivitra.patientengagement.core.webservice;

/**
 * A failed web service: why it failed, and the status and address where the server answered.
 */
public class WebServiceFailedException extends Exception {

    private final WebServiceExceptionType _type;
    private final Exception _sourceException;
    private int _statusCode = -1;
    private String _url;

    public WebServiceFailedException(WebServiceExceptionType type, String message) {
        super(message);
        _type = type;
        _sourceException = null;
    }

    public WebServiceFailedException(WebServiceExceptionType type, Exception sourceException, String message) {
        super(message, sourceException);
        _type = type;
        _sourceException = sourceException;
    }

    public WebServiceExceptionType getType() {
        return _type;
    }

    /**
     * @return the exception that caused the failure, or null
     */
    public Exception getSourceException() {
        return _sourceException;
    }

    /**
     * @return the HTTP status of the answer, or -1 when there was none
     */
    public int getStatusCode() {
        return _statusCode;
    }

    public String getUrl() {
        return _url;
    }

    WebServiceFailedException withResponse(int statusCode, String url) {
        _statusCode = statusCode;
        _url = url;
        return this;
    }
}
