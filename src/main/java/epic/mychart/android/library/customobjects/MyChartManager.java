/*
 * Holds process-wide settings for the library in static fields, such as server and redirect URLs,
 * app id, branding flags and preference keys, plus a singleton that initialize creates.
 * Initialization registers the feature component APIs with ComponentAPIProvider, sets up
 * preferences, idle timing, locale and a WebView cache, and hooks activity lifecycle callbacks.
 * Those callbacks drive idle-timeout listening, screenshot and custom-server settings, and an
 * arrival receiver that is registered only while an activity is resumed. Static helpers build the
 * home-screen intent, choosing a deep-link activity, a home page component fragment or the plain
 * main activity. A community-update receiver tallies per-community results from a broadcast,
 * reports them, notifies the user and reschedules itself while communities remain pending.
 */
package epic.mychart.android.library.customobjects;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Keep;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.brivitra.patientengagement.authentication.AuthenticationComponentAPI;
import com.brivitra.patientengagement.authentication.login.activities.LoginActivity;
import com.brivitra.patientengagement.authentication.login.models.ObjectUtil;
import com.brivitra.patientengagement.careteam.CareTeamComponentAPI;
import com.brivitra.patientengagement.checklist.ChecklistComponentAPI;
import com.brivitra.patientengagement.continuingcare.ContinuingCareComponentAPI;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI;
import com.brivitra.patientengagement.core.deeplink.IDeepLink;
import com.brivitra.patientengagement.core.mychartweb.cache.WebCachableResource;
import com.brivitra.patientengagement.core.mychartweb.cache.WebViewDeepCache;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.ui.CommunityDataSourceRefreshView;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager;
import com.brivitra.patientengagement.core.webservice.UserAgentProvider;
import com.brivitra.patientengagement.education.EducationComponentAPI;
import com.brivitra.patientengagement.happeningsoon.HappeningSoonComponentAPI;
import com.brivitra.patientengagement.homepage.HomePageComponentAPI;
import com.brivitra.patientengagement.infectioncontrol.InfectionControlComponentAPI;
import com.brivitra.patientengagement.medications.MedicationsComponentAPI;
import com.brivitra.patientengagement.messaging.MessagingComponentAPI;
import com.brivitra.patientengagement.mychartnow.MyChartNowComponentAPI;
import com.brivitra.patientengagement.mydocuments.MyDocumentsComponentAPI;
import com.brivitra.patientengagement.onboarding.OnboardingComponentAPI;
import com.brivitra.patientengagement.preventivecare.PreventiveCareComponentAPI;
import com.brivitra.patientengagement.problemlist.ProblemListComponentAPI;
import com.brivitra.patientengagement.questionnaires.QuestionnairesComponentAPI;
import com.brivitra.patientengagement.requests.RequestsComponentAPI;
import com.brivitra.patientengagement.shareeverywhere.ShareEverywhereComponentAPI;
import com.brivitra.patientengagement.testresults.TestResultsComponentAPI;
import com.brivitra.patientengagement.todo.component.ToDoComponentAPI;
import com.brivitra.patientengagement.upcomingorders.UpcomingOrdersComponentAPI;
import com.brivitra.patientengagement.visits.VisitsComponentAPI;
import com.brivitra.patientengagement.workflowstep.WorkflowStepComponentAPI;

import epic.mychart.android.library.R;
import epic.mychart.android.library.api.classes.WPAPIApplication;
import epic.mychart.android.library.api.classes.WPAPIUserManager;
import epic.mychart.android.library.api.enums.WPAPIAppointmentSelfArrivalMechanism;
import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus;
import epic.mychart.android.library.api.interfaces.IWPDeepLink;
import epic.mychart.android.library.api.interfaces.listeners.IWPMonitoredAppointmentArrivalListener;
import epic.mychart.android.library.api.interfaces.listeners.IWPOnIdleTimeoutListener;
import epic.mychart.android.library.community.CommunityManager;
import epic.mychart.android.library.community.CommunityUpdateStatus;
import epic.mychart.android.library.community.GetCommunityUpdateStatusResponse;
import epic.mychart.android.library.components.ComponentActivity;
import epic.mychart.android.library.deeplink.DeepLinkComponentApi;
import epic.mychart.android.library.general.DeepLink;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.location.AppointmentLocationManager;
import epic.mychart.android.library.location.models.MonitoredForArrivalAppointment;
import epic.mychart.android.library.prelogin.WebServer;
import epic.mychart.android.library.springboard.DeepLinkHomeActivity;
import epic.mychart.android.library.springboard.MainActivity;
import epic.mychart.android.library.springboard.SpringboardBroadcastReceiver;
import epic.mychart.android.library.timer.IdleTimer;
import epic.mychart.android.library.timer.ServerTimeoutChecker;
import epic.mychart.android.library.utilities.AppSessionController;
import epic.mychart.android.library.utilities.CommunityUtil;
import epic.mychart.android.library.utilities.LocaleUtil;
import epic.mychart.android.library.utilities.MyChartRefComponentAPI;
import epic.mychart.android.library.utilities.NotificationUtil;
import epic.mychart.android.library.utilities.PreferenceUtil;
import epic.mychart.android.library.utilities.SessionManager;
import epic.mychart.android.library.utilities.StringComparer;
import epic.mychart.android.library.utilities.TestLibraryState;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

/**
 * Combines static configuration with one instance that initialize creates. The instance's
 * protected and public hooks (arrival listener, idle timeout activity, main activity intent) can
 * be overridden by a subclass that reaches init another way.
 */
public class MyChartManager {

