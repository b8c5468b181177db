/*
 * Declares a broad set of app-level services for a component: stored flags for the EULA,
 * onboarding and secondary login screens, phonebook and organization handling, device-stored
 * strings with an encrypt option, biometric and passcode tokens, branding resources, and several
 * Intent factories. It also defines broadcast action names, each built by appending a suffix to
 * BROADCAST_NAMESPACE, so senders and receivers should use these constants rather than retyped
 * strings. Some calls, such as loading phonebook entries or fetching organization terms, deliver
 * their result through a listener argument instead of a return value.
 */
package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.brivitra.patientengagement.core.deeplink.IDeepLink;
import com.brivitra.patientengagement.core.permissions.IOnProminentDisclosuresCompleted;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.AuditUtil;
import com.brivitra.patientengagement.core.utilities.file.IOnDownloadFileListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;

import java.util.Date;
import java.util.List;

public interface IMyChartRefComponentAPI extends IComponentAPI {

    String BROADCAST_NAMESPACE = "epic.mychart.android.library.broadcast.";
    /**
     * Concatenating two constant Strings yields a compile-time constant. The full action string is
     * therefore identical everywhere it is used and can serve as a case label in a switch.
     */
    String ACTION_FCM_LISTENER_SERVICE_RECEIVED_NOTIFICATION = IMyChartRefComponentAPI.BROADCAST_NAMESPACE + "IMyChartRefComponentAPI#ACTION_FCM_LISTENER_SERVICE_RECEIVED_NOTIFICATION";

    public enum SecondaryLoginMethod {
        PASSCODE,
        BIOMETRIC,
        TOUCHID,
        FACEID
    }

    List<String> getApplicationKeys();

    void auditToWpr(AuditUtil.LogType logType, AuditUtil.CommandActionType commandActionType, String description, boolean flag);

    boolean hasPreloginCovidStatusToken();

    /**
     * Returns a boxed Boolean, which can carry null. Unboxing null into a boolean throws
     * NullPointerException, so callers should compare against Boolean.TRUE, and the same applies
     * to isLanguagePickerAvailable.
     */
    Boolean hasDynamicPatientAccessList(Context context);

    boolean getEulaAccepted(Context context);

    void setEulaAccepted();

    void setPreventSecondaryLoginAlert();

    boolean hasUserViewedSecondaryLogin();

    void setSecondaryLoginViewed();

    boolean hasUserViewedLocationOnboarding();

    void setLocationOnboardingViewed();

    boolean hasUserViewedNotificationsOnboarding();

    void setNotificationsOnboardingViewed();

    void incrementLoginCounter();

    ComponentAccessResult hasAccessForHealthAdvisoryActivity(PatientContext patientContext);

    /** Gets the health advisory activity intent */
    @Deprecated
    Intent getHealthAdvisoryActivityIntent(PatientContext patientContext, Context context, String mmJSON, String osJSON,
                                                  String inffiJSON, String csi);

    boolean handleProminentDisclosure(Context context, String[] permissions, IOnProminentDisclosuresCompleted listener);

    public String getAppDisplayName(Context context);

    Date getDateFromServerDateFormat(String date);

    /** Loads all phonebook entries. */
    void loadAllPhonebookEntries(final Context context, final OnWebServiceCompleteListener<List<IAuthenticationComponentAPI.IPhonebookEntry>> listener);

    /**
     * allowCaching is a boxed Boolean, so a caller can pass null, and this declaration leaves the
     * meaning of null to the implementation.
     */
    String getDefaultPersonWprId(final String usernameAndHost, Boolean allowCaching);

    boolean shouldHideToolBar();

    /**
     * The terms are handed to the non-null listener rather than returned, so code after this call
     * cannot read them yet. Acceptance below also reports through a listener, while declining
     * takes none.
     */
    void getOrgTermsConditions(final boolean isLoggedIn, @NonNull final IOnboardingComponentAPI.IOnGetOrgTermsConditionsListener listener);

    void setUserAcceptedOrgTermsConditions(@NonNull final IOnboardingComponentAPI.IOnAcceptOrgTermsConditionsListener listener);

    void setDefaultPersonWprId(String phonebookId, String personWprId);

    boolean isDeepLinkComingFromPushNotification();

    boolean hasUserViewedPreLoginOnboarding(Context context);

    void didSucceedBiometricLogin(String phonebookEntryId);

    List<IAuthenticationComponentAPI.IPhonebookEntry> getCachedPhonebookEntries();

    void handlePreferredOrganizationsChanged();

    String getMonitoredAppointmentCSN(Context context);

    void setUserDeclinedOrgTermsConditions();

    /**
     * Returns a raw AsyncTask, so its parameter and result types are erased and any value obtained
     * from get() must be cast by the caller.
     */
    AsyncTask saveNotificationPreferences(String endpointToken, String endpointId);

