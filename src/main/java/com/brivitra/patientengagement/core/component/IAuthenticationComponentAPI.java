package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.locales.PELocale;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

/**
 * Defines the extensible parts of the Authentication component
 *
 *
 */

public interface IAuthenticationComponentAPI extends IComponentAPI {
    /**
     * Returns whether or not biometrics are available on the device the application is running on.
     *
     * @param context A Context implementation for accessing resources
     * @return Whether or not biometrics are available on the device
     */
    boolean isBiometricAvailable(Context context);

    /**
     * Gets the last access token from the last successful login.
     *
     * @return The last access token from a successful login.
     */
    String getSamlToken();

    /**
     * Executes any previously pended org select deep links.
     *
     * @param context The context
     * @param appDisplayName The display name of the app
     */
    void executeOrgSelectDeeplink(Context context, String appDisplayName);

    /**
     * Set favorited orgs
     */
    void setFavoritedOrgs(List<IPhonebookEntry> orgs);

    /**
     * Get favorited orgs
     */
    List<IPhonebookEntry> getFavoritedOrgs();

    /**
     * Each SerializedName string equals the constant's ordinal, and fromValue matches on ordinal.
     * Reordering or inserting constants would break both the JSON mapping and fromValue.
     */
    enum FeatureLoadStatus {
        @SerializedName("0")
        UNKNOWN,
        @SerializedName("1")
        FULLY_LOADED,
        @SerializedName("2")
        PARTIALLY_LOADED,
        @SerializedName("3")
        LOADING,
        @SerializedName("4")
        FAILED;

        /**
         * Any int outside 0..4, including negatives, maps to UNKNOWN instead of throwing. For
         * example, fromValue(2) gives PARTIALLY_LOADED and fromValue(7) gives UNKNOWN.
         */
        public static FeatureLoadStatus fromValue(int typeValue) {
            FeatureLoadStatus[] values = FeatureLoadStatus.values();

            for (FeatureLoadStatus value : values) {
                if (value.ordinal() == typeValue) {
                    return value;
                }
            }

            return UNKNOWN;
        }
    }

    /**
     * This is Serializable, so implementations and every field they hold must also be serializable
     * for Java serialization to succeed.
     */
    interface ITwoFactorInformation extends Serializable {

        /**
         * boolean - indicates that SMS delivery is configured for this active directory user
         */
        boolean isSMSDeliveryConfigured();

        /**
         * boolean - indicates that Email delivery is configured for this active directory user
         */
        boolean isEmailDeliveryConfigured();

        /**
         * boolean - indicates that the current user is opted into two factor
         */
        boolean isOptedIn();

        /**
         * boolean - indicates that the system permits the current user to opt in to two factor
         */
        boolean allowOptIn();

        /**
         * boolean - indicates that the current user is opted into time-based one-time password delivery
         */
        boolean isOptedInTOTP();

        /**
         * boolean - indicates that the system permits the current user to opt in to time-based one-time password delivery
         */
        boolean allowOptInTOTP();

    }

    /**
     * Callback for the creation of a restricted access token.
     */
    interface ICreateRestrictedAccessTokenListener {
        void onSuccess();
        void onError(String error);
    }

    /**
     * This represents a restricted access token
     */
    interface IRestrictedAccessToken {
        boolean hasValues();
        String getOrgId();
        String getUsername();
        RestrictedAccessTokenType getTokenType();
    }

    /**
     * The types of available restricted access tokens
     */
    enum RestrictedAccessTokenType {
        /**
         * The constructor value and the SerializedName are both 2. Keep them equal, because Gson
         * uses the name while fromValue compares the field.
         */
        @SerializedName("2")
        PreloginCovidStatus(2);

        public int getValue() {
            return _value;
        }

        /**
         * Unlike FeatureLoadStatus and IDType, there is no fallback constant here: any value other
         * than 2 yields null, so callers must null-check.
         */
        public static RestrictedAccessTokenType fromValue(int value) {
            for (RestrictedAccessTokenType type : RestrictedAccessTokenType.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }

            return null;
        }

        /**
         * Set only by the constructor; no other code in the enum assigns it.
         */
        private final int _value;