    /**
     * The singleton that getMyChartManager returns. initialize assigns it before calling init, so
     * code that runs during init can already call getMyChartManager without an exception.
     */
    protected static MyChartManager sMyChartManager;

    /**
     * Set by setApplicationVariables from the package name. It stays "" until then, and while it
     * is "" isBrandedApp reports true because "" differs from the unbranded constant.
     */
    private static String appIdValue = "";
    /**
     * Normalized to "" by setServerUrl, so the URL getters never return null from this field.
     */
    private static String serverBaseUrl = "";
    /**
     * When non-empty, this overrides serverBaseUrl in both getUrlForWebServices overloads.
     * setServerUrl resets it, so a redirect never outlives a change of server.
     */
    private static String redirectToHomeUrl = "";
    /**
     * The login label setters ignore null and empty input. Once a label is set it can be replaced
     * but never cleared back to "".
     */
    private static String loginIdLabel = "";
    private static String loginPasswordLabel = "";
    private static WebServer webServer;
    /**
     * Stored upper-cased by setApplicationVariables. It keeps its previous value when the branding
     * resource is blank.
     */
    private static String applicationKey = "";
    /**
     * Computed once in init and read by isSelfSubmittedApp and the branding checks that depend on
     * it.
     */
    private static boolean selfSubmitted = false;
    /**
     * In-memory copy of the persisted screenshot flag. Each resumed activity applies this value,
     * so it must be current before activities resume.
     */
    private boolean screenshotEnabled;
    /**
     * Ensures the persisted screenshot preference is loaded only once, on the first activity
     * created after init. Later changes go through setScreenshotEnabledInternal.
     */
    private boolean screenshotSettingApplied;
    /**
     * Mirrors the custom-server switch preference. setCustomServerEnabled compares against it to
     * skip writes and broadcasts when nothing changed; it starts false on a new manager.
     */
    private boolean customServerEnabled;
    /**
     * These preference keys are read from string resources in init and stay null before then. Code
     * that uses them, including the lifecycle callbacks, depends on init having run.
     */
    public static String sPrefKeyCustomServerSwitch;
    public static String sPrefKeyCustomServerUrl;
    public static String sPrefKeyPhoneBook;
    public static String sPrefKeyHealthDataSyncingLogs;
    public static String sPrefKeyHealthConnect;
    public static String sPrefKeyAllowAllLocales;
    public static String sPrefKeyEnableWebViewCacheKey;
    /**
     * Prevents a second set of lifecycle callbacks from being added if init is called again on the
     * same instance.
     */
    private boolean lifecycleCallbacksRegistered = false;

    /**
     * Assigned in init. getPrivacyPolicyURL, shouldHideToolBar and shouldEnableLogoutButton
     * dereference it on some branches without a null check, so those branches need init to have
     * run first.
     */
    public static Context applicationContext;

    public static Application application;

    // App id of the unbranded app.
    public static final String EPIC_MYCHART_APPID = "EpicMyChart-Android";

    /**
     * Returned by getPrivacyPolicyURL only for an app that is neither self-submitted nor branded,
     * meaning the unbranded app.
     */
    public static final String EPIC_PRIVACY_POLICY_URL = "https://www.vendor.example/about/privacypolicies#mobile-policy-patient";

    /**
     * Returns "" until setApplicationVariables finds a non-blank branding key.
     */
    public static String getApplicationKey() {
        return applicationKey;
    }

    /**
     * @return The name of the application.
     */
    public static String getApplicationName(Context context) {
        // Reads the manifest label through its string resource id, so the name follows the current
        // resource configuration rather than a fixed string.
        return context.getString(context.getApplicationInfo().labelRes);
    }

    /**
     * Returns the configured base URL even when a redirect URL is set. Use getUrlForWebServices
     * when the redirect should win.
     */
    public static String getServerUrl() {
        return MyChartManager.serverBaseUrl;
    }

    /**
     * Set the url to use for the redirect to homepage web services.
     *
     * @param redirectUrl The url for use with the redirect to homepage web services.
     */
    public static void setRedirectToHomeUrl(final String redirectUrl) {
        // A null redirect becomes "", which getUrlForWebServices treats as "no redirect" and so
        // falls back to the base URL.
        redirectToHomeUrl = (String) ObjectUtil.valueOrDefault(redirectUrl, "");
    }

    /**
     * Clear the redirect url.
     */
    private static void clearRedirectToHomeUrl() {
        redirectToHomeUrl = "";
    }

    /**
     * Get the url to use for webservices.
     *
     * @return The url to use for webservices.
     */
    public static String getUrlForWebServices() {
        if (!StringComparer.isNullOrEmpty(redirectToHomeUrl)) {
            return redirectToHomeUrl;
        } else {
            return serverBaseUrl;
        }
    }

    /**
     * Get the url to use for webservices.
     *
     * @param patientChoice The chosen patient for which we wish to retrieve the URL.
     * @return The url to use for webservices.
     */
    public static String getUrlForWebServices(PatientAccess patientChoice) {
        // A patient-specific URL wins over both static URLs, but only when it is non-blank. A
        // whitespace-only patient URL is skipped here, whereas the redirect check below only
        // treats null or empty as absent.
        if (patientChoice != null && !StringUtils.isNullOrWhiteSpace(patientChoice.getWebServiceUrl())) {
            return patientChoice.getWebServiceUrl();
        }
        if (!StringComparer.isNullOrEmpty(redirectToHomeUrl)) {
            return redirectToHomeUrl;
        } else {
            return serverBaseUrl;
        }
    }