    String getDeviceStoredString(String key, boolean fallbackToUnencrypted);

    boolean shouldInvalidateBiometricTokenOnError(@Nullable String errorCode);

    List<SecondaryLoginMethod> getAvailableSecondaryLoginMethodsToSetUp(Context context);

    boolean isSecondaryLoginEnabledForOtherUser();

    boolean canLaunchSignUpWorkflow(IAuthenticationComponentAPI.IPhonebookEntry phonebookEntry);

    String ACTION_COMMUNITY_CONNECTION_UPDATE = BROADCAST_NAMESPACE + "IMyChartRefComponentAPI#ACTION_COMMUNITY_CONNECTION_UPDATE";

    boolean supportsBrandedAppPushNotifications();

    int getBrandingWelcomeLogo();

    void setBiometrics(@NonNull IOnboardingComponentAPI.IOnEnableBiometricsListener listener);

    void removeBiometricLoginToken(Context context, String phonebookEntryId);

    /**
     * Declares a checked Exception, so every caller must catch or rethrow it.
     */
    void setupDeviceForEncryption(Context context) throws Exception;

    void removeExistingSecondaryLoginToken(Context context, String phonebookEntryId);

    String ACTION_REFRESH_COMMUNITY_BANNER = BROADCAST_NAMESPACE + "IMyChartRefComponentAPI#ACTION_UPDATE_COMMUNITY_REFRESH_BANNER";

    String ACTION_RELOAD_CARE_TEAM_WIDGET = BROADCAST_NAMESPACE + "IMyChartRefComponentAPI#ACTION_RELOAD_CARE_TEAM_WIDGET";

    String ACTION_REFRESH_H2G_DATA = BROADCAST_NAMESPACE + "IMyChartRefComponentAPI#ACTION_REFRESH_H2G_DATA";

    /**
     * An Intent extra key that, unlike the action names, carries no BROADCAST_NAMESPACE prefix.
     */
    String EXTRA_COMMUNITY_REFRESH_BANNER_INFO = "IMyChartRefComponentAPI#EXTRA_COMMUNITY_REFRESH_BANNER_INFO";

    void scanOrgSelectQRCode(Context context);

    void removeDeviceStoredString(String key);

    boolean isOrderMonthWeekday();

    /**
     * Keys are plain Strings shared with getDeviceStoredString and removeDeviceStoredString. A
     * value written under one key must be read and removed with exactly the same key, since
     * nothing here checks key spelling.
     */
    void setDeviceStoredString(String key, String value, boolean encrypt);

    void removeBiometricLoginTokenForFavoriteOrgs(Context context);

    String ACTION_REFRESH_ACCOUNT_SETTINGS = BROADCAST_NAMESPACE + "IMyChartRefComponentAPI#ACTION_REFRESH_ACCOUNT_SETTINGS";

    Boolean isLanguagePickerAvailable(Context context);

    Intent getLanguagePickerIntent(Context context, UserContext userContext);

    Drawable getBrandingSplashImage();

    boolean hasAppPreferencesIntent(Context context);

    Intent getAppPreferencesIntent(Context context);

    Intent getOrgSelectionIntent(Context context);

    Intent getSetPasscodeIntent(Context context);

    void removeWebServerFromPreferred(Context context, String baseUrl);

    void invalidateAlertsForPatient(Context context);

    Intent getMainActivityIntent(Context context, @Nullable IDeepLink deepLink);

    boolean isEpicSubmittedApp();

    /**
     * The arguments are positional, with runs of adjacent Strings and booleans, so a swapped pair
     * still compiles. Check argument order at every call.
     */
    View getProviderDetailedView(Context context, String providerName, String providerDepartment, String providerType, String photoUrl, String departmentPhoneNumber, boolean shouldShowProviderLink, boolean shouldShowAppointment, boolean shouldShowPortraitLabel, boolean shouldShowProviderLinkInFinished, String patientGuid, boolean isPcpInPatientHistory, String csnOrEmpty, String pcpType);

    boolean isSelfSubmittedCustomerUsingHomepage();

    void setAppReviewCardDismiss(boolean viewDismissed);

    boolean shouldDisplayAppReviewCard();

    /**
     * The launcher must come from registerForActivityResult, which AndroidX allows only before the
     * activity reaches the STARTED state, so it has to be created early in the activity's life.
     */
    void tryDownloadFileWithPermissionCheck(final FragmentActivity activity, final ActivityResultLauncher<Intent> activityResultLauncher, final String filePath, final String fileToDownloadUrl, final byte[] fileData, final IOnDownloadFileListener listener);

    void clearCookiesInDomain(final String startsWith, final boolean matchSensitiveCase);

    /** The linked-organisation feature whose loading status the next status request is about. */
    void setFeatureIsCurrentlyCheckingStatus(String featureId);

}
