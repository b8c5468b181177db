/*
 * Gson model of the authenticate reply: each serialized field maps one JSON key, and the getters
 * replace missing values with defaults. Missing values map as follows: status becomes Unknown,
 * two-factor status becomes Unknown, account id type becomes INTERNAL_ID, terms becomes DoNotShow,
 * and feature information becomes empty. Omitted primitive fields keep Java's defaults of 0 or
 * false. The transient fields are skipped by Gson and by Java serialization, so they never come
 * from the server. They start as null or false and change only through their setters, as the login
 * steps finish.
 */
package com.brivitra.patientengagement.authentication.login.models;

import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer to an authenticate request (JSON), plus the progress flags of the login
 * steps that LoginHelper runs on it.
 */
public class AuthenticateResponse {

    /** Outcome of the credential check, as the server names it. */
    public enum LoginStatus {
        /**
         * A reply without a Status key leaves the field null, and getStatus then reports Unknown
         * rather than null.
         */
        Unknown, Success, Failed, PasswordExpired, LoginInactive, LoginDeleted, LoginExpired, ReHomeOrMergeInProgress,
        UnauthorizedWebsite, NonHomeAccess, RemoteProxyLogin, RemoteProxySelfLogin, PointerMisMatch, RedirectToHome,
        RemotelyAuthorized, RemoteAuthorizationFailed, LoginServerError, ProxyOnly, MaxAttemptsExceeded, AppVersionTooLow,
        SecondaryLoginUnknownError, SecondaryLoginInvalidAuthToken, SecondaryLoginDeviceNotFound, SecondaryLoginDeviceInActive,
        SecondaryLoginPasswordChanged
    }

    /**
     * getTwoFactorStatus reports a missing value as Unknown.
     */
    public enum TwoFactorAuthenticationStatus {
        Unknown, Disabled, NotRequired, Required, EnrollmentRequired
    }

    /**
     * getShowTerms reports a missing value as DoNotShow, so the terms step is skipped by default.
     */
    public enum TermsStatus {
        DoNotShow, Show
    }

    public enum TicketEncryptionMethod {
        /**
         * Each constant carries the integer code that arrives in the TicketEncryptionMethod JSON
         * field.
         */
        NO_ENCRYPTION(0),
        AES128_ENCRYPTION(1);

        private final int value;

        TicketEncryptionMethod(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** An unmatched value gives NO_ENCRYPTION. */
        public static TicketEncryptionMethod getEnum(int value) {
            // Linear search by code. getEnum(1) gives AES128_ENCRYPTION, getEnum(0) matches
            // NO_ENCRYPTION directly, and getEnum(5) falls through the loop.
            for (TicketEncryptionMethod method : values()) {
                if (method.value == value) {
                    return method;
                }
            }
            return NO_ENCRYPTION;
        }
    }

    /** The security points (features) the server enables for the user. */
    public static class FeatureInformation implements java.io.Serializable {
        @SerializedName("EnabledFeatures")
        private List<String> enabledFeatures;

        public List<String> getEnabledFeatures() {
            // A missing list gives a new empty list on each call, so callers can iterate without a
            // null check. A present list is returned as is.
            return enabledFeatures == null ? new ArrayList<>() : enabledFeatures;
        }
    }

