package epic.mychart.android.library.general;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.brivitra.patientengagement.authentication.login.utilities.SamlSessionManager;
import com.brivitra.patientengagement.core.mychartweb.WebSessionManager;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.WebUtil;
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastGlobalsKt;
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager;

import epic.mychart.android.library.api.classes.WPAPIAuthentication;
import epic.mychart.android.library.api.interfaces.listeners.IWPOnLogoutListener;
import epic.mychart.android.library.timer.ServerTimeoutChecker;
import epic.mychart.android.library.utilities.AppSessionController;
import epic.mychart.android.library.utilities.SessionManager;

/**
 * Runs one logout: web session cleanup, then SSO or SAML logout, with a 10 second timeout that
 * forces completion. Its options live in fields that later callbacks read.
 */
public class LogoutManager {
    private Context context;

    private boolean keepSession = false;
    private boolean clearData = false;
    private String redirectUrl = null;
    private boolean showMessage = false;
    private boolean finishApp = false;

    // The maximum time to wait for logout tasks before finishing logout
    private final long timeoutMillis = 10000;

    private Handler handler;
    private final Runnable timeoutRunnable = () -> onTimeout();

    private IWPOnLogoutListener logoutListener;
    private SamlSessionManager.ISamlLogoutListener samlLogoutListener;
    private WebSessionManager.IWebSessionEventListener sessionListener;

    private boolean logoutInProgress = false;

    static void beginLogout(LogoutManager manager) {
        manager.performLogout();
    }

    /**
     * Logs out of the application.
     */
    public void logout(final Context context, boolean keepSession, boolean clearData, String redirectUrl, boolean showMessage, boolean finishApp) {
        // Stored before either path starts, because callbacks read these fields later.
        this.context = context;

        this.keepSession = keepSession;
        this.clearData = clearData;
        this.redirectUrl = redirectUrl;
        this.showMessage = showMessage;
        this.finishApp = finishApp;
        logoutListener = WPAPIAuthentication.getOnLogoutListener();


        // The host app provides its own logout UI
        if (logoutListener != null && logoutListener.shouldUseCustomUI()) {
            // Requires the context to be an Activity here and again when the browser is launched.
            logoutListener.onLogoutStarted((Activity)context);
            performLogout();
        }
        else {
            // Use the standard logout UI and listen for when the logout activity is launched
            String actionUniqueString = "epic.mychart.android.library.broadcast.LogoutActivity#ACTION_LOGOUT_ACTIVITY_LAUNCHED";
            BroadcastManager.registerLocalReceiver(context, createLogoutReceiver(), actionUniqueString);
            Intent intent = LogoutActivity.createIntent(context);
            context.startActivity(intent);
        }

    }

    private void performLogout() {
        // We aren't logged in
        if (SessionManager.getUser() == null) {
            // No timeout is posted, so logout completes only once. The web session cleanup below
            // still runs, and logoutSession does nothing without a user.
            finishLogout(false);
        }
        else {
            // Create the timeout
            handler = new Handler();
            handler.postDelayed(timeoutRunnable, timeoutMillis);
        }

        // Clean up the web session
        if (WebSessionManager.hasSessionSetUp()) {
            WebSessionManager.onUserLogoutCleanUpSession(context);
            // logoutSession then runs from the queue-completion callback instead of directly.
            WebSessionManager.waitForQueueCompletion(getSessionListener());
        }
        else {
            logoutSession();
        }
    }

