package epic.mychart.android.library.api.classes;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.Keep;

import epic.mychart.android.library.api.interfaces.listeners.IWPProminentDisclosureListener;
import epic.mychart.android.library.customobjects.MyChartManager;

/**
 * Entry point through which the host application starts the library.
 */
@Keep
public class WPAPIApplication extends MyChartManager {

    private static Application sApplication;

    private Class<? extends Activity> idleTimeoutActivityClass;
    private IWPProminentDisclosureListener prominentDisclosureListener;

    /**
     * Initializes the library for the given application. Call once, from Application.onCreate.
     */
    public static void initializeApplication(Application application) throws Exception {
        if (sApplication != null) {
            throw new Exception("The MyChart Library is already initialized");
        }
        sApplication = application;
        MyChartManager.initialize(application);
    }

    /**
     * The library's application object when the host app is a self-submitted one, null otherwise.
     */
    public static WPAPIApplication getApplication() {
        return null;
    }

    /**
     * Sets the activity shown after an idle timeout; null keeps the library's login screen.
     */
    public void setIdleTimeoutActivityClass(Class<? extends Activity> activityClass) {
        idleTimeoutActivityClass = activityClass;
    }

    public IWPProminentDisclosureListener getProminentDisclosureListener() {
        return prominentDisclosureListener;
    }

    public void setProminentDisclosureListener(IWPProminentDisclosureListener listener) {
        prominentDisclosureListener = listener;
    }
}
