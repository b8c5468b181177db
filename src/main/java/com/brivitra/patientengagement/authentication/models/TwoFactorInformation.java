/*
 * Holds the two-factor delivery options parsed from JSON and answers the authentication
 * component's questions from them. SMS and email each count as configured when the allowed
 * destinations contain the exact string for it. Being opted in means either one is present, and
 * opting in is offered only when neither is.
 */
package com.brivitra.patientengagement.authentication.models;

import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 * Where a two-factor code may be sent for the user (from the login response or the server's
 * two-factor information), and whether the device may be trusted afterwards.
 */
public class TwoFactorInformation implements IAuthenticationComponentAPI.ITwoFactorInformation {

    /**
     * Matched case-sensitively against the allowed destinations, so "sms" would not count.
     */
    public static final String DESTINATION_EMAIL = "Email";
    public static final String DESTINATION_SMS = "SMS";

    @SerializedName("AllowedDestinations")
    private final String[] allowedDestinations;
    @SerializedName("AllowTrustedDevices")
    private final boolean allowTrustedDevices;
    @SerializedName("MaskedEmail")
    private final String maskedEmail;
    @SerializedName("MaskedPhone")
    private final String maskedPhone;

    public TwoFactorInformation(String[] allowedDestinations, boolean allowTrustedDevices, String maskedEmail, String maskedPhone) {
        // A null list becomes empty here. An instance filled by Gson can bypass this constructor,
        // so the checks below still test for null.
        this.allowedDestinations = allowedDestinations == null ? new String[0] : allowedDestinations;
        this.allowTrustedDevices = allowTrustedDevices;
        this.maskedEmail = maskedEmail;
        this.maskedPhone = maskedPhone;
    }

    public boolean isAllowTrustedDevices() {
        return allowTrustedDevices;
    }

    public String getMaskedEmail() {
        return maskedEmail;
    }

    public String getMaskedPhone() {
        return maskedPhone;
    }

    @Override
    public boolean isSMSDeliveryConfigured() {
        // With destinations {"SMS"} this gives true and the email check gives false, so isOptedIn
        // is true and allowOptIn is false.
        return allowedDestinations != null && Arrays.asList(allowedDestinations).contains(DESTINATION_SMS);
    }

    @Override
    public boolean isEmailDeliveryConfigured() {
        return allowedDestinations != null && Arrays.asList(allowedDestinations).contains(DESTINATION_EMAIL);
    }

    @Override
    public boolean isOptedIn() {
        return isSMSDeliveryConfigured() || isEmailDeliveryConfigured();
    }

    @Override
    public boolean allowOptIn() {
        // Always the opposite of isOptedIn; a user with either destination is never offered
        // enrollment.
        return !isOptedIn();
    }

    @Override
    public boolean isOptedInTOTP() {
        // This model never reports or offers TOTP.
        return false;
    }

    @Override
    public boolean allowOptInTOTP() {
        return false;
    }
}