        RestrictedAccessTokenType(int value) {
            _value = value;
        }
    }

    /**
     * The types of IDs
     */
    enum IDType {
        /**
         * As with FeatureLoadStatus, the serialized names equal the ordinals and fromValue matches
         * on ordinal, so declaration order is part of the contract.
         */
        @SerializedName("0")
        UNKNOWN,
        @SerializedName("1")
        INTERNAL_ID,
        @SerializedName("2")
        CID,
        @SerializedName("3")
        NONE,
        @SerializedName("4")
        REL_ID;

        /**
         * Out-of-range values fall back to UNKNOWN, which is also what 0 maps to, so callers
         * cannot tell "unknown" from "invalid". For example, fromValue(4) gives REL_ID and
         * fromValue(5) gives UNKNOWN.
         */
        public static IDType fromValue(int typeValue) {
            IDType[] values = IDType.values();

            for (IDType value : values) {
                if (value.ordinal() == typeValue) {
                    return value;
                }
            }

            return UNKNOWN;
        }
    };

    /**
     * Callback for a login with a restricted access token.
     */
    interface IRestrictedAccessTokenLoginListener {
        /**
         * Receives the patient context produced by the restricted-token login.
         */
        void onLogin(PatientContext patientContext);
        void onError(String error);
    }

    /**
     * Creates a restricted access token.
     *
     * @param context                   Ambient activity
     * @param userContext               The UserContext
     * @param tokenTypeForDeletion      The type of token to be generated
     * @param patientId                 The Patient to create the token for
     * @param onCreateTokenListener     The listener to report success or error back to caller
     */
    void createRestrictedAccessToken(Context context, UserContext userContext, RestrictedAccessTokenType tokenTypeForDeletion, String patientId, ICreateRestrictedAccessTokenListener onCreateTokenListener);

    /**
     * Creates a restricted access token again if needed.
     *
     * @param context                   Ambient activity
     * @param userContext               The UserContext
     * @param tokenType                 The type of token to be generated
     * @param patientId                 The Patient to create the token for
     * @param onCreateTokenListener     The listener to report success or error back to caller
     */
    void recreateRestrictedAccessTokenIfNeeded(Context context, UserContext userContext, RestrictedAccessTokenType tokenType, String patientId, ICreateRestrictedAccessTokenListener onCreateTokenListener);

    /**
     * Removes the restricted access token from the device
     *
     * @param tokenType                 The type of token to be removed
     */
    void removeRestrictedAccessTokenFromDevice(RestrictedAccessTokenType tokenType);

    /**
     * Removes restricted access token from server and device
     *
     * @param tokenType                 The type of token to be removed
     * @param userContext               The UserContext
     */
    void removeRestrictedAccessTokenFromDeviceAndServer(RestrictedAccessTokenType tokenType, UserContext userContext);

    /**
     * Getter for a restricted access token
     *
     * @param type                      Type of restricted access token to retrieve
     * @return                          The current IRestrictedAccessToken of the given type
     */
    IRestrictedAccessToken getRestrictedAccessToken(RestrictedAccessTokenType type);

    /**
     * Determines if a restricted access token of the specified type exists
     *
     * @param type                      Type of restricted access token to look for
     * @param patientId                 The patient to look for the token for
     * @return                          Whether or not a restricted access token of the specified type exists
     */
    boolean hasRestrictedAccessToken(RestrictedAccessTokenType type, String patientId);

    /**
     * @return                          Whether there is a current restricted access session
     */
    boolean hasCurrentRestrictedAccessSession();

    /**
     * Clears the current restricted access session.
     */
    void clearCurrentRestrictedAccessSession();

    /**
     * Logs in with a restricted access token
     * @param context                   Ambient activity
     * @param type                      Type of restricted access token to use
     * @param currentPhonebookEntry     The phonebook entry to login on
     * @param theme                     The theme to use
     * @param listener                  The listener to report success or error back to caller
     */
    void loginWithRestrictedAccessToken(Context context, RestrictedAccessTokenType type, IPhonebookEntry currentPhonebookEntry, IPETheme theme, IRestrictedAccessTokenLoginListener listener);

