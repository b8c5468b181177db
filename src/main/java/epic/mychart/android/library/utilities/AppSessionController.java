package epic.mychart.android.library.utilities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.WindowManager;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.utilities.file.FileUtil;

import epic.mychart.android.library.api.classes.WPAPIAuthentication;
import epic.mychart.android.library.api.interfaces.listeners.IWPOnLogoutListener;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.general.AuditLogBuffer;
import epic.mychart.android.library.general.AuditLogEntry;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.general.LogoutManager;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.springboard.CustomFeature;
import epic.mychart.android.library.timer.IdleTimer;
import epic.mychart.android.library.timer.ServerTimeoutChecker;

/**
 * Holds the state of the signed-in session of the library and runs the steps that start and end it.
 */
public final class AppSessionController {

    private static volatile boolean sessionActive;
    private static volatile boolean externalLogoutPending;
    /** The user whose session endSession is logging out. */
    private static volatile AuthenticateResponse endingUser;

    private AppSessionController() { }

    /** True from a completed login until logout ends the session. */
    public static boolean isSessionActive() {
        return sessionActive;
    }

    public static void setSessionActive(boolean active) {
        sessionActive = active;
    }

    /** The user is still at work in the session (named screen): its idle time starts over. */
    public static void update(String screen) {
        if (sessionActive) {
            IdleTimer.reset();
        }
    }

    /**
     * The app was started again while the library's session is signed in: a session whose idle
     * time ran out is logged out, else home opens (unless the start carries a deep link, which the
     * splash opens itself).
     */
    public static void handleAuthenticatedLaunch(Activity activity) {
        ComponentAPIProvider provider = ComponentAPIProvider.getComponentAPIProvider();
        if (IdleTimer.isTimedOut()) {
            IApplicationComponentAPI application = provider.get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
            if (application != null) {
                application.logout(activity, "Idle timeout", true, true);
            }
        } else if (activity.getIntent() == null || activity.getIntent().getData() == null) {
            IMyChartRefComponentAPI myChartRef = provider.get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
            if (myChartRef != null) {
                activity.startActivity(myChartRef.getMainActivityIntent(activity, null));
            }
        }
    }

    /** A browser logout (single sign-on) was started and has not come back yet. */
    public static boolean isExternalLogoutPending() {
        return externalLogoutPending;
    }

    public static void setExternalLogoutPending(boolean pending) {
        externalLogoutPending = pending;
    }

    /** Decodes the base64 text of a binary element of a web service answer. */
    public static byte[] toByteArray(String base64) {
        return base64 == null ? new byte[0] : Base64.decode(base64.trim(), Base64.DEFAULT);
    }

    /** Lets the activity's window be captured in screenshots, or not. */
    public static void applyScreenshotSetting(Activity activity, boolean screenshotEnabled) {
        if (activity == null) {
            return;
        }
        if (screenshotEnabled) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /** Opens the app's store page, in the store app or else in the browser. */
    public static void launchPlayStore(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /** Sends the entry with the session's audit log; without a session there is nothing to log to. */
    public static void addAuditLogEntry(AuditLogEntry entry) {
        AuditLogBuffer auditLog = SessionManager.getAuditLog();
        if (auditLog != null) {
            auditLog.addEntry(entry);
        }
    }

    /**
     * Ends the session from an activity, as the idle timeout does. The idle and the server timeout
     * can run out together: the session's first end starts its one logout.
     */
    public static void endSession(Activity activity, boolean showMessage, boolean finishApp) {
        AuthenticateResponse user = SessionManager.getUser();
        if (user != null && user != endingUser) {
            endingUser = user;
            logout(activity, false, false, null, showMessage, finishApp);
        }
    }

    public static void logout(Context context, boolean keepSession, boolean clearData) {
        logout(context, keepSession, clearData, null, false, false);
    }

    /** Starts a logout; LogoutManager calls completeLogout when the server side is done. */
    public static void logout(Context context, boolean keepSession, boolean clearData, String redirectUrl, boolean showMessage, boolean finishApp) {
        new LogoutManager().logout(context, keepSession, clearData, redirectUrl, showMessage, finishApp);
    }

    /** Tells the server that the session ends. */
    public static void endServerSession() {
        CustomAsyncTask task = new CustomAsyncTask(null);
        task.setShowsProgress(false);
        task.executeRequest("Logout", -1);
    }

    /** Stops the session timers and drops the session's state and the web session's cookies. */
    public static void clearSession(Context context) {
        IdleTimer.stop();
        ServerTimeoutChecker.stop();
        String orgId = SessionManager.getWebServer() != null ? SessionManager.getWebServer().getOrgId() : null;
        CookieCleaner.clearCookies(orgId, false);
        setSessionActive(false);
    }

    /** Drops everything the session left on the device as well. */
    public static void clearSessionData(Context context) {
        SessionManager.clearAll();
        FileUtil.clearTempDirectories(context);
        FileUtil.clearOrphanedTempFiles(context);
    }

    /** The user turned the terms down at login: the session that was set up for them ends. */
    public static void handleTermsDeclined() {
        setSessionActive(false);
        SessionManager.clearAll();
    }

    /**
     * The last step of a logout: unless the session is kept, its data goes, and the host's logout
     * listener hears that it finished, else the login screen opens in a new task (or the app closes).
     */
    public static void completeLogout(Context context, boolean keepSession, boolean clearData, String redirectUrl, boolean showMessage, boolean finishApp) {
        if (!keepSession) {
            SessionManager.clearAll();
        }
        if (clearData && context != null) {
            clearSessionData(context);
        }
        if (context == null) {
            return;
        }
        if (finishApp && context instanceof Activity) {
            ((Activity) context).finishAffinity();
            return;
        }
        // a host that follows logouts goes on from its own screen
        IWPOnLogoutListener listener = WPAPIAuthentication.getOnLogoutListener();
        if (listener != null && context instanceof Activity) {
            listener.onLogoutFinished((Activity) context);
            return;
        }
        Intent intent = new Intent(context, MyChartManager.getIdleTimeoutActivityClassInternal());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (redirectUrl != null) {
            intent.setData(Uri.parse(redirectUrl));
        }
        context.startActivity(intent);
    }

    /** How the patient is related to the user, as the login answer names it. */
    public static String getPatientDescription(Context context, PatientAccess access) {
        return access.getRelationship() == null ? "" : access.getRelationship();
    }

    /** Opens an address that the app does not show itself (mail, phone, SMS, other sites) in the app the system picks. */
    public static void launchExternalUri(Activity activity, Uri uri, String featureName, boolean requiresPatientContext, int patientIndex,
                                         CustomFeature.WPFeatureType featureType) {
        if (uri == null) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // No app on the device handles the address.
        }
    }
}
