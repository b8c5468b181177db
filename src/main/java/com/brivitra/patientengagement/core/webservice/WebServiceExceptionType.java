package com.brivitra.patientengagement.core.webservice;

/**
 * Why a web service failed.
 */
public enum WebServiceExceptionType {
    /** The server could not be reached. */
    NoNetworkConnectionError,
    /** The server did not answer in time. */
    TimeoutError,
    /** The server refused the session (HTTP 401 or 403). */
    UnauthorizedError,
    /** The server asked the app to slow down (HTTP 429). */
    TooManyRequestsError,
    /** The server answered with another error status. */
    ServerError,
    /** The answer could not be read. */
    ResponseParsingError,
    /** Any other failure. */
    WebUnknownError
}