    /**
     * @return get the currently stored the organization for a current restricted access user
     */
    IPEOrganization getCurrentRestrictedAccessOrganization();

    /**
     * Loads the two factor information with the current user context
     *
     * @param userContext               The user context for the patient to for which to load two-factor information
     * @param onCompleteListener        A listener for when loading completes
     * @param onErrorListener           A listener for when an error occurs
     */
    void loadTwoFactorInformation(UserContext userContext, OnWebServiceCompleteListener<ITwoFactorInformation> onCompleteListener, OnWebServiceErrorListener onErrorListener);

    /**
     * Determines whether or not the user can opt into two factor authentication.
     *
     * @param userContext               The user context
     * @return Whether or not the user can opt into two factor authentication
     */
    boolean supportsTwoFactorOptIn(UserContext userContext);

    /**
     * @param userContext               The current user context
     * @param twoFactorInformation      Two factor information instance
     * @return The fragment for two factor opt in
     */
    Fragment getFragmentForTwoFactorOptIn(UserContext userContext, ITwoFactorInformation twoFactorInformation);

    /**
     * @param userContext               The current user context
     * @param organizationId            Organization id for retrieving the organization on which to opt into two factor
     * @return The fragment for two factor opt in
     */
    Fragment getFragmentForTwoFactorOptIn(UserContext userContext, String organizationId);

    /**
     * @param userContext               The current user context
     * @param twoFactorInformation      Two factor information instance
     * @return The fragment for two factor onboarding
     */
    Fragment getFragmentForTwoFactorOnboarding(UserContext userContext, ITwoFactorInformation twoFactorInformation);

    /**
     * @param userContext               The current user context
     * @param twoFactorInformation      Two factor information instance
     * @return The intent for two factor authentication
     */
    Intent getIntentForTwoFactorAuthentication(Context context, UserContext userContext, ITwoFactorInformation twoFactorInformation);

    /**
     * @param userContext               The current user context
     * @param twoFactorInformation      Two factor information instance
     * @return The intent for two factor enrollment
     */
    Intent getIntentForTwoFactorEnrollment(Context context, UserContext userContext, ITwoFactorInformation twoFactorInformation);

    /**
     * Retrieves the current feature load status from wherever it's being tracked
     *
     * @param currentProxyId            The current proxy/patient
     * @return The current status of the feature loading
     */
    FeatureLoadStatus getFeatureLoadStatusForPatient(String currentProxyId);

    /**
     * Retrieves information about the current feature loading for the current patient.
     * If not loaded, begins loading.
     *
     * @param context A Context implementation for accessing resources
     */
    void getCurrentFeatureAccessInformation(Context context);

    /**
     * Retrieves information about the current feature loading for the current patient.
     * If not loaded, begins loading and waits for load to finish, returning its completion state
     *
     * @param context A Context implementation for accessing resources
     * @param loadCompleteCallback A callback to return the completion state of loading with
     */
    void getFullFeatureAccessInformation(Context context, Consumer<Boolean> loadCompleteCallback);

    /**
     * Broadcast action for when the status of the custom server feature changes
     */
    String ACTION_CUSTOM_SERVER_STATUS_CHANGED = IAuthenticationComponentAPI.BROADCAST_NAMESPACE + "IAuthenticationComponentAPI#ACTION_CUSTOM_SERVER_STATUS_CHANGED";
    /**
     * Extra keys are not prefixed with BROADCAST_NAMESPACE, only with the interface name. Senders
     * and receivers must both use this constant, not a rebuilt string.
     */
    String EXTRA_CUSTOM_SERVER_STATUS = "IAuthenticationComponentAPI#EXTRA_CUSTOM_SERVER_STATUS";

    /**
     * Broadcast action for when the secondary login setup workflow has been completed.
     */
    String ACTION_SECONDARY_LOGIN_SETUP_COMPLETE = IAuthenticationComponentAPI.BROADCAST_NAMESPACE + "IAuthenticationComponentAPI#ACTION_SECONDARY_LOGIN_SETUP_COMPLETE";
    /**
     * Read together with ACTION_SECONDARY_LOGIN_SETUP_COMPLETE.
     */
    String EXTRA_SECONDARY_LOGIN_SETUP_WORKFLOW_COMPLETE = "IAuthenticationComponentAPI#EXTRA_SECONDARY_LOGIN_SETUP_WORKFLOW_COMPLETE";

