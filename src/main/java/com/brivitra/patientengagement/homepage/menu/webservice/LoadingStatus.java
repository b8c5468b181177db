package com.brivitra.patientengagement.homepage.menu.webservice;

/**
 * State of the last load: none yet, running, done, failed, or dropped by a cancel.
 */
public enum LoadingStatus {
    UNSPECIFIED,
    LOADING,
    SUCCESS,
    FAILURE,
    CANCELED
}
