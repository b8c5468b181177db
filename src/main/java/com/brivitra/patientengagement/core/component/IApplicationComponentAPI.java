package com.brivitra.patientengagement.core.component;

import android.app.Application;
import android.content.Context;

import com.brivitra.patientengagement.core.locales.PELocale;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;

/**
 * Defines the extensible parts of the Application component
 *
 *
 */

public interface IApplicationComponentAPI extends IComponentAPI {
    /**
     * Clears the current login session.
     *
     * @param context
     *     Current context
     */
    void clearLoginSession(Context context);

    /**
     * Returns the key for this app
     *
     * @return APK key
     */
    String getApplicationKey();

    /**
     * @return the application ID
     */
    default String getApplicationId() {
        // The default is an empty string, not null, so callers should test for emptiness before
        // treating the ID as present.
        return "";
    }

    /**
     * @return the default theme
     */
    IPETheme getDefaultTheme();

    /**
     * Gets the default context to use when fetching app resources
     *
     * @return The context to use when fetching app resources
     */
    Context getAppContext();

    /**
     * @return the application object
     */
    Application getApplication();

    /**
     * Get latest UserContext
     *
     * @return Latest UserContext
     */
    UserContext getCurrentUserContext();

    /**
     * Get latest PatientContext
     *
     * @return Latest PatientContext
     */
    PatientContext getCurrentPatientContext();

    /**
     * Returns the current PELocale, which may be the same as the default PELocale.
     *
     * @return The current PELocale.
     */
    default PELocale getCurrentLocale() {
        // Every locale getter here defaults to en-US. An implementation that overrides only some
        // of them will mix its own locale with en-US in the rest.
        return PELocale.getEnglishUS();
    }

    /**
     * @return The current locale override, or null if there is none
     */
    default PELocale getCurrentLocaleOverride() {
        // This is the only locale getter whose default is null, meaning "no override". Callers
        // must null-check it, unlike the others.
        return null;
    }

    /**
     * @return The locale that should be used for displayed commands
     */
    default PELocale getCommandLocale() {
        // Kept separate from the current locale so command text can differ from content; by
        // default both are en-US.
        return PELocale.getEnglishUS();
    }

    /**
     * @return The locale to use for formatters
     */
    default PELocale getFormatterLocale() {
        // Formatter, currency and default locales can each be overridden on their own. Without
        // overrides, all formatting follows en-US.
        return PELocale.getEnglishUS();
    }

    /**
     * @return The default locale
     */
    default PELocale getDefaultLocale() {
        return PELocale.getEnglishUS();
    }

    /**
     * @return The server's primary locale
     */
    default PELocale getServerPrimaryLocale() {
        // The server's locale may differ from the device's, so this is not derived from
        // getCurrentLocale.
        return PELocale.getEnglishUS();
    }

    /**
     * @return the locale to use for currency formatters
     */
    default PELocale getCurrencyFormatterLocale() {
        return PELocale.getEnglishUS();
    }

    /**
     * Updates the app resources to match the API's current locale
     * @param context A context to use for the update
     */
    default void updateResourcesForCurrentLocale(Context context) {}

    /**
     * Applies the stored preferred locale to app resources
     * @param context A context use for the update process
     * @param person The phonebook entry to fetch the preferred locale for
     */
    default void applyStoredPreferredLocale(Context context, IAuthenticationComponentAPI.IPhonebookEntry person) {}

    /**
     * @return whether printing is supported
     */
    default boolean isPrintingSupported() {
        // Printing stays off unless an implementation opts in.
        return false;
    }

    /**
     * Indicates whether the login session has timed out for any reason.
     *
     * @return Whether the login session has timed out.
     */
    default boolean isTimeout() {
        // By its description, isTimeout covers any cause and isServerTimeout only the server. An
        // override reporting a server timeout should therefore also report true here.
        return false;
    }

    /**
     * Indicates whether the login session has timed out due to the server.
     *
     * @return Whether the login session has timed out due to the server.
     */
    default boolean isServerTimeout() {
        return false;
    }

    /**
     * Is this a Custom Server build
     * @return boolean
     */
    boolean isCustomServerEnabled();

