/*
 * Runs one login attempt from the request, through server authentication and a fixed series of
 * follow-up steps, and announces the outcome as local broadcasts. The public perform*Login methods
 * build a LoginRequest and pass it to performLogin. The web service result goes to
 * handleAuthResponse. A Success status, or a PasswordExpired status that can be handled, enters
 * completeFullLogin. That method runs custom strings, branding, two-factor, expired password,
 * patient access, terms, async tasks, secondary login setup and federated logout in order. A step
 * that needs an activity, a broadcast or a web call returns false and later re-enters the
 * pipeline, which skips each step whose done flag is already set on the shared
 * AuthenticateResponse. All state is static: one in-progress flag, one pending launch deep link
 * and one lazily created receiver per workflow, and results go out as START_LOGIN, LOGIN_ERROR or
 * LOGIN_SUCCESS events that the static getters read back.
 */
package com.brivitra.patientengagement.authentication.login.utilities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import androidx.core.graphics.drawable.DrawableCompat;

import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication;
import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.authentication.login.fragments.LoginFragment;
import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse;
import com.brivitra.patientengagement.authentication.login.models.GetOIDCFederatedLogoutResponse;
import com.brivitra.patientengagement.authentication.login.models.GetPatientAccessesResponse;
import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin;
import com.brivitra.patientengagement.authentication.login.models.PatientAccess;
import com.brivitra.patientengagement.authentication.login.models.menuitems.LoginFeature;
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI;
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption;
import com.brivitra.patientengagement.core.deeplink.IDeepLink;
import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.images.IImageLoaderListener;
import com.brivitra.patientengagement.core.images.LocalImageDataSource;
import com.brivitra.patientengagement.core.model.ReportableIssue;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Pattern;

/**
 * Class that handles login specific functionality.  Allows for an independent broadcast receiver to be
 * receive broadcasts and messages from the various events involved in logging in.
 */
public class LoginHelper
{
    /**
     * Extra key holding the LoginEventCode's int value in each login event intent; getEventCode
     * reads it back.
     */
    private static final String LOGIN_EVENT_CODE_KEY = "LoginHelper.LoginEventCode";
    /**
     * Extra key for the phonebook entry's org id, put on each event by sendLoginEvent and read by
     * getOrgId.
     */
    private static final String LOGIN_ORG_ID_KEY = "LoginHelper.OrgId";
    /**
     * Extra key for the LoginResultCode int; only handleError adds it, so START_LOGIN and
     * LOGIN_SUCCESS events make getResultCode return UNKNOWN.
     */
    private static final String LOGIN_RESULT_CODE_KEY = "LoginHelper.LoginResultCode";
    /**
     * Extra key set to true only when the request's auth type is TOKEN or OAUTH_TOKEN; read by
     * isTokenAuthEvent.
     */
    private static final String LOGIN_IS_TOKEN_KEY = "LoginHelper.IsTokenLogin";
    /**
     * Extra key for the ReportableIssue attached to LOGIN_ERROR events raised from unexpected web
     * service failure types.
     */
    private static final String LOGIN_REPORTABLE_ISSUE_KEY = "LoginHelper.ReportableIssue";
    /**
     * Extra key for the launch deep link carried on the LOGIN_SUCCESS event; read by getDeepLink.
     */
    private static final String LOGIN_DEEP_LINK_KEY = "LoginHelper.DeepLink";
    /**
     * Name of the private SharedPreferences file shared by saveLastLoginOrg and getLastLoginOrg.
     */
    private static final String LOGIN_LAST_ORG_PREFS = "LoginHelper_Prefs";
    /**
     * Preference key under which the identifier of the last organization with a completed login is
     * stored.
     */
    private static final String LOGIN_LAST_ORG_KEY = "LastLoginOrgId";
    /**
     * Extra key that the async-login-tasks completion broadcast may carry; its deep link is stored
     * through setLaunchDeepLink.
     */
    private final static String LAUNCH_DEEP_LINK_KEY = "DeepLinkMainActivity_launchDeepLink";

    /**
     * Set by performLogin once its checks pass, and cleared by handleError or at the end of
     * completeFullLogin; while it is set, a new performLogin call is turned into an error event.
     */
    private static boolean _alreadyLoggingIn;
    /**
     * Each of the six receiver fields holds the listener for one workflow's completion broadcast.
     * The anonymous receiver captures the AuthenticateResponse and LoginRequest of the login that
     * created it, which is why every step resets the field before registering.
     */
    private static BroadcastReceiver brandingSettingsBroadcastReceiver;
    private static BroadcastReceiver mychartRefBroadcastReceiver;
    private static BroadcastReceiver passwordChangeBroadcastReceiver;
    private static BroadcastReceiver twoFactorAuthenticationBroadcastReceiver;
    private static BroadcastReceiver termsAndConditionsBroadcastReceiver;
    private static BroadcastReceiver secondaryLoginSetupBroadcastReceiver;
    /**
     * Deep link to hand out with LOGIN_SUCCESS; set from the async-login-tasks broadcast, then
     * cleared once success has been announced.
     */
    private static IDeepLink _launchDeepLink;

    //region callbacks from component api on broadcasts

    static void resumeFullLogin(AuthenticateResponse data, IAuthenticationComponentAPI.LoginRequest loginRequest)
    {
        // Re-enters the whole step pipeline; finished steps return true through the flags stored
        // on data, so the first unfinished step is the one that runs.
        completeFullLogin(data, loginRequest);
    }

    static void reportLoginError(LoginResultCode errorCode, IAuthenticationComponentAPI.LoginRequest loginRequest)
    {
        // Routes a workflow failure to handleError, which stops the idle timer, broadcasts
        // LOGIN_ERROR with the code and clears the in-progress flag.
        handleError(errorCode, loginRequest);
    }

    //endregion

    /**
     * Tells if we are currently busy logging in.
     * @return True if we are currently logging in.  False if not.
     */
    public static boolean alreadyLoggingIn()
    {
        // Reflects the static flag only, so it stays true while an asynchronous step is waiting,
        // including while a workflow activity is on screen.
        return _alreadyLoggingIn;
    }

    /**
     * Starts two-factor enrollment or authentication by building the matching intent and passing
     * it to launchActivityForTwoFactorWorkflow, which registers the completion receiver and starts
     * the activity. When enrolling, or when the org supports TWO_FACTOR_INFO_FOR_LOGIN, the
     * destination information is fetched from the server first, and a failed fetch reports
     * WEBSERVICE_ERROR. Otherwise the information is built directly from fields of the
     * authenticate response.
     */
    private static void beginTwoFactorWorkflow(AuthenticateResponse data,
                                               boolean isEnroll,
                                               boolean usePatientContext,
                                               final IAuthenticationComponentAPI.LoginRequest loginRequest)
    {
        // Without the authentication component API no workflow intent can be built, so the method
        // returns without starting a workflow.
        IAuthenticationComponentAPI componentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI.class);
        if(componentAPI == null)
        {
            return;
        }

        ContextProvider contextProvider = ContextProvider.get();
        // Uses the first user of the current organization context, the same implicit user the
        // other steps use.
        UserContext userContext = contextProvider.getContext(contextProvider.getContext().getOrganization(), contextProvider.getContext().getUsers().get(0));
        if(userContext == null)
        {
            return;
        }

