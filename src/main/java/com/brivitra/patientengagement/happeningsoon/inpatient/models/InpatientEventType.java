package com.brivitra.patientengagement.happeningsoon.inpatient.models;

/**
 * The kinds of events of a hospital stay.
 */
public enum InpatientEventType {
    SURGERY,
    APPOINTMENT,
    HOV_APPOINTMENT,
    MEDICATION_ADMINISTRATION,
    NURSING_TASK,
    USER_EVENT
}
