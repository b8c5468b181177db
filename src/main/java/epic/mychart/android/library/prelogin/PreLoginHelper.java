package epic.mychart.android.library.prelogin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.biometric.BiometricPrompt;

import com.brivitra.patientengagement.authentication.login.utilities.BiometricUtils;
import com.brivitra.patientengagement.authentication.login.utilities.LoginResultCode;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI;
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI;
import com.brivitra.patientengagement.core.deeplink.IDeepLink;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPEUser;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager;
import com.brivitra.patientengagement.core.webservice.UrlProvider;
import com.brivitra.patientengagement.core.webservice.annotation.UrlType;
import com.brivitra.patientengagement.homepage.menu.webservice.MenusLiveModel;

import epic.mychart.android.library.R;
import epic.mychart.android.library.accountsettings.AccountSettingsManager;
import epic.mychart.android.library.api.enums.WPAPIDeepLinkExecuteResult;
import epic.mychart.android.library.api.interfaces.listeners.IWPOnLoginListener;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.customobjects.ServerError;
import epic.mychart.android.library.deeplink.PushNotificationDeepLink;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.general.BrandingLoader;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.general.DeepLink;
import epic.mychart.android.library.general.DeepLinkManager;
import epic.mychart.android.library.general.MyChartBrandingConfiguration;
import epic.mychart.android.library.pushnotifications.PushNotification;
import epic.mychart.android.library.springboard.DeepLinkHomeActivity;
import epic.mychart.android.library.timer.IdleTimer;
import epic.mychart.android.library.timer.ServerTimeoutChecker;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.DeviceStorage;
import epic.mychart.android.library.utilities.AppSessionController;
import epic.mychart.android.library.utilities.LocaleUtil;
import epic.mychart.android.library.utilities.SessionManager;
import epic.mychart.android.library.utilities.SoapRequestBuilder;
import epic.mychart.android.library.utilities.StringComparer;
import epic.mychart.android.library.utilities.WebServiceListener;
import epic.mychart.android.library.webapp.WebAppSessionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

/** Class to assist with tasks that are related to pre-login activities */
public final class PreLoginHelper {

    // region Lifecycle
    /** Constructor */
    private PreLoginHelper() { }
    // endregion

    // region Methods
    /**
     * Perform the secondary login step for the base library components
     * @param onLoginListener The listener to handle the user's response
     * @param enteredPasscode The passcode that the user entered
     * @param secondaryLoginRequestCode The request code for the secondary login step
     * @return The login credentials from the secondary login, or {@code null} if login failed
     */
    public static LoginCredentials libraryPasscodeLogin(final IWPOnLoginListener onLoginListener,
                                                        String enteredPasscode,
                                                        int secondaryLoginRequestCode) {
        Context context = onLoginListener.getContext();
        // Only a branded app has a server to supply the org id that keys the stored username,
        // passcode and failure count, so the call fails at once without one.
        final WebServer webServer = WebServer.getBrandedWebServer(context);
        if(webServer == null) {
            throw new AssertionError("The method libraryPasscodeLogin must be called in a branded app.");
        }
        String orgId = webServer.getOrgId();
        final String username = DeviceStorage.getUsername(orgId);
        // Any of these conditions leaves nothing to check the passcode against. The listener gets
        // the invalid-auth-token code and null is returned, and the failed-attempt count is left
        // as it was.
        if (webServer.isSecondaryLoginDisabled() || !DeviceStorage.isPasscodeEnabled(orgId) || StringComparer.isNullOrEmpty(username)) {
            Intent resultData = createLoginResultIntent(LoginResultCode.SECONDARY_LOGIN_INVALID_AUTH_TOKEN);
            onLoginListener.onActivityResult(secondaryLoginRequestCode, Activity.RESULT_CANCELED, resultData, null);
            return null;
        }
        // An entry of any length other than 4 is never compared and counts as a failure. A match
        // resets the stored failure count to zero, so a full set of five attempts starts over.
        if (enteredPasscode.length() == 4 && StringComparer.areEqual(enteredPasscode, DeviceStorage.getPasscode(orgId))) {
            int attemptCount = 0;
            DeviceStorage.setFailedLoginCount(attemptCount , orgId);
            // The username is captured now, but the password is read from storage each time
            // getPassword is called.
            return new LoginCredentials() {
                @Override
                public String getUsername() {
                    return username;
                }

                @Override
                public String getPassword() {
                    return DeviceStorage.getPassword(orgId);
                }
            };
        }

        Intent resultData;

        CustomStrings.loadForOrganization(orgId);

        // The failure count is stored per org and persists between calls, so failures add up until
        // a correct passcode resets the count. For example, two stored failures plus this one
        // gives 3.
        int loginFailureCount = DeviceStorage.getFailedLoginCount(orgId) + 1;
        DeviceStorage.setFailedLoginCount(loginFailureCount , orgId);

        // Only 5 passcode attempts are allowed
        if (loginFailureCount == 5) {
            // On the fifth failure the result reports the passcode as disabled, and the org's
            // stored credentials are cleared.
            resultData = createLoginResultIntent(LoginResultCode.SECONDARY_LOGIN_INCORRECT_PASSCODE_DISABLED);

            // User has used up all of his remaining login attempts; clear existing credentials
            DeviceStorage.clearCredentials(context, orgId);
        } else {
            // User incorrectly entered the passcode, inform him of the number of tries remaining
            resultData = createLoginResultIntent((LoginResultCode.SECONDARY_LOGIN_INCORRECT_PASSCODE));
            // For example, a count of 3 gives 5 - 3 = 2 attempts left, which the caller reads from
            // this extra.
            int remainingAttempts = 5 - loginFailureCount;
            resultData.putExtra("RemainingPasscodeAttemptsKey", remainingAttempts);
        }

        // Both failure branches report RESULT_CANCELED with the result code in the intent. The
        // null return tells the caller there are no credentials.
        onLoginListener.onActivityResult(secondaryLoginRequestCode, Activity.RESULT_CANCELED, resultData, null);
        return null;
    }