        Context context = getAppContext();
        // This feature flag decides whether the destinations come from a server lookup instead of
        // from the authenticate response.
        boolean lookupInfo = userContext.getOrganization().isFeatureAvailable(SupportedFeature.TWO_FACTOR_INFO_FOR_LOGIN);
        if(isEnroll || lookupInfo)
        {
            componentAPI.loadTwoFactorInformation(userContext,
                    information -> {
                        Intent intent;
                        // isEnroll comes from performTwoFactor and is true only for the
                        // EnrollmentRequired status.
                        if (isEnroll) {
                            intent = componentAPI.getIntentForTwoFactorEnrollment(context, userContext, information);
                        } else {
                            intent = componentAPI.getIntentForTwoFactorAuthentication(context, userContext, information);
                        }

                        launchActivityForTwoFactorWorkflow(data, intent, loginRequest);
                    },
                    ex -> handleError(LoginResultCode.WEBSERVICE_ERROR, loginRequest));
        }
        else
        {
            // Pattern.quote makes the comma a literal separator; for example "email,sms" splits
            // into ["email", "sms"].
            String[] allowedDestinations = data.getTwoFactorAllowedDestinations().split(Pattern.quote(","));
            // Trusted devices are offered only when the server allows them and the response is not
            // an expired password that cannot be handled during login.
            boolean allowTrustedDevices = data.isAllowTrustedDevices() && !shouldHandleExpiredPassword(data);
            TwoFactorInformation information = new TwoFactorInformation(allowedDestinations, allowTrustedDevices, data.getMaskedEmail(), data.getMaskedPhone());
            Intent intent = componentAPI.getIntentForTwoFactorAuthentication(context, userContext, information);
            launchActivityForTwoFactorWorkflow(data, intent, loginRequest);
        }
    }

    /**
     * Tests one fixed bit of the response's 2017 available-features mask through
     * hasAvailableFeaturesHelper. When the bit is set, handleAuthResponse lets a PasswordExpired
     * status continue and performPasswordExpired launches the change activity.
     */
    private static boolean canHandleExpiredPassword(AuthenticateResponse data) {
        return data.hasAvailableFeaturesHelper(data.getAvailable2017Features(), 0x40L);
    }

    public static LoginResultCode canPerformLogin()
    {
        // Has the test library expired?
        IApplicationComponentAPI app = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        // Test library expiry is the only precondition checked; a missing application component
        // API counts as SUCCESS.
        if (app != null && app.isTestLibraryExpired()) {
            return LoginResultCode.EXPIRED_TEST_LIBRARY;
        }

        return LoginResultCode.SUCCESS;
    }

    /**
     * Holds the step pipeline. handleAuthResponse calls it first, and each asynchronous step calls
     * it again when that step finishes. Each step returns true when it is done or not needed. It
     * returns false when it has started asynchronous work or already reported an error, and the
     * method then stops and waits to be re-entered. The idle timer is started again on each entry.
     * After the last step the host must confirm completion before the last org, SAML token, deep
     * link, login counter and locale are handled and LOGIN_SUCCESS is broadcast.
     */
    private static void completeFullLogin(final AuthenticateResponse data, final IAuthenticationComponentAPI.LoginRequest loginRequest)
    {
        // Start the idle timer.
        IApplicationComponentAPI app = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if(app != null)
        {
            app.startIdleTimer();
        }

        // Each step returns false when it has started asynchronous work or reported an error.
        // Asynchronous steps resume the login through their callbacks.
        if(!loadCustomStrings(data, loginRequest))
        {
            return;
        }

        // Perform pre branding tasks
        if(!performLoadBrandingSettings(data, loginRequest))
        {
            return;
        }

        // Perform Two-Factor Authentication if necessary.
        if(!performTwoFactor(data, loginRequest))
        {
            return;
        }

        if(!performPasswordExpired(data, loginRequest))
        {
            return;
        }

        if(!getInitialPatientAccess(data, loginRequest))
        {
            return;
        }

        // Runs on every pass that gets past the patient access step, since it keeps no done flag;
        // it only starts image loads and never blocks the pipeline.
        preloadPatientAndUserImages();

        if (!performTermsAndConditions(data, loginRequest))
        {
            return;
        }

        // Comes after terms and conditions; its done flag is set on the first call, so it runs
        // once per response.
        if (!getFullPatientAccess(data, loginRequest))
        {
            return;
        }

        if(!performMyChartRefAsyncLogin(data, loginRequest))
        {
            return;
        }

        if(!performSecondaryLoginSetup(data, loginRequest))
        {
            return;
        }

        // Always returns true, so the federated logout lookup never pauses or fails the login.
        if(!performOIDCFederatedLogoutUrlIfNeeded(data, loginRequest))
        {
            return;
        }

        IAuthenticationComponentHostingApplication host = IAuthenticationComponentHostingApplication.getInstance();
        // A missing host or a false result from handleLoginCompleted turns the finished pipeline
        // into a GENERIC_ERROR.
        if(!(host != null && host.handleLoginCompleted(getAppContext())))
        {
            handleError(LoginResultCode.GENERIC_ERROR, loginRequest);
            return;
        }

        // Written only after the host accepts the login, so a failed attempt never replaces the
        // stored last org.
        saveLastLoginOrg(getAppContext());

        // Store the most recent SAML token in memory.
        if (data.getSamlToken() != null) {
            SamlSessionManager.setSamlToken(data.getSamlToken());
        }

        // Allow deep links to target switched person contexts.
        if (_launchDeepLink != null) {
            _launchDeepLink.getLaunchOptions().add(DeepLinkOption.SwitchPersonContext);
        }

        IMyChartRefComponentAPI mychartref = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        if(mychartref != null)
        {
            // Increment the login counter.
            mychartref.incrementLoginCounter();
        }

        IApplicationComponentAPI appAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        // The stored preferred locale is applied for the phonebook entry only when the app is not
        // branded.
        if(appAPI != null && !appAPI.isBrandedApp())
        {
            appAPI.applyStoredPreferredLocale(getAppContext(), loginRequest.getPhonebookEntry());
        }

        // The launch deep link travels with the success event. It is cleared and the flag is reset
        // afterwards, so the next login starts with neither.
        sendLoginEvent(LoginEventCode.LOGIN_SUCCESS, null, loginRequest, null, _launchDeepLink);
        _launchDeepLink = null;
        _alreadyLoggingIn = false;
    }

    private static Context getAppContext()
    {
        // Throws IllegalStateException when the application component API is not registered or
        // returns a null context, so it never returns null.
        return Optional.ofNullable(ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class))
                .map(IApplicationComponentAPI::getAppContext)
                .orElseThrow(() -> new IllegalStateException("IApplicationComponentAPI::getAppContext is null!"));
    }

    /**
     * Lazily creates the branding receiver for the given data and request.
     * performLoadBrandingSettings resets the field first, so a receiver left over from an earlier
     * login is not reused. The static synchronized methods share the class lock, so creation
     * cannot interleave with the reset methods.
     */
    private synchronized static BroadcastReceiver getBrandingSettingsBroadcastReceiver(final AuthenticateResponse data, final IAuthenticationComponentAPI.LoginRequest loginRequest)
    {
        if(brandingSettingsBroadcastReceiver == null)
        {
            brandingSettingsBroadcastReceiver = new BroadcastReceiver()
            {
                @Override
                public void onReceive(Context context, Intent intent)
                {
                    // Each receiver unregisters itself on first delivery, so one completion
                    // broadcast resumes the pipeline at most once.
                    BroadcastManager.unregisterReceiver(context, this);
                    // The field is cleared only if it still points at this instance, which leaves
                    // a newer receiver from a later registration in place.
                    if(getBrandingSettingsReceiver() == this)
                    {
                        setBrandingSettingsReceiver(null);
                    }

                    // Branding completion carries no success extra, so any delivery marks the step
                    // done and resumes.
                    data.setBrandingSettingsLoadedDone(true);
                    resumeFullLogin(data, loginRequest);
                }
            };
        }

        return brandingSettingsBroadcastReceiver;
    }

    /**
     * Gets the deep link that is optionally stored inside of a LoginHelper login intent.
     * @param deepLinkEvent The login intent which may have a deep link stored in it.
     * @return The deep link stored in the login intent.  Null if none are stored or if the supplied event is null.
     */
    public static IDeepLink getDeepLink(Intent deepLinkEvent)
    {
        // Returns null for a null intent or for an event without a deep link extra, such as
        // START_LOGIN and LOGIN_ERROR events.
        return Optional.ofNullable(deepLinkEvent)
                .map(e -> (IDeepLink)e.getSerializableExtra(LOGIN_DEEP_LINK_KEY))
                .orElse(null);
    }

    /**
     * Gets the event code stored inside of a LoginHelper login intent that indicates what broadcast was sent .
     * @param intent The login intent which has the event in it.
     * @return The event indicated by the intent.
     */
    public static LoginEventCode getEventCode(Intent intent)
    {
        // A missing extra falls back to UNKNOWN's value of -1, which fromInt maps back to UNKNOWN;
        // an int with no matching code also yields UNKNOWN.
        return Optional.ofNullable(intent)
                .map(i -> i.getIntExtra(LOGIN_EVENT_CODE_KEY, LoginEventCode.getValue(LoginEventCode.UNKNOWN)))
                .map(LoginEventCode::fromInt)
                .orElse(LoginEventCode.UNKNOWN);
    }

    /**
     * Runs at most once per response because the done flag is set before any work. It acts only
     * when PROXYACCESS is enabled, the org supports REMOTE_PROXY_ACCESS, the response asks for
     * remote proxy follow-up and a dynamic patient access list exists. In that case it starts a
     * full feature access fetch with a null callback and does not wait for it. It always returns
     * true, so it never pauses the pipeline.
     */
    private static boolean getFullPatientAccess(final AuthenticateResponse data, final IAuthenticationComponentAPI.LoginRequest loginRequest)
    {
        if(data.isFullPatientAccessDone())
        {
            return true;
        }

        data.setFullPatientAccessDone(true);

        // Gather patient access
        if (data.getFeatureInformation().getEnabledFeatures().contains("PROXYACCESS")) {
            // Get userContext
            ContextProvider contextProvider = ContextProvider.get();
            OrganizationContext orgContext = contextProvider.getContext();

            // Use implicitly logged in user
            UserContext userContext = contextProvider.getContext(orgContext.getOrganization(), orgContext.getUsers().get(0));

            // Determine dynamic patient list availability
            boolean dynamicListEnabled = false;
            IMyChartRefComponentAPI componentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
            if (componentAPI != null) {
                dynamicListEnabled = componentAPI.hasDynamicPatientAccessList(getAppContext());
            }

            // Individually verify the availability of remoteProxyAccess features and response flag
            boolean remoteProxyAccessNeedsUpdate = userContext.getOrganization().isFeatureAvailable(SupportedFeature.REMOTE_PROXY_ACCESS) && data.isRemoteProxyFollowUpRequired() && dynamicListEnabled;
            if (remoteProxyAccessNeedsUpdate) {
                // Retrieve full feature information
                IAuthenticationComponentAPI componentApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI.class);
                if (componentApi != null)
                    componentApi.getFullFeatureAccessInformation(getAppContext(), null);
            }
        }
        return true;
    }

    /**
     * Builds the list of patients the user can access and stores it on data; a non-null list is
     * also this step's done marker. The logged-in user goes first when the response marks them as
     * a patient. With PROXYACCESS enabled, the rest is fetched from the server and the step
     * returns false. The completion callback stores the list, tells the host and resumes the
     * pipeline, and a failure reports WEBSERVICE_ERROR. Otherwise the self-only list, which may be
     * empty, is stored and the step finishes at once.
     */
    private static boolean getInitialPatientAccess(final AuthenticateResponse data, final IAuthenticationComponentAPI.LoginRequest loginRequest)
    {
        if (data.getPatientAccesses() != null) {
            return true;
        }

        // Initialize with self
        final List<PatientAccess> patientAccesses = new ArrayList<>();
        if(data.isPatient())
        {
            patientAccesses.add(new PatientAccess(data));
        }

        // Gather patient access when proxy access is enabled
        if (data.getFeatureInformation().getEnabledFeatures().contains("PROXYACCESS")) {
            // Get userContext
            ContextProvider contextProvider = ContextProvider.get();
            OrganizationContext orgContext = contextProvider.getContext();

            // Use implicitly logged in user
            UserContext userContext = contextProvider.getContext(orgContext.getOrganization(), orgContext.getUsers().get(0));

            // Determine dynamic patient list availability
            boolean dynamicListEnabled = false;
            IMyChartRefComponentAPI componentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
            if (componentAPI != null) {
                dynamicListEnabled = componentAPI.hasDynamicPatientAccessList(getAppContext());
            }

            // Verify the availability of remoteProxyAccess features and response flag before attempting to request patient list
            boolean remoteProxyAccess = userContext.getOrganization().isFeatureAvailable(SupportedFeature.REMOTE_PROXY_ACCESS) && data.isRemoteProxyFollowUpRequired() && dynamicListEnabled;

            // Passes the remoteProxyAccess result into the request; the call runs asynchronously
            // and its two listeners finish the step.
            GeneratedLoginWebServiceAPI.getApi().getPatientAccesses(userContext, true, remoteProxyAccess)
                    .setCompleteListener(new OnWebServiceCompleteListener<GetPatientAccessesResponse>() {
                        @Override
                        public void onWebServiceComplete(GetPatientAccessesResponse patientAccess)
                        {
                            // Server results are appended after the self entry, so the logged-in
                            // patient stays first in the list.
                            patientAccesses.addAll(patientAccess);
                            // Setting the list makes getPatientAccesses non-null, which lets the
                            // re-entered pipeline pass this step.
                            data.setPatientAccesses(patientAccesses);

                            IAuthenticationComponentHostingApplication host = IAuthenticationComponentHostingApplication.getInstance();
                            if(host != null)
                            {
                                // The host is told about the final list before the pipeline
                                // continues, on both the server path and the self-only path.
                                host.onPatientsLoaded(patientAccesses);
                            }

                            resumeFullLogin(data, loginRequest);
                        }
                    })
                    .setErrorListener(new OnWebServiceErrorListener() {
                        @Override
                        public void onWebServiceError(WebServiceFailedException ex)
                        {
                            handleError(LoginResultCode.WEBSERVICE_ERROR, loginRequest);
                        }
                    }).run();

            // Returns false so completeFullLogin stops until the completion callback resumes it.
            return false;
        } else {
            data.setPatientAccesses(patientAccesses);
            IAuthenticationComponentHostingApplication host = IAuthenticationComponentHostingApplication.getInstance();
            if (host != null) {
                host.onPatientsLoaded(patientAccesses);
            }
            return true;
        }
    }

    /**
     * Get's the last org that was logged into (Not necessarily the currently logged into org.)
     * @param context A context to be used to get the configured shared prefs store.
     * @return The last org that was logged into.  Null if the org can not be returned.
     */
    public static String getLastLoginOrg(Context context)
    {
        if(context == null)
        {
            return null;
        }

        // Returns null when nothing has been saved yet; saveLastLoginOrg writes the value only
        // after the host accepts a completed login.
        return context.getSharedPreferences(LOGIN_LAST_ORG_PREFS, Context.MODE_PRIVATE).getString(LOGIN_LAST_ORG_KEY, null);
    }

    /**
     * Same lazy pattern as the other receivers; this one listens for the async login tasks started
     * by performMyChartRefAsyncLogin.
     */
    private synchronized static BroadcastReceiver getMyChartRefBroadcastReceiver(final AuthenticateResponse data, final IAuthenticationComponentAPI.LoginRequest loginRequest)
    {
        if(mychartRefBroadcastReceiver == null)
        {
            mychartRefBroadcastReceiver = new BroadcastReceiver()
            {
                @Override
                public void onReceive(Context context, Intent intent)
                {
                    BroadcastManager.unregisterReceiver(context, this);
                    if(getMyChartRefReceiver() == this)
                    {
                        setMyChartRefReceiver(null);
                    }

                    // A missing extra reads as false and is reported as GENERIC_ERROR.
                    boolean success = intent.getBooleanExtra("IAuthenticationComponentAPI#EXTRA_MY_CHART_REF_TASKS_COMPLETE", false);

                    // A deep link carried by the broadcast is stored for the success event that
                    // completeFullLogin sends at its end.
                    if (intent.hasExtra(LAUNCH_DEEP_LINK_KEY)) {
                        setLaunchDeepLink((IDeepLink) intent.getSerializableExtra(LAUNCH_DEEP_LINK_KEY));
                    }

                    if(success)
                    {
                        data.setMyChartRefAsyncLoginDone(true);
                        resumeFullLogin(data, loginRequest);
                    }
                    else
                    {
                        reportLoginError(LoginResultCode.GENERIC_ERROR, loginRequest);
                    }
                }
            };
        }

        return mychartRefBroadcastReceiver;
    }

    /**
     * Gets the org id stored inside of a LoginHelper login intent.
     * @param intent The login intent which may have a org id stored in it.
     * @return The org id stored in the login intent.  Null if none are stored or if the supplied event is null.
     */
    public static String getOrgId(Intent intent)
    {
        // Returns null for a null intent; otherwise the org id of the phonebook entry the event
        // was sent for.
        return Optional.ofNullable(intent)
                .map(i -> i.getStringExtra(LOGIN_ORG_ID_KEY))
                .orElse(null);
    }

    /**
     * Lazy receiver for the expired-password change activity; success marks the step done and
     * resumes, anything else reports PASSWORD_EXPIRED_FAILED.
     */
    private synchronized static BroadcastReceiver getPasswordChangeBroadcastReceiver(final AuthenticateResponse data, final IAuthenticationComponentAPI.LoginRequest loginRequest)
    {
        if(passwordChangeBroadcastReceiver == null)
        {
            passwordChangeBroadcastReceiver = new BroadcastReceiver()
            {
                @Override
                public void onReceive(Context context, Intent intent)
                {
                    BroadcastManager.unregisterReceiver(context, this);
                    if(getPasswordChangeReceiver() == this)
                    {
                        setPasswordChangeReceiver(null);
                    }

                    // A missing extra reads as false, so a broadcast without the completion flag
                    // counts as a failed password change.
                    boolean success = intent.getBooleanExtra("IAuthenticationComponentAPI#EXTRA_PASSWORD_CHANGE_WORKFLOW_COMPLETE", false);
                    if(success)
                    {
                        data.setPasswordExpiredSuccessful(true);
                        resumeFullLogin(data, loginRequest);
                    }
                    else
                    {
                        reportLoginError(LoginResultCode.PASSWORD_EXPIRED_FAILED, loginRequest);
                    }
                }
            };
        }

        return passwordChangeBroadcastReceiver;
    }

    /**
     * Gets the result code stored inside of a LoginHelper login intent.
     * @param resultCodeEvent The login intent which may have a result code stored in it.
     * @return The result code stored in the login intent.  UNKNOWN if none are stored or if the supplied event is null.
     */
    public static LoginResultCode getResultCode(Intent resultCodeEvent)
    {
        // Only LOGIN_ERROR events carry a result code; other events and null intents give UNKNOWN.
        return Optional.ofNullable(resultCodeEvent)
                .map(i -> i.getIntExtra(LOGIN_RESULT_CODE_KEY, LoginResultCode.UNKNOWN.getValue()))
                .map(LoginResultCode::fromInt)
                .orElse(LoginResultCode.UNKNOWN);
    }

    /**
     * Lazy receiver for secondary login setup; on success it also records through the component
     * API that the setup screen was viewed.
     */
    private synchronized static BroadcastReceiver getSecondaryLoginSetupBroadcastReceiver(final AuthenticateResponse data, final IAuthenticationComponentAPI.LoginRequest loginRequest) {
        if(secondaryLoginSetupBroadcastReceiver == null)
        {
            secondaryLoginSetupBroadcastReceiver = new BroadcastReceiver()
            {

                @Override
                public void onReceive(Context context, Intent intent)
                {
                    BroadcastManager.unregisterReceiver(context, this);
                    if(getSecondaryLoginSetupReceiver() == this)
                    {
                        setSecondaryLoginSetupReceiver(null);
                    }
                    boolean success = intent.getBooleanExtra("IAuthenticationComponentAPI#EXTRA_SECONDARY_LOGIN_SETUP_WORKFLOW_COMPLETE", false);
                    if(success)
                    {
                        data.setSecondaryLoginSetupSuccessful(true);
                        // Once the screen is marked viewed, later logins skip the step through
                        // hasUserViewedSecondaryLogin; the call is skipped when the component API
                        // is absent.
                        Optional.ofNullable (ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class)).ifPresent(IMyChartRefComponentAPI::setSecondaryLoginViewed);
                        resumeFullLogin(data, loginRequest);
                    }
                    else
                    {
                        // A setup broadcast without the success flag ends the login with
                        // SECONDARY_LOGIN_INVALID_AUTH_TOKEN.
                        reportLoginError(LoginResultCode.SECONDARY_LOGIN_INVALID_AUTH_TOKEN, loginRequest);
                    }
                }

            };
        }

        return secondaryLoginSetupBroadcastReceiver;
    }

    /**
     * Lazy receiver for terms and conditions; a broadcast without the success flag is reported as
     * USER_CANCELED.
     */
    private synchronized static BroadcastReceiver getTermsAndConditionsBroadcastReceiver(final AuthenticateResponse data, final IAuthenticationComponentAPI.LoginRequest loginRequest)
    {
        if(termsAndConditionsBroadcastReceiver == null)
        {
            termsAndConditionsBroadcastReceiver = new BroadcastReceiver()
            {
                @Override
                public void onReceive(Context context, Intent intent)
                {
                    BroadcastManager.unregisterReceiver(context, this);
                    if(getTermsAndConditionsReceiver() == this)
                    {
                        setTermsAndConditionsReceiver(null);
                    }

                    boolean success = intent.getBooleanExtra("IAuthenticationComponentAPI#EXTRA_TERMS_AND_CONDITIONS_WORKFLOW_COMPLETE", false);
                    if(success)
                    {
                        data.setTermsAndConditionsSuccessful(true);
                        resumeFullLogin(data, loginRequest);
                    }
                    else
                    {
                        reportLoginError(LoginResultCode.USER_CANCELED, loginRequest);
                    }
                }
            };
        }

        return termsAndConditionsBroadcastReceiver;
    }

    /**
     * Lazy receiver for the two-factor activity. It reads two extras: success resumes the
     * pipeline, and otherwise the cancel extra picks the error code.
     */
    private synchronized static BroadcastReceiver getTwoFactorAuthenticationBroadcastReceiver(final AuthenticateResponse data, final IAuthenticationComponentAPI.LoginRequest loginRequest)
    {
        if(twoFactorAuthenticationBroadcastReceiver == null)
        {
            twoFactorAuthenticationBroadcastReceiver = new BroadcastReceiver()
            {
                @Override
                public void onReceive(Context context, Intent intent)
                {
                    BroadcastManager.unregisterReceiver(context, this);
                    if(getTwoFactorAuthenticationReceiver() == this)
                    {
                        setTwoFactorAuthenticationReceiver(null);
                    }

                    boolean success = intent.getBooleanExtra("IAuthenticationComponentAPI#EXTRA_TWO_FACTOR_WORKFLOW_COMPLETE", false);
                    boolean cancel = intent.getBooleanExtra("IAuthenticationComponentAPI#EXTRA_TWO_FACTOR_USER_CANCELED", false);
                    if(success)
                    {
                        data.setTwoFactorSuccessful(true);
                        resumeFullLogin(data, loginRequest);
                    }
                    else
                    {
                        // For example, success false with cancel true gives USER_CANCELED, and
                        // both false gives TWO_FACTOR_FAILED.
                        reportLoginError(cancel ? LoginResultCode.USER_CANCELED : LoginResultCode.TWO_FACTOR_FAILED, loginRequest);
                    }
                }
            };
        }

        return twoFactorAuthenticationBroadcastReceiver;
    }

    /**
     * Maps the server's authenticate response either to the start of the step pipeline or to a
     * LOGIN_ERROR. Read-only servers are refused before anything else, and a missing hosting
     * application is a GENERIC_ERROR. Only Success and a handleable PasswordExpired status reach
     * completeFullLogin. Every other status picks a result code, in some cases after stored
     * secondary login data for the entry is removed.
     */
    private static void handleAuthResponse(AuthenticateResponse data, IAuthenticationComponentAPI.LoginRequest loginRequest)
    {
        if (data.isReadOnlyServer())
        {
            // This is a read only server and should not be logged into.
            handleError(LoginResultCode.READ_ONLY_SERVER, loginRequest);
        }
        else
        {
            IAuthenticationComponentHostingApplication host = IAuthenticationComponentHostingApplication.getInstance();
            if(host == null)
            {
                handleError(LoginResultCode.GENERIC_ERROR, loginRequest);
                return;
            }

            LoginResultCode resultCode;
            boolean authSuccess = true;
            boolean resetPasswordAccessible;
            switch (data.getStatus())
            {
                case Success:
                case PasswordExpired:
                    // PasswordExpired shares the Success branch and continues only while
                    // authSuccess stays true.
                    if (data.getStatus() == AuthenticateResponse.LoginStatus.PasswordExpired)
                    {
                        boolean handlingExpiredSuccessfully = canHandleExpiredPassword(data);
                        // With a device token both outcomes end the login: MUST_USE_PASSWORD when
                        // the change could run in a password login, otherwise the stored secondary
                        // login is removed and SECONDARY_LOGIN_PASSWORD_CHANGED is reported.
                        if (loginRequest.getAuthType() == IAuthenticationComponentAPI.LoginRequest.AuthType.DEVICE_TOKEN) {
                            // can't handle password change workflow from secondary login workflow
                            if (handlingExpiredSuccessfully) {
                                handleError(LoginResultCode.MUST_USE_PASSWORD, loginRequest);
                                authSuccess = false;
                            } else {
                                loginRequest.getPhonebookEntry().removeSecondaryLogin(getAppContext());
                                handleError(LoginResultCode.SECONDARY_LOGIN_PASSWORD_CHANGED, loginRequest);
                                authSuccess = false;
                            }
                        } else if (!handlingExpiredSuccessfully)
                        {
                            // For the other auth types, an expired password that cannot be handled
                            // ends with PASSWORD_EXPIRED. A handleable one continues, and
                            // performPasswordExpired later launches the change activity.
                            handleError(LoginResultCode.PASSWORD_EXPIRED, loginRequest);
                            authSuccess = false;
                        }
                    }

                    if (authSuccess)
                    {
                        // Falls back to the username typed in the request when the response has
                        // none; for example, a blank auth username and a request username of
                        // "user1" store "user1".
                        if (StringUtils.isNullOrWhiteSpace(data.getAuthUsername()) &&
                                !StringUtils.isNullOrWhiteSpace(loginRequest.getUsername())) {
                            data.setAuthUsername(loginRequest.getUsername());
                        }

                        // The host hears about the initial login before the onboarding steps are
                        // built and the pipeline starts.
                        host.onInitialLoginCompleted(getAppContext(), data, loginRequest.getPhonebookEntry(), loginRequest.getAuthType());

                        // Populate the mid login onboarding steps.
                        populateOnboardingWorkflow(data);

                        completeFullLogin(data, loginRequest);
                    }
                    break;

                case Failed:
                    // The order decides the code: a password-reset redirect wins over the
                    // reset-tries limit, and both win over the generic status mapping.
                    if (data.canRedirectToPasswordReset())
                    {
                        // The host decides whether reset can be launched for this entry: true
                        // gives MAX_PASSWORD_EXCEEDED_CAN_RESET, and false gives
                        // MAX_PASSWORD_EXCEEDED_CAN_NOT_RESET.
                        resetPasswordAccessible = host.canLaunchResetPasswordWorkflow(getAppContext(), loginRequest.getPhonebookEntry());
                        resultCode = resetPasswordAccessible ? LoginResultCode.MAX_PASSWORD_EXCEEDED_CAN_RESET : LoginResultCode.MAX_PASSWORD_EXCEEDED_CAN_NOT_RESET;
                    }
                    else if (data.isMaxPasswordResetTriesReached())
                    {
                        resultCode = LoginResultCode.MAX_PASSWORD_RESET_TRIES_REACHED;
                    }
                    else
                    {
                        resultCode = LoginResultCode.getCodeForStatus(data.getStatus());
                    }

                    handleError(resultCode, loginRequest);
                    break;

                case SecondaryLoginPasswordChanged:
                    // Only a device token login drops the stored secondary login and uses
                    // SECONDARY_LOGIN_PASSWORD_CHANGED; other auth types use the code mapped from
                    // the status.
                    if (loginRequest.getAuthType() == IAuthenticationComponentAPI.LoginRequest.AuthType.DEVICE_TOKEN) {
                        loginRequest.getPhonebookEntry().removeSecondaryLogin(getAppContext());
                        resultCode = LoginResultCode.SECONDARY_LOGIN_PASSWORD_CHANGED;
                    } else {
                        resultCode = LoginResultCode.getCodeForStatus(data.getStatus());
                    }

                    handleError(resultCode, loginRequest);
                    break;

                case SecondaryLoginInvalidAuthToken:
                case SecondaryLoginDeviceInActive:
                case SecondaryLoginUnknownError:
                case SecondaryLoginDeviceNotFound:
                    // For these secondary login failures, the saved secondary login token for the
                    // entry's org is removed through the component API, when present, before the
                    // mapped error is sent.
                    IMyChartRefComponentAPI mychartref = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
                    if (mychartref != null) {
                        mychartref.removeExistingSecondaryLoginToken(getAppContext(), loginRequest.getPhonebookEntry().getOrgId());
                    }

                    resultCode = LoginResultCode.getCodeForStatus(data.getStatus());
                    handleError(resultCode, loginRequest);
                    break;

                default:
                    // Any remaining status is turned into a result code by
                    // LoginResultCode.getCodeForStatus.
                    resultCode = LoginResultCode.getCodeForStatus(data.getStatus());
                    handleError(resultCode, loginRequest);
            }
        }
    }

    private static void handleError(LoginResultCode code, IAuthenticationComponentAPI.LoginRequest loginRequest)
    {
        // Shorthand for an error event that carries no reportable issue.
        handleError(code, loginRequest, null);
    }

    /**
     * Tells if an event was generated from a token based login.
     * @param loginEvent The login event from the LoginHelper that will be checked.
     * @return True if the event was generated from a token based login.  False if not.
     */
    public static boolean isTokenAuthEvent(Intent loginEvent)
    {
        // Reads the flag set by sendLoginEvent; false when the extra is absent.
        return loginEvent.getBooleanExtra(LOGIN_IS_TOKEN_KEY, false);
    }

    /**
     * Resets and re-registers the two-factor receiver before starting the activity. The new
     * receiver is bound to this login's data and is in place before the activity can report
     * completion.
     */
    private static void launchActivityForTwoFactorWorkflow(AuthenticateResponse data, Intent intent, IAuthenticationComponentAPI.LoginRequest loginRequest)
    {
        Context context = getAppContext();
        resetTwoFactorAuthenticationBroadcastReceiver();
        BroadcastManager.registerLocalReceiver(context, getTwoFactorAuthenticationBroadcastReceiver(data, loginRequest), "com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_TWO_FACTOR_COMPLETE");
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Asks the host to load custom strings and returns false whenever the step is not already
     * done. The callback either marks the step done and re-enters completeFullLogin or reports
     * GENERIC_ERROR, and a missing host also reports GENERIC_ERROR.
     */
    private static boolean loadCustomStrings(final AuthenticateResponse data, final IAuthenticationComponentAPI.LoginRequest loginRequest)
    {
        if(data.isCustomStringsLoadingComplete())
        {
            // Already done.
            return true;
        }

        IAuthenticationComponentHostingApplication host = IAuthenticationComponentHostingApplication.getInstance();
        if(host == null)
        {
            handleError(LoginResultCode.GENERIC_ERROR, loginRequest);
            return false;
        }

        host.loadCustomStrings(success -> {
            if(success)
            {
                data.setCustomStringsLoadingComplete(true);
                completeFullLogin(data, loginRequest);
            }
            else
            {
                handleError(LoginResultCode.GENERIC_ERROR, loginRequest);
            }
        });
        return false;
    }

    /**
     * These package-level getters and the matching setters let each receiver compare and clear its
     * own field.
     */
    static BroadcastReceiver getBrandingSettingsReceiver() { return brandingSettingsBroadcastReceiver; }

    static BroadcastReceiver getMyChartRefReceiver() { return mychartRefBroadcastReceiver; }

    static BroadcastReceiver getPasswordChangeReceiver() { return passwordChangeBroadcastReceiver; }

    /**
     * Performs a silent login with a device token.  Logging in with a device token can result in events or errors occurring.
     * @param org The organization the login information is being stored for.
     * @param deviceTokenId The id of the device token to be used.
     * @param deviceTokenCode The code of the device token to be used.
     * @param performingBiometricLogin True if this login is being performed via Biometrics.  False if it is being performed with a PIN.
     */
    public static void performDeviceTokenLogin(OrganizationLogin org, String deviceTokenId, String deviceTokenCode, boolean performingBiometricLogin)
    {
        // A null org is ignored without any event; the other public perform*Login methods behave
        // the same way.
        if(org == null)
        {
            return;
        }

        // Records biometric or passcode as the attempt type. The request then carries the token id
        // and code in the credential positions with DEVICE_TOKEN auth.
        org.setLastAttemptType(performingBiometricLogin ? OrganizationLogin.LoginAttemptType.Biometric : OrganizationLogin.LoginAttemptType.Passcode);
        performLogin(new IAuthenticationComponentAPI.LoginRequest(org.getPhonebookEntry(),
                deviceTokenId,
                deviceTokenCode,
                IAuthenticationComponentAPI.LoginRequest.AuthType.DEVICE_TOKEN,
                false,
                false));
    }

    /**
     * Registers the branding receiver before asking the host to run its branding tasks, so a
     * completion broadcast sent while the tasks run still finds the receiver. Returns false until
     * the receiver marks the step done.
     */
    private static boolean performLoadBrandingSettings(AuthenticateResponse data, IAuthenticationComponentAPI.LoginRequest loginRequest)
    {
        if(data.isBrandingSettingsLoadedDone())
        {
            // Already done.
            return true;
        }

        resetBrandingSettingsBroadcastReceiver();
        BroadcastManager.registerLocalReceiver(getAppContext(), getBrandingSettingsBroadcastReceiver(data, loginRequest), "com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_BRANDING_SETTINGS_TASKS_COMPLETE");

        // Perform tasks in branding application
        Optional.ofNullable(IAuthenticationComponentHostingApplication.getInstance()).ifPresent(application -> {

            (application).performLoadingBrandingTasks(getAppContext());
        });
        return false;
    }

    /**
     * Entry point for every login. It rejects an attempt while another is running, then checks
     * canPerformLogin, marks the login as started and broadcasts START_LOGIN before any network
     * call. The username is saved on the phonebook entry only when the request asks for it.
     */
    private static void performLogin(IAuthenticationComponentAPI.LoginRequest loginRequest)
    {
        if(_alreadyLoggingIn)
        {
            handleError(LoginResultCode.GENERIC_ERROR, loginRequest);
            return;
        }

        LoginResultCode canPerformLoginResult = canPerformLogin();
        if (canPerformLoginResult != LoginResultCode.SUCCESS)
        {
            handleError(canPerformLoginResult, loginRequest);
            return;
        }

        _alreadyLoggingIn = true;
        sendLoginEvent(LoginEventCode.START_LOGIN, null, loginRequest, null, null);

        if (loginRequest.shouldRememberUsername())
        {
            loginRequest.getPhonebookEntry().setRememberUsernameSetting(true);
            loginRequest.getPhonebookEntry().saveUsername(loginRequest.getUsername());
        }

        // A response goes to handleAuthResponse; a transport failure is mapped to a result code in
        // the error listener below.
        LoginWebServiceAPI.getApi().performLogin(loginRequest, new OnWebServiceCompleteListener<AuthenticateResponse>()
        {
            @Override
            public void onWebServiceComplete(AuthenticateResponse data)
            {
                handleAuthResponse(data, loginRequest);
            }
        }, new OnWebServiceErrorListener()
        {
            @Override
            public void onWebServiceError(WebServiceFailedException ex)
            {
                LoginResultCode errorCode;
                // Network and rate-limit failures get their own codes. Every other type builds a
                // ReportableIssue, sends it and attaches it to the error event.
                switch(ex.getType())
                {
                    case NoNetworkConnectionError:
                        errorCode = LoginResultCode.NETWORK_NOT_AVAILABLE;
                        break;

                    case TooManyRequestsError:
                        errorCode = LoginResultCode.SERVER_OVERLOAD;
                        break;

                    default:
                        ReportableIssue reportableIssue = new ReportableIssue(loginRequest.getPhonebookEntry(), ex, getAppContext());
                        reportableIssue.prepareAndSend();

                        errorCode = LoginResultCode.WEBSERVICE_ERROR;
                        handleError(errorCode, loginRequest, reportableIssue);
                        // Returns here so that handleError is not called a second time below.
                        return;
                }

                handleError(errorCode, loginRequest);
            }
        }).run();
    }

    /**
     * Registers the receiver, then asks the host to run its async login tasks; returns false until
     * the tasks broadcast completion.
     */
    private static boolean performMyChartRefAsyncLogin(final AuthenticateResponse data, final IAuthenticationComponentAPI.LoginRequest loginRequest)
    {
        if(data.isMyChartRefAsyncLoginDone())
        {
            // Already completed, success.
            return true;
        }

        resetMyChartRefBroadcastReceiver();
        BroadcastManager.registerLocalReceiver(getAppContext(), getMyChartRefBroadcastReceiver(data, loginRequest), "com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_MY_CHART_REF_TASKS_COMPLETE");

        IAuthenticationComponentHostingApplication app = IAuthenticationComponentHostingApplication.getInstance();
        app.performAsyncLoginTasks(getAppContext());

        return false;
    }

    /**
     * Performs a token based login. Performing a login with a token can result in events or errors occurring.
     * @param org The organization the login information is being stored for.
     * @param token The token to be used.
     */
    public static void performOAuthTokenLogin(OrganizationLogin org, String token)
    {
        if(org == null)
        {
            return;
        }

        // OAuth token login sends no username; the token goes in the credential position with
        // OAUTH_TOKEN auth.
        org.setLastAttemptType(OrganizationLogin.LoginAttemptType.OAuthToken);
        performLogin(new IAuthenticationComponentAPI.LoginRequest(org.getPhonebookEntry(),
                null,
                token,
                IAuthenticationComponentAPI.LoginRequest.AuthType.OAUTH_TOKEN,
                false,
                false));
    }

    /**
     * Fetches a federated OIDC mobile logout URL once. It runs only for TOKEN logins in orgs with
     * OIDC_FEDERATED_LOGOUT and a resolvable user context. The request is started without waiting,
     * and the step always returns true. A non-blank URL from the server becomes the override
     * external logout URL, and errors are ignored.
     */
    private static boolean performOIDCFederatedLogoutUrlIfNeeded(final AuthenticateResponse data, IAuthenticationComponentAPI.LoginRequest loginRequest) {
        // Once the requested flag is set, later passes skip the step.
        if(data.isOIDCFederatedLogoutRequested()) {
            return true;
        }

        if(loginRequest.getAuthType() != IAuthenticationComponentAPI.LoginRequest.AuthType.TOKEN) {
            return true;
        }

        // Fail safe just to be sure the user context exists
        OrganizationContext organizationContext = ContextProvider.get().getContext();
        if(organizationContext == null || organizationContext.getUsers() == null || organizationContext.getOrganization() == null) {
            return true;
        }

        if(!organizationContext.getOrganization().isFeatureAvailable(SupportedFeature.OIDC_FEDERATED_LOGOUT)) {
            return true;
        }

        // Use implicitly logged in user
        UserContext userContext = ContextProvider.get().getContext(organizationContext.getOrganization(), organizationContext.getUsers().get(0));
        if(userContext == null) {
            return true;
        }

        GeneratedLoginWebServiceAPI.getApi()
                .getFederatedOIDCLogout(userContext)
                .setCompleteListener(new OnWebServiceCompleteListener<GetOIDCFederatedLogoutResponse>() {
                    @Override
                    public void onWebServiceComplete(GetOIDCFederatedLogoutResponse results) {
                        if(!StringUtils.isNullOrWhiteSpace(results.getMobileLogoutUrl())) {
                            SamlSessionManager.setOverrideExternalLogoutUrl(results.getMobileLogoutUrl());
                        }
                    }
                }).setErrorListener(new OnWebServiceErrorListener() {
                    @Override
                    public void onWebServiceError(WebServiceFailedException e) {
                        // Failures are ignored.
                    }
                }).run();

        // Marked as requested right after the call starts, not when it finishes, so a re-entered
        // pipeline does not start a second request.
        data.setOIDCFederatedLogoutRequested();
        return true;
    }

    /**
     * Launches the password change activity only when the status is PasswordExpired and the change
     * can be handled during login; all other cases return true. The receiver is registered before
     * the activity starts, and its success flag marks the step done.
     */
    private static boolean performPasswordExpired(AuthenticateResponse data, IAuthenticationComponentAPI.LoginRequest loginRequest)
    {
        if(data.getStatus() != AuthenticateResponse.LoginStatus.PasswordExpired || !canHandleExpiredPassword(data))
        {
            // Not password expired, success.
            return true;
        }

        if(data.isPasswordExpiredSuccessful())
        {
            // Already completed, success.
            return true;
        }

        Context context = getAppContext();
        IAuthenticationComponentHostingApplication host = IAuthenticationComponentHostingApplication.getInstance();
        Intent intent = host.getPasswordChangeExpireActivity(context);

        resetPasswordExpiredBroadcastReceiver();
        BroadcastManager.registerLocalReceiver(context, getPasswordChangeBroadcastReceiver(data, loginRequest), "com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_PASSWORD_CHANGE_COMPLETE");

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return false;
    }

    /**
     * Shows secondary login setup only when the component API exists, the user has not viewed the
     * setup yet and at least one method is available. A missing component or onboarding API ends
     * the login with GENERIC_ERROR. A launched setup returns false until its receiver fires.
     */
    private static boolean performSecondaryLoginSetup(AuthenticateResponse data, IAuthenticationComponentAPI.LoginRequest loginRequest)
    {
        if(data.isSecondaryLoginSetupSuccessful()) {
            // already completed or skipped, success.
            return true;
        }

        IMyChartRefComponentAPI componentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        if (componentAPI == null) {
            handleError(LoginResultCode.GENERIC_ERROR, loginRequest);
            // The error has already been reported, so returning false stops completeFullLogin
            // without any callback to resume it.
            return false;
        }
        else if(componentAPI.hasUserViewedSecondaryLogin()) {
            // already viewed, success.
            return true;
        }

        // Verify that at least one secondary login method can be set up.
        if (componentAPI.getAvailableSecondaryLoginMethodsToSetUp(getAppContext()).size() == 0) {
            // no methods available, success.
            return true;
        }

        IOnboardingComponentAPI onboardingComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Onboarding, IOnboardingComponentAPI.class);
        if (onboardingComponentAPI == null) {
            handleError(LoginResultCode.GENERIC_ERROR, loginRequest);
            return false;
        }

        Intent intent = onboardingComponentAPI.getSecondaryLoginSetupActivityIntent(getAppContext());
        resetSecondaryLoginSetupBroadcastReceiver();
        BroadcastManager.registerLocalReceiver(getAppContext(), getSecondaryLoginSetupBroadcastReceiver(data, loginRequest), "com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_SECONDARY_LOGIN_SETUP_COMPLETE");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getAppContext().startActivity(intent);
        return false;
    }

    /**
     * Perform terms and conditions
     * @param data Data from authentication request.
     * @param loginRequest The original login request.
     * @return true if no terms and conditions displayed.
     */
    private static boolean performTermsAndConditions(AuthenticateResponse data, IAuthenticationComponentAPI.LoginRequest loginRequest) {
        // Terms are skipped when the response says DoNotShow or when the user already agreed
        // during this login.
        if(data.getShowTerms() == AuthenticateResponse.TermsStatus.DoNotShow)
        {
            // no terms and conditions.
            return true;
        }
        else if (data.isTermsAndConditionsSuccessful())
        {
            // successfully agreed to Terms and Conditions
            return true;
        }

        IOnboardingComponentAPI onboardingApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Onboarding, IOnboardingComponentAPI.class);
        if(onboardingApi == null)
        {
            handleError(LoginResultCode.GENERIC_ERROR, loginRequest);
            return false;
        }

        IAuthenticationComponentAPI.IPhonebookEntry phonebookEntry = loginRequest.getPhonebookEntry();
        Intent intent = onboardingApi.getOrgTermsConditionsActivityIntent(getAppContext());
        // The org's login logo URL is passed to the terms activity under the "LogoURL" extra.
        intent.putExtra("LogoURL", phonebookEntry.getOrgLoginLogoUrl());

        resetTermsAndConditionsBroadcastReceiver();
        // Registered before startActivity, so the completion broadcast reaches the new receiver.
        BroadcastManager.registerLocalReceiver(getAppContext(), getTermsAndConditionsBroadcastReceiver(data, loginRequest), "com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_TERMS_AND_CONDITIONS_COMPLETE");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getAppContext().startActivity(intent);
        return false;
    }

    /**
     * Performs a token based login.  Performing a login with a token can result in events or errors occurring.
     * @param org The organization the login information is being stored for.
     * @param username The username to be used.
     * @param token The token to be used.
     * @param shouldRememberUsername True if the username should be remembered so the user does not have to type it in again. If false, the username will not be saved.
     */
    public static void performTokenLogin(OrganizationLogin org,
                                         String username,
                                         String token,
                                         boolean shouldRememberUsername)
    {
        if(org == null)
        {
            return;
        }

        // Records Token as the attempt type and sends the username and token with TOKEN auth,
        // which also makes the login's events report as token events.
        org.setLastAttemptType(OrganizationLogin.LoginAttemptType.Token);
        performLogin(new IAuthenticationComponentAPI.LoginRequest(org.getPhonebookEntry(),
                username,
                token,
                IAuthenticationComponentAPI.LoginRequest.AuthType.TOKEN,
                shouldRememberUsername,
                false));
    }

    /**
     * Prepare two factor authentication workflow.
     * @param data Data from authentication request.
     * @param loginRequest The original login request.
     * @return true if no two factor authentication performed.
     */
    private static boolean performTwoFactor(AuthenticateResponse data, IAuthenticationComponentAPI.LoginRequest loginRequest) {
        // The switch returns only for Disabled, NotRequired and Unknown; any other status falls
        // through to the done check and the workflow.
        switch (data.getTwoFactorStatus())
        {
            case Disabled:
            case NotRequired:
                return true; // Success

            case Unknown:
                // An Unknown status that still lists destinations ends the login with
                // GENERIC_ERROR; with no destinations, two-factor is skipped.
                if(data.getTwoFactorAllowedDestinations() != null)
                {
                    handleError(LoginResultCode.GENERIC_ERROR, loginRequest);
                    return false;
                }

                return true; // Success
        }

        if(data.isTwoFactorSuccessful())
        {
            // Already completed, success.
            return true;
        }

        // Enrollment is chosen only for EnrollmentRequired; any other remaining status starts
        // authentication.
        beginTwoFactorWorkflow(data, data.getTwoFactorStatus() == AuthenticateResponse.TwoFactorAuthenticationStatus.EnrollmentRequired, false, loginRequest);
        return false;
    }

    /**
     * Performs a login with a simple username and password combo.  Performing a login with a username and password can result in events or errors occurring.
     * @param org The organization the login information is being stored for.
     * @param username The username to be used.
     * @param password The password to be used.
     * @param shouldRememberUsername True if the username should be remembered so the user does not have to type it in again. If false, the username will not be saved.
     */
    public static void performUsernamePasswordLogin(OrganizationLogin org,
                                                    String username,
                                                    String password,
                                                    boolean shouldRememberUsername)
    {
        if(org == null)
        {
            return;
        }

        // Records UsernamePassword as the attempt type and sends a PASSWORD auth request.
        org.setLastAttemptType(OrganizationLogin.LoginAttemptType.UsernamePassword);
        performLogin(new IAuthenticationComponentAPI.LoginRequest(org.getPhonebookEntry(),
                username,
                password,
                IAuthenticationComponentAPI.LoginRequest.AuthType.PASSWORD,
                false,
                shouldRememberUsername));
    }

    /**
     * If there is no icon specified for the login feature, this will populate the icon
     * field with the default question mark image that is used in this case.
     * @param context a context to be used to put the icon into.
     * @param loginFeature a feature to add the default icon to
     * @return The login feature with the default populated icon.
     */
    public static LoginFeature populateMissingIcon(Context context, LoginFeature loginFeature)
    {
        // If the icon is not specified yet (return null), set to
        // the default question mark icon
        if (loginFeature.getIcon(context) == null &&
                loginFeature.getIcon() == null)
        {
            // Runs only when both icon getters return null, so an icon from either source is kept.
            LocalImageDataSource questionDataSource = new LocalImageDataSource(context,
                    R.drawable.wp_circle_with_question_mark);

            // Tint the default icon white.
            DrawableCompat.setTint(questionDataSource.getLocalImage(), Color.WHITE);
            loginFeature.setIcon(questionDataSource);
        }

        // Returns the same feature instance it was given, changed in place.
        return loginFeature;
    }

    /**
     * Populates the name. and icon of a login feature if they are not present.
     * @param context A context to be used to get strings and other resources.
     * @param feature The login feature to attempt to populate.
     * @return The login feature with populated values or the same login feature if nothing could be populated.
     */
    public static LoginFeature populateMissingInfo(Context context, LoginFeature feature)
    {
        // A name counts as missing when it is null or empty; an icon counts as missing when both
        // getters return null.
        boolean populateName = StringUtils.isNullOrEmpty(feature.getName());
        boolean populateIcon = feature.getIcon(context) == null && feature.getIcon() == null;
        if(!populateName && !populateIcon)
        {
            return feature;
        }

        String uri = feature.getUri();
        // A feature with no URI is returned unchanged, even if its name or icon is missing.
        if(StringUtils.isNullOrEmpty(uri))
        {
            return feature;
        }

        // FAQ, Mail, Phone and SMS get type-specific defaults; any other type gets only the
        // default question mark icon.
        switch (feature.getAppUriType()) {
            case FAQ:
                return populateMissingInfoForFAQ(context, feature);

            case Mail:
                return populateMissingInfoForMail(context, feature);

            case Phone:
            case SMS:
                return populateMissingInfoForPhone(context, feature);

            default:
                return populateMissingIcon(context, feature);
        }
    }

    /**
     * Get online help name and icon for FAQ.
     * @param c The context to be used to get strings and other resources.
     * @param feature Online help FAQ item.
     * @return Feature with populated values.
     */
    public static LoginFeature populateMissingInfoForFAQ(Context c, LoginFeature feature)
    {
        // FAQ uses a whitespace check, so a blank name such as "  " is replaced with the localized
        // FAQ string; the other handlers replace only null or empty names.
        if(StringUtils.isNullOrWhiteSpace(feature.getName()))
        {
            feature.setName(c.getResources().getString(R.string.wp_login_faqs));
        }

        // No FAQ-specific icon exists, so populateMissingIcon supplies the question mark when the
        // icon is missing.
        return populateMissingIcon(c, feature);
    }

    /**
     * Populate name and icon for mail online help item.
     * @param c The context to be used to get strings and other resources.
     * @param feature Online help email item.
     * @return Feature with populatd values.
     */
    public static LoginFeature populateMissingInfoForMail(Context c, LoginFeature feature)
    {
        // The email icon is set only when the feature has no icon yet.
        boolean populateIcon = feature.getIcon(c) == null && feature.getIcon() == null;
        if (populateIcon)
        {
            LocalImageDataSource iconDataSource = new LocalImageDataSource(c,
                    R.drawable.wp_email_delivery_method_icon);

            feature.setIcon(iconDataSource);
        }

        if (StringUtils.isNullOrEmpty(feature.getName()))
        {
            // The feature's native app URI target becomes the name when no name is set.
            feature.setName(feature.getNativeAppUriTarget());
        }

        // Adds the question mark only if the icon checks still find none after the step above.
        return populateMissingIcon(c, feature);
    }

    /**
     * populate name and icon for phone/sms online help item.
     * @param c The context to be used to get strings and other resources.
     * @param feature Online help phone/sms item.
     * @return Feature with populated values.
     */
    public static LoginFeature populateMissingInfoForPhone(Context c, LoginFeature feature)
    {
        boolean populateIcon = feature.getIcon(c) == null && feature.getIcon() == null;
        if (populateIcon)
        {
            LocalImageDataSource iconDataSource;
            String uri = feature.getUri();
            // Any URI containing "sms" gets the SMS icon; for example, an "sms:" URI shows the SMS
            // icon and a "tel:" URI shows the call icon.
            if(uri.contains("sms"))
            {
                iconDataSource = new LocalImageDataSource(c, R.drawable.wp_sms_delivery_method_icon);
            }
            else
            {
                iconDataSource = new LocalImageDataSource(c, R.drawable.wp_icon_call);
            }

            feature.setIcon(iconDataSource);
        }

        if (StringUtils.isNullOrEmpty(feature.getName()))
        {
            feature.setName(feature.getNativeAppUriTarget());
        }

        return populateMissingIcon(c, feature);
    }

    /**
     * Lists the onboarding steps expected during this login, in pipeline order, and passes them to
     * the onboarding component. Two-factor appears only for enrollment, password reset only when
     * it can be handled, and terms unless the status is DoNotShow. Secondary login setup appears
     * when it has not been viewed and a method is available. The home page welcome appears for
     * patients who have not finished home page onboarding.
     */
    private static void populateOnboardingWorkflow(AuthenticateResponse data)
    {
        IOnboardingComponentAPI onboardingComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Onboarding, IOnboardingComponentAPI.class);
        Context context = getAppContext();
        // Without the onboarding component, nothing is collected or sent.
        if(onboardingComponentAPI == null)
        {
            return;
        }

        ArrayList<IOnboardingComponentAPI.MidLoginOnboardingSteps> onboardingWorkflow = new ArrayList<>();
        if(data.getTwoFactorStatus() == AuthenticateResponse.TwoFactorAuthenticationStatus.EnrollmentRequired)
        {
            onboardingWorkflow.add(IOnboardingComponentAPI.MidLoginOnboardingSteps.TWO_FACTOR_ENROLLMENT);
        }

        if(data.getStatus() == AuthenticateResponse.LoginStatus.PasswordExpired && canHandleExpiredPassword(data))
        {
            onboardingWorkflow.add(IOnboardingComponentAPI.MidLoginOnboardingSteps.REQUIRED_PASSWORD_RESET);
        }

        if(data.getShowTerms() != AuthenticateResponse.TermsStatus.DoNotShow)
        {
            onboardingWorkflow.add(IOnboardingComponentAPI.MidLoginOnboardingSteps.ORG_TERMS_CONDITIONS);
        }

        IMyChartRefComponentAPI mychartref = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        if (mychartref != null && !mychartref.hasUserViewedSecondaryLogin()) {
            if (mychartref.getAvailableSecondaryLoginMethodsToSetUp(context).size() > 0) {
                onboardingWorkflow.add(IOnboardingComponentAPI.MidLoginOnboardingSteps.SECONDARY_LOGIN_SETUP);
            }
        }

        // Adding HOME_PAGE_WELCOME step if onboarding didn't complete on the Home Page
        IHomePageComponentAPI homePageComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI.class);
        if (homePageComponentAPI != null && context != null) {
            OrganizationContext organizationContext = ContextProvider.get().getContext();
            if (organizationContext == null || organizationContext.getUsers() == null || organizationContext.getUsers().get(0) == null) {
                // A missing org context or first user returns before
                // updateMidLoginOnboardingSteps, so the steps gathered so far are not sent.
                return;
            }
            IPEOrganization organization = organizationContext.getOrganization();
            UserContext responseUserContext = ContextProvider.get().getContext(organization, organizationContext.getUsers().get(0));
            // only patients have onboarding
            if (responseUserContext.getUser().getPatient() != null && !homePageComponentAPI.getOnboardingCompleteStatus(context, responseUserContext)) {
                onboardingWorkflow.add(IOnboardingComponentAPI.MidLoginOnboardingSteps.HOME_PAGE_WELCOME);
            }
        }

        // Sends the list even when it is empty.
        onboardingComponentAPI.updateMidLoginOnboardingSteps(onboardingWorkflow);
    }

    /**
     * Starts photo loads for the current user and for each of their patients, with listeners that
     * ignore the result; nothing waits on the loads.
     */
    private static void preloadPatientAndUserImages()
    {
        Context context = getAppContext();
        IApplicationComponentAPI appAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if(appAPI == null || context == null)
        {
            return;
        }

        // Uses the application API's current user context rather than the first user of the org
        // context.
        UserContext userContext = appAPI.getCurrentUserContext();
        if(userContext == null || userContext.getUser() == null)
        {
            return;
        }

        userContext.getUser().getPhoto(context, false, new IImageLoaderListener()
        {
            @Override
            public void onImageLoadFailed(IImageDataSource imageDataSource)
            {

            }

            @Override
            public void onImageLoaded(BitmapDrawable imageBitmap, IImageDataSource imageDataSource)
            {

            }
        });
        List<IPEPatient> patients = userContext.getPatients();
        if(patients != null)
        {
            for(IPEPatient patient : patients)
            {
                patient.getPhoto(context, false, new IImageLoaderListener()
                {
                    @Override
                    public void onImageLoadFailed(IImageDataSource imageDataSource)
                    {

                    }

                    @Override
                    public void onImageLoaded(BitmapDrawable imageBitmap, IImageDataSource imageDataSource)
                    {

                    }
                });
            }
        }
    }

    static BroadcastReceiver getSecondaryLoginSetupReceiver()
    {
        return secondaryLoginSetupBroadcastReceiver;
    }

    static BroadcastReceiver getTermsAndConditionsReceiver()
    {
        return termsAndConditionsBroadcastReceiver;
    }

    /**
     * Unregisters and drops the branding receiver, so the next getter call creates one bound to
     * the new login's data and request.
     */
    private synchronized static void resetBrandingSettingsBroadcastReceiver()
    {
        if(brandingSettingsBroadcastReceiver != null)
        {
            BroadcastManager.unregisterReceiver(getAppContext(), brandingSettingsBroadcastReceiver);
            brandingSettingsBroadcastReceiver = null;
        }
    }

    /**
     * Same reset for the async-login-tasks receiver, called before each registration in
     * performMyChartRefAsyncLogin.
     */
    private synchronized static void resetMyChartRefBroadcastReceiver()
    {
        if(mychartRefBroadcastReceiver != null)
        {
            BroadcastManager.unregisterReceiver(getAppContext(), mychartRefBroadcastReceiver);
            mychartRefBroadcastReceiver = null;
        }
    }

    /**
     * Same reset for the password change receiver, called before the change activity starts.
     */
    private synchronized static void resetPasswordExpiredBroadcastReceiver()
    {
        if(passwordChangeBroadcastReceiver != null)
        {
            BroadcastManager.unregisterReceiver(getAppContext(), passwordChangeBroadcastReceiver);
            passwordChangeBroadcastReceiver = null;
        }
    }

    /**
     * Same reset for the secondary login setup receiver.
     */
    private synchronized static void resetSecondaryLoginSetupBroadcastReceiver()
    {
        if(secondaryLoginSetupBroadcastReceiver != null)
        {
            BroadcastManager.unregisterReceiver(getAppContext(), secondaryLoginSetupBroadcastReceiver);
            secondaryLoginSetupBroadcastReceiver = null;
        }
    }

    /**
     * Same reset for the terms and conditions receiver.
     */
    private synchronized static void resetTermsAndConditionsBroadcastReceiver()
    {
        if(termsAndConditionsBroadcastReceiver != null)
        {
            BroadcastManager.unregisterReceiver(getAppContext(), termsAndConditionsBroadcastReceiver);
            termsAndConditionsBroadcastReceiver = null;
        }
    }

    /**
     * Same reset for the two-factor receiver, used by launchActivityForTwoFactorWorkflow.
     */
    private synchronized static void resetTwoFactorAuthenticationBroadcastReceiver()
    {
        if(twoFactorAuthenticationBroadcastReceiver != null)
        {
            BroadcastManager.unregisterReceiver(getAppContext(), twoFactorAuthenticationBroadcastReceiver);
            twoFactorAuthenticationBroadcastReceiver = null;
        }
    }

    static BroadcastReceiver getTwoFactorAuthenticationReceiver()
    {
        return twoFactorAuthenticationBroadcastReceiver;
    }

    /**
     * Stores the current org context's organization identifier; returns silently when there is no
     * context, no org context or no organization.
     */
    private static void saveLastLoginOrg(Context c)
    {
        if(c == null)
        {
            return;
        }

        ContextProvider contextProvider = ContextProvider.get();
        OrganizationContext orgContext = contextProvider.getContext();
        if(orgContext == null || orgContext.getOrganization() == null)
        {
            return;
        }

        SharedPreferences prefs = c.getSharedPreferences(LOGIN_LAST_ORG_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(LOGIN_LAST_ORG_KEY, orgContext.getOrganization().getIdentifier());
        // commit writes synchronously, so the value is saved before LOGIN_SUCCESS is broadcast.
        edit.commit();
    }

    /**
     * Builds the ACTION_LOGIN_EVENT intent that the public getters read. The event code, org id
     * and token flag are always set, followed by any int values, issue and deep link. The intent
     * is handed to LoginFragment.setPendingLoginEvent before the local broadcast goes out.
     */
    private static void sendLoginEvent(LoginEventCode code, Map<String, Integer> values, IAuthenticationComponentAPI.LoginRequest loginRequest, ReportableIssue issue, IDeepLink deepLink)
    {
        Context context = getAppContext();
        Intent intent = new Intent("com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_LOGIN_EVENT");
        intent.putExtra(LOGIN_EVENT_CODE_KEY, LoginEventCode.getValue(code));
        intent.putExtra(LOGIN_ORG_ID_KEY, loginRequest.getPhonebookEntry().getOrgId());
        // True for TOKEN and OAUTH_TOKEN; PASSWORD and DEVICE_TOKEN logins give false.
        intent.putExtra(LOGIN_IS_TOKEN_KEY, loginRequest.getAuthType() == IAuthenticationComponentAPI.LoginRequest.AuthType.OAUTH_TOKEN ||
                loginRequest.getAuthType() == IAuthenticationComponentAPI.LoginRequest.AuthType.TOKEN);
        if(values != null)
        {
            for(String key : values.keySet())
            {
                // Each map entry becomes an int extra; handleError uses this to add the result
                // code.
                intent.putExtra(key, values.get(key));
            }
        }
        if(issue != null)
        {
            intent.putExtra(LOGIN_REPORTABLE_ISSUE_KEY, issue);
        }
        if(deepLink != null){
            // The cast requires the deep link implementation to be Serializable for putExtra.
            intent.putExtra(LOGIN_DEEP_LINK_KEY, (java.io.Serializable) deepLink);
        }

        LoginFragment.setPendingLoginEvent(intent);
        BroadcastManager.sendLocalBroadcast(context, intent);
    }

    /**
     * Some organization do not allow for users to reset their password if the password has expired when logging in.
     * This method tells if the password has expired and the current organization's configuration
     * does not allow it to be handled during login.
     * @param data Data from authentication request.
     * @return true if the password has expired and can not be handled during login.
     */
    private static boolean shouldHandleExpiredPassword(AuthenticateResponse data) {
        // Used by beginTwoFactorWorkflow to withhold trusted devices.
        return data.getStatus() == AuthenticateResponse.LoginStatus.PasswordExpired && !canHandleExpiredPassword(data);
    }

    static void setLaunchDeepLink(IDeepLink deepLink) {
        // The value is read and then cleared at the end of completeFullLogin.
        _launchDeepLink = deepLink;
    }

    static void setBrandingSettingsReceiver(BroadcastReceiver val)
    {
        brandingSettingsBroadcastReceiver = val;
    }

    static void setMyChartRefReceiver(BroadcastReceiver val)
    {
        mychartRefBroadcastReceiver = val;
    }

    static void setPasswordChangeReceiver(BroadcastReceiver val)
    {
        passwordChangeBroadcastReceiver = val;
    }

    static void setSecondaryLoginSetupReceiver(BroadcastReceiver val)
    {
        secondaryLoginSetupBroadcastReceiver = val;
    }

    static void setTermsAndConditionsReceiver(BroadcastReceiver val)
    {
        termsAndConditionsBroadcastReceiver = val;
    }

    static void setTwoFactorAuthenticationReceiver(BroadcastReceiver val)
    {
        twoFactorAuthenticationBroadcastReceiver = val;
    }

    /**
     * Stops the idle timer started by completeFullLogin, sends LOGIN_ERROR with the result code
     * under LOGIN_RESULT_CODE_KEY, and clears the in-progress flag so a new login can start.
     */
    private static void handleError(LoginResultCode code, IAuthenticationComponentAPI.LoginRequest loginRequest, ReportableIssue issue)
    {
        IApplicationComponentAPI app = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if(app != null)
        {
            app.stopIdleTimer();
        }

        Map<String, Integer> values = new HashMap<>();
        // For example, a missing network stores NETWORK_NOT_AVAILABLE's int value, which
        // getResultCode turns back into the enum.
        values.put(LOGIN_RESULT_CODE_KEY, code.getValue());
        sendLoginEvent(LoginEventCode.LOGIN_ERROR, values, loginRequest, issue, null);
        _alreadyLoggingIn = false;
    }

    /**
     * Parameters describing what event will be sent through {@link Intent} that is broadcasted in the application context during login process - through the ACTION_LOGIN_EVENT broadcast.
     */
    public enum LoginEventCode
    {
        /**
         * Undefined
         */
        UNKNOWN(-1),
        /**
         * UserLogin process started.
         */
        START_LOGIN(1),
        /**
         * UserLogin process ended with failure.
         */
        LOGIN_ERROR(2),
        /**
         * UserLogin process ended with success.
         */
        LOGIN_SUCCESS(3);
        /**
         * The int sent in the intent extra; fromInt reverses the mapping.
         */
        private final int _value;

        LoginEventCode(int value) {
            this._value = value;
        }

        /**
         * Static, taking the code as an argument; sendLoginEvent uses it to store the value and
         * getEventCode to build the default.
         */
        static int getValue(LoginEventCode code)
        {
            return code._value;
        }

        /**
         * Linear search over all codes; for example, 3 gives LOGIN_SUCCESS and an unmatched value
         * such as 0 gives UNKNOWN.
         */
        public static LoginEventCode fromInt(int i) {
            for (LoginEventCode code : LoginEventCode.values()) {
                if (code._value == i) {
                    return code;
                }
            }
            return UNKNOWN;
        }
    }
}
