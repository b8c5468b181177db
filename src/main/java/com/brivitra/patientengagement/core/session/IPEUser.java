package com.brivitra.patientengagement.core.session;

import com.brivitra.patientengagement.core.webservice.annotation.TokenType;

/**
 * The logged-in user of an organization. Holds the session token that the web services send.
 */
public interface IPEUser extends IPEPerson {
    String getUsername();

    /**
     * @return the user's own patient record, or null when the user is not a patient
     */
    IPEPatient getPatient();

    boolean isRestrictedToProxySubjectAccess();

    String getToken(TokenType tokenType);

    void setToken(String token, TokenType tokenType);

    String getDeviceID();

    String getAppID();

    /**
     * @return true once the user's session has timed out
     */
    boolean isTimeout();

    String getCommandLocaleString();
}