    /**
     * Performs setaffiliatebranding request to save the website name (that the app is branded to use) to the user's session.
     */
    public static void setAffiliateBrandingWebsite() {
        // Both outcomes are ignored, and nothing in the app waits on this request.
        CustomAsyncTask liveServeStatusTask = new CustomAsyncTask(new WebServiceListener<String>() {
            @Override
            public void onFailure(ServerError response) {
            }

            @Override
            public void onResponse(String response) { }
        });

        try {
            CustomAsyncTask.Namespace namespace = CustomAsyncTask.Namespace.MyChart_2019_Service;
            SoapRequestBuilder soapBuilder = new SoapRequestBuilder(namespace);
            soapBuilder.startEnvelope();
            soapBuilder.startElement("SetAffiliateBrandingWebsiteRequest");
            soapBuilder.addElement("WebsiteName", SessionManager.getWebsiteName());
            soapBuilder.endElement("SetAffiliateBrandingWebsiteRequest");
            soapBuilder.endEnvelope();
            String xmlBody = soapBuilder.toString();
            // The task must use the same namespace the envelope was built with.
            liveServeStatusTask.setNamespace(namespace);
            liveServeStatusTask.executeXmlRequest("setaffiliatebranding", xmlBody);
        } catch (Exception e) {
            // Failures of this request are ignored
        }
    }

    /**
     * Sets the interconnect URL to the location of the current web server.
     */
    public static void setInterconnectUrl() {
        String webserviceUrl = MyChartManager.getUrlForWebServices();
        // Interconnect URLs obtained through UrlProvider come from this value, so this must run
        // again whenever the web services URL changes.
        UrlProvider.getInstance().setUrl(UrlType.Interconnect, webserviceUrl);
    }

    /**
     * Broadcasts that the branding settings tasks are complete.
     */
    private static void sendBrandingTasksComplete(Context context) {
        // Receivers listening for this action are released whether branding loaded, failed or was
        // skipped.
        BroadcastManager.sendLocalBroadcast(context,
                "com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_BRANDING_SETTINGS_TASKS_COMPLETE");
    }