    /**
     * Broadcast action for when the terms and conditions flow has been completed.
     */
    String ACTION_TERMS_AND_CONDITIONS_COMPLETE = IAuthenticationComponentAPI.BROADCAST_NAMESPACE + "IAuthenticationComponentAPI#ACTION_TERMS_AND_CONDITIONS_COMPLETE";
    /**
     * Read together with ACTION_TERMS_AND_CONDITIONS_COMPLETE.
     */
    String EXTRA_TERMS_AND_CONDITIONS_WORKFLOW_COMPLETE = "IAuthenticationComponentAPI#EXTRA_TERMS_AND_CONDITIONS_WORKFLOW_COMPLETE";

    /**
     * Broadcast action for when the two-factor workflow has been completed.
     */
    String ACTION_TWO_FACTOR_COMPLETE = IAuthenticationComponentAPI.BROADCAST_NAMESPACE + "IAuthenticationComponentAPI#ACTION_TWO_FACTOR_COMPLETE";
    String EXTRA_TWO_FACTOR_WORKFLOW_COMPLETE = "IAuthenticationComponentAPI#EXTRA_TWO_FACTOR_WORKFLOW_COMPLETE";
    /**
     * This is a second extra on ACTION_TWO_FACTOR_COMPLETE, so a receiver may need to check both
     * it and EXTRA_TWO_FACTOR_WORKFLOW_COMPLETE.
     */
    String EXTRA_TWO_FACTOR_USER_CANCELED = "IAuthenticationComponentAPI#EXTRA_TWO_FACTOR_USER_CANCELED";

    /**
     * Broadcast action for when a patient's password is changed.
     */
    String ACTION_PASSWORD_CHANGE_COMPLETE = IAuthenticationComponentAPI.BROADCAST_NAMESPACE + "IAuthenticationComponentAPI#ACTION_PASSWORD_CHANGE_COMPLETE";
    /**
     * Read together with ACTION_PASSWORD_CHANGE_COMPLETE.
     */
    String EXTRA_PASSWORD_CHANGE_WORKFLOW_COMPLETE = "IAuthenticationComponentAPI#EXTRA_PASSWORD_CHANGE_WORKFLOW_COMPLETE";


    /**
     * Broadcast action for when the branding settings tasks have been completed
     */
    String ACTION_BRANDING_SETTINGS_TASKS_COMPLETE = IAuthenticationComponentAPI.BROADCAST_NAMESPACE + "IAuthenticationComponentAPI#ACTION_BRANDING_SETTINGS_TASKS_COMPLETE";

    /**
     * Broadcast action for when the MyChart ref tasks have been completed
     */
    String ACTION_MY_CHART_REF_TASKS_COMPLETE = IAuthenticationComponentAPI.BROADCAST_NAMESPACE + "IAuthenticationComponentAPI#ACTION_MY_CHART_REF_TASKS_COMPLETE";
    /**
     * Read together with ACTION_MY_CHART_REF_TASKS_COMPLETE.
     */
    String EXTRA_MY_CHART_REF_TASKS_COMPLETE = "IAuthenticationComponentAPI#EXTRA_MY_CHART_REF_TASKS_COMPLETE";

    /**
     * Broadcast action for login events
     */
    String ACTION_LOGIN_EVENT = IAuthenticationComponentAPI.BROADCAST_NAMESPACE + "IAuthenticationComponentAPI#ACTION_LOGIN_EVENT";

    /**
     * Broadcast action for when a pre-login deep link is registered
     */
    String ACTION_PRELOGIN_DEEPLINK_REGISTERED = IAuthenticationComponentAPI.BROADCAST_NAMESPACE + "IAuthenticationComponentAPI#PRELOGIN_DEEPLINK_REGISTERED";

    /**
     * Broadcast action for when onboarding has completed and the
     * extensibility for pre-login customizations can be launched.
     */
    String ACTION_ONBOARDING_COMPLETE_LAUNCH_PRE_LOGIN_EXTENSIBILITY = IAuthenticationComponentAPI.BROADCAST_NAMESPACE + "IAuthenticationComponentAPI#ACTION_ONBOARDING_COMPLETE_LAUNCH_PRE_LOGIN_EXTENSIBILITY";

