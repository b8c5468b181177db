package com.brivitra.patientengagement.core.webservice.annotation;

/**
 * How the body of a response is read.
 */
public enum ResponseFormat {
    /** A JSON object read into the response class. */
    JSON,
    /** The raw bytes of the body. */
    DATA
}