    /**
     * Does tasks necessary to apply branding to the MyCharts libraries.
     */
    public static void applyBranding(final Context context) {
        // Every path through this method ends with the branding-complete broadcast. It is sent at
        // once when loading is skipped, otherwise from the loader callback, so waiting receivers
        // are never left hanging.
        if (SessionManager.getWebServer() != null && SessionManager.getWebServer().getBrandingConfiguration() != null) {
            MyChartBrandingConfiguration brandingConfig = SessionManager.getWebServer().getBrandingConfiguration();

            // Skip loading branding if it has already been loaded
            if (brandingConfig.isLoaded()) {
                sendBrandingTasksComplete(context);
                return;
            }
        }

        // Bail if we can't get an orgId, because branding won't work
        if (SessionManager.getUser() == null) {
            sendBrandingTasksComplete(context);
            return;
        }

        // Load branding if we haven't yet
        final String orgId = SessionManager.getUser().getOrganizationId();
        // An org id that is empty or only whitespace is treated the same as a missing one.
        if (StringUtils.isNullOrWhiteSpace(orgId)) {
            sendBrandingTasksComplete(context);
            return;
        }

        // Load branding for the organization
        BrandingLoader.loadBrandingAsync(SessionManager.getWebServer().getWebsiteBrandingUrl(), SessionManager.hasFeature2020(AuthenticateResponse.Available2020Features.BRANDING_PATHS_LOOKUP),
                LocaleUtil.getActiveLocale().getCommandCode(), false, new BrandingLoader.BrandingCallback() {
            @Override
            public void onBrandingLoaded(MyChartBrandingConfiguration configurationData) {
                // The web server is looked up again here because it may have been cleared while
                // branding was loading.
                if (SessionManager.getWebServer() == null) {
                    // No web server for whatever reason, just return
                    notifyBrandingTasksComplete(context);
                    return;
                }

                // Set branding data in session.
                SessionManager.getWebServer().setBrandingConfiguration(configurationData);

                notifyBrandingTasksComplete(context);
            }

            @Override
            public void onBrandingFailed() {
                // Branding load failed, set the session values to prevent future unnecessary loads
                if (SessionManager.getWebServer() == null) {
                    // No web server for whatever reason, just return
                    notifyBrandingTasksComplete(context);
                    return;
                }

                // Store off brand paths as null
                SessionManager.getWebServer().setBrandingConfiguration(new MyChartBrandingConfiguration(orgId, LocaleUtil.getActiveLocale().getCommandCode(), null, null));

                notifyBrandingTasksComplete(context);
            }
        });
    }

    /**
     * Called when the menus have loaded. Executes the pending deep link.
     */
    static void onMenusLoaded(Context context) {
        // After the menus load successfully, the pending deep link runs and its result is
        // broadcast as reference tasks complete.
        PreLoginHelper.executeDeepLinkWithHandler(context);
    }

    /**
     * Called when the menus failed to load. Broadcasts that the reference tasks have failed.
     */
    static void onMenusLoadFailed(Context context) {
        // When the menus fail, no deep link is executed. Only the failure broadcast goes out.
        sendMyChartRefTasksFailed(context);
    }

    /**
     * Function that handles actions and broadcast after a successful branding load.
     */
    static void notifyBrandingTasksComplete(Context context) {
        sendBrandingTasksComplete(context);
    }
    /**
     * Method that handles failed reference tasks. Broadcasts to those in care of handling that the reference tasks have failed.
     */
    private static void sendMyChartRefTasksFailed(Context context) {
        // This uses the same action as the success broadcast in sendDeepLinkBroadcast. Receivers
        // tell the two apart by this boolean extra, which is false here.
        Intent intent = new Intent("com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_MY_CHART_REF_TASKS_COMPLETE");
        intent.putExtra("IAuthenticationComponentAPI#EXTRA_MY_CHART_REF_TASKS_COMPLETE", false);
        BroadcastManager.sendLocalBroadcast(context, intent);
    }

    /**
     * Loads the menus for the bottom navigation.
     */
    private static void loadHomeMenus(final Context context) {
        // Menus are loaded only for a self-submitted app with a trusted server and home-page
        // access allowed. Otherwise the deep link runs straight away.
        final boolean isTrusted = SessionManager.getWebServer() != null && SessionManager.getWebServer().isTrusted();
        final boolean isSelfSubmitApp = MyChartManager.isSelfSubmittedApp();
        UserContext userContext = SessionManager.getUserContext();
        IHomePageComponentAPI homePageComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI.class);
        final boolean isHomeGranted = homePageComponentAPI != null && homePageComponentAPI.hasAccessForHomePage(userContext) == ComponentAccessResult.ACCESS_ALLOWED;