    /**
     * Broadcast action for when the internal phonebook changes
     */
    String ACTION_INTERNAL_PHONEBOOK_CHANGED = IAuthenticationComponentAPI.BROADCAST_NAMESPACE + "IAuthenticationComponentAPI#ACTION_INTERNAL_PHONEBOOK_CHANGED";

    /**
     * Action to execute a pended deep link
     */
    String ACTION_EXECUTE_PENDED_DEEPLINK = "executePendedDeepLink";

    /*
     * Broadcast action for when a patient's accesses is updated
     */
    String ACTION_PATIENT_ACCESSES_UPDATED = "patientAccessesUpdated";

    /**
     * Result code indicating that login should continue.
     */
    int RESULT_CONTINUE_LOGIN = 10000;

    /**
     * Result code indicating that the user should be logged out.
     */
    int RESULT_FORCE_LOGOUT = 10001;

    /**
     * Extra keys for auto-starting organization selection
     */
    String EXTRA_AUTO_START_ORG_ID = "OrgSelected";

    /**
     * Unlike most extra keys here, this and the neighbouring auto-start keys are bare names
     * without the interface prefix. Renaming one changes the key every sender must use.
     */
    String EXTRA_AUTO_START_SIGN_UP = "SignUp";

    String EXTRA_AUTO_START_ORG_SELECTION = "OrgSelectionScreen";

    /**
     * The pended deep link to open after org select screen
     */
    String EXTRA_PENDING_ORG_SELECT_DEEPLINK = "PendingOrgSelectDeeplink";

    /**
     * The org id to select while on org select screen
     */
    String EXTRA_ORG_SELECT_ORG_ID = "IAuthenticationComponentAPI#EXTRA_ORG_SELECT_ORG_ID";

    /**
     * Extra indicating whether to warn upon switching
     */
    String EXTRA_WARN_UPON_SWITCHING = "IAuthenticationComponentAPI#EXTRA_WARN_UPON_SWITCHING";

    /**
     * Compared as an org ID value, so reference this constant rather than repeating the literal.
     */
    String CUSTOM_SERVER_ORGID = "CUSTOMSERVERORGID";

    /**
     * Extras for post-signup authentication
     */
    String EXTRA_POST_SIGNUP_AUTH_DEEP_LINK_URL_KEY = "IAuthenticationComponentAPI#EXTRA_POST_SIGNUP_AUTH_DEEP_LINK_URL";
    String EXTRA_POST_SIGNUP_AUTH_TOKEN_KEY = "IAuthenticationComponentAPI#EXTRA_POST_SIGNUP_AUTH_TOKEN";
    String EXTRA_POST_SIGNUP_AUTH_ORG_ID_KEY = "IAuthenticationComponentAPI#EXTRA_POST_SIGNUP_AUTH_ORG_ID";

    /**
     * Earlier constants reach this through the qualified name, which is what allows them to appear
     * above it; an unqualified forward reference would not compile. Because it is a compile-time
     * constant, those concatenations never see null.
     */
    String BROADCAST_NAMESPACE = "com.brivitra.patientengagement.authentication.broadcast.";

    /**
     * Broadcast action for post-signup authentication.
     */
    String POST_SIGNUP_AUTH_BROADCAST = BROADCAST_NAMESPACE + "POST_SIGNUP_AUTH";

    /**
     * Contains all the credentials necessary for the types of accepted logins.
     */
    class LoginRequest {
        /**
         * Says what kind of credential authValue holds.
         */
        public enum AuthType {
            PASSWORD,
            DEVICE_TOKEN,
            TOKEN,
            OAUTH_TOKEN
        }

        /**
         * There are no setters, so a LoginRequest keeps the values it was constructed with.
         */
        private IPhonebookEntry _phonebookEntry;
        private String _username;
        private String _authValue;
        private AuthType _authType;
        private boolean _authValueEncrypted;
        private boolean _saveUsername;