    @SerializedName("Status") private LoginStatus status;
    @SerializedName("Token") private String token;
    @SerializedName("Username") private String authUsername;
    @SerializedName("AccountId") private String accountID;
    @SerializedName("EncryptedAccountId") private String encryptedAccountID;
    /**
     * getAccountIDType reports a null value as INTERNAL_ID.
     */
    @SerializedName("AccountIdType") private IAuthenticationComponentAPI.IDType accountIDType;
    @SerializedName("Name") private String name;
    @SerializedName("LegalName") private String legalName;
    @SerializedName("DisplayName") private String displayName;
    /**
     * Primitive fields take 0 or false when the JSON omits them, so "absent" and "zero" cannot be
     * told apart.
     */
    @SerializedName("ColorIndex") private int colorIndex;
    @SerializedName("PhotoBase64") private String photoBase64;
    @SerializedName("HomeUrl") private String homeUrl;
    @SerializedName("NowContextId") private String nowContextID;
    @SerializedName("IsAdmitted") private boolean admitted;
    @SerializedName("IsInED") private boolean inED;
    @SerializedName("IsPatient") private boolean patient;
    @SerializedName("TicketTimeout") private long ticketTimeout;
    @SerializedName("Ticket") private String ticket;
    /**
     * Kept as the raw integer code and mapped to TicketEncryptionMethod only in getTicket.
     */
    @SerializedName("TicketEncryptionMethod") private int ticketEncryptionMethod;
    @SerializedName("ReadOnlyServer") private boolean readOnlyServer;
    @SerializedName("CanRedirectToPasswordReset") private boolean canRedirectToPasswordReset;
    @SerializedName("MaxPasswordResetTriesReached") private boolean maxPasswordResetTriesReached;
    @SerializedName("TwoFactorStatus") private TwoFactorAuthenticationStatus twoFactorStatus;
    @SerializedName("TwoFactorAllowedDestinations") private String twoFactorAllowedDestinations;
    @SerializedName("AllowTrustedDevices") private boolean allowTrustedDevices;
    @SerializedName("MaskedEmail") private String maskedEmail;
    @SerializedName("MaskedPhone") private String maskedPhone;
    @SerializedName("ShowTerms") private TermsStatus showTerms;
    /**
     * Each year's field is a bit set of features; hasAvailableFeaturesHelper tests flags against
     * one of them.
     */
    @SerializedName("Available2011Features") private long available2011Features;
    @SerializedName("Available2012Features") private long available2012Features;
    @SerializedName("Available2013Features") private long available2013Features;
    @SerializedName("Available2014Features") private long available2014Features;
    @SerializedName("Available2015Features") private long available2015Features;
    @SerializedName("Available2016Features") private long available2016Features;
    @SerializedName("Available2017Features") private long available2017Features;
    @SerializedName("Available2018Features") private long available2018Features;
    @SerializedName("Available2019Features") private long available2019Features;
    @SerializedName("Available2020Features") private long available2020Features;
    @SerializedName("Available2021Features") private long available2021Features;
    @SerializedName("Available2022Features") private long available2022Features;
    @SerializedName("Available2023Features") private long available2023Features;
    @SerializedName("Available2024Features") private long available2024Features;
    @SerializedName("SamlToken") private String samlToken;
    @SerializedName("FeatureInformation") private FeatureInformation featureInformation;
    @SerializedName("RemoteProxyFollowUpRequired") private boolean remoteProxyFollowUpRequired;

    /**
     * Null until setPatientAccesses is called; it is not read from the authenticate JSON.
     */
    private transient List<PatientAccess> patientAccesses;
    private transient boolean customStringsLoadingComplete;
    private transient boolean brandingSettingsLoadedDone;
    private transient boolean twoFactorSuccessful;
    private transient boolean passwordExpiredSuccessful;
    private transient boolean termsAndConditionsSuccessful;
    private transient boolean fullPatientAccessDone;
    private transient boolean myChartRefAsyncLoginDone;
    private transient boolean secondaryLoginSetupSuccessful;
    /**
     * Unlike the other flags, this one can only be switched on, through
     * setOIDCFederatedLogoutRequested.
     */
    private transient boolean oidcFederatedLogoutRequested;

    public LoginStatus getStatus() {
        return status == null ? LoginStatus.Unknown : status;
    }

    public String getToken() {
        return token;
    }

    public String getAuthUsername() {
        return authUsername;
    }

    public void setAuthUsername(String authUsername) {
        this.authUsername = authUsername;
    }

    public String getAccountID() {
        return accountID;
    }

    public String getEncryptedAccountID() {
        return encryptedAccountID;
    }

    public IAuthenticationComponentAPI.IDType getAccountIDType() {
        return accountIDType == null ? IAuthenticationComponentAPI.IDType.INTERNAL_ID : accountIDType;
    }

    public String getName() {
        return name;
    }

