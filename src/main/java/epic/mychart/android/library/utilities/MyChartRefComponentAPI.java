/*
 * Adapts the library's session, device-storage, locale, branding and pre-login helpers to the many
 * component API interfaces that other modules call through. Most methods are one-line forwards to
 * static helpers such as SessionManager, DeviceStorage, LocaleUtil, PreLoginHelper and
 * AppSessionController. The rest build intents, fragments or fragment argument bundles. Intent
 * builders follow one pattern: call the matching hasAccessFor… check first, and return null unless
 * it yields ACCESS_ALLOWED. Billing and estimates web views share buildWebArgs, which picks the
 * user-level or patient-level context, and buildFragmentArgs, which packs those args into a
 * Bundle. The class keeps no state of its own; every result comes from shared static session and
 * device state.
 */
package epic.mychart.android.library.utilities;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivitra.patientengagement.core.utilities.DeviceUtil;
import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication;
import com.brivitra.patientengagement.authentication.login.utilities.BiometricUtils;
import com.brivitra.patientengagement.authentication.models.LoadPhonebookEntriesResponse;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IAppointmentComponentAPI;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.IBillingComponentAPI;
import com.brivitra.patientengagement.core.component.IH2GManageMyAccountComponentAPI;
import com.brivitra.patientengagement.core.component.IH2GOrgPopupComponentAPI;
import com.brivitra.patientengagement.core.component.IHealthSummaryBridgingComponentAPI;
import com.brivitra.patientengagement.core.component.IMedicationsBridgingComponentAPI;
import com.brivitra.patientengagement.core.component.IMessagingComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.component.INativeMessagesComponentAPI;
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI;
import com.brivitra.patientengagement.core.component.IQuestionnairesBridgingComponentAPI;
import com.brivitra.patientengagement.core.component.ITestResultDetailComponentAPI;
import com.brivitra.patientengagement.core.deeplink.DeepLinkContext;
import com.brivitra.patientengagement.core.deeplink.IDeepLink;
import com.brivitra.patientengagement.core.locales.LocaleSettings;
import com.brivitra.patientengagement.core.locales.PELocale;
import com.brivitra.patientengagement.core.model.IOrganizationInfo;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager;
import com.brivitra.patientengagement.core.permissions.IOnProminentDisclosuresCompleted;
import com.brivitra.patientengagement.core.permissions.PermissionGroup;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.IPEPatientIndex;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.IPEUser;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.ui.H2GDataSourceFragment;
import com.brivitra.patientengagement.core.utilities.AlertUtil;
import com.brivitra.patientengagement.core.utilities.AuditUtil;
import com.brivitra.patientengagement.core.utilities.PrintUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.file.IOnDownloadFileListener;
import com.brivitra.patientengagement.core.utilities.tooltips.ToolTipManager;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;

import epic.mychart.android.library.R;
import epic.mychart.android.library.accountsettings.AccountSettingsManager;
import epic.mychart.android.library.accountsettings.AddDeviceResponse;
import epic.mychart.android.library.accountsettings.PasswordChangeActivity;
import epic.mychart.android.library.alerts.AlertManager;
import epic.mychart.android.library.api.classes.WPAPIActivity;
import epic.mychart.android.library.api.classes.WPAPIApplication;
import epic.mychart.android.library.api.classes.WPAPIUserManager;
import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier;
import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus;
import epic.mychart.android.library.api.interfaces.listeners.IWPProminentDisclosureListener;
import epic.mychart.android.library.appointments.FutureAppointmentFragment;
import epic.mychart.android.library.appointments.Services.AppointmentService;
import epic.mychart.android.library.billing.BillingFragmentManager;
import epic.mychart.android.library.community.CommunityManager;
import epic.mychart.android.library.components.ComponentActivity;
import epic.mychart.android.library.customactivities.MyChartActivity;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.customobjects.PhonebookList;
import epic.mychart.android.library.customobjects.ServerError;
import epic.mychart.android.library.general.AccessResult;
import epic.mychart.android.library.general.AuditLogEntry;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.general.DeepLinkManager;
import epic.mychart.android.library.general.DefaultThemeProvider;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.general.ThemeLoader;
import epic.mychart.android.library.healthadvisories.HealthAdvisoryMarkCompleteActivity;
import epic.mychart.android.library.healthlinks.HealthLinksSyncScheduler;
import epic.mychart.android.library.healthsummary.HealthIssuesFragment;
import epic.mychart.android.library.locales.LanguagePickerFragment;
import epic.mychart.android.library.location.AppointmentArrivalMonitoringManager;
import epic.mychart.android.library.location.models.MonitoredForArrivalAppointment;
import epic.mychart.android.library.medications.MedicationsFragmentFactory;
import epic.mychart.android.library.medications.MedicationsWebManager;
import epic.mychart.android.library.messages.ComposeActivity;
import epic.mychart.android.library.passcode.PasscodeSettingActivity;
import epic.mychart.android.library.preferences.PreferencesFragmentActivity;
import epic.mychart.android.library.prelogin.AccountManagementWebViewActivity;
import epic.mychart.android.library.prelogin.PreLoginHelper;
import epic.mychart.android.library.prelogin.PreferredProvidersActivity;
import epic.mychart.android.library.prelogin.WebServer;
import epic.mychart.android.library.prelogin.organizationSelection.OrgSelectionActivity;
import epic.mychart.android.library.prelogin.phonebook.PhonebookManager;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.sharedmodel.Provider;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.springboard.ProviderDetailViewBuilder;
import epic.mychart.android.library.testresults.TestResultDetailActivity;
import epic.mychart.android.library.timer.IdleTimer;
import epic.mychart.android.library.timer.ServerTimeoutChecker;
import epic.mychart.android.library.todo.PatientAssignedQuestionnaireWebViewActivity;
import epic.mychart.android.library.webapp.WebAppFeatures;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

/**
 * Declares no instance fields, so any instance behaves the same. Each interface method reads or
 * writes static state held elsewhere in the library.
 */
