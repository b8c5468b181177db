package com.brivitra.patientengagement.core.session;

/**
 * A patient that knows its place in the user's list of patient accesses.
 */
public interface IPEPatientIndex {
    /**
     * @return the index of the patient in the user's patient accesses; 0 is the user's own record
     * when the user is a patient, -1 when there is none
     */
    int getPatientIndex();
}