    public String getLegalName() {
        return legalName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public String getPhotoBase64() {
        return photoBase64;
    }

    public String getHomeUrl() {
        return homeUrl;
    }

    public String getNowContextID() {
        return nowContextID;
    }

    public boolean isAdmitted() {
        return admitted;
    }

    public boolean isInED() {
        return inED;
    }

    public boolean isPatient() {
        return patient;
    }

    /** The session ticket of this login, in the encryption the server names. */
    public com.brivitra.patientengagement.authentication.models.SessionTicket getTicket() {
        // Builds a new SessionTicket on every call from the raw ticket and code. An unknown code
        // yields NO_ENCRYPTION.
        return new com.brivitra.patientengagement.authentication.models.SessionTicket(ticket, TicketEncryptionMethod.getEnum(ticketEncryptionMethod));
    }

    /** Milliseconds the session ticket stays valid. */
    public long getTicketTimeout() {
        return ticketTimeout;
    }

    public boolean isReadOnlyServer() {
        return readOnlyServer;
    }

    public boolean canRedirectToPasswordReset() {
        return canRedirectToPasswordReset;
    }

    public boolean isMaxPasswordResetTriesReached() {
        return maxPasswordResetTriesReached;
    }

    public TwoFactorAuthenticationStatus getTwoFactorStatus() {
        return twoFactorStatus == null ? TwoFactorAuthenticationStatus.Unknown : twoFactorStatus;
    }

    public String getTwoFactorAllowedDestinations() {
        return twoFactorAllowedDestinations;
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

    public TermsStatus getShowTerms() {
        return showTerms == null ? TermsStatus.DoNotShow : showTerms;
    }

    public long getAvailable2011Features() {
        return available2011Features;
    }

    public long getAvailable2012Features() {
        return available2012Features;
    }

    public long getAvailable2013Features() {
        return available2013Features;
    }

    public long getAvailable2014Features() {
        return available2014Features;
    }

    public long getAvailable2015Features() {
        return available2015Features;
    }

    public long getAvailable2016Features() {
        return available2016Features;
    }

    public long getAvailable2017Features() {
        return available2017Features;
    }

    public long getAvailable2018Features() {
        return available2018Features;
    }

    public long getAvailable2019Features() {
        return available2019Features;
    }

    public long getAvailable2020Features() {
        return available2020Features;
    }

    public long getAvailable2021Features() {
        return available2021Features;
    }

    public long getAvailable2022Features() {
        return available2022Features;
    }

    public long getAvailable2023Features() {
        return available2023Features;
    }

    public long getAvailable2024Features() {
        return available2024Features;
    }

    /** True when every bit of the flag is set in the feature set. */
    public boolean hasAvailableFeaturesHelper(long features, long flag) {
        // Requires all bits of flag. Features 11 (1011) with flag 3 (0011) gives 3, so true; with
        // flag 6 (0110), 11 & 6 gives 2, so false. A flag of 0 always gives true.
        return (features & flag) == flag;
    }

    public String getSamlToken() {
        return samlToken;
    }

    public FeatureInformation getFeatureInformation() {
        // A missing object gives a new empty FeatureInformation on each call, whose
        // getEnabledFeatures then returns an empty list.
        return featureInformation == null ? new FeatureInformation() : featureInformation;
    }

    public boolean isRemoteProxyFollowUpRequired() {
        return remoteProxyFollowUpRequired;
    }

    public List<PatientAccess> getPatientAccesses() {
        // Null until setPatientAccesses has run, so callers must wait for that step.
        return patientAccesses;
    }

    public void setPatientAccesses(List<PatientAccess> patientAccesses) {
        this.patientAccesses = patientAccesses;
    }

    public boolean isCustomStringsLoadingComplete() {
        return customStringsLoadingComplete;
    }

    public void setCustomStringsLoadingComplete(boolean value) {
        customStringsLoadingComplete = value;
    }

    public boolean isBrandingSettingsLoadedDone() {
        return brandingSettingsLoadedDone;
    }

    public void setBrandingSettingsLoadedDone(boolean value) {
        brandingSettingsLoadedDone = value;
    }

    public boolean isTwoFactorSuccessful() {
        return twoFactorSuccessful;
    }

    public void setTwoFactorSuccessful(boolean value) {
        twoFactorSuccessful = value;
    }

    public boolean isPasswordExpiredSuccessful() {
        return passwordExpiredSuccessful;
    }

    public void setPasswordExpiredSuccessful(boolean value) {
        passwordExpiredSuccessful = value;
    }

    public boolean isTermsAndConditionsSuccessful() {
        return termsAndConditionsSuccessful;
    }

    public void setTermsAndConditionsSuccessful(boolean value) {
        termsAndConditionsSuccessful = value;
    }

    public boolean isFullPatientAccessDone() {
        return fullPatientAccessDone;
    }

    public void setFullPatientAccessDone(boolean value) {
        fullPatientAccessDone = value;
    }

    public boolean isMyChartRefAsyncLoginDone() {
        return myChartRefAsyncLoginDone;
    }

    public void setMyChartRefAsyncLoginDone(boolean value) {
        myChartRefAsyncLoginDone = value;
    }

    public boolean isSecondaryLoginSetupSuccessful() {
        return secondaryLoginSetupSuccessful;
    }

    public void setSecondaryLoginSetupSuccessful(boolean value) {
        secondaryLoginSetupSuccessful = value;
    }

    public boolean isOIDCFederatedLogoutRequested() {
        return oidcFederatedLogoutRequested;
    }

    public void setOIDCFederatedLogoutRequested() {
        // One-way: this object offers no way to clear the flag.
        oidcFederatedLogoutRequested = true;
    }
}
