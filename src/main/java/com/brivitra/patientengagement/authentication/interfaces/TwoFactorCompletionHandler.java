package com.brivitra.patientengagement.authentication.interfaces;

/**
 * Implemented by the activity hosting a two-factor workflow; its fragments call it when the
 * workflow ends.
 */
public interface TwoFactorCompletionHandler {

    /**
     * @param authenticationComplete True when the code was verified (or enrollment finished).
     * @param shouldCancelWorkflow True when the user gave up; the login is then canceled.
     */
    void finishWithResult(boolean authenticationComplete, boolean shouldCancelWorkflow);
}