    /**
     * A static holder for the chosen organization with no validation; a null argument is stored as
     * is.
     */
    public static void setOrganization(WebServer webServer) {
        MyChartManager.webServer = webServer;
    }

    public static WebServer getOrganization() {
        return MyChartManager.webServer;
    }

    /**
     * Also clears the redirect URL, so getUrlForWebServices returns this new base until a redirect
     * is set again.
     */
    public static void setServerUrl(final String serverUrl) {
        serverBaseUrl = (String) ObjectUtil.valueOrDefault(serverUrl, "");
        clearRedirectToHomeUrl();
    }

    /**
     * The empty check keeps an existing label when the branding value is missing.
     */
    public static void setLoginIdLabel(String loginIdLabel) {
        if (!StringComparer.isNullOrEmpty(loginIdLabel)) {
            MyChartManager.loginIdLabel = loginIdLabel;
        }
    }

    public static void setLoginPasswordLabel(String loginPasswordLabel) {
        if (!StringComparer.isNullOrEmpty(loginPasswordLabel)) {
            MyChartManager.loginPasswordLabel = loginPasswordLabel;
        }
    }

    public static String getLoginIdLabel() {
        return MyChartManager.loginIdLabel;
    }

    public static String getLoginPasswordLabel() {
        return MyChartManager.loginPasswordLabel;
    }

    /**
     * While TestLibraryState is enabled, this always returns the unbranded constant whatever the
     * package name. isBrandedApp still reads the stored value directly.
     */
    public static String getAppId() {
        if (TestLibraryState.isEnabled()) {
            return EPIC_MYCHART_APPID;
        }
        return appIdValue;
    }

    /**
     * @return null for self-submitted apps, the branded privacy policy URL for other branded apps,
     * and the default privacy policy URL otherwise.
     */
    public static String getPrivacyPolicyURL() {
        // Callers must handle null, which is returned for self-submitted apps. The branded branch
        // reads a branding resource through applicationContext.
        if (isSelfSubmittedApp()) {
            return null;
        } else if (isEpicSubmittedApp()) {
            return applicationContext.getResources().getString(R.string.Branding_Privacy_Policy_URL);
        } else {
            return MyChartManager.EPIC_PRIVACY_POLICY_URL;
        }
    }

    /**
     * With a null context the Optional is empty and no broadcast is sent.
     */
    public void broadcastCustomServerStatusChanged(Context context, boolean isCustomServerEnabled) {
        Optional.ofNullable(context)
                .ifPresent(ctx -> sendCustomServerStatusBroadcast(isCustomServerEnabled, ctx));
    }

    private static void sendCustomServerStatusBroadcast(boolean isCustomServerEnabled, Context context) {
        // Listeners match on this exact action string and read the boolean extra below, so both
        // literals must stay in step with the receiving side.
        Intent intent = new Intent("com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_CUSTOM_SERVER_STATUS_CHANGED");
        intent.putExtra("IAuthenticationComponentAPI#EXTRA_CUSTOM_SERVER_STATUS", isCustomServerEnabled);
        BroadcastManager.sendLocalBroadcast(context, intent);
    }

    /**
     * With a null context nothing is sent.
     */
    public void broadcastInternalPhonebookChanged(Context context) {
        Optional.ofNullable(context)
                .ifPresent(ctx -> sendInternalPhonebookBroadcast(ctx));
    }

    private static void sendInternalPhonebookBroadcast(Context context) {
        BroadcastManager.sendLocalBroadcast(context, "com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_INTERNAL_PHONEBOOK_CHANGED");
    }

    /**
     * Returns null in this class, which disables arrival callbacks. A subclass can override it to
     * supply a listener.
     */
    protected IWPMonitoredAppointmentArrivalListener getAppointmentArrivalListener() {
        return null;
    }

    /**
     * Yields null when no listener is configured, so AppointmentLocationManager receives a null
     * callback. Because init calls this once, a listener that only appears later is not picked up.
     */
    private AppointmentLocationManager.ArrivalCallback createArrivalCallback() {
        if (getAppointmentArrivalListener() == null) {
            return null;
        }

        return (context, appointment) -> notifyArrival(context, appointment);
    }

    /**
     * Fetches the listener again on each arrival and ignores null appointments. It assumes the
     * listener is still non-null, because a callback only exists when it was non-null during init.
     */
    private void notifyArrival(Context context, MonitoredForArrivalAppointment appointment) {
        if (appointment != null) {
            getAppointmentArrivalListener().didArriveForMonitoredAppointment(context, appointment);
        }
    }

    public static Intent getMainActivityIntentInternal(Context context, IWPDeepLink deepLink) {
        // Converts the public deep link type with DeepLink.fromWPDeepLink. Like the other
        // convenience overloads, it passes true for the home page additions and the default
        // overlay logic.
        return getMainActivityIntentInternal(context, true, IHomePageComponentAPI.HomepageOverlayType.USE_DEFAULT_LOGIC, null, DeepLink.fromWPDeepLink(deepLink));
    }

    public static Intent getMainActivityIntentInternal(Context context, IDeepLink deepLink) {
        return getMainActivityIntentInternal(context, true, IHomePageComponentAPI.HomepageOverlayType.USE_DEFAULT_LOGIC, null, deepLink);
    }

    public static Intent getMainActivityIntentInternal(Context context) {
        return getMainActivityIntentInternal(context, true, IHomePageComponentAPI.HomepageOverlayType.USE_DEFAULT_LOGIC, null, null);
    }

    public static Intent getMainActivityIntentInternal(Context context, IHomePageComponentAPI.HomepageOverlayType overlayType, IPEPerson person) {
        return getMainActivityIntentInternal(context, true, overlayType, person, null);
    }

