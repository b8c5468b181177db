package com.brivitra.patientengagement.core.webservice.annotation;

/**
 * How the parameters of a request are written into its body.
 */
public enum RequestFormat {
    JSON
}