public class MyChartRefComponentAPI
        implements IMyChartRefComponentAPI, IQuestionnairesBridgingComponentAPI, IAppointmentComponentAPI, IHealthSummaryBridgingComponentAPI, ITestResultDetailComponentAPI,
            IMedicationsBridgingComponentAPI, IH2GManageMyAccountComponentAPI, IApplicationComponentAPI, IH2GOrgPopupComponentAPI, INativeMessagesComponentAPI,
            IBillingComponentAPI, IAuthenticationComponentHostingApplication {

    @Override
    public Context getAppContext() {
        // Returns the static field as it stands, with no null check, unlike getApplication below.
        return MyChartManager.applicationContext;
    }

    @Override
    public Application getApplication() {
        Application application = MyChartManager.application;
        // Throws NullPointerException here when MyChartManager has no application set. The failure
        // surfaces at this call rather than later in the caller.
        Objects.requireNonNull(application);
        return application;
    }

    // region Authentication
    @Override
    public void onInitialLoginCompleted(@NonNull Context activityContext, @Nullable com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse response, @NonNull IAuthenticationComponentAPI.IPhonebookEntry loginServer, @NonNull IAuthenticationComponentAPI.LoginRequest.AuthType authType) {
        // The response may be null, as the annotation allows. It is handed to SessionManager
        // together with the server and auth type that produced it.
        SessionManager.storeLoginSession(activityContext, response, loginServer, authType);
    }

    @Override
    public void onPatientsLoaded(@NonNull List newAccessList) {
        // Stores the first access list without a context. onPatientsUpdated below passes an
        // activity context to refresh an existing session instead.
        SessionManager.setMedicationAccesses(newAccessList);
    }

    @Override
    public void onPatientsUpdated(@NonNull List newAccessList, @NonNull Context activityContext) {
        SessionManager.refreshPatientAccesses(newAccessList, activityContext);
    }

    @Override
    public void logout(Context activityContext, String deepLink, boolean logoutOfProxy, boolean isLogoutUser) {
        // The second and third logout flags are fixed to false here. switchOrg differs only by
        // passing true as the third flag.
        AppSessionController.logout(activityContext, false, false, deepLink, logoutOfProxy, isLogoutUser);
    }

    @Override
    public void switchOrg(Context activityContext) {
        // Calls the same logout as logout() but with the third flag set to true, no deep link, and
        // both proxy and user-logout flags false.
        AppSessionController.logout(activityContext, false, true, null, false, false);
    }

    @Override
    public void clearLoginSession(Context activityContext) {
        // Clears SessionManager state before AppSessionController session data, so the second step
        // runs against an already emptied session.
        SessionManager.clearAll();
        AppSessionController.clearSessionData(activityContext);
    }

    @Override
    public boolean isTimeout() {
        return IdleTimer.isTimedOut();
    }

    @Override
    public boolean isServerTimeout() {
        // Inverts the checker: a server timeout is reported whenever ServerTimeoutChecker says the
        // session is not active.
        return !ServerTimeoutChecker.isSessionActive();
    }

    @Override
    public PELocale getFormatterLocale() {
        return LocaleUtil.getActiveFormatterLocale();
    }

    @Override
    public PELocale getCurrentLocale() {
        return LocaleUtil.getActiveLocale();
    }

    @Override
    public PELocale getDefaultLocale() {
        return LocaleUtil.getActiveDefaultLocale();
    }

    @Override
    public PELocale getCurrencyFormatterLocale() {
        return LocaleUtil.getResolvedLocale();
    }

    @Override
    public PELocale getServerPrimaryLocale() {
        return LocaleUtil.getServerDefaultLocale();
    }

    @Override
    public PELocale getCurrentLocaleOverride() {
        return LocaleUtil.getOverrideLocale();
    }

    @Override
    public PELocale getCommandLocale() {
        return LocaleUtil.getDisplayLocale();
    }

    @Override
    public String getLocaleSettingsDebugDescription(Context context, boolean verbose) {
        LocaleSettings settings = LocaleUtil.getSettings();
        // When LocaleUtil has no settings, a fixed message is returned instead of null, so callers
        // always get a string to display or log.
        if (settings != null) {
            return settings.getDebugDescription(context, verbose);
        }
        return "Server locale settings not available";
    }

    @Override
    public boolean isOrderMonthWeekday() {
        return LocaleUtil.usesMonthFirstDates();
    }

    @Override
    public boolean shouldEnableLogoutButton() {
        return MyChartManager.shouldEnableLogoutButton();
    }

    @Override
    public boolean isWebSessionToolOn() {
        // Reads only index 0 of the active tooltip flags. This assumes the array returned has at
        // least one element.
        return ToolTipManager.getActiveToolTips()[0];
    }

    @Override
    public boolean shouldHideOrgSelection(Context activityContext) {
        return PreferredProvidersActivity.shouldHideOrgSelection();
    }

    @Override
    public boolean hasUserViewedSecondaryLogin() {
        // Because && binds tighter than ||, this is true in three cases. The first is when the
        // server disables the secondary-login prompt. The second is a self-submitted app on a
        // server that disables the prompt for self-submitted apps. The third is when the device
        // has recorded that the user viewed it. With no web server, only the device flag counts.
        return (SessionManager.getWebServer() != null && (SessionManager.getWebServer().isSecondaryLoginPromptDisabled() || isSelfSubmittedApp() && SessionManager.getWebServer().isSecondaryLoginPromptDisabledForSelfSubmitted())) || DeviceStorage.hasViewedSecondaryLogin();
    }

    @Override
    public void setSecondaryLoginViewed() {
        DeviceStorage.setSecondaryLoginViewed();
    }

    @Override
    public boolean isSecondaryLoginEnabledForOtherUser() {
        // True only when a secondary-login username is stored and differs from the current patient
        // username. For example, stored "a" and current "b" gives true, stored "a" and current "a"
        // gives false, and nothing stored gives false.
        return !StringComparer.isEmpty(DeviceStorage.getSecondaryLoginUsername()) && !StringComparer.areEqual(SessionManager.getPatientUsername(), DeviceStorage.getSecondaryLoginUsername());
    }

    @Override
    public void setPreventSecondaryLoginAlert() {
        // The prevent-alert flag is recorded against the current user's account ID, not against
        // the device as a whole.
        DeviceStorage.setPreventSecondaryLoginAlert(SessionManager.getUserAccountId());
    }

    @Override
    public String getDeviceStoredString(@NonNull String key, boolean isEncrypted) {
        return DeviceStorage.getStoredString(key, isEncrypted);
    }

    @Override
    public void setDeviceStoredString(@NonNull String key, @NonNull String value, boolean isEncrypted) {
        DeviceStorage.setStoredString(key, value, isEncrypted);
    }

    @Override
    public void removeDeviceStoredString(@NonNull String key) {
        DeviceStorage.removeStoredString(key);
    }

    @Override
    public String getDeviceName() {
        return DeviceStorage.getDeviceName();
    }

    @Override
    public String getDeviceUId() {
        return DeviceStorage.getDeviceUId();
    }

    @Override
    public boolean handleLoginCompleted(@NonNull Context activityContext) {
        return PreLoginHelper.handleLoginCompleted(activityContext);
    }

    @Override
    public boolean handleProminentDisclosure(@NonNull Context context, @NonNull String[] prominentDisclosurePermissions, @NonNull IOnProminentDisclosuresCompleted onProminentDisclosuresCompleted) {
        // Returning false, both here and when no listener is registered, tells the caller that
        // nothing handled the disclosure.
        if (WPAPIApplication.getApplication() == null) {
            return false;
        }
        IWPProminentDisclosureListener listener = WPAPIApplication.getApplication().getProminentDisclosureListener();
        if (listener == null) {
            return false;
        }
        // The listener's boolean result is translated by notifyDisclosureResult: true calls
        // onCompleted and false calls onDismissed on the component callback.
        return listener.handleProminentDisclosure(
                context,
                prominentDisclosurePermissions,
                (accepted) -> notifyDisclosureResult(onProminentDisclosuresCompleted, accepted));
    }

    @Override
    public IPETheme getDefaultTheme() {
        return DefaultThemeProvider.getDefaultTheme();
    }

    @Override
    public Boolean isLanguagePickerAvailable(Context activityContext) {
        return LocaleUtil.isLanguagePickerNeeded(activityContext);
    }

    @Override
    public void incrementLoginCounter() {
        DeviceStorage.incrementLoginCounter();
    }

    @Override
    public void scanOrgSelectQRCode(@NonNull Context context) {
        // The dialog uses the default theme rather than an organization theme. This matches the
        // org-selection screen, where no org is chosen yet.
        AlertUtil.AlertDialogFragment dialog = AlertUtil.makeAlertFragment(
                context,
                getDefaultTheme(),
                context.getString(R.string.wp_org_selection_scan_qr_code_title),
                context.getString(R.string.wp_org_selection_scan_qr_code_message_android),
                true);
        // The neutral button opens the camera through OrgSelectionActivity. The negative button
        // only dismisses the dialog.
        dialog.addNeutralButton(
                context.getString(R.string.wp_org_selection_scan_qr_open_camera),
                (dialogInterface, i) -> openCameraFromDialog(context, dialogInterface, i));

        dialog.addNegativeButton(
                context.getString(R.string.wp_generic_cancel),
                (dialogInterface, i) -> dismissDialog(dialog, dialogInterface, i));
        // Casts the context to FragmentActivity to reach its fragment manager. Any other Context
        // type throws ClassCastException here.
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), null);
    }
    // endregion

    // region Appointments

    @Override
    public @Nullable Intent getFutureAppointmentActivityIntent(@NonNull PatientContext patientContext, @NonNull Context activityContext, String serviceIdparam, String organizationName) {
        // Intent creation is gated on the access check, so callers get null rather than an intent
        // for a patient without appointment access.
        if (this.hasAccessForFutureAppointmentActivity(patientContext) != ComponentAccessResult.ACCESS_ALLOWED) {
            return null;
        }
        // Builds a minimal internal organization record holding only the supplied name. It is
        // marked non-external and passed to the fragment intent with both trailing arguments null.
        OrganizationInfo organizationInfo = new OrganizationInfo();
        organizationInfo.setOrganizationName(organizationName);
        organizationInfo.setExternal(false);
        return FutureAppointmentFragment.makeIntent(activityContext, serviceIdparam, false, organizationInfo, null, null);
    }

    @Override
    public @NonNull ComponentAccessResult hasAccessForFutureAppointmentActivity(PatientContext patientContext) {
        // Authentication means having a context with both a patient and an organization. Any
        // missing piece yields NOT_AUTHENTICATED before security points are examined.
        if (patientContext == null || patientContext.getPatient() == null || patientContext.getOrganization() == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }

        // Either security point is enough. A patient with only PREADMISSION still gets
        // ACCESS_ALLOWED.
        if (patientContext.getPatient().hasSecurityPoint("APPTDETAILS") || patientContext.getPatient().hasSecurityPoint("PREADMISSION")) {
            return ComponentAccessResult.ACCESS_ALLOWED;
        } else {
            return ComponentAccessResult.MISSING_SECURITY;
        }
    }

    @Override
    public @NonNull ComponentAccessResult hasAccessForEcheckinActivity(PatientContext patientContext) {
        if (patientContext == null || patientContext.getPatient() == null || patientContext.getOrganization() == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }
        // E-check-in needs the single ECHECKIN security point after the same authentication checks
        // as future appointments.
        if (!patientContext.getPatient().hasSecurityPoint("ECHECKIN")) {
            return ComponentAccessResult.MISSING_SECURITY;
        }
        return ComponentAccessResult.ACCESS_ALLOWED;
    }

    @Override
    public @NonNull ComponentAccessResult hasAccessForWebScheduling() {
        // Relies only on AppointmentService and ignores the patient context, so it never returns
        // NOT_AUTHENTICATED.
        if (!AppointmentService.hasWebSchedulingAccess()) {
            return ComponentAccessResult.MISSING_SECURITY;
        }

        return ComponentAccessResult.ACCESS_ALLOWED;
    }

    // endregion

    // region Native Messages
    @Override
    public @Nullable Intent getNativeProviderMessageIntent(@NonNull PatientContext patientContext, @NonNull Context activityContext, @NonNull IMessagingComponentAPI.IMessageProvider provider) {
        // No access check is done here. The compose intent is built directly for the given
        // provider.
        return ComposeActivity.makeIntent(activityContext, provider);
    }
    // endregion

    // region Billing
    @Override
    public ComponentAccessResult hasAccessForBilling(PatientContext patientContext) {
        // Billing access is judged from the session's user context, built from the current web
        // server and user, rather than from the patient context alone.
        UserContext userContext = ContextProvider.get().getContext(SessionManager.getWebServer(), SessionManager.getUser());
        if (userContext == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }

        IPEUser user = userContext.getUser();
        IPEOrganization org = userContext.getOrganization();
        // A missing user, organization or web server counts as not authenticated. The web server
        // is checked because it is used on the next line.
        if (user == null || org == null || SessionManager.getWebServer() == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }
        boolean hasFeature = SessionManager.getWebServer().isFeatureAvailable(SupportedFeature.HOME_PAGE);

        IPEPatient patient = patientContext != null ? patientContext.getPatient() : null;
        // Selects whose security points are checked. With no patient, or when the server lacks
        // HOME_PAGE and the web session is limited, the logged-in user's points decide. Otherwise
        // the patient's do. For example, a proxy patient on a limited session without HOME_PAGE is
        // judged by the user's points.
        if (patient == null || (!hasFeature && SessionManager.isWebSessionLimited())) {
            if (user.hasSecurityPoint("ACCOUNTINQUIRY")
                    || user.hasSecurityPoint("HBACCOUNTINQUIRY")
                    || user.hasSecurityPoint("SBOACCOUNTINQUIRY")) {
                return ComponentAccessResult.ACCESS_ALLOWED;
            } else {
                return ComponentAccessResult.MISSING_SECURITY;
            }
        } else {
            // Any one of the three account-inquiry security points grants access.
            if (patient.hasSecurityPoint("ACCOUNTINQUIRY")
                    || patient.hasSecurityPoint("HBACCOUNTINQUIRY")
                    || patient.hasSecurityPoint("SBOACCOUNTINQUIRY")) {
                return ComponentAccessResult.ACCESS_ALLOWED;
            } else {
                return ComponentAccessResult.MISSING_SECURITY;
            }
        }
    }

    @Override
    public @Nullable MyChartWebViewFragment getBillingFragment(@NonNull Context context, @Nullable PatientContext specificPatientContext) {
        // The string passed here becomes the third MyChartWebArgs argument, the same slot that
        // buildWebArgs calls defaultDaysFilter. A null result means no usable session.
        MyChartWebArgs webArgs = buildWebArgs("accounts", specificPatientContext, null);
        if (webArgs == null) {
            return null;
        }
        // Billing gets a BillingFragmentManager, while the estimates fragment below passes null
        // for the manager. Both use a close button and the final true flag.
        return MyChartWebViewFragment.newInstance(webArgs, new BillingFragmentManager(), BaseFeatureType.BILLING_ACCOUNTS_LIST.getName(context), MyChartWebViewFragment.ButtonStyle.CLOSE, true);
    }

    @Override
    public @Nullable MyChartWebViewFragment getEstimatesFragment(@NonNull Context context, @Nullable PatientContext specificPatientContext) {
        MyChartWebArgs webArgs = buildWebArgs("patientestimates", specificPatientContext, null);
        if (webArgs == null) {
            return null;
        }

        return MyChartWebViewFragment.newInstance(webArgs, null, BaseFeatureType.PATIENT_ESTIMATES.getName(context), MyChartWebViewFragment.ButtonStyle.CLOSE, true);
    }

    @Override
    public @Nullable Bundle getFragmentArgumentsForBilling(@NonNull Context context, @NonNull String defaultDaysFilter, @Nullable List accountIDsToQuery) {
        // Passes a null patient context, so buildWebArgs falls back to the session's current
        // patient unless the session is limited.
        return getFragmentArgumentsForBilling(context, defaultDaysFilter, null, accountIDsToQuery);
    }

    @Override
    public @Nullable Bundle getFragmentArgumentsForBilling(@NonNull Context context, @NonNull String defaultDaysFilter, @Nullable PatientContext specificPatientContext, @Nullable List accountIDsToQuery) {
        MyChartWebArgs webArgs = buildWebArgs(defaultDaysFilter, specificPatientContext, accountIDsToQuery);
        if (webArgs == null) {
            return null;
        }

        return buildFragmentArgs(BaseFeatureType.BILLING_ACCOUNTS_LIST.getName(context), webArgs, BaseFeatureType.BILLING_ACCOUNTS_LIST);
    }

    /**
     * Packs the web args, title, manager class, manager args, close button style and refresh flag
     * under fixed string keys. These keys must match what MyChartWebViewFragment reads back.
     */
    private @NonNull Bundle buildFragmentArgs(@NonNull String title, @NonNull MyChartWebArgs webArgs, @NonNull BaseFeatureType featureType) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("MyChartWebViewFragment.KEY_WEBVIEW_ARGS", webArgs);
        bundle.putString("MyChartWebViewFragment.KEY_TITLE", title);
        MyChartWebViewFragmentManager managerToUse;
        // Only the billing accounts list gets the billing-specific manager. Every other feature
        // type, estimates included, gets the base MyChartWebViewFragmentManager.
        if (featureType == BaseFeatureType.BILLING_ACCOUNTS_LIST) {
            managerToUse = new BillingFragmentManager();
        } else {
            managerToUse = new MyChartWebViewFragmentManager();
        }
        // Only the manager's class and its args bundle are stored, not the manager object itself.
        bundle.putSerializable("MyChartWebViewFragment.KEY_MANAGER_CLASS", managerToUse.getClass());
        bundle.putBundle("MyChartWebViewFragment.KEY_MANAGER_ARGS", managerToUse.getArgs());
        bundle.putInt("MyChartWebViewFragment.KEY_BUTTON_STYLE", MyChartWebViewFragment.ButtonStyle.CLOSE.getValue());
        bundle.putBoolean("MyChartWebViewFragment.KEY_SHOULD_REFRESH_ALERTS_AND_HOMEPAGE_FEED", true);
        return bundle;
    }

    @Nullable
    private MyChartWebArgs buildWebArgs(@NonNull String defaultDaysFilter, @Nullable PatientContext specificPatientContext, @Nullable List accountIDsToQuery) {
        // Returns null when there is no user context or web server. Every public caller turns that
        // null into a null fragment or bundle.
        UserContext userContext = ContextProvider.get().getContext(SessionManager.getWebServer(), SessionManager.getUser());
        if (userContext == null || SessionManager.getWebServer() == null) {
            return null;
        }
        boolean hasFeatureFullWebSession = SessionManager.getWebServer().isFeatureAvailable(SupportedFeature.HOME_PAGE);

        MyChartWebArgs webArgs;
        // Mirrors the branch in hasAccessForBilling. A limited session on a server without
        // HOME_PAGE gets args with a null patient context, so the page runs at user level.
        if (!hasFeatureFullWebSession && SessionManager.isWebSessionLimited()) {
            webArgs = new MyChartWebArgs(userContext, null, defaultDaysFilter, accountIDsToQuery);
        } else {
            // use provided patientContext if possible, otherwise the current patient
            webArgs = specificPatientContext != null ? new MyChartWebArgs(userContext, specificPatientContext, defaultDaysFilter, accountIDsToQuery) : new MyChartWebArgs(userContext, SessionManager.getPatientContext(), defaultDaysFilter, accountIDsToQuery);
        }
        return webArgs;
    }

    // endregion

    // region Question & Answer
    @Override
    public @Nullable Intent getPatientAssignedQuestionnaireActivityIntent(@NonNull PatientContext patientContext, @NonNull Context activityContext, String identifier, String orgId, String templateName) {
        // Returns null unless the questionnaire access check allows it.
        if (this.hasAccessForQuestionnaireActivity(patientContext) != ComponentAccessResult.ACCESS_ALLOWED) {
            return null;
        }
        return PatientAssignedQuestionnaireWebViewActivity.makeIntent(activityContext, identifier, orgId, templateName);
    }

    @Override
    public @NonNull ComponentAccessResult hasAccessForQuestionnaireActivity(PatientContext patientContext) {
        // Questionnaires need only an authenticated patient and organization. No security point is
        // checked, so a complete context always yields ACCESS_ALLOWED.
        if (patientContext == null || patientContext.getPatient() == null || patientContext.getOrganization() == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }
        return ComponentAccessResult.ACCESS_ALLOWED;
    }
    // endregion

    // region Health Advisory
    @Override
    public Intent getHealthAdvisoryActivityIntent(@NonNull PatientContext patientContext, @NonNull Context activityContext, @NonNull String topicId, @NonNull String displayTopicId, @NonNull String topicName, @Nullable String actionUrl) {
        // Returns null unless the advisory access check allows it. The method is not annotated
        // nullable, but it can return null here.
        if (this.hasAccessForHealthAdvisoryActivity(patientContext) != ComponentAccessResult.ACCESS_ALLOWED) {
            return null;
        }

        return HealthAdvisoryMarkCompleteActivity.makeIntent(activityContext, topicId, displayTopicId, topicName, actionUrl);
    }

    @Override
    public @NonNull ComponentAccessResult hasAccessForHealthAdvisoryActivity(PatientContext patientContext) {
        if (patientContext == null || patientContext.getPatient() == null || patientContext.getOrganization() == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }
        // The order of checks sets the result. A patient lacking HEALTHREMINDERS gets
        // MISSING_SECURITY even if the server also lacks the feature. MISSING_SERVER_UPDATE is
        // reported only when the security point is present.
        if (!patientContext.getPatient().hasSecurityPoint("HEALTHREMINDERS")) {
            return ComponentAccessResult.MISSING_SECURITY;
        }
        if (!patientContext.getOrganization().isFeatureAvailable(SupportedFeature.MARK_HMTOPIC_COMPLETE)) {
            return ComponentAccessResult.MISSING_SERVER_UPDATE;
        }
        return ComponentAccessResult.ACCESS_ALLOWED;
    }
    // endregion

    // region Health Issues
    @Override
    public androidx.fragment.app.Fragment getHealthIssuesFragment(@NonNull Context activityContext) {
        // Creates the fragment by class name through Fragment.instantiate, so its no-argument
        // constructor is used and no arguments bundle is set.
        return androidx.fragment.app.Fragment.instantiate(activityContext, HealthIssuesFragment.class.getName());
    }
    // endregion

    // region Android Only Classes
    @Override
    public @Nullable Intent getLanguagePickerIntent(Context activityContext, UserContext userContext) {
        // The picker fragment is wrapped in a ComponentActivity intent, so callers start it as an
        // activity rather than adding a fragment.
        LanguagePickerFragment languagePickerFragment = LanguagePickerFragment.newInstance(userContext);
        return ComponentActivity.makeIntent(activityContext, languagePickerFragment);
    }

    @Override
    public @NonNull Intent getMainActivityIntent(@NonNull Context context, @Nullable IDeepLink deepLink) {
        return MyChartManager.getMainActivityIntentInternal(context, deepLink);
    }

    @Override
    public @Nullable Intent getOrgSelectionIntent(@NonNull Context context) {
        return OrgSelectionActivity.makeIntent(context);
    }

    @Override
    public @Nullable Intent getAppPreferencesIntent(@NonNull Context context) {
        // Returns null whenever the branding flag disables app preferences, so callers need not
        // check hasAppPreferencesIntent first.
        if (!hasAppPreferencesIntent(context)) {
            return null;
        }
        return new Intent(context, PreferencesFragmentActivity.class);
    }

    @Override
    public boolean hasAppPreferencesIntent(@NonNull Context context) {
        // Read from a branding boolean resource, so it is fixed per build rather than per session.
        return context.getResources().getBoolean(R.bool.Branding_Enable_App_Preferences);
    }

    @Override
    public void auditToWpr(@NonNull AuditUtil.LogType logType, @NonNull AuditUtil.CommandActionType actionType, @NonNull String message, boolean postToServer) {
        // Wraps the arguments in an AuditLogEntry. postToServer is passed through to decide
        // whether the entry is also sent to the server.
        AppSessionController.addAuditLogEntry(new AuditLogEntry(logType, actionType, message, postToServer));
    }
    // endregion

    // region Branding
    @Override
    public String getAppDisplayName(Context context) {
        // A null context yields an empty string instead of throwing.
        return context == null ? "" : context.getString(R.string.app_name);
    }

    @Override
    public String getBrandingLaunchScheme(Context context) {
        return context.getResources().getString(R.string.Branding_Launch_Scheme);
    }

    @Override
    public Drawable getBrandingSplashImage() {
        // Always uses the application context's resources, with no theme, to load the splash
        // drawable.
        return ResourcesCompat.getDrawable(getAppContext().getResources(), R.drawable.branding_splash_background, null);
    }

    @Override
    public int getBrandingWelcomeLogo() {
        return R.drawable.branding_splash_logo;
    }

    @Override
    public void loadThemeForServer(IAuthenticationComponentAPI.IPhonebookEntry loginServer, boolean shouldUseCache, String orgId, IAuthenticationComponentHostingApplication.IThemeListener listener) {
        ThemeLoader.loadThemeForServer(loginServer, shouldUseCache, orgId, listener);
    }
    // endregion

    // region Account Info / Phonebook / WebServers
    @Override
    public @NonNull List getCachedPhonebookEntries() {
        // Copies the cached server list into a new ArrayList, so callers can modify the returned
        // list without touching the cached phonebook.
        PhonebookList phonebookList = PhonebookManager.getCachedPhonebook();
        return new ArrayList(phonebookList.getServers());
    }

    @Override
    public IAuthenticationComponentAPI.IPhonebookEntry getCustomServerPhonebookEntry(Context context) {
        // A custom server entry is offered only in non-branded apps, and only when the custom
        // server type is the web-server kind. Otherwise null is returned.
        if (!MyChartManager.isBrandedApp() && WebServer.getCustomServerType() == WebServer.CustomServerType.CUSTOM_SERVER_WEBSERVER) {
            return WebServer.createCustomServer(context, "Custom Server", "Username", "Password");
        }
        return null;
    }

    @Override
    public void loadCustomStrings(@NonNull Consumer onCompleteCallback) {
        PreLoginHelper.loadCustomStrings(onCompleteCallback);
    }

    @Override
    public void loadPhonebookEntries(@NonNull final Context context, @NonNull final OnWebServiceCompleteListener<LoadPhonebookEntriesResponse> onCompleteCallback) {
        PhonebookManager.loadPhonebook(context, new PhonebookManager.PhonebookListener() {
            @Override
            public void onPhonebookLoaded(@NonNull PhonebookList phonebookList, boolean cacheUsed) {
                // Copies the servers into a fresh list before building the response. The custom
                // server entry, when there is one, is then appended to that list.
                ArrayList servers = new ArrayList(phonebookList.getServers());
                LoadPhonebookEntriesResponse response = new LoadPhonebookEntriesResponse(servers, cacheUsed);

                IAuthenticationComponentAPI.IPhonebookEntry customServer = getCustomServerPhonebookEntry(context);
                if (customServer != null) {
                    servers.add(customServer);
                }
                onCompleteCallback.onWebServiceComplete(response);
            }

            @Override
            public void onError(@NonNull ServerError error) {
                // On a phonebook error the callback receives null rather than an exception, so
                // listeners must handle a null response.
                onCompleteCallback.onWebServiceComplete(null);
            }
        });
    }

    @Override
    public void loadAllPhonebookEntries(@NonNull Context context, @NonNull OnWebServiceCompleteListener onCompleteCallback) {
        // Reuses loadPhonebookEntries and unwraps the response to its entry list, passing null
        // through when loading failed.
        loadPhonebookEntries(context, (response) -> notifyPhonebookListener(onCompleteCallback, response));
    }

    private static void notifyPhonebookListener(@NonNull OnWebServiceCompleteListener listener, @Nullable LoadPhonebookEntriesResponse response) {
        listener.onWebServiceComplete(response != null ? response.getPhonebookEntries() : null);
    }

    @Override
    public void performLoadingBrandingTasks(@NonNull Context context) {
        PreLoginHelper.applyBranding(context);
    }

    @Override
    @NonNull
    public String getBrandedAppOrgId(@NonNull Context context) {
        // Throws NullPointerException when there is no branded web server, so this should only be
        // called where a branded server exists.
        WebServer server = WebServer.getBrandedWebServer(context);
        Objects.requireNonNull(server);
        return server.getOrgId();
    }

    @Override
    public boolean getEulaAccepted(@NonNull Context context) {
        // Self-submitted apps with the skip-EULA branding flag count as accepted without reading
        // the stored preference. Otherwise the stored flag decides, defaulting to false.
        if (context.getResources().getBoolean(R.bool.Branding_New_Login_Page_Skip_EULA) && MyChartManager.isSelfSubmittedApp()) {
            return true;
        }
        return PreferenceUtil.getBoolean("Preference_EULAAccepted_01", false);
    }

    @Override
    public void setEulaAccepted() {
        DeviceStorage.setEulaAccepted();
    }

    @Override
    public boolean isEULAAccepted(@NonNull Context context) {
        return getEulaAccepted(context);
    }

    @Override
    public void launchResetPasswordWorkflow(@NonNull Context context, @NonNull IAuthenticationComponentAPI.IPhonebookEntry loginServer, @Nullable IPETheme theme) {
        WebServer server = null;
        // Only WebServer phonebook entries can start account-management flows. Any other
        // IPhonebookEntry implementation makes this a no-op.
        if (loginServer instanceof WebServer) {
            server = (WebServer) loginServer;
        }
        if (server == null) {
            return;
        }

        context.startActivity(AccountManagementWebViewActivity.createIntent(context, server, AccountManagementWebViewActivity.AcctManagementType.ResetPasswordOnMaxPasswordAttemptsExceeded, theme));
    }

    @Override
    public void launchSignUpWorkflow(@NonNull Context context, @NonNull IAuthenticationComponentAPI.IPhonebookEntry loginServer, @Nullable IPETheme theme) {
        // Returns silently for a null context or a non-WebServer entry, without starting anything.
        if (context == null) {
            return;
        }
        WebServer server = null;
        if (loginServer instanceof WebServer) {
            server = (WebServer) loginServer;
        }

        if (server == null) {
            return;
        }
        context.startActivity(AccountManagementWebViewActivity.createIntent(context, server, AccountManagementWebViewActivity.AcctManagementType.SignUp, theme));
    }

    @Override
    public boolean canLaunchSignUpWorkflow(@Nullable IAuthenticationComponentAPI.IPhonebookEntry loginServer) {
        WebServer server = null;
        if (loginServer instanceof WebServer) {
            server = (WebServer) loginServer;
        }
        if (server == null) {
            return false;
        }
        // A sign-up URL that is null, empty or only whitespace means the workflow cannot launch.
        return !StringUtils.isNullOrWhiteSpace(server.getSignUpUrl());
    }

    @Override
    public void launchForgotUsernameWorkflow(@NonNull Context context, @NonNull IAuthenticationComponentAPI.IPhonebookEntry loginServer, @Nullable IPETheme theme) {
        WebServer server = null;
        if (loginServer instanceof WebServer) {
            server = (WebServer) loginServer;
        }
        if (server == null) {
            return;
        }
        // Launches nothing when the forgot-username URL is blank, mirroring
        // canLaunchForgotUsernameWorkflow.
        if (!StringUtils.isNullOrWhiteSpace(server.getForgotUsernameUrl())) {
            startUsernameRecovery(context, server, theme);
        }
    }

    @Override
    public void launchForgotPasswordWorkflow(@NonNull Context context, @NonNull IAuthenticationComponentAPI.IPhonebookEntry loginServer, @Nullable IPETheme theme) {
        WebServer server = null;
        if (loginServer instanceof WebServer) {
            server = (WebServer) loginServer;
        }
        if (server == null) {
            return;
        }
        // Launches nothing when the forgot-password URL is blank, mirroring
        // canLaunchForgotPasswordWorkflow.
        if (!StringUtils.isNullOrWhiteSpace(server.getForgotPasswordUrl())) {
            startPasswordRecovery(context, server, theme);
        }
    }

    @Override
    public boolean canLaunchForgotUsernameWorkflow(@NonNull Context context, @Nullable IAuthenticationComponentAPI.IPhonebookEntry loginServer) {
        WebServer server = null;
        if (loginServer instanceof WebServer) {
            server = (WebServer) loginServer;
        }
        if (server == null) {
            return false;
        }
        return !StringUtils.isNullOrWhiteSpace(server.getForgotUsernameUrl());
    }

    @Override
    public boolean canLaunchForgotPasswordWorkflow(@NonNull Context context, @Nullable IAuthenticationComponentAPI.IPhonebookEntry loginServer) {
        WebServer server = null;
        if (loginServer instanceof WebServer) {
            server = (WebServer) loginServer;
        }
        if (server == null) {
            return false;
        }
        return !StringUtils.isNullOrWhiteSpace(server.getForgotPasswordUrl());
    }

    @Override
    public boolean canLaunchResetPasswordWorkflow(@NonNull Context context, @Nullable IAuthenticationComponentAPI.IPhonebookEntry loginServer) {
        WebServer server = null;
        if (loginServer instanceof WebServer) {
            server = (WebServer) loginServer;
        }
        if (server == null) {
            return false;
        }
        // Reports true on the same condition as canLaunchForgotPasswordWorkflow: a non-blank
        // forgot-password URL on a WebServer entry.
        return !StringUtils.isNullOrWhiteSpace(server.getForgotPasswordUrl());
    }

    @Override
    public boolean shouldHideToolBar() {
        return MyChartManager.shouldHideToolBar();
    }

    @Override
    public void handlePreferredOrganizationsChanged() {
        // Always passes the application context, whatever context the caller holds.
        PreferredOrganizationsManager.onPreferredOrganizationsChanged(getAppContext());
    }
    // endregion

    // region Authentication Related

    @Override
    public void clearCookiesInDomain(@Nullable String thirdPartyOrgId, boolean preserveSessionCookies) {
        CookieCleaner.clearCookies(thirdPartyOrgId, preserveSessionCookies);
    }

    @Override
    public boolean isFullyAuthenticated() {
        return WPAPIUserManager.getAuthenticationStatus() == WPAPIAuthenticationStatus.FULLY_AUTHENTICATED;
    }

    @Override
    public void applyStoredPreferredLocale(Context context, IAuthenticationComponentAPI.IPhonebookEntry loginServer) {
        LocaleUtil.applyPhonebookLocale(context, loginServer);
    }

    @Override
    public PatientContext getCurrentPatientContext() {
        return SessionManager.getPatientContext();
    }

    @Override
    public UserContext getCurrentUserContext() {
        return SessionManager.getUserContext();
    }

    @Override
    public Date getDateFromServerDateFormat(String dateString) {
        // Parses with the server date format. What an unparsable string yields depends on
        // DateUtil.getDate.
        return DateUtil.getDate(dateString, DateUtil.DateFormatType.SERVER_DATE);
    }

    // endregion

    //region Passcode

    @Override
    public List getAvailableSecondaryLoginMethodsToSetUp(Context context){
        List methods = new ArrayList();
        // Returns an empty list when secondary login is unsupported. Biometric is offered only
        // alongside passcode, and only when the device reports biometrics available. So the list
        // is [], [PASSCODE] or [PASSCODE, BIOMETRIC].
        if(AccountSettingsManager.isSecondaryLoginSupported()) {
            methods.add(SecondaryLoginMethod.PASSCODE);
            if (BiometricUtils.isBiometricAvailable(context)) {
                methods.add(SecondaryLoginMethod.BIOMETRIC);
            }
        }
        return methods;
    }

    @Override
    public Intent getSetPasscodeIntent(Context context) {
        return PasscodeSettingActivity.createOnboardingIntent(context, true);
    }

    @Override
    public String getDeviceLoginToken(@NonNull String username) {
        return DeviceStorage.getDeviceLoginToken(username);
    }

    @Override
    public int tryPasscodeLogin(Context context, String passcode, String username){
        return DeviceStorage.tryPasscodeLogin(context, passcode, username);
    }

    @Override
    public String getDeviceTokenLoginUsername(@NonNull String orgId) {
        return DeviceStorage.getTokenLoginUsername(orgId);
    }

    @Override
    public void removeExistingSecondaryLoginToken(@NonNull Context context, @Nullable String orgId) {
        // A blank or null org ID removes every passcode and biometric token on the device. A real
        // org ID removes only that org's two tokens.
        if (StringUtils.isNullOrWhiteSpace(orgId)) {
            DeviceStorage.removeAllPasscodeLoginTokens(context);
            DeviceStorage.removeAllBiometricLoginTokens(context);
        } else {
            DeviceStorage.removePasscodeLoginToken(context, orgId);
            DeviceStorage.removeBiometricLoginToken(context, orgId);
        }
    }

    @Override
    public void removeBiometricLoginToken(@NonNull Context context, @Nullable String orgId) {
        DeviceStorage.removeBiometricLoginToken(context, orgId);
    }

    @Override
    public void removeBiometricLoginTokenForFavoriteOrgs(@NonNull Context context) {
        // When no Authentication component is registered this does nothing. Otherwise it removes
        // the biometric token, and only that token, for each favorited org.
        Optional.ofNullable(ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI.class))
                .ifPresent(authentication -> removeTokensForFavorites(context, authentication));
    }

    //endregion

    //region Biometric

    @Override
    public boolean biometricTokenExists(@Nullable String orgId) {
        return DeviceStorage.biometricTokenExists(orgId);
    }

    @Override
    public boolean shouldInvalidateBiometricTokenOnError(@Nullable String orgId) {
        return DeviceStorage.shouldInvalidateBiometricTokenOnError(orgId);
    }

    @Override
    public String getDeviceBiometricLoginToken(@Nullable String orgId, @Nullable Cipher cipher) {
        return DeviceStorage.getBiometricLoginToken(orgId, cipher);
    }

    @Override
    public void setupDeviceForEncryption(Context context) throws Exception {
        // Creates only the token key, with false as the second argument. setBiometrics creates
        // this key and the biometric one after a device is added.
        BiometricKeyManager.createKey("MyChart_TokenKey", false);
    }

    @Override
    public Cipher getBiometricLoginCipher() throws KeyPermanentlyInvalidatedException {
        return BiometricKeyManager.getBiometricLoginCipher();
    }

    @Override
    public void setBiometrics(IOnboardingComponentAPI.IOnEnableBiometricsListener biometricsListener) {
        // The username and application context are captured before the asynchronous add-device
        // call, so the callbacks use the values current at request time.
        String username = SessionManager.getPatientUsername();
        Context context = getAppContext();

        AccountSettingsManager.AddDeviceListener request = new AccountSettingsManager.AddDeviceListener() {
            @Override
            public void onResponse(String response) {
                // An empty server response counts as failure without parsing.
                if (StringComparer.isEmpty(response)) {
                    biometricsListener.onFailed();
                } else {
                    AddDeviceResponse addDeviceResponse = JsonParser.parse(response, "AddDeviceResponse", AddDeviceResponse.class);
                    AddDeviceResponse.Status status = addDeviceResponse.getStatus();
                    if (status == AddDeviceResponse.Status.ADD_DEVICE_SUCCEEDED) {
                        try {
                            // Both keys are created before any device storage is changed. A key
                            // failure therefore reports onFailed and returns with the stored
                            // username, token and device ID left untouched.
                            BiometricKeyManager.createKey("MyChart_BiometricTokenKey", true);
                            BiometricKeyManager.createKey("MyChart_TokenKey", false);
                        } catch (Throwable t) {
                            biometricsListener.onFailed();
                            return;
                        }

                        //Keep track of biometric user
                        DeviceStorage.setBiometricUsername(username);

                        // The stored login token is cleared before the new device ID is saved and
                        // synced. The sync below is what supplies a token for that device ID.
                        DeviceStorage.clearStoredLoginToken(context);

                        // Set the deviceID to use going forward, then sync the server to get a token to use with that device ID.
                        String deviceId = addDeviceResponse.getDeviceId();
                        DeviceStorage.setDeviceId(deviceId);

                        AccountSettingsManager.SyncListener syncWithServerHandler = new AccountSettingsManager.SyncListener() {
                            @Override
                            public void OnServerError(ServerError error) {
                                biometricsListener.onFailed();
                            }

                            @Override
                            public void onFailSave() {
                                biometricsListener.onFailed();
                            }

                            @Override
                            public void onSave() {
                                biometricsListener.onSucceeded();
                            }
                        };
                        // Success is reported only after the sync saves. Server errors and failed
                        // saves both end in onFailed.
                        AccountSettingsManager.syncDevice(DeviceStorage.getDeviceId(), false, syncWithServerHandler);
                    } else {
                        biometricsListener.onFailed();
                    }
                }
            }

            @Override
            public void onError(ServerError error) {
                biometricsListener.onFailed();
            }
        };

        // Registers the device under the current patient username with an empty second argument
        // and the currently stored device ID. The server's reply drives the listener above.
        AccountSettingsManager.addDevice(username, "", DeviceStorage.getDeviceId(), request);
    }

    @Override
    public void didSucceedBiometricLogin(@Nullable String orgId) {
        DeviceStorage.didSucceedBiometricLogin(orgId);
    }

    @Override
    public void updateBiometricTokenAndSyncWithPasscodeToken(String username) {
        DeviceStorage.updateBiometricTokenAndSyncWithPasscodeToken(username);
    }

    //endregion

    //region Organization

    @Override
    public void setUserAcceptedOrgTermsConditions(@NonNull IOnboardingComponentAPI.IOnAcceptOrgTermsConditionsListener callback) {
        PreLoginHelper.acceptTermsConditions(callback);
    }

    @Override
    public void setUserDeclinedOrgTermsConditions() {
        // The decline is audited, and flagged for posting to the server, before the decline is
        // handled.
        AppSessionController.addAuditLogEntry(new AuditLogEntry(AuditUtil.LogType.DeclineTermsAndConditions, AuditUtil.CommandActionType.Put, "", true));
        AppSessionController.handleTermsDeclined();
    }

    @Override
    public void getOrgTermsConditions(boolean shouldLog, IOnboardingComponentAPI.IOnGetOrgTermsConditionsListener callback) {
        PreLoginHelper.getTermsConditions(shouldLog, callback);
    }
    //endregion

    //region InternalMeds

    @Override
    public boolean shouldDisableOutpatientMeds() {
        return Boolean.valueOf(SessionManager.isWebMedicationsEnabled());
    }

    @Override
    public @Nullable Fragment getMedicationsFragment() {
        // The web medications list is used only when the session has both medications and the web
        // app enabled, and a user context exists. Otherwise the native fragment factory supplies
        // the fragment.
        if (SessionManager.hasMoMedications() && SessionManager.isWebAppEnabled()) {
            UserContext userContext = ContextProvider.get().getContext(SessionManager.getWebServer(), SessionManager.getUser());
            // The patient context comes from the patient access at the selected index. It may be
            // null and is passed as is into the web args.
            PatientContext patientContext = ContextProvider.get().getContext(SessionManager.getWebServer(), SessionManager.getUser(), SessionManager.getPatientAccess(SessionManager.getSelectedIndex()));

            if (userContext != null) {
                return MyChartWebViewFragment.newInstance(new MyChartWebArgs(userContext, patientContext, "medslist", null),
                        new MedicationsWebManager(), null, MyChartWebViewFragment.ButtonStyle.NONE);
            }
        }

        return MedicationsFragmentFactory.createFragment();
    }

    //endregion

    //region Test Result Detail

    @Override
    public ComponentAccessResult hasAccessToTestResultDetails(PatientContext patientContext, IOrganizationInfo organizationInfo) {
        if (patientContext == null || patientContext.getPatient() == null || patientContext.getOrganization() == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }

        boolean hasSecurityPoint = patientContext.getPatient().hasSecurityPoint("LABDETAILS");
        // An organization linked by the Dxr type grants detail access even without the LABDETAILS
        // security point. A null organizationInfo relies on the security point alone.
        boolean isDxr = organizationInfo != null && organizationInfo.getOrganizationLinkType() == PEOrganizationInfo.OrganizationLinkType.Dxr.getValue();
        boolean hasAccess = hasSecurityPoint || isDxr;
        if (!hasAccess) {
            return ComponentAccessResult.MISSING_SECURITY;
        } else {
            return ComponentAccessResult.ACCESS_ALLOWED;
        }
    }

    @Override
    public @Nullable Intent getTestResultDetailIntent(@NonNull PatientContext patientContext, @NonNull EncounterContext encounterContext, @NonNull Context context, @NonNull String labId, @Nullable String labName, @Nullable IOrganizationInfo organizationInfo, @Nullable String orgName, @Nullable String labDate, boolean logEncounterCSN) {
        if (hasAccessToTestResultDetails(patientContext, organizationInfo) != ComponentAccessResult.ACCESS_ALLOWED) {
            return null;
        }

        // Recomputes the Dxr flag with the same test as the access check and passes it to the
        // detail activity.
        boolean fromDxr = organizationInfo != null && organizationInfo.getOrganizationLinkType() == PEOrganizationInfo.OrganizationLinkType.Dxr.getValue();

        IPEPerson currentPerson = patientContext.getPatient();
        if (currentPerson == null) {
            return null;
        }

        // Casts the patient to IPEPatientIndex to read its index. A patient object not
        // implementing that interface throws ClassCastException.
        String currentPatientId = String.valueOf(((IPEPatientIndex) currentPerson).getPatientIndex());
        Intent intent = TestResultDetailActivity.makeIntent(
                context,
                currentPatientId,
                labId,
                orgName,
                fromDxr);

        // Extras are added only when makeIntent returned an intent. A null intent is passed back
        // to the caller unchanged.
        if (intent != null) {
            intent.putExtra("patientContext", patientContext);
            intent.putExtra("encounterContext", encounterContext);
            intent.putExtra("id", labId);
            // Copies the given organization into a new OrganizationInfo, or supplies an empty one,
            // so the extra is never null.
            intent.putExtra("fromOrganization", organizationInfo != null ? new OrganizationInfo(organizationInfo) : new OrganizationInfo());
            intent.putExtra("testResultName", labName);
            intent.putExtra("activityTitle", labDate);
            intent.putExtra("logencountercsn", logEncounterCSN);
        }

        return intent;
    }

    //endregion

    //region Video Visits
    @Override
    public @Nullable Intent getVideoVisitSchedulingIntent(@NonNull PatientContext patientContext, @NonNull Context activityContext, String patientId) {
        if (hasAccessForVideoVisitScheduling(patientContext) != ComponentAccessResult.ACCESS_ALLOWED) {
            return null;
        }

        return WPAPIActivity.makeIntentForActivity(new WPAPIActivityIdentifier.OnDemandVideoVisit(patientId), activityContext);
    }

    @Override
    public @NonNull ComponentAccessResult hasAccessForVideoVisitScheduling(PatientContext patientContext) {
        // An identifier with a null patient ID is built only to read its deep-link path. A null
        // path becomes the empty string before the check.
        WPAPIActivityIdentifier.OnDemandVideoVisit onDemandVideoVisit = new WPAPIActivityIdentifier.OnDemandVideoVisit(null);
        String pathString = onDemandVideoVisit.deepLinkUrl() == null ? "" : onDemandVideoVisit.deepLinkUrl();

        if (pathString == null || SessionManager.getUser() == null) {
            return ComponentAccessResult.UNKNOWN_ERROR;
        }

        AuthenticateResponse user = SessionManager.getUser();
        // Access is judged by the deep-link rules for the current user. Every result other than
        // ACCESS_ALLOWED is reported as NOT_AUTHENTICATED.
        AccessResult result = DeepLinkManager.checkAccess(pathString, user);
        if (result == AccessResult.ACCESS_ALLOWED) {
            return ComponentAccessResult.ACCESS_ALLOWED;
        } else {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }
    }
    //endregion

    //region Feature Status Checks
    @Override
    public void setFeatureIsCurrentlyCheckingStatus(String featureId) {
        CommunityManager.getInstance().setFeatureIsCurrentlyCheckingStatus(featureId);
    }

    @Override
    public IAuthenticationComponentAPI.FeatureLoadStatus getFeatureLoadStatusForPatient(String patientId) {
        return SessionManager.getFeatureLoadStatus(patientId);
    }
    //endregion

    //region Estimates

    @Override
    public @Nullable Bundle getFragmentArgumentsForEstimates(@NonNull Context context, @NonNull String daysToFilter, @Nullable PatientContext patientContext, @Nullable List visitsToFilter) {
        // The days filter and visit list go through the same buildWebArgs path as billing. A
        // missing session yields null.
        MyChartWebArgs webArgs = buildWebArgs(daysToFilter, patientContext, visitsToFilter);
        if (webArgs == null) {
            return null;
        }

        // place webArgs in fragment args and then return
        return buildFragmentArgs(BaseFeatureType.PATIENT_ESTIMATES.getName(context), webArgs, BaseFeatureType.PATIENT_ESTIMATES);
    }

    @Override
    public ComponentAccessResult hasAccessForEstimates(PatientContext patientContext) {
        UserContext userContext = ContextProvider.get().getContext(SessionManager.getWebServer(), SessionManager.getUser());
        if (userContext == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }
        IPEUser user = userContext.getUser();
        IPEOrganization org = userContext.getOrganization();
        if (user == null || org == null || SessionManager.getWebServer() == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }
        // Server capability is checked before security. A server without the 2017 estimates
        // feature, or a web app without estimates support, gets MISSING_SERVER_UPDATE whatever the
        // security points.
        if (!SessionManager.hasFeature2017(AuthenticateResponse.Available2017Features.PATIENT_ESTIMATES)
                || !WebAppFeatures.isEstimatesSupported()) {
            return ComponentAccessResult.MISSING_SERVER_UPDATE;
        }

        IPEPatient patient = patientContext != null ? patientContext.getPatient() : null;
        boolean hasFeature = SessionManager.getWebServer().isFeatureAvailable(SupportedFeature.HOME_PAGE);

        // Uses the same user-or-patient choice as billing, with the single PATIENTESTIMATES
        // security point.
        if (patient == null || (!hasFeature && SessionManager.isWebSessionLimited())) {
            if (!user.hasSecurityPoint("PATIENTESTIMATES")) {
                return ComponentAccessResult.MISSING_SECURITY;
            } else {
                return ComponentAccessResult.ACCESS_ALLOWED;
            }
        } else {
            if (!patient.hasSecurityPoint("PATIENTESTIMATES")) {
                return ComponentAccessResult.MISSING_SECURITY;
            } else {
                return ComponentAccessResult.ACCESS_ALLOWED;
            }
        }
    }

    //endregion

    //region MMA

    @Override
    @Nullable
    public Intent getCommunityRefreshActivityIntent(PatientContext patientContext, Context activityContext, CommunityUpdateContext communityUpdateContext) {
        // verify we have everything we need to launch the activity
        if (patientContext == null || patientContext.getPatient() == null || patientContext.getOrganization() == null) {
            // Returns null unless the context has a patient and an organization.
            return null;
        }
        // A null update context defaults to MANAGEMYACCOUNT before the intent is built.
        communityUpdateContext = communityUpdateContext == null ? CommunityUpdateContext.MANAGEMYACCOUNT : communityUpdateContext;

        return CommunityUtil.getRefreshActivityIntent(activityContext, communityUpdateContext);
    }

    @Override
    public boolean isCommunityManageMyAccountsFeatureAvailable() {
        return CommunityUtil.isManageMyAccountsFeatureAvailable();
    }

    @Override
    public boolean canSupportH2GPPWorkflowUpdate() {
        return CommunityUtil.canSupportH2GPPWorkflowUpdate();
    }

    @Override
    public void launchCommunityLoadingStatusRequest(@NonNull Context context) {
        CommunityManager.launchLoadingStatusRequest(context);
    }

    @Override
    public boolean canAsynLoadingExternalData() {
        return CommunityUtil.canAsyncLoadExternalData();
    }

    // endregion

    //region H2G Org Popup
    @Override
    @Nullable
    public DialogFragment getH2gErrorPopup(@NonNull List loggedErrorOrgWPRIDs, @NonNull String locationKey) {
        // This overload always passes isPostLogin as true.
        return getH2gErrorPopup(loggedErrorOrgWPRIDs, locationKey, true);
    }

    @Override
    @Nullable
    public DialogFragment getH2gErrorPopup(@NonNull List loggedErrorOrgWPRIDs, @NonNull String locationKey, boolean isPostLogin) {
        // The two fixed booleans, false then true, are passed ahead of isPostLogin to the
        // data-source popup.
        return H2GDataSourceFragment.newInstance(loggedErrorOrgWPRIDs, locationKey, false, true, isPostLogin);
    }
    //endregion

    //region Application Keys

    @Override
    public @NonNull List getApplicationKeys(){
        // The two base keys are always first in the list. Further keys depend on the Application
        // component, when one is registered.
        List applicationKeys = new ArrayList<>();
        applicationKeys.add("MYCHART");
        applicationKeys.add("MYCHART ANDROID");

        IApplicationComponentAPI applicationAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        // The main-app-only key is added only when the Application component exists and reports
        // neither submission flag. For such an app with branded key "K", the list becomes the two
        // base keys, then "MYCHART ANDROID MAIN APP ONLY", then "K".
        if (applicationAPI != null && !applicationAPI.isSelfSubmittedApp() && !applicationAPI.isEpicSubmittedApp()) {
            applicationKeys.add("MYCHART ANDROID MAIN APP ONLY");
        }

        String brandedKey = applicationAPI != null ?  applicationAPI.getApplicationKey() : null;
        // A null or blank branded key is skipped, so the list never holds an empty key.
        if (!StringUtils.isNullOrWhiteSpace(brandedKey)) {
            applicationKeys.add(brandedKey);
        }

        return applicationKeys;
    }
    //endregion

    //region Print
    @Override
    public boolean isPrintingSupported() {
        // Without a logged-in user, printing is reported unsupported before the print utility is
        // consulted.
        if (SessionManager.getUser() == null) {
            return false;
        }
        return PrintUtil.Companion.userHasAccessToPrinting(SessionManager.getUser());
    }

    @Override
    public boolean isSelfSubmittedCustomerUsingHomepage() {
        WebServer serverInfo = SessionManager.getWebServer();

        // True for any app that is not self-submitted. Only self-submitted apps depend on the
        // current server's homepage flag.
        return !MyChartManager.isSelfSubmittedApp() || serverInfo.isUsingHomepage();
    }
    //endregion

    //region Esubmitted Apps
    @Override
    public boolean isBrandedApp(){
        return MyChartManager.isBrandedApp();
    }

    @Override
    public boolean isCustomServerEnabled() {
        // Defaults to true and keeps that value if fetching the manager or reading its setting
        // throws.
        boolean isCustomServerEnabled = true;
        MyChartManager manager;
        try {
            manager = MyChartManager.getMyChartManager();

            isCustomServerEnabled = manager.isCustomServerEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isCustomServerEnabled;
    }

    @Override
    public boolean isEpicSubmittedApp(){
        return MyChartManager.isEpicSubmittedApp();
    }

    @Override
    public boolean isSelfSubmittedApp(){
        return MyChartManager.isSelfSubmittedApp();
    }

    @Nullable
    @Override
    public AsyncTask saveNotificationPreferences(String epicPnId, String osPnToken){
        // The third argument is always null. The returned task may be null, as the annotation
        // allows.
        return AccountSettingsManager.saveNotificationPreferences(epicPnId, osPnToken, null);
    }

    @Override
    public Boolean hasDynamicPatientAccessList(Context context) {
        WebServer server = SessionManager.getWebServer();
        // With no current web server the access list is never dynamic.
        if (server == null) {
            return Boolean.FALSE;
        }
        // Branded apps need both the branding resource flag and the server's
        // PATIENT_ACCESS_UPDATES feature. Other apps need only the server feature.
        if (MyChartManager.isBrandedApp()) {
            return context.getResources().getBoolean(R.bool.Branding_Use_Dynamic_Patient_Access_List)
                    && server.isFeatureAvailable(SupportedFeature.PATIENT_ACCESS_UPDATES);
        }
        return server.isFeatureAvailable(SupportedFeature.PATIENT_ACCESS_UPDATES);
    }

    //endregion

    //region Launch Play Store
    @Override
    public void launchPlayStoreForAppUpdate(Activity activity) {
        AppSessionController.launchPlayStore(activity);
    }
    //endregion

    @Override
    public void updateResourcesForCurrentLocale(@NonNull Context context) {
        LocaleUtil.reapplyLocale(context);
    }

    @Override
    public boolean isInternalBuild() {
        return false;
    }

    @Override
    public void setAllFeaturesAsDone() {
        SessionManager.refreshFeatureLoadStatuses(getAppContext());
    }

    @Override
    public boolean hasUserViewedPreLoginOnboarding(@NonNull Context context) {
       // Short-circuit order matters because the two onboarding checks can write preferences. If
       // the EULA is not accepted, neither check runs and no viewed flags are set.
       return getEulaAccepted(context) &&
                   hasUserViewedNotificationsOnboarding() &&
                   hasUserViewedLocationOnboarding();
    }

    @Override
    public boolean supportsBrandedAppPushNotifications() {
        return AccountSettingsManager.supportsPushNotifications();
    }

    @Override
    public boolean hasUserViewedLocationOnboarding() {
        Context context = getAppContext();

        // a location permission granted elsewhere counts as having seen the prompt
        if (!PreferenceUtil.getBoolean("Preference_Show_Location_Prompt", false)
                && (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            setLocationOnboardingViewed();
            return true;
        }
        return PreferenceUtil.getBoolean("Preference_Show_Location_Prompt", false);
    }

    @Override
    public boolean hasUserViewedNotificationsOnboarding() {
        // When the platform defines no notification permissions, or push notifications are
        // unsupported, the prompt is marked viewed and skipped.
        if (PermissionGroup.NOTIFICATION.getPermissions().length == 0 || !supportsBrandedAppPushNotifications()) {
            setNotificationsOnboardingViewed();
            return true;
        }

        // Notifications already enabled count as having seen the prompt. The flag is stored so the
        // check is not repeated.
        if (!PreferenceUtil.getBoolean("Preference_Show_Notification_Prompt", false)
                && NotificationManagerCompat.from(getAppContext()).areNotificationsEnabled()) {
                setNotificationsOnboardingViewed();
                return true;
        }

        return PreferenceUtil.getBoolean("Preference_Show_Notification_Prompt", false);
    }

    @Override
    public void setNotificationsOnboardingViewed() {
        PreferenceUtil.putBoolean("Preference_Show_Notification_Prompt", true);
    }

    @Override
    public void setLocationOnboardingViewed() {
        PreferenceUtil.putBoolean("Preference_Show_Location_Prompt", true);
    }

    @Override
    public void pendPostSignupDeepLink(@NonNull Context context, @NonNull String deepLink) {
        PreLoginHelper.pendPostSignupDeepLink(context, deepLink);
    }

    @Override
    public void startIdleTimer() {
        IdleTimer.start();
    }

    @Override
    public void stopIdleTimer() {
        IdleTimer.stop();
    }

    @Override
    public void resetIdleTimer() {
        IdleTimer.reset();
    }

    @Override
    public boolean isDeepLinkComingFromPushNotification() {
        // Returns false when there is no current deep link or its context is null. Only the
        // PushNotification context yields true.
        if (!DeepLinkManager.hasCurrentDeepLink()) {
            return false;
        }

        DeepLinkContext context = DeepLinkManager.currentDeepLink.getContext();
        if (context == null) {
            return false;
        }

        return context == DeepLinkContext.PushNotification;
    }

    @Override
    public void performAsyncLoginTasks(@NonNull Context context) {
        PreLoginHelper.startMenuLoad(context);
    }

    // region Restricted Access Tokens

    @Override
    public boolean hasPreloginCovidStatusToken() {
        // Each prerequisite fails closed: a missing Authentication component, token, token values
        // or web server returns false.
        IAuthenticationComponentAPI authentication = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI.class);
        if (authentication == null) {
            return false;
        }

        IAuthenticationComponentAPI.IRestrictedAccessToken preloginCovidToken = authentication.getRestrictedAccessToken(IAuthenticationComponentAPI.RestrictedAccessTokenType.PreloginCovidStatus);
        if (preloginCovidToken == null || !preloginCovidToken.hasValues()) {
            return false;
        }

        WebServer currentSession = SessionManager.getWebServer();
        if (currentSession == null) {
            return false;
        }

        String currentOrgId = currentSession.getOrgId();
        String currentUsername = SessionManager.getPatientUsername();

        String tokenOrgId = preloginCovidToken.getOrgId();
        String tokenUsername = preloginCovidToken.getUsername();

        // The org ID must match exactly, while usernames are compared ignoring case. For example,
        // a token for "abc"/"JDoe" matches a session for "abc"/"jdoe", but not one for "ABC".
        return StringUtils.isEqual(tokenOrgId, currentOrgId) && StringUtils.isEqualIgnoreCase(tokenUsername, currentUsername);
    }
    // endregion

    // region Utility Methods
    private static void notifyDisclosureResult(@NonNull IOnProminentDisclosuresCompleted listener, boolean accepted) {
        // Maps the disclosure listener's boolean onto the two component callbacks.
        if (accepted) {
            listener.onCompleted();
        } else {
            listener.onDismissed();
        }
    }

    private void startUsernameRecovery(@NonNull Context context, @NonNull WebServer web, @Nullable IPETheme theme) {
        context.startActivity(AccountManagementWebViewActivity.createIntent(context, web, AccountManagementWebViewActivity.AcctManagementType.UsernameRecovery, theme));
    }

    private void startPasswordRecovery(@NonNull Context context, @NonNull WebServer web, @Nullable IPETheme theme) {
        context.startActivity(AccountManagementWebViewActivity.createIntent(context, web, AccountManagementWebViewActivity.AcctManagementType.PasswordRecovery, theme));
    }

    @Override
    @Nullable
    public MyChartWebViewFragment getEstimatesFragment(@NonNull Context context) {
        return getEstimatesFragment(context, null);
    }

    @Override
    @Nullable
    public MyChartWebViewFragment getBillingFragment(@NonNull Context context) {
        return getBillingFragment(context, null);
    }

    /**
     * Looks up by WPR ID only, with no encrypted identifier.
     */
    public static boolean selectPatient(@NonNull Context context, @NonNull String wprId) {
        return selectPatientByIdentifier(context, wprId, null);
    }

    public static boolean selectPatientByIdentifier(@NonNull Context context, @Nullable String wprId, @Nullable String encryptedIdentifier) {
        AuthenticateResponse response = SessionManager.getUser();
        if (response == null) {
            return false;
        } else if ("-1".equals(wprId) || (response.getAccountId().equals(wprId) && !response.isSelfAccessRestricted())) {
            // index -1 selects the logged-in user
            SessionManager.switchPatientContext(context, -1);
            return true;
        } else {
            // The index counts positions in the patient access list. For a list [A, B, C] and
            // wprId "B", the loop switches to index 1.
            int mSelectedProxyIndex = 0;
            ArrayList<PatientAccess> accessList = (ArrayList<PatientAccess>) SessionManager.getPatientAccessList();
            Iterator<PatientAccess> iterator = accessList.iterator();
            PatientAccess next;
            while (iterator.hasNext()) {
                next = iterator.next();
                // An entry matches by account ID or by encrypted identifier. Null arguments never
                // match, so passing both as null finds nothing and returns false.
                if ((wprId != null && wprId.equals(next.getAccountId())) ||
                        (encryptedIdentifier != null && encryptedIdentifier.equals(next.getEncryptedIdentifier()))) {
                    SessionManager.switchPatientContext(context, mSelectedProxyIndex);
                    return true;
                }
                mSelectedProxyIndex++;
            }
        }

        return false;
    }

    private static boolean sameOrgAffiliate(@NonNull String sourceOrg, @NonNull IAuthenticationComponentAPI.IPhonebookEntry entry) {
        // Affiliation is tested by StringUtils.areAffiliates on the two org IDs, not by equality.
        return StringUtils.areAffiliates(entry.getOrgId(), sourceOrg);
    }

    @Override
    public void removeWebServerFromPreferred(@NonNull Context context, @Nullable String orgIdToRemove) {
        // Blank org IDs and a missing cached phonebook end the method without changes.
        if (StringUtils.isNullOrWhiteSpace(orgIdToRemove)) {
            return;
        }
        PhonebookList phonebookList = PhonebookManager.getCachedPhonebook();
        if (phonebookList == null) {
            return;
        }
        for (WebServer phonebookEntry : (ArrayList<WebServer>) phonebookList.getServers()) {
            // The org ID match against phonebook entries ignores case. Only the first matching
            // entry is processed, because of the break below.
            if (phonebookEntry.getOrgId().equalsIgnoreCase(orgIdToRemove)) {
                phonebookEntry.deleteRememberUserSetting();
                phonebookEntry.deleteSavedUsername();

                IAuthenticationComponentAPI authentication = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI.class);

                if (authentication != null) {
                    // Counts the favorited orgs that are affiliates of the removed ID. Device
                    // login tokens and the health-links sync are cleared only when that count is
                    // zero or one. With two or more affiliated favorites they are kept.
                    long remainingMatches = authentication.getFavoritedOrgs().stream()
                            .filter(favoritedOrg -> sameOrgAffiliate(orgIdToRemove, favoritedOrg))
                            .count();
                    if (remainingMatches <= 1) {
                        DeviceStorage.removePasscodeLoginToken(context, orgIdToRemove);
                        DeviceStorage.removeBiometricLoginToken(context, orgIdToRemove);
                        HealthLinksSyncScheduler scheduler = new HealthLinksSyncScheduler(context);
                        if (scheduler.isLinkedToOrg(orgIdToRemove)) {
                            scheduler.cancel();
                        }
                    }

                    IAuthenticationComponentAPI.RestrictedAccessTokenType tokenType = IAuthenticationComponentAPI.RestrictedAccessTokenType.PreloginCovidStatus;
                    // The prelogin restricted-access token is removed only when the device holds
                    // one for this entry's org.
                    if (authentication.hasRestrictedAccessToken(tokenType, phonebookEntry.getOrgId())) {
                        authentication.removeRestrictedAccessTokenFromDevice(tokenType);
                    }
                }

                if (!StringUtils.isNullOrEmpty(orgIdToRemove)) {
                    SharedPreferences prefs = context.getSharedPreferences("_sys", Context.MODE_PRIVATE);

                    // The preferred-server list is stored as org IDs joined by '^'. An empty
                    // string is used when the preference is missing.
                    String oldServerSelectionString = prefs.getString("Preference_Webservers", "");

                    // drop the org ID from the '^'-separated list of preferred servers
                    String pattern1 = "\\^" + Pattern.quote(orgIdToRemove) + "\\^";
                    String replaceTo1 = "^";
                    String newServerSelectionString1 = oldServerSelectionString.replaceAll(pattern1, replaceTo1);

                    // Here the leading '^' is an anchor, handling an ID at the very start that has
                    // no preceding separator. Removing A from "A^B^C^" gives "B^C^".
                    String pattern2 = "^" + Pattern.quote(orgIdToRemove) + "\\^";
                    String replaceTo2 = "";
                    String newServerSelectionString = newServerSelectionString1.replaceAll(pattern2, replaceTo2);

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("Preference_Webservers", newServerSelectionString);
                    // apply() writes asynchronously, so the new preference value is visible in
                    // memory at once while the disk write finishes later.
                    editor.apply();
                }

                break;
            }
        }
    }

    @Override
    public void tryDownloadFileWithPermissionCheck(FragmentActivity fragmentActivity, ActivityResultLauncher launcher, String filename, String downloadUrl, byte[] postData, final IOnDownloadFileListener listener) {
        // Downloads proceed only from a MyChartActivity. For other activities this returns without
        // calling any listener method.
        if (fragmentActivity instanceof MyChartActivity) {
            DeviceUtil.downloadFileWithPermissionCheck((MyChartActivity) fragmentActivity, launcher, filename, downloadUrl, postData, new DeviceUtil.DownloadFileListener() {
                @Override
                public void onFailure() {
                    listener.onFailure();
                }

                @Override
                public void onNoClicked() {
                    listener.onNoClicked();
                }

                @Override
                public void onSuccess() {
                    listener.onSuccess();
                }
            });
        }
    }

    // endregion

    // region Alerts
    @Override
    public void invalidateAlertsForPatient(Context context) {
        // Invalidates alerts for the currently selected patient access, not for a patient passed
        // in.
        AlertManager.getInstance().invalidateAlerts(context, SessionManager.getSelectedPatientAccess());
    }
    //endregion

    //region Settings
    @Nullable
    @Override
    public String getPrivacyPolicyURL() {
        return MyChartManager.getPrivacyPolicyURL();
    }

    @Override
    public String getApplicationId() {
        return MyChartManager.isBrandedApp() ? MyChartManager.getAppId() : "2";
    }

    @Nullable
    @Override
    public String getApplicationKey() {
        return MyChartManager.getApplicationKey();
    }
    //endregion

    //region App Review

    @Override
    public boolean shouldDisplayAppReviewCard() {
        return DeviceStorage.shouldDisplayAppReviewCard();
    }

    @Override
    public void setAppReviewCardDismiss(boolean completed) {
        DeviceStorage.setAppReviewCardDismissed(completed);
    }

    //endregion

    //region Appointment Arrival Monitoring
    @Override
    public String getMonitoredAppointmentCSN(Context context){
        MonitoredForArrivalAppointment monitoredAppointment = AppointmentArrivalMonitoringManager.getMonitoredAppointment(context);
        // Returns an empty string rather than null when no appointment is being monitored.
        return monitoredAppointment != null ? monitoredAppointment.getCsn() : "";
    }
    //endregion

    //region General

    @Override
    public boolean isTestLibraryExpired() {
        // Only branded apps flagged as test libraries can expire. Expiry means the current time is
        // after the parsed expiration date.
        if (MyChartManager.isBrandedApp() && TestLibraryState.isTestLibrary()) {
            String testLibraryExpirationStr = TestLibraryState.getExpirationDate();
            Date testLibraryExpirationDate = DateUtil.parseDate(testLibraryExpirationStr);
            return new Date().after(testLibraryExpirationDate);
        }
        return false;
    }

    @Nullable
    @Override
    public String getDefaultPersonWprId(@Nullable String orgId, @Nullable Boolean fallbackToSession) {
        // With fallbackToSession true, the session decides first. The logged-in user wins if
        // marked default, then the first proxy access marked default. Only when neither matches,
        // or fallback is off, is the stored per-org ID returned.
        if (Boolean.TRUE.equals(fallbackToSession)) {
            AuthenticateResponse authInfo = SessionManager.getUser();
            if (authInfo != null && authInfo.isUserDefaultPerson()) {
                return SessionManager.getUserAccountId();
            }

            for (PatientAccess patient : (ArrayList<PatientAccess>) SessionManager.getPatientAccessList()) {
                if (patient.isDefaultPerson()) {
                    return patient.getAccountId();
                }
            }
        }

        return DeviceStorage.getDefaultPersonWprId(orgId);
    }

    @Override
    public void setDefaultPersonWprId(String orgId, String wprId) {
        DeviceStorage.setDefaultPersonWprId(orgId, wprId);
    }

    @Override
    public void switchCurrentPerson(@NonNull Context context, @Nullable IPEPerson person) {
        // A null or non-patient person maps to "-1", which selectPatientByIdentifier treats as the
        // logged-in user.
        String wprID = person instanceof IPEPatient ? ((IPEPatient) person).getWPRID() : "-1";
        // Computed before selectPatient runs, because switching changes the selected access and
        // would make this comparison always report the new patient.
        boolean isSamePatient = SessionManager.getSelectedPatientAccess() != null && SessionManager.getSelectedPatientAccess().getAccountId().equals(wprID);
        MyChartRefComponentAPI.selectPatient(context, wprID);

        // Let MyChart Now show again when a different patient is selected
        IMyChartNowComponentAPI inMeetAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI.class);
        // The MyChartNow shown flag is reset only when a registered component exists and the
        // selection actually changed patients.
        if (inMeetAPI != null && !isSamePatient) {
            inMeetAPI.setMyChartNowHasShownForCurrPatient(false);
        }
    }

    @Override
    public Intent getPasswordChangeExpireActivity(Context context) {
        return PasswordChangeActivity.createIntent(context, PasswordChangeActivity.PasswordChangeType.PasswordExpiryRef);
    }

    @Override
    public View getProviderDetailedView(Context context, String providerId, String providerName, String specialty, String department, String photoUrl,
            boolean isPcp, boolean canMessage, boolean canSchedule, boolean isExternal, String organizationId, boolean showPhoto, String location, String phoneNumber) {
        // The final Provider argument and both builder flags are fixed to false. The view reflects
        // only the values passed in.
        Provider provider = new Provider(providerId, providerName, specialty, department, photoUrl, isPcp, canMessage, canSchedule, isExternal, organizationId, showPhoto, location, phoneNumber, false);
        return new ProviderDetailViewBuilder(context, provider, false, false).build();
    }

    // endregion

    // region Helpers

    private static void dismissDialog(AlertUtil.AlertDialogFragment dialog, DialogInterface dialogInterface, int i) {
        // Parameters follow the dialog click listener signature used by the lambdas above. Only
        // the dialog itself is used.
        dialog.dismiss();
    }

    private static void openCameraFromDialog(Context context, DialogInterface dialogInterface, int i) {
        // Matches the click listener signature. The dialog and button index are ignored.
        OrgSelectionActivity.openCamera(context);
    }

    private static void removeTokensForFavorites(@NonNull Context context, @NonNull IAuthenticationComponentAPI authentication) {
        // Applies clearPasscodeForEntry to each favorited org in turn.
        authentication.getFavoritedOrgs().forEach(orgEntry -> clearPasscodeForEntry(context, orgEntry));
    }

    private static void clearPasscodeForEntry(@NonNull Context context, @NonNull IAuthenticationComponentAPI.IPhonebookEntry orgEntry) {
        // Despite the method's name, only the biometric login token for the entry's org is
        // removed. Passcode tokens are left in place.
        DeviceStorage.removeBiometricLoginToken(context, orgEntry.getOrgId());
    }

    // endregion
}