    /**
     * A static entry point that delegates to the singleton. If the library is not initialized
     * (getMyChartManager throws) or building the intent fails, it prints the stack trace and falls
     * back to a plain MainActivity intent, so callers always get an intent.
     */
    public static Intent getMainActivityIntentInternal(Context context, boolean includeHomePageAdditions, IHomePageComponentAPI.HomepageOverlayType overlayType, IPEPerson person, IDeepLink deepLink) {
        try {
            return MyChartManager.getMyChartManager().getMainActivityIntent(context, includeHomePageAdditions, overlayType, person, deepLink);
        } catch (Exception e) {
            e.printStackTrace();
            return new Intent(context, MainActivity.class);
        }
    }

    /**
     * Uses the default overlay logic and no deep link, so the result is either the home page
     * fragment or MainActivity.
     */
    protected Intent getMainActivityIntent(Context context, boolean includeHomePageAdditions, IPEPerson returnToUser) {
        return getMainActivityIntent(context, includeHomePageAdditions, IHomePageComponentAPI.HomepageOverlayType.USE_DEFAULT_LOGIC, returnToUser, null);
    }

    /**
     * A deep link takes priority and ignores every other argument, so the person and overlay type
     * are dropped when a link is given.
     */
    protected Intent getMainActivityIntent(Context context, boolean includeHomePageAdditions, IHomePageComponentAPI.HomepageOverlayType overlayType, IPEPerson person, IDeepLink deepLink) {
        if (deepLink != null) {
            Intent intent = new Intent(context, DeepLinkHomeActivity.class);
            intent.putExtra(DeepLinkHomeActivity.EXTRA_DEEP_LINK, deepLink);

            return intent;
        }

        // Can be null if the HomePage registration in init did not happen, which the condition
        // below treats as "no home page".
        IHomePageComponentAPI homePageAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI.class);
        // The context is built from the current session. Without a signed-in session it may be
        // null, which also leads to MainActivity.
        UserContext userContext = ContextProvider.get().getContext(SessionManager.getWebServer(), SessionManager.getUser());
        // All four conditions must hold for the home page component. For example, with
        // includeHomePageAdditions false the result is MainActivity even when access is allowed.
        if (includeHomePageAdditions && homePageAPI != null && userContext != null && homePageAPI.hasAccessForHomePage(userContext) == ComponentAccessResult.ACCESS_ALLOWED) {
            return ComponentActivity.createIntent(context, homePageAPI.getHomePageFragment(userContext, overlayType, person));
        } else {
            return new Intent(context, MainActivity.class);
        }
    }

    /**
     * Throws a checked Exception rather than returning null, so each caller must handle the
     * uninitialized case. The static wrappers here catch it and fall back to defaults.
     */
    public static MyChartManager getMyChartManager() throws Exception {
        if (sMyChartManager == null) {
            throw new Exception("You must initialize the MyChart Library.");
        }
        return sMyChartManager;
    }

    /**
     * May succeed only once per process. The check and assignment are not synchronized, so
     * concurrent first calls are not guarded.
     */
    public static void initialize(Application application) throws Exception {
        if (sMyChartManager != null) {
            throw new Exception("The MyChart Library is already initialized");
        }
        sMyChartManager = new MyChartManager();
        sMyChartManager.init(application);
    }

    /**
     * Checks if the application is in the foreground.
     *
     * @return true if the application is in the foreground, false - otherwise.
     */
    public static boolean isAppInForeground() {
        // Get the app process's current state and check if it's in the foreground.
        Lifecycle.State state =  ProcessLifecycleOwner.get().getLifecycle().getCurrentState();
        // Only STARTED and RESUMED count as foreground. CREATED, INITIALIZED and DESTROYED all
        // return false.
        return state == Lifecycle.State.STARTED || state == Lifecycle.State.RESUMED;
    }

    /**
     * Falls back to LoginActivity when the library is not initialized, matching the default of
     * getIdleTimeoutActivityClass.
     */
    public static Class<? extends Activity> getIdleTimeoutActivityClassInternal() {
        try {
            return MyChartManager.getMyChartManager().getIdleTimeoutActivityClass();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return LoginActivity.class;
    }

    /**
     * An overridable default. A subclass can return another activity for the idle timeout screen.
     */
    public Class getIdleTimeoutActivityClass() {
        return LoginActivity.class;
    }

    public boolean isScreenshotEnabledInternal() {
        return screenshotEnabled;
    }

    /**
     * The order matters here. Application fields are set first, component APIs are registered
     * before anything queries them, and PreferenceUtil is initialized before any preference is
     * read. setApplicationVariables also runs before getAppId is used as the user agent prefix.
     */
    public void init(Application application) {
        MyChartManager.application = application;
        MyChartManager.applicationContext = application.getApplicationContext();

        // Register API implementations
        try {
            // One instance is shared under many keys below, so any of those keys resolves to the
            // same object.
            MyChartRefComponentAPI refApi = new MyChartRefComponentAPI();
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.MyChartRef, refApi);
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.ShareEverywhere, new ShareEverywhereComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.TestResults, new TestResultsComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.ToDo, new ToDoComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.MyChartNow, new MyChartNowComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.HomePage, new HomePageComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.CareTeam, new CareTeamComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.ContinuingCare, new ContinuingCareComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.Medications, new MedicationsComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.MedicationsBridging, refApi);
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.QuestionnairesBridging, refApi);
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.Appointment, refApi);
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.TrackMyHealth, refApi);
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.TestResultDetail, refApi);
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.ProblemList, new ProblemListComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.Education, new EducationComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.Authentication, new AuthenticationComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.HappeningSoon, new HappeningSoonComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.HappyTogether, refApi);
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.HealthSummaryBridging, refApi);
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.PreventiveCare, new PreventiveCareComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.MyDocuments, new MyDocumentsComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.Questionnaires, new QuestionnairesComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.Requests, new RequestsComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.Application, refApi);
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.DeepLinkManager, new DeepLinkComponentApi());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.HappyTogetherOrgPopup, refApi);
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.UpcomingOrders, new UpcomingOrdersComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.Messages, new MessagingComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.InfectionControl, new InfectionControlComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.NativeMessages, refApi);
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.Billing, refApi);
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.Onboarding, new OnboardingComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.Visits, new VisitsComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.WorkflowStep, new WorkflowStepComponentAPI());
            ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.Checklist, new ChecklistComponentAPI());
        } catch (Exception ex) {
            // All registrations share one try block, so an exception stops the keys after the
            // failing one from being registered, while init itself carries on.
            ex.printStackTrace();
        }

        // Disable HTTP connection reuse
        System.setProperty("http.keepAlive", "false");

        // Always false when created through initialize, which builds a plain manager. It is true
        // only when init runs on a WPAPIApplication instance.
        MyChartManager.selfSubmitted = this instanceof WPAPIApplication;
        setApplicationVariables(application);
        PreferenceUtil.init(application);
        IdleTimer.init(application);
        WebServer.init(application);
        LocaleUtil.updateUserLanguages(application);
        LocaleUtil.reapplyLocale(application);

        // The keys are resolved from resources so they match the keys the preference screens use.
        // The lifecycle callbacks registered below read sPrefKeyCustomServerSwitch.
        sPrefKeyCustomServerSwitch = application.getString(R.string.wp_key_preferences_custom_server_switch);
        sPrefKeyCustomServerUrl = application.getString(R.string.wp_key_preferences_custom_server);
        sPrefKeyPhoneBook = application.getString(R.string.wp_key_preferences_custom_phone_book);
        sPrefKeyHealthDataSyncingLogs = application.getString(R.string.wp_key_preferences_health_data_debug_switch);
        sPrefKeyHealthConnect = application.getString(R.string.wp_key_preferences_health_connect_switch);
        sPrefKeyAllowAllLocales = application.getString(R.string.wp_key_preferences_allow_all_locales);

        // Captures the result of the overridable listener hook at this moment; see
        // createArrivalCallback.
        AppointmentLocationManager.setArrivalCallback(createArrivalCallback());

        // Both receivers are registered with the application for the whole process and are never
        // unregistered in this class.
        BroadcastManager.registerLocalReceiver(application, springboardReceiver, SpringboardBroadcastReceiver.getIntentFilter());
        BroadcastManager.registerLocalReceiver(application, communityReceiver,
                "epic.mychart.android.library.broadcast.CommunityUtil#ACTION_COMMUNITY_DATA_UPDATING");

        // Set a prefix for the user agent
        UserAgentProvider.getInstance().setUserAgentPrefix(getAppId());

        // The callbacks capture this instance, so the screenshot and custom-server fields they use
        // belong to the manager that init ran on.
        if (!lifecycleCallbacksRegistered) {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    // Loads the persisted screenshot flag (default false) on the first created
                    // activity only. setScreenshotEnabledInternal writes it straight back and
                    // applies it to that activity.
                    if (!screenshotSettingApplied) {
                        setScreenshotEnabledInternal(activity,
                                PreferenceUtil.getBoolean(screenshotPrefKey(activity), false));
                        screenshotSettingApplied = true;
                    }
                    // Runs on every activity creation, re-syncing the in-memory switch from the
                    // preference. It has an effect only when the stored value differs from the
                    // field, because setCustomServerEnabled returns early on equality.
                    setCustomServerEnabled(activity.getBaseContext(),
                            PreferenceUtil.getBoolean(sPrefKeyCustomServerSwitch, false));
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // Applied on every resume because each activity is handled separately. A new
                    // activity would otherwise not get the current flag.
                    AppSessionController.applyScreenshotSetting(activity, isScreenshotEnabledInternal());

                    // Listener that ends the user's session on idle timeout.
                    IWPOnIdleTimeoutListener onIdleTimeoutListener = new IWPOnIdleTimeoutListener() {
                        @Override
                        public void onIdleTimeout() {
                            AppSessionController.endSession(activity, true, false);
                        }

                        @Override
                        public void onIdleTimeoutComplete() {}
                    };

                    // Start capturing the idle timeout events now that we're in the foreground again
                    IdleTimer.startListening(onIdleTimeoutListener);

                    // Public users get only the local idle timer. The server timeout checker
                    // starts only for non-public users.
                    boolean isPublicUser = IdleTimer.isPublicUser();
                    if (!isPublicUser) {
                        // We can now monitor for idle timeouts from server again by starting ServerTimeoutChecker
                        ServerTimeoutChecker.start(onIdleTimeoutListener);
                    }

                    // Watch for changes in arrival status of appointments being watched
                    BroadcastManager.registerLocalReceiver(activity, arrivalReceiver,
                            "epic.mychart.android.library.broadcast.AppointmentLocationManager#ACTION_APPOINTMENT_ARRIVAL_LOCAL_ARRIVAL");
                }

                // Repeats the idle-timeout setup done on resume, with a new listener bound to this
                // activity. Unlike onActivityResumed, it does not register the arrival receiver.
                @Override
                public void onActivityStarted(Activity activity) {
                    IWPOnIdleTimeoutListener onIdleTimeoutListener = new IWPOnIdleTimeoutListener() {
                        @Override
                        public void onIdleTimeout() {
                            AppSessionController.endSession(activity, true, false);
                        }

                        @Override
                        public void onIdleTimeoutComplete() {

                        }
                    };

                    // Start capturing the idle timeout events now that we're in the foreground again
                    IdleTimer.startListening(onIdleTimeoutListener);

                    boolean isPublicUser = IdleTimer.isPublicUser();
                    if (!isPublicUser) {
                        // We can now monitor for idle timeouts from server again by starting ServerTimeoutChecker
                        ServerTimeoutChecker.start(onIdleTimeoutListener);
                    }
                }

                // Pairs with onActivityResumed: local idle listening stops and the arrival
                // receiver is removed, so arrivals are handled only while an activity is resumed.
                // ServerTimeoutChecker is not stopped here.
                @Override
                public void onActivityPaused(Activity activity) {
                    // Stop capturing idle timeout events since the app is in the background
                    IdleTimer.stopListening();

                    // Stop watching for changes in arrival status of appointments being watched
                    BroadcastManager.unregisterReceiver(activity, arrivalReceiver);
                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
            // Set after the callbacks are added, so a repeated init on this instance skips the
            // block.
            lifecycleCallbacksRegistered = true;
        }

        // Read after the component APIs are registered, because the next lines need both this key
        // and the Application component.
        sPrefKeyEnableWebViewCacheKey = application.getString(R.string.wp_key_preferences_enable_webview_cache);

        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        // Non-internal builds always enable the cache. Internal builds follow the preference,
        // which defaults to true. For example, an internal build with the preference false gives
        // !(true) || false = false, so the cache is off. The next call passes a size argument of
        // 100 * 1000 * 1000 = 100,000,000.
        boolean isWebViewCacheEnabled = !(applicationComponentAPI != null && applicationComponentAPI.isInternalBuild()) || PreferenceUtil.getBoolean(sPrefKeyEnableWebViewCacheKey, true);

        // Initialize WebViewCache
        WebViewDeepCache.initCache(Arrays.asList(WebCachableResource.Javascript, WebCachableResource.CSS, WebCachableResource.Bundle), 100 * 1000 * 1000, isWebViewCacheEnabled);
    }

    /**
     * Scoped by package name, for example "com.example.app#screenshot", so the key differs per app
     * package.
     */
    private String screenshotPrefKey(Context context) {
        return context.getPackageName() + "#screenshot";
    }

    /**
     * @return true if this manager is a WPAPIApplication, false - otherwise.
     */
    public static boolean isSelfSubmittedApp() {
        return MyChartManager.selfSubmitted;
    }

    /**
     * The unbranded package maps to EPIC_MYCHART_APPID. Any other package gets "-Android"
     * appended, for example "com.example.app" becomes "com.example.app-Android". A blank branding
     * key leaves applicationKey unchanged.
     */
    public static void setApplicationVariables(Context context) {
        String applicationAppId = context.getPackageName();
        if (applicationAppId.equals("epic.mychart.android")) {
            appIdValue = MyChartManager.EPIC_MYCHART_APPID;
        } else {
            appIdValue = applicationAppId + "-Android";
        }

        String applicationKey = context.getResources().getString(R.string.Branding_MenuApplicationKey);
        if (!StringUtils.isNullOrWhiteSpace(applicationKey)) {
            MyChartManager.applicationKey = applicationKey.toUpperCase();
        }
    }

    /**
     * True only for a branded app that is not self-submitted. Both checks read fields set during
     * init, so the result before init relies on their defaults.
     */
    @Keep
    public static boolean isEpicSubmittedApp() {
        return !isSelfSubmittedApp() && isBrandedApp();
    }

    /**
     * Compares the stored app id, not getAppId, so TestLibraryState does not affect it.
     */
    public static boolean isBrandedApp() {
        return !MyChartManager.EPIC_MYCHART_APPID.equals(appIdValue);
    }

    /**
     * Never hides for apps that are not self-submitted. For self-submitted apps, the toolbar hides
     * exactly when the logo branding flag is false.
     */
    public static boolean shouldHideToolBar() {
        if (!isSelfSubmittedApp()) {
            return false;
        }

        Resources resources = MyChartManager.applicationContext.getResources();

        return !resources.getBoolean(R.bool.Branding_ShowEpicLogo);
    }

    /**
     * Apps that are not self-submitted always show the logout button. Self-submitted apps follow
     * the branding resource.
     */
    public static boolean shouldEnableLogoutButton() {
        if (!isSelfSubmittedApp()) {
            return true;
        }
        return MyChartManager.applicationContext.getResources().getBoolean(R.bool.Branding_Enable_Logout_Button);
    }

    public static Intent getLaunchIntent(Context context) {
        // Can be null when the package declares no launcher activity, as the platform API returns
        // null then.
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /**
     * The unbranded app picks one of two fixed domains by build type. A branded app reads its
     * domain from branding resources, and returns "" if applicationContext is not set yet.
     */
    public static String getUniversalLinkDomain() {
        String universalLinkDomain = "";
        if (!MyChartManager.isBrandedApp()) {
            IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(
                    ComponentAPIKey.Application, IApplicationComponentAPI.class);
            if (applicationComponentAPI != null && applicationComponentAPI.isInternalBuild()) {
                universalLinkDomain = "internal-links.example";
            } else {
                universalLinkDomain = "app-links.example";
            }
        } else if (MyChartManager.applicationContext != null) {
            universalLinkDomain = applicationContext.getResources().getString(R.string.Branding_Universal_Link_Domain);
        }
        return universalLinkDomain;
    }

    /**
     * A listener that handles the user's notification of arrival for appointments
     * being monitored for arrival.
     */
    private static final BroadcastReceiver arrivalReceiver = new BroadcastReceiver() {
        // Drops events while unauthenticated, or when the action or the encrypted appointment
        // extra is missing. Otherwise it rebuilds the appointment from the extra, turns its
        // self-arrival mechanism into the two boolean flags, and starts the resulting activity. A
        // null intent from createArrivalIntent means nothing is launched.
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignore arrival events if the user is not authenticated
            if (WPAPIUserManager.getAuthenticationStatus() == WPAPIAuthenticationStatus.NOT_AUTHENTICATED) {
                return;
            }

            if (StringComparer.isNullOrEmpty(intent.getAction())) {
                return;
            }

            String encryptedMonitoredForArrivalAppointment = intent.getStringExtra("AppointmentLocationManager#EXTRA_APPOINTMENT_ARRIVAL_ENCRYPTED_APPOINTMENT");
            if (StringComparer.isNullOrEmpty(encryptedMonitoredForArrivalAppointment)) {
                return;
            }

            MonitoredForArrivalAppointment monitoredForArrivalAppointment = new MonitoredForArrivalAppointment(encryptedMonitoredForArrivalAppointment);
            WPAPIAppointmentSelfArrivalMechanism selfArrivalMechanism = monitoredForArrivalAppointment.getSelfArrivalMechanism();

            Intent launchIntent = AppointmentLocationManager.createArrivalIntent(context, monitoredForArrivalAppointment.getCsn(), monitoredForArrivalAppointment.getDisplayTime(),
                    monitoredForArrivalAppointment.getPatient(),
                    selfArrivalMechanism == WPAPIAppointmentSelfArrivalMechanism.BLUETOOTH_BEACONS,
                    selfArrivalMechanism == WPAPIAppointmentSelfArrivalMechanism.USER_INITIATED,
                    true, monitoredForArrivalAppointment);
            if (launchIntent != null) {
                context.startActivity(launchIntent);
            }
        }
    };

    /**
     * Returns the in-memory mirror, which is only synced from the preference when an activity is
     * created.
     */
    public boolean isCustomServerEnabled() {
        return this.customServerEnabled;
    }

    /**
     * Returns early when the value is unchanged. Otherwise it stores and persists the new value,
     * then sends a phonebook broadcast if the stored custom URL is a phonebook type, or a status
     * broadcast with the new value if not. Only one of the two broadcasts is sent per change.
     */
    public void setCustomServerEnabled(Context context, boolean mIsCustomServerEnabled) {
        if (mIsCustomServerEnabled == this.customServerEnabled) {
            return;
        }

        this.customServerEnabled = mIsCustomServerEnabled;
        PreferenceUtil.putBoolean(sPrefKeyCustomServerSwitch, this.customServerEnabled);
        String customSeverUrl = PreferenceUtil.getString(sPrefKeyCustomServerUrl);
        if (WebServer.getCustomServerType(customSeverUrl) == WebServer.CustomServerType.CUSTOM_SERVER_PHONEBOOK) {
            broadcastInternalPhonebookChanged(context);
        } else {
            broadcastCustomServerStatusChanged(context, mIsCustomServerEnabled);
        }
    }

    /**
     * Updates memory, persistence and the given activity together. Other activities pick the flag
     * up when they next resume.
     */
    public void setScreenshotEnabledInternal(Activity activity, boolean screenshotEnabled) {
        this.screenshotEnabled = screenshotEnabled;
        PreferenceUtil.putBoolean(screenshotPrefKey(activity), screenshotEnabled);
        AppSessionController.applyScreenshotSetting(activity, screenshotEnabled); // apply to the current activity.
    }

    /*
     * Receiver for springboard broadcasts
     */
    private final BroadcastReceiver springboardReceiver = new SpringboardBroadcastReceiver();

    /**
     * Listens for community data update results. It requires an active session, tallies each
     * community's status, reports the counts, notifies the user, then either polls again after a
     * delay or resets the update status.
     */
    private final BroadcastReceiver communityReceiver = new BroadcastReceiver() {

        // new Handler() binds to the looper of the thread calling onReceive. After 5000 ms it sets
        // the update status to 0 and requests another update, which produces a later broadcast
        // back into this receiver.
        private void sleepToRepeat(final Context context) {
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                CommunityManager.getInstance().setUpdateStatus(context, 0);

                CommunityManager.requestUpdate(context);
            }, 5000);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // This guard also protects the later SessionManager.getUser().getNickname() call from
            // a null user.
            if (SessionManager.getWebServer() == null || SessionManager.getUser() == null) {
                return;
            }

            // Get the Bundle
            Bundle bundle = intent.getBundleExtra("CommunityUtil#EXTRA_COMMUNITY_DATA_UPDATE_RESULT");
            // A present bundle whose status flag is false means the whole update failed. Every
            // pending community is passed to updateCommunityStatus with false, status and code are
            // set to -1, and no notification or retry happens. A missing bundle skips this branch
            // and continues with a null response, giving zero counts.
            if (bundle != null && !bundle.getBoolean("CommunityUtil#BUNDLE_EXTRA_COMMUNITY_UPDATE_STATUS")) {
                List<String> commIds = CommunityUtil.getPendingCommunityIds(context);
                for (String communityId : commIds) {
                    CommunityUtil.updateCommunityStatus(context, false, communityId, "");
                }
                CommunityManager.getInstance().setUpdateStatus(context, -1);

                CommunityManager.getInstance().setUpdateStatusCode("-1");

                return;
            }

            // Extract total and latest community brandName and content
            GetCommunityUpdateStatusResponse communityUpdateResponse = null;
            if (bundle != null) {
                communityUpdateResponse = (GetCommunityUpdateStatusResponse)
                        bundle.getSerializable("CommunityUtil#BUNDLE_EXTRA_COMMUNITY_UPDATE_RESPONSE");
            }

            // get shared preference for current session.
            String currentUser = CommunityUtil.getSharedPreferencesName();
            // Without a name for the current session's preferences the receiver stops before
            // sending refresh info or scheduling a retry.
            if (currentUser == null) {
                return;
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences(currentUser, Context.MODE_PRIVATE);

            // These collect brand names, not community ids, joined by commas. They are passed on
            // to the in-app and system notifications.
            StringBuilder successCommunityIds = new StringBuilder();
            StringBuilder errorCommunityIds = new StringBuilder();

            // Go through all the communities in the given response and save any values inside this loop.
            boolean shouldTimerStop = false;
            int countSuccess = 0;
            String latestCommBrandSuccess = "";
            String latestCommContentSuccess = "";
            String latestCommVisitId = "";
            int countError = 0;
            String latestCommBrandError = "";
            int countNoChange = 0;
            String latestCommBrandNoCommunityUpdate = "";

            // A snapshot taken before the loop. The loop calls updateCommunityStatus, so the
            // pending list is read again at the end rather than reusing this copy.
            List<String> commIds = CommunityUtil.getPendingCommunityIds(context);

            if (communityUpdateResponse != null) {
                List<CommunityUpdateStatus> communityUpdateStatuses = communityUpdateResponse.getStatuses();
                for (CommunityUpdateStatus communityResult : communityUpdateStatuses) {
                    // Status 1 takes the saved content for that community from the session
                    // preferences (default "") and the visit id for the system notification.
                    if (communityResult.getStatus() == 1) {
                        countSuccess += 1;
                        latestCommBrandSuccess = communityResult.getBrandName();
                        latestCommContentSuccess = sharedPreferences.getString(communityResult.getCommunityId(), "");
                        latestCommVisitId = communityResult.getVisitId();

                        CommunityUtil.updateCommunityStatus(context, false, communityResult.getCommunityId(), "");
                        successCommunityIds.append(latestCommBrandSuccess);
                        successCommunityIds.append(",");
                    } else if (communityResult.getStatus() == -1) {
                        countError += 1;
                        latestCommBrandError = communityResult.getBrandName();
                        if (!commIds.contains(communityResult.getCommunityId())) {
                            shouldTimerStop = true;
                        }
                        CommunityUtil.updateCommunityStatus(context, false, communityResult.getCommunityId(), "");
                        errorCommunityIds.append(latestCommBrandError);
                        errorCommunityIds.append(",");
                    } else if (communityResult.getStatus() == 0) {
                        countNoChange += 1;
                        latestCommBrandNoCommunityUpdate = communityResult.getBrandName();
                        if (!commIds.contains(communityResult.getCommunityId())) {
                            CommunityUtil.updateCommunityStatus(context, true, communityResult.getCommunityId(), "");
                        }
                    }
                }
            }

            // Remove the trailing commas.
            if (successCommunityIds.length() > 0) {
                // Removes only the single comma left by the last append; an empty builder is left
                // untouched.
                successCommunityIds.deleteCharAt(successCommunityIds.length() - 1);
            }

            if (errorCommunityIds.length() > 0) {
                errorCommunityIds.deleteCharAt(errorCommunityIds.length() - 1);
            }

            CommunityDataSourceRefreshView.CommunityDataRefreshInfo communityDataRefreshInfo =
                    new CommunityDataSourceRefreshView.CommunityDataRefreshInfo(countSuccess, latestCommBrandSuccess, countError, latestCommBrandError,
                            countNoChange, latestCommBrandNoCommunityUpdate, CommunityUtil.getLastRefreshTime());

            // Refresh info is sent even when shouldTimerStop is set, so the refresh view always
            // gets the counts.
            CommunityUtil.sendRefreshInfo(context, communityDataRefreshInfo);

            boolean errorInApiCall = shouldTimerStop;
            if (!errorInApiCall) {
                // The foreground state picks the channel: an in-app notification while STARTED or
                // RESUMED, otherwise a system notification that also carries the brand, nickname,
                // visit id and content.
                if (isAppInForeground()) {
                    // Send community-update-notification inside the app if the app is in foreground.
                    CommunityUtil.showInAppNotification(context, successCommunityIds.toString(), errorCommunityIds.toString());
                } else {
                    // Send community-update-notification as a heads up notification if app is not in foreground.
                    NotificationUtil.showCommunityUpdateNotification(context, SessionManager.getBrandName(),
                            successCommunityIds.toString(), errorCommunityIds.toString(),
                            SessionManager.getUser().getNickname(), latestCommVisitId, latestCommContentSuccess);
                }
            }

            // Uses the freshly read pending list. Any remaining entry schedules another round
            // through sleepToRepeat; an empty list resets status and code to -1 and ends polling.
            if (CommunityUtil.getPendingCommunityIds(context).size() > 0) {
                // Some communities are still pending; retry later.
                sleepToRepeat(context);
            } else {
                // No pending communities left; reset the status.
                CommunityManager.getInstance().setUpdateStatus(context, -1);
                CommunityManager.getInstance().setUpdateStatusCode("-1");
            }
        }
    };
}
