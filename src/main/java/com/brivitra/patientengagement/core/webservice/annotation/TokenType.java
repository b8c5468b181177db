package com.brivitra.patientengagement.core.webservice.annotation;

/**
 * The kinds of session token that a user holds.
 */
public enum TokenType {
    /** The token of a logged-in session. */
    MyChart,
    /** The restricted token that shows a COVID status before login. */
    PreloginCovidStatus
}
