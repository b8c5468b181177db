package com.brivitra.patientengagement.core.webservice.annotation;

/**
 * The kinds of server address that web services are sent to.
 */
public enum UrlType {
    /** The organization's mobile web services. */
    Interconnect,
    /** The organization's patient web site. */
    MyChart
}
