package com.brivitra.patientengagement.core.component;

/**
 * Whether a patient or user may open a component's feature, and if not, why.
 */
public enum ComponentAccessResult {
    ACCESS_ALLOWED,
    NOT_AUTHENTICATED,
    MISSING_SECURITY,
    MISSING_SERVER_UPDATE,
    UNKNOWN_ERROR
}