    private void logoutSession() {
        // logoutInProgress is set only by the timeout, so a late callback after it is ignored.
        if (!logoutInProgress && (SessionManager.getUser() != null)) {
            boolean isSaml = SessionManager.isLoggedInWithSaml();
            String samlLogoutUrl = SamlSessionManager.getExternalLogoutUrl();
            boolean hasExternalLogoutUrl = !StringUtils.isNullOrWhiteSpace(samlLogoutUrl);

            // Clears the external logout url so that we no longer need to hold on to the value.
            SamlSessionManager.clearExternalLogoutUrl();

            // The server session is ended explicitly only when both conditions hold.
            if (SessionManager.hasFeature2018(AuthenticateResponse.Available2018Features.LOGOUT) && ServerTimeoutChecker.isRunning()) {
                AppSessionController.endServerSession();
            }

            // Launch the browser for the SSO logout link
            if (hasExternalLogoutUrl) {
                AppSessionController.setExternalLogoutPending(true);
                // Finishing with requiresBrowser=true skips completeLogout before the browser
                // opens. With keepSession the browser is not opened and the pending flag stays
                // set.
                if (!keepSession) {
                    // Finish logout before launching the browser
                    finishLogout(true);
                    WebUtil.launchBrowser((Activity) context, samlLogoutUrl);
                }
                else {
                    finishLogout(false);
                }
            }
            else if (isSaml && SamlSessionManager.hasSessionToClear()) {
                // Completion arrives through onSamlLogout.
                SamlSessionManager.logoutOfSamlSession(context, getSamlLogoutListener(), true); // Clear Saml session
            }
            else {
                finishLogout(false);
            }

            // Runs on every path, before any asynchronous SAML callback completes.
            AppSessionController.clearSession(context);
        }
    }

    /**
     * Lazily creates the listener that finishes logout once the SAML session is cleared.
     * @return {@link SamlSessionManager.ISamlLogoutListener} listener for logout events.
     */
    private SamlSessionManager.ISamlLogoutListener getSamlLogoutListener() {
        if (samlLogoutListener == null) {
            // Set up for saml session logout
            samlLogoutListener = () -> onSamlLogout();
        }
        return samlLogoutListener;
    }

    private void onSamlLogout() {
        // The timeout has already finished logout.
        if (logoutInProgress) {
            return;
        }
        finishLogout(false);
    }

    /**
     * Lazily creates the listener that continues logout once the web session queue completes.
     * @return {@link WebSessionManager.IWebSessionEventListener} listener for logout events.
     */
    private WebSessionManager.IWebSessionEventListener getSessionListener() {
        if (sessionListener == null) {
            // Set up for session logout
            sessionListener = success -> onSessionEvent(success);
        }
        return sessionListener;
    }

    private void onSessionEvent(boolean success) {
        // Both outcomes continue, so a failed web cleanup never blocks logout.
        if (success) {
            logoutSession();
        }
        else {
            logoutSession();
        }
    }

    private void onTimeout() {
        // Set first so that callbacks still in flight become no-ops.
        logoutInProgress = true;
        AppSessionController.clearSession(context);
        finishLogout(false);
    }

    private void finishLogout(boolean requiresBrowser) {
        AppSessionController.setSessionActive(false);
        if (logoutListener != null && logoutListener.shouldUseCustomUI()) {
            logoutListener.canDismissUI();
        }
        else if (context != null) {
            Intent intent = LogoutActivity.createFinishedIntent(requiresBrowser);
            BroadcastManager.sendLocalBroadcast(context, intent);
        }
        // When a browser is needed, completeLogout is left to launchLogout using the stored
        // options.
        if (!requiresBrowser) {
            AppSessionController.completeLogout(context, keepSession, clearData, redirectUrl, showMessage, finishApp);
        }
        // Stops the timeout from finishing a second time.
        cancelTimeout();
    }

    public void launchLogout() {
        AppSessionController.completeLogout(context, keepSession, clearData, redirectUrl, showMessage, finishApp);
    }

    private BroadcastReceiver createLogoutReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = BroadcastGlobalsKt.unwrapAction(intent);
                String logoutLaunchedAction = "epic.mychart.android.library.broadcast.LogoutActivity#ACTION_LOGOUT_ACTIVITY_LAUNCHED";
                if (logoutLaunchedAction.equals(action)) {
                    beginLogout(LogoutManager.this);
                    // Unregistered after the first match so a repeated broadcast cannot start
                    // another logout.
                    BroadcastManager.unregisterReceiver(context, this);
                }
            }
        };
    }

    private void cancelTimeout() {
        // handler is null if performLogout never ran.
        if (handler != null && timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
    }

}
