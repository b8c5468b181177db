package epic.mychart.android.library.utilities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.WindowManager;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;

import epic.mychart.android.library.timer.IdleTimer;

/**
 * Holds the state of the signed-in session of the library and runs the steps that start and end it.
 */
public final class AppSessionController {

    private static volatile boolean sessionActive;
    private static volatile boolean externalLogoutPending;

    private AppSessionController() { }

    /** True from a completed login until logout ends the session. */
    public static boolean isSessionActive() {
        return sessionActive;
    }

    public static void setSessionActive(boolean active) {
        sessionActive = active;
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
}
