package org.dorredex.methodistmobile;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric's runner, with the manifest's content providers created before the Application, as a device
 * does: Firebase starts from its FirebaseInitProvider before MethodistApplication.onCreate asks for Crashlytics;
 * and the portal SDK starts anew for each test, as in a new process.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        // A process starts the portal SDK once; each test is a new start in the same class loader, so Koin and the SDK's
        // one-shot instances (and a link left waiting for login) of the test before go first
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        Class<?> koin = loader.loadClass("org.koin.core.context.GlobalContext");
        koin.getMethod("stopKoin").invoke(koin.getField("INSTANCE").get(null));
        for (String[] owner : new String[][] {{"epic.mychart.android.library.api.classes.WPAPIApplication", "sApplication"},
                {"epic.mychart.android.library.customobjects.MyChartManager", "sMyChartManager"},
                {"epic.mychart.android.library.general.DeepLinkManager", "currentDeepLink"}}) {
            Field field = loader.loadClass(owner[0]).getDeclaredField(owner[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // nor does a new process have the signed-in session of the test before
        loader.loadClass("epic.mychart.android.library.utilities.SessionManager").getMethod("clearAll").invoke(null);
        loader.loadClass("epic.mychart.android.library.utilities.AppSessionController").getMethod("setSessionActive", boolean.class).invoke(null, false);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
