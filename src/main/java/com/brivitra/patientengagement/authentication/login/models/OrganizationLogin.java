package com.brivitra.patientengagement.authentication.login.models;

import android.content.Context;

import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.utilities.StringUtils;

/**
 * An organisation the user logs in to, with the kind of the last login attempt made on it (which
 * picks the wording of login errors).
 */
public class OrganizationLogin {

    /** How the last login on this organisation was attempted. */
    public enum LoginAttemptType {
        None, UsernamePassword, Passcode, Biometric, Token, OAuthToken
    }

    private final IAuthenticationComponentAPI.IPhonebookEntry phonebookEntry;
    private final LoginTheme loginTheme;
    private LoginAttemptType lastAttemptType = LoginAttemptType.None;

    public OrganizationLogin(IAuthenticationComponentAPI.IPhonebookEntry phonebookEntry, LoginTheme loginTheme) {
        this.phonebookEntry = phonebookEntry;
        this.loginTheme = loginTheme == null ? new LoginTheme() : loginTheme;
    }

    public IAuthenticationComponentAPI.IPhonebookEntry getPhonebookEntry() {
        return phonebookEntry;
    }

    public LoginTheme getLoginTheme() {
        return loginTheme;
    }

    public String getOrgId() {
        return phonebookEntry.getOrgId();
    }

    public String getOrgName() {
        return phonebookEntry.getOrganizationName();
    }

    public LoginAttemptType getLastAttemptType() {
        return lastAttemptType;
    }

    public void setLastAttemptType(LoginAttemptType lastAttemptType) {
        this.lastAttemptType = lastAttemptType;
    }

    /** The organisation's name for the username field, lower-cased for use inside a sentence. */
    public String getUsernameText(Context context) {
        return inSentence(phonebookEntry.getUsernameText());
    }

    /** The organisation's name for the password field, lower-cased for use inside a sentence. */
    public String getPasswordText(Context context) {
        return inSentence(phonebookEntry.getPasswordText());
    }

    private static String inSentence(String label) {
        return StringUtils.isNullOrWhiteSpace(label) ? "" : label.trim().toLowerCase();
    }
}
