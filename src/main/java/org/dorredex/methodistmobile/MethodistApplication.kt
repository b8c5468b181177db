/*
 * An Application subclass that starts the app's services in onCreate. Dependency injection comes
 * first, then the Adobe mobile extensions, the WPAPI library, crash reporting and RxJava error
 * logging. It then registers a lifecycle observer taken from Koin and tries to start AppService;
 * if that start fails, the observer is marked as not created. Failures in the Adobe and WPAPI
 * setup are caught and logged, so startup goes on.
 */
package org.dorredex.methodistmobile

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.ProcessLifecycleOwner

import com.adobe.marketing.mobile.Assurance
import com.adobe.marketing.mobile.Edge
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.UserProfile
import com.adobe.marketing.mobile.edge.consent.Consent
import com.adobe.marketing.mobile.edge.identity.Identity as EdgeIdentity
import com.google.firebase.crashlytics.FirebaseCrashlytics

import epic.mychart.android.library.api.classes.WPAPIApplication
import epic.mychart.android.library.api.classes.WPAPIAuthentication
import epic.mychart.android.library.api.interfaces.listeners.IWPOnLogoutListener

import io.reactivex.rxjava3.plugins.RxJavaPlugins

import org.dorredex.methodistmobile.common.base.BaseApplication
import org.dorredex.methodistmobile.di.KoinSetup
import org.dorredex.methodistmobile.home.MainActivity
import org.dorredex.methodistmobile.service.AppLifecycleObserver
import org.dorredex.methodistmobile.service.AppService
import org.koin.java.KoinJavaComponent

import timber.log.Timber

class MethodistApplication : BaseApplication() {
    /**
     * This is resolved lazily, so Koin must be started before .value is first read in onCreate.
     */
    private val appStatus: Lazy<AppLifecycleObserver> = KoinJavaComponent.inject(AppLifecycleObserver::class.java)

    private fun initAdobeMobile() {
        try {
            // Adobe start
            MobileCore.setApplication(this)
            MobileCore.configureWithAppID("ADOBE_ENVIRONMENT_ID")
            MobileCore.setLogLevel(LoggingMode.DEBUG)
            // All extensions are registered in one call; the completion callback goes to
            // ignoreAdobeEvent, which does nothing.
            MobileCore.registerExtensions(
                listOf(
                    Consent.EXTENSION,
                    Edge.EXTENSION,
                    Assurance.EXTENSION,
                    EdgeIdentity.EXTENSION,
                    Identity.EXTENSION,
                    Lifecycle.EXTENSION,
                    Signal.EXTENSION,
                    UserProfile.EXTENSION
                )
            ) { ignoreAdobeEvent(it) }
            // Adobe end
        } catch (t: Throwable) {
            Timber.e(t)
        }
    }

    private fun ignoreAdobeEvent(event: Any?) {
        // ignore event
    }

    private fun initMyChart() {
        try {
            WPAPIApplication.initializeApplication(this)

            if (WPAPIApplication.getApplication() != null) {
                // Passing null clears the activity class used on idle timeout; this happens only
                // when initialization produced an application instance.
                WPAPIApplication.getApplication()!!.setIdleTimeoutActivityClass(null)
            }

            WPAPIAuthentication.setOnLogoutListener(object : IWPOnLogoutListener {
                override fun shouldUseCustomUI(): Boolean {
                    return false
                }

                override fun onLogoutStarted(activity: Activity) {}

                // After logout this returns to MainActivity; CLEAR_TOP finishes the activities
                // above an existing instance, so signed-in screens are not left on the back stack.
                override fun onLogoutFinished(activity: Activity) {
                    val intent = Intent(activity, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(intent)
                }

                override fun canDismissUI() {}
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onCreate() {
        super.onCreate()
        // Koin must start first, because appStatus and other injected objects resolve through it.
        KoinSetup.initKoin()
        initAdobeMobile()
        initMyChart()
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        // Errors that RxJava cannot deliver to a subscriber are passed to LogErrorConsumer and
        // logged.
        RxJavaPlugins.setErrorHandler(LogErrorConsumer)
        ProcessLifecycleOwner.get().lifecycle.addObserver(appStatus.value)
        try {
            // startService can throw, for example when the system disallows starting a service;
            // the observer is then marked as not created.
            startService(Intent(applicationContext, AppService::class.java))
        } catch (e: Exception) {
            Timber.e(e)
            Timber.d("App status not available")
            appStatus.value.isCreated = false
        }
    }
}