    /**
     * Is this a branded app build?
     * @return boolean
     */
    default boolean isBrandedApp() {
        // Non-branded by default, so branded-only behaviour needs an explicit override.
        return false;
    }

    /**
     * Is this build submitted by Epic?
     *
     * @return boolean
     */
    boolean isEpicSubmittedApp();

    /**
     * Is this build self-submitted?
     *
     * @return boolean
     */
    boolean isSelfSubmittedApp();

    /**
     * Returns the org of the branded app.
     *
     * @param context The context
     * @return OrgId of the branded app.
     */
    String getBrandedAppOrgId(Context context);

    /**
     * Is this an internal build
     * @return boolean
     */
    boolean isInternalBuild();

    /**
     * @return the URL to the privacy policy for this app
     */
    String getPrivacyPolicyURL();

    /**
     * @return the text to describe this app
     */
    String getAppDisplayName(Context context);

    /**
     * Gets debug information for the locale settings.
     *
     * @param context
     *     The context
     * @param detailedDesc
     *     Whether a more detailed description should be returned
     */
    default String getLocaleSettingsDebugDescription(Context context, boolean detailedDesc) {
        // Empty when not overridden, whatever detailedDesc is.
        return "";
    }

    /**
     * Switch the currently selected person.
     *
     * @param context
     *     Calling context
     * @param person
     *     The person to switch context to.
     */
    void switchCurrentPerson(Context context, IPEPerson person);

    /**
     * Gets the device UId.
     *
     * @return An OS specific UId for this installation of the app.
     */
    default String getDeviceUId() {
        // Empty rather than null by default. Callers that need an ID must handle the empty case.
        return "";
    }

    /**
     * Indicates that idle timer has begun.
     */
    void startIdleTimer();

    /**
     * Indicates that idle timer has been reset.
     */
    void resetIdleTimer();

    /**
     * Stops idle timer
     */
    void stopIdleTimer();

    /**
     * Gets the device name
     *
     * @return the device name
     */
    default String getDeviceName() {
        // Same convention as getDeviceUId: an empty string stands for "no name".
        return "";
    }

    /**
     * Checks if user is fully authenticated.
     *
     * @return If user is fully authenticated or not.
     */
    boolean isFullyAuthenticated();

    /**
     * Logs out the current user.
     *
     * @param context
     *     The context
     * @param extendedLogoutReasonDescription
     *     The reason for logout
     * @param showLoadingToUser
     *     Show UI Loading indicator
     * @param shouldStartLoginActivity
     *     Should start login Activity on called activity
     */
    void logout(Context context, String extendedLogoutReasonDescription, boolean showLoadingToUser, boolean shouldStartLoginActivity);

    /**
     * Switches current org
     *
     * @param context
     *     The context
     */
    void switchOrg(Context context);

    /**
     * Returns whether or not we are currently in a test library and we are past the test library expiration date.
     *
     * @return Whether or not we are currently in a test library and we are past the test library expiration date
     */
    default boolean isTestLibraryExpired() {
        // Without an override this never reports expiry, so no expiry handling is triggered.
        return false;
    }

    /**
     * Returns whether or not the logout button should be enabled.
     *
     * @return Whether or not the logout button should be enabled
     */
    default boolean shouldEnableLogoutButton() {
        // This is the only boolean default in this interface that is true, so the logout button is
        // enabled unless an implementation says otherwise.
        return true;
    }

    /**
     * Broadcast action sent when an activity is resumed.
     */
    String ACTION_ACTIVITY_RESUMED = IApplicationComponentAPI.BROADCAST_NAMESPACE + "IApplicationComponentAPI#ACTION_ACTIVITY_RESUMED";

    /**
     * Extra key for the activity
     */
    String EXTRA_ACTIVITY = "IAuthenticationComponentAPI#EXTRA_ACTIVITY";
    /**
     * Variable to indicate that Application has just been foregrounded.
     */
    String ACTION_APP_FOREGROUNDED = IApplicationComponentAPI.BROADCAST_NAMESPACE + "IApplicationComponentAPI#ACTION_APP_FOREGROUNDED";
    /**
     * Prefix for the broadcast actions of this component
     */
    String BROADCAST_NAMESPACE = "com.brivitra.patientengagement.application.broadcast.";
}