        if (isSelfSubmitApp && isHomeGranted && isTrusted) {
            IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
            // Throws IllegalStateException if the application component or its application is
            // missing.
            Application application = Optional.ofNullable(applicationComponentAPI)
                    .map(IApplicationComponentAPI::getApplication)
                    .orElseThrow(PreLoginHelper::createApplicationNullException);

            // The model's callbacks continue the flow: success runs the pending deep link, and
            // failure broadcasts that the reference tasks failed.
            MenusLiveModel viewModel = new MenusLiveModel(application) {
                @Override
                public void onMenuLoadFailed() {
                    PreLoginHelper.onMenusLoadFailed(context);
                }

                @Override
                public void onMenuLoadSucceeded() {
                    PreLoginHelper.onMenusLoaded(context);
                }
            };
            viewModel.getMenus(context, userContext);
        } else {
            PreLoginHelper.executeDeepLinkWithHandler(context);
        }
    }

    /**
     * Helper method to handle executing deep link with a callback
     */
    private static void executeDeepLinkWithHandler(Context context) {
        // Every deep-link result, including the fallback when execution fails, is forwarded as a
        // reference-tasks-complete broadcast. The push notification argument is not used.
        executeDeepLink(context, (data, deepLink) -> PreLoginHelper.handleNotificationLink(context, data, deepLink));
    }

    /**
     * The login's steps are done: the library's session becomes active. False when no user was
     * stored, so the login cannot complete.
     */
    public static boolean handleLoginCompleted(Context context) {
        if (SessionManager.getUser() == null) {
            return false;
        }
        AppSessionController.setSessionActive(true);
        return true;
    }

    /** Makes the organisation's kept custom strings the current ones, then reports success. */
    public static void loadCustomStrings(Consumer<Boolean> onCompleteCallback) {
        CustomStrings.loadForOrganization(CustomStrings.getOrgId());
        onCompleteCallback.accept(Boolean.TRUE);
    }

    /** Keeps the deep link that sign-up asked for; it runs once the new account has logged in. */
    public static void pendPostSignupDeepLink(Context context, String deepLink) {
        openDeepLinkUrl(context, deepLink);
    }

    /**
     * Load the menu and trigger the logic of what to do when the menus have been loaded.
     * @param context Context of activity calling this method.
     */
    public static void startMenuLoad(Context context) {
        loadHomeMenus(context);
    }

    /**
     * Retrieve the biometric data stored in the device, and invoke the callback with that data
     * @param onLoginListener The listener to handle the result of the biometric prompt
     * @param secondaryLoginRequestCode The request code for the secondary login step
     * @param callback The callback to handle the resulting credentials from a successful authentication
     */
    public static void libraryBiometricLogin(final IWPOnLoginListener onLoginListener,
                                             final int secondaryLoginRequestCode,
                                             final CredentialsCallback callback) {
        Context context = onLoginListener.getContext();
        final WebServer webServer = WebServer.getBrandedWebServer(context);
        if(webServer == null) {
            throw new AssertionError("The method libraryBiometricLogin must be called in a branded app.");
        }
        final String orgId = webServer.getOrgId();
        final String username = DeviceStorage.getUsername(orgId);
        // Unlike the passcode path, an unavailable biometric login reports the biometric-disabled
        // code. The callback is not invoked in this case.
        if (webServer.isSecondaryLoginDisabled() || !DeviceStorage.isBiometricEnabled(orgId) || StringComparer.isNullOrEmpty(username)) {
            Intent intent = createLoginResultIntent(LoginResultCode.SECONDARY_LOGIN_INCORRECT_BIOMETRIC_DISABLED);
            onLoginListener.onActivityResult(secondaryLoginRequestCode, Activity.RESULT_CANCELED, intent, null);
            return;
        }

        // Each outcome other than success reports a result code to the listener and then passes
        // null to the callback.
        BiometricUtils.IOnBiometricLogin biometricListener = new BiometricUtils.IOnBiometricLogin() {
            @Override
            public void onSuccess(BiometricPrompt.AuthenticationResult result) {
                callback.onCredentials(new LoginCredentials() {
                    @Override
                    public String getUsername() {
                        return username;
                    }

                    @Override
                    public String getPassword() {
                        // Callers must handle a null password even after the prompt succeeds.
                        if(result.getCryptoObject() == null) {
                            return null;
                        }
                        return DeviceStorage.getBiometricPassword(orgId, result.getCryptoObject().getCipher());
                    }
                });
            }

            @Override
            public void onPermanentLockout() {
                Intent resultData = createLoginResultIntent(LoginResultCode.SECONDARY_LOGIN_DEVICE_BIOMETRIC_PERMANENT_LOCKOUT);
                onLoginListener.onActivityResult(secondaryLoginRequestCode, Activity.RESULT_CANCELED, resultData, null);
                callback.onCredentials(null);
            }

            @Override
            public void onMaxAttempts() {
                Intent resultData = createLoginResultIntent(LoginResultCode.SECONDARY_LOGIN_INCORRECT_BIOMETRIC_DISABLED);
                onLoginListener.onActivityResult(secondaryLoginRequestCode, Activity.RESULT_CANCELED, resultData, null);
                callback.onCredentials(null);
            }

            @Override
            public void onCancel() {
                Intent resultData = createLoginResultIntent(LoginResultCode.USER_CANCELED);
                onLoginListener.onActivityResult(secondaryLoginRequestCode, Activity.RESULT_CANCELED, resultData, null);
                callback.onCredentials(null);
            }

            @Override
            public void onBiometricsChanged() {
                Intent resultData = createLoginResultIntent(LoginResultCode.SECONDARY_LOGIN_DEVICE_BIOMETRIC_CHANGED);
                onLoginListener.onActivityResult(secondaryLoginRequestCode, Activity.RESULT_CANCELED, resultData, null);
                callback.onCredentials(null);
            }
        };

        if (onLoginListener.getFragment() != null) {
            BiometricUtils.showBiometricPrompt(onLoginListener.getFragment(), context.getString(R.string.app_name), biometricListener, orgId);
        } else {
            BiometricUtils.showBiometricPrompt(onLoginListener.getFragmentActivity(), context.getString(R.string.app_name), biometricListener, orgId);
        }
    }

    /**
     * Creates intent that includes the login result code extra.
     * @param loginResultCode Login result code to be sent in this broadcast.
     * @return Intent with login result code
     */
    public static Intent createLoginResultIntent(LoginResultCode loginResultCode) {
        Intent resultData = new Intent();
        // Whoever reads the onActivityResult data must look up the result code under this same
        // key.
        resultData.putExtra("epic.mychart.android.library.prelogin.AuthenticationService#KEY_LOGIN_RESULT", loginResultCode.getValue());
        return resultData;
    }

    /**
     * Ends the user session.
     * @param context Activity context
     * @return True if the end session was successful, False if the user didn't exist (no user so unsuccessful end session)
     */
    public static boolean endSession(Context context) {
        // With no user there is nothing to end, and the idle and server timeout timers are left
        // running.
        if (SessionManager.getUser() == null) {
            return false;
        }
        // Device and web app cleanup is skipped when access is restricted to proxy subjects
        if (!SessionManager.getUser().isRestrictedToProxySubjectAccess()) {
            AccountSettingsManager.updateDeviceRegistration(context, false, null);
            WebAppSessionUtil.clearSessions(context, SessionManager.getSelectedIndex());
        }
        // The session is marked ended and both timers are stopped whether or not access is
        // restricted to proxy subjects.
        SessionManager.getUser().setSessionEnded(true);
        IdleTimer.stop();
        ServerTimeoutChecker.stop();
        return true;
    }

    /**
     * Get the terms and conditions
     * @param isProxyConnectionFlow True if we are dealing with a proxy connection flow, false otherwise
     * @param listener The listener for getting the terms and conditions
     */

    public static AsyncTask getTermsConditions(boolean isProxyConnectionFlow, final IOnboardingComponentAPI.IOnGetOrgTermsConditionsListener listener) {
        WebServiceListener<TermsConditions> onConditionsResponse = new WebServiceListener<TermsConditions>() {
            @Override
            public void onResponse(TermsConditions userTC) {
                // A response with null or empty content counts as a failure, the same as a server
                // error. When listener is null, results are dropped.
                if (userTC == null || StringComparer.isNullOrEmpty(userTC.getContent())) {
                    // Terms and Conditions Failure
                    if (listener != null) {
                        listener.onFailed();
                    }
                } else {
                    if (listener != null) {
                        listener.onSucceeded(userTC.getContent());
                    }
                }
            }

            @Override
            public void onFailure(ServerError error) {
                // Terms and Conditions Failure
                if (listener != null) {
                    listener.onFailed();
                }
            }
        };

        // Pass the language command code with the request
        CustomAsyncTask termsConditionsTask = new CustomAsyncTask(onConditionsResponse);
        termsConditionsTask.setNamespace(CustomAsyncTask.Namespace.MyChart_2011_Service);
        String methodName = "termsConditions";
        // Proxy connection flows fetch the disclaimer instead of the terms. Both requests take the
        // language command code as their only parameter.
        if (isProxyConnectionFlow) {
            methodName = "proxyDisclaimer";
        }
        termsConditionsTask.executeParsedRequest(methodName, new String[]{LocaleUtil.getActiveLocale().getCommandCode()}, TermsConditions.class, "string", -1);
        // The task is returned so the caller can keep a reference to it or cancel it.
        return termsConditionsTask;
    }

    /**
     * Accept the terms and conditions
     * @param listener The listener for accepting the terms and conditions
     */
    public static AsyncTask acceptTermsConditions(final IOnboardingComponentAPI.IOnAcceptOrgTermsConditionsListener listener) {
        WebServiceListener<String> onConditionsResponse = new WebServiceListener<String>() {
            @Override
            public void onResponse(String response) {
                // The response is returned as a string; success is indicated by a true value in it
                if (response.contains(">true<")) {
                    if (listener != null) {
                        listener.onSucceeded();
                    }
                } else {
                    if (listener != null) {
                        listener.onFailed();
                    }
                }
            }

            @Override
            public void onFailure(ServerError error) {
                // Terms and Conditions Failure
                if (listener != null) {
                    listener.onFailed();
                }
            }
        };

        CustomAsyncTask acceptTermsConditionsTask = new CustomAsyncTask(onConditionsResponse);
        acceptTermsConditionsTask.executeRequest("acceptTermsConditions", -1);
        return acceptTermsConditionsTask;
    }

    /**
     * Handles executing the deep link path. This does no version or expecting login checking.
     * @param context Activity context
     * @param resultCallback Callback to handle the various results
     */
    static void executeDeepLink(final Context context, PushNotificationDeepLink.ResultCallback resultCallback) {
        WPAPIDeepLinkExecuteResult result = DeepLinkManager.executeWithCallback(context, resultCallback);
        // On success or pending-data results, the callback is left to DeepLinkManager. Any other
        // result calls it here with no notification and the current deep link.
        if (result != WPAPIDeepLinkExecuteResult.ExecuteSuccess && result != WPAPIDeepLinkExecuteResult.ExecutePendingRetrievingData) {
            // The deep link couldn't be executed, so report the current deep link without a notification
            if (resultCallback != null) {
                resultCallback.onResult(null, DeepLinkManager.currentDeepLink);
            }
        }

    }

    /**
     * Performs the necessary operations for updating the session to use the appropriate server based on what the user selected.
     * @param context The activity context
     * @param server The server to be used for the user in its upcoming session.
     */
    public static void updateServerSettings(final Context context, WebServer server) {
        // A null server leaves the session unchanged.
        if (server == null) {
            return;
        }
        // These kept values are written before the session switches to this server and the
        // organization context is updated.
        SessionManager.setValue("keep_defaultcolor", server.getDefaultColor());
        SessionManager.setValue("keep_mychartbrandname", server.getMyChartBrandName());
        SessionManager.setValue("keep_websitename", server.getWebsiteName());
        SessionManager.setValue("keep_secondarylogindisabled", Boolean.valueOf(server.isSecondaryLoginDisabled()));

        SessionManager.setServer(context, server);

        ContextProvider.get().updateOrganization(server);
    }

    /**
     * Performs the necessary operations for updating the session to use the appropriate server and login credential based on what the user selected.
     *
     * @param organization The organization chosen by the user
     * @param user The user chosen by the user
     */
    /** After a login: the session's organisation and user are the server's and the one who signed in. */
    public static void updateUserSettings(WebServer server, AuthenticateResponse user) {
        updateOrganizationAndUser(server, user);
    }

    public static void updateOrganizationAndUser(IPEOrganization organization, IPEUser user) {
        // A null organization changes nothing, and a null user updates only the organization.
        if (organization == null) {
            return;
        }

        ContextProvider.get().updateOrganization(organization);

        if(user == null) {
            return;
        }

        List<IPEUser> users = new ArrayList<>();
        users.add(user);
        ContextProvider.get().updateUser(organization, users);

        IMyChartNowComponentAPI myChartNowApi = ComponentAPIProvider.getComponentAPIProvider().get(
                ComponentAPIKey.MyChartNow,
                IMyChartNowComponentAPI.class);
        // MyChart Now is optional. When present, it is told the patient changed.
        if (myChartNowApi != null) {
            myChartNowApi.onPatientContextChanged();
            // Force MyChart Now to be shown again for the new patient
            myChartNowApi.setMyChartNowHasShownForCurrPatient(false);
        }

    }

    /**
     * Opens the deep link path.
     * @param context Activity context
     * @param url The deep link url, prefixed with the deep link scheme if it lacks it.
     */
    public static void openDeepLinkUrl(Context context, String url) {
        String openUrl;
        String deeplinkPrefix = "epichttp://";
        if (!url.startsWith(deeplinkPrefix)) {
            openUrl = deeplinkPrefix + url;
        } else {
            openUrl = url;
        }
        DeepLinkManager.executeDeepLinkObject(context, new DeepLink(openUrl));
    }

    /**
     * Creates an {@link IllegalStateException} for if the application is null
     */
    private static IllegalStateException createApplicationNullException() {
        return new IllegalStateException("Application is null!");
    }

    /**
     * Checks if the current org stored in the <code>SessionManager</code> is registered. If there is no current org
     * or the check fails, the callback receives <code>false</code>.
     * @param callback {@link Consumer} to receive the result of the check
     */
    public static void checkOrgRegistered(Consumer callback) {
        // With no server or no org id, the callback gets false and no request is sent.
        String orgId = Optional.ofNullable(SessionManager.getWebServer())
                .map(WebServer::getOrgId)
                .orElse(null);
        if (orgId == null) {
            callback.accept(Boolean.FALSE);
            return;
        }

        CustomAsyncTask checkOrgRegisteredTask = new CustomAsyncTask(new WebServiceListener<String>() {
            @Override
            public void onFailure(ServerError response) {
                callback.accept(Boolean.FALSE);
            }

            @Override
            public void onResponse(String response) {
                // Any response counts as registered, since its content is not examined. Only a
                // failure gives false.
                callback.accept(Boolean.TRUE);
            }
        });

        checkOrgRegisteredTask.executeForOrganization(orgId);
    }

    /**
     * Passes the associated deep link to the correct activity
     * @param context Activity context
     * @param data Push notification
     * @param deepLink Associated deep link
     */
    private static void handleNotificationLink(Context context, PushNotification data, IDeepLink deepLink) {
        PreLoginHelper.sendDeepLinkBroadcast(context, deepLink);
    }

    /**
     * Helper method to send the broadcast with the deep link.
     * @param context Activity context
     * @param deepLink Deep link for the activity to show
     */
    private static void sendDeepLinkBroadcast(Context context, IDeepLink deepLink) {
        Intent intent = new Intent("com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_MY_CHART_REF_TASKS_COMPLETE");
        intent.putExtra("IAuthenticationComponentAPI#EXTRA_MY_CHART_REF_TASKS_COMPLETE", true);
        // The deep link must be Serializable, or this cast throws ClassCastException. A null deep
        // link passes through.
        intent.putExtra(DeepLinkHomeActivity.EXTRA_DEEP_LINK, (Serializable)deepLink);
        BroadcastManager.sendLocalBroadcast(context, intent);
    }
    // endregion

    // region Types
    /**
     * Provides a callback for when the secondary login credentials are available
     */
    public interface CredentialsCallback {
        /**
         * Called when credentials are available
         * @param credentials The credentials, or {@code null} if unavailable for some reason
         */
        void onCredentials(LoginCredentials credentials);
    }

    /** Interface to hold the login credentials in a generic manner */
    public interface LoginCredentials {
        /** Obtains the password known for the login */
        String getPassword();

        /** Obtains the username known for the login */
        String getUsername();
    }
    // endregion
}