        /**
         *
         * @param phonebookEntry
         * @param username The username (not all methods will use this value).
         * @param authValue Can be a password, token, etc.
         * @param authType
         * @param authValueEncrypted
         * @param saveUsername   True if the username should be saved for later use.
         */
        public LoginRequest(IPhonebookEntry phonebookEntry, String username, String authValue, AuthType authType, boolean authValueEncrypted, boolean saveUsername) {
            // Arguments are stored as given, without null checks. authValue may be plain or
            // encrypted, as recorded by authValueEncrypted.
            _phonebookEntry = phonebookEntry;
            _username = username;
            _authValue = authValue;
            _authType = authType;
            _authValueEncrypted = authValueEncrypted;
            _saveUsername = saveUsername;
        }

        /**
         * Constructor without {@code saveUsername}
         * See {@link LoginRequest#LoginRequest(IPhonebookEntry, String, String, AuthType, boolean, boolean)}
         */
        public LoginRequest(IPhonebookEntry phonebookEntry, String username, String authValue, AuthType authType, boolean authValueEncrypted) {
            // Delegates with saveUsername set to false, so requests built this way never ask for
            // the username to be remembered.
            this(phonebookEntry, username, authValue, authType, authValueEncrypted, false);
        }

        public IPhonebookEntry getPhonebookEntry() {
            return _phonebookEntry;
        }

        public String getUsername() {
            return _username;
        }

        public String getAuthValue() {
            return _authValue;
        }

        public AuthType getAuthType() {
            return _authType;
        }

        public boolean isAuthValueEncrypted() {
            return _authValueEncrypted;
        }

        /**
         * @return True if the username should be saved for later use.
         */
        public boolean shouldRememberUsername() {
            return _saveUsername;
        }
    }

    /**
     * A basic interface for storing and retrieving organization information.
     */
    interface IPhonebookEntry {
        /**
         * Colours are returned as ints and take a Context, so implementations can resolve them
         * from resources or theme.
         */
        int getNeutralButtonColor(Context context);
        int getNeutralButtonTextColor(Context context);
        int getLoginActionBarTextColor(Context context);
        int getLoginActionBarButtonColor(Context context);
        int getLoginActionBarColor(Context context);
        int getLoginBackgroundColor(Context context);
        int getLoginStatusBarColor(Context context);
        boolean hasPreloginBuild();
        String getDxoId();
        String getUrl();
        String getOrgId();
        String getOrganizationName();
        String getWebsiteName();
        String getMyChartBrandName();
        String getWebsiteBrandingUrl();
        String getDefaultLanguage();
        PELocale getCurrentLocale();
        String getFormatterLocale();
        /**
         * The org's default and allowed locales are passed in here; getCurrentLocale and
         * getFormatterLocale are read back from the entry.
         */
        void setupLocaleSettingsSource(Context context, PELocale orgDefaultLocale, List<PELocale> orgAllowedLocales);
        String getAllowedLanguages();
        String getOrgLoginLogoUrl();
        String getLoginConfigFileUrl();
        String getSupportPhoneNumber();
        String getSupportEmailAddress();
        String getFaqUrl();
        String getCustomLoginUrl();
        boolean isSAMLLoginMethodSecondary();
        /**
         * The saved username and the remember-username setting are stored separately. Clearing one
         * through its delete method leaves the other in place.
         */
        void saveUsername(String username);
        String getSavedUsername();
        void deleteSavedUsername();
        boolean getRememberUsernameSetting();
        void setRememberUsernameSetting(boolean value);
        void deleteRememberUserSetting();
        String getUsernameText();
        String getPasswordText();
        boolean isUsernamePasswordLoginAllowed();
        boolean hasSupportOptions();
        Bitmap getOrgLoginImage();
        boolean hasPasscodeSetUp();
        boolean hasBiometricsSetUp(Context context);
        /**
         * Passcode and biometric removal each have their own method beside removeSecondaryLogin.
         * Callers pick whichever scope they need.
         */
        void removePasscodeLogin(Context context);
        void removeBiometricLogin(Context context);
        void removeSecondaryLogin(Context context);
        /**
         * @return a list of allowed hosts for the current org on prelogin context
         */
        Collection<? extends String> getPreloginAllowedHosts();
    }
}
