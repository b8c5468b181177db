package epic.mychart.android.library.prelogin

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.preference.PreferenceManager
import com.brivitra.patientengagement.authentication.login.activities.LoginActivity
import com.brivitra.patientengagement.authentication.login.utilities.PreloginDeeplinkManager
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam
import epic.mychart.android.library.R
import epic.mychart.android.library.api.classes.WPAPIUserManager
import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus
import epic.mychart.android.library.api.enums.WPAPIDeepLinkExecuteResult
import epic.mychart.android.library.customactivities.PreLoginMyChartActivity
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.deeplink.MismatchedOrgLogoutAlertProvider
import epic.mychart.android.library.dialogs.AlertDialogHelper
import epic.mychart.android.library.general.DeepLink
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.utilities.AppSessionController
import java.util.concurrent.atomic.AtomicBoolean

///
/// Activity used as a top-level view shown at app launch.
/// It starts the Login view when the user is not authenticated
/// and handles deep links the app was opened with.
///
open class SplashActivity : PreLoginMyChartActivity() {
    /**
     * The splash shows no saved state or data, so every lifecycle hook below is a no-op and
     * reports content as ready.
     */
    override fun restoreInstanceState(savedInstanceState: Bundle) {
        // Do nothing. Required to override abstract method.
    }

    override fun setupViews() {
        // Do nothing. Required to override abstract method.
    }

    override fun updateViews() {
        // Do nothing. Required to override abstract method.
    }

    override fun isDataLoaded(): Boolean {
        return true
    }

    override fun isContentReady(): Boolean {
        return true
    }

    override fun loadData() {
        // Do nothing. Required to override abstract method.
    }

    override fun getRetainedData(): Any? {
        return null
    }

    override fun restoreRetainedData(data: Any?): Boolean {
        return false
    }

    override fun initialize(savedInstanceState: Bundle?) {
        // Do nothing. Required to override abstract method.
    }

    /**
     * Overridden to track intent loop.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restored so that recreating the activity does not schedule a second login launch.
        intentLoopStarted = savedInstanceState?.getBoolean(INTENT_LOOP_STARTED_KEY) ?: false

        setContentView(R.layout.wp_splash)

        handleIncomingIntent()

        // With readAgain false, defaults are written only if they have never been applied before.
        PreferenceManager.setDefaultValues(this, R.xml.wp_preferences, false)

        // Checked after handleIncomingIntent, which may already have called finish.
        if (!isFinishing && !intentLoopStarted) {
            val splashDelay = resources.getInteger(R.integer.wp_splash_delay_millis).toLong()
            // The immediate call below only arms loginTriggered, so this delayed call is the one
            // that launches login after the splash delay.
            Handler(Looper.getMainLooper()).postDelayed({ launchLoginOrHome() }, splashDelay)

            launchLoginOrHome()
            intentLoopStarted = true
        }

        handleDeepLink()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(INTENT_LOOP_STARTED_KEY, intentLoopStarted)
    }

    /**
     * Records any launch, so a later launchLoginOrHome only marks the splash complete instead of
     * starting a second activity.
     */
    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        activityStarted = true
    }

    private fun finishSplash() {
        // The splash is only finished when it was brought to the front of an existing task; on a
        // fresh launch it stays open.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT > 0) finish()
    }

    ////
    /// Private/Helper methods
    //

    private var deepLinkHandled: Boolean = false
    private var activityStarted: Boolean = false
    private var intentLoopStarted: Boolean = false
    private val loginTriggered = AtomicBoolean(false)
    private val deepLinkFeatures: List<String> = listOf(
            DeepLinkFeatureIdentifier.ORG_SELECT.featureString,
            DeepLinkFeatureIdentifier.TOKEN_LOGIN.featureString
    )

    /**
     * Any status other than NOT_AUTHENTICATED counts as authenticated.
     */
    private fun isAuthenticated(): Boolean {
        return WPAPIUserManager.getAuthenticationStatus() != WPAPIAuthenticationStatus.NOT_AUTHENTICATED
    }

    private fun handleIncomingIntent() {
        // Set when an existing task was brought to the front.
        val startNext = intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT > 0

        // The authenticated-launch handling runs only on a fresh launch, not when an existing task
        // is resumed.
        if (!startNext && isAuthenticated()) {
            AppSessionController.handleAuthenticatedLaunch(this)
        }

        // Stay open for a deep link when the user is authenticated.
        val hasAuthenticatedLink = intent.data != null && isAuthenticated()

        // A resumed task with no link to open for a signed-in user has nothing to show, so the
        // splash closes at once.
        if (startNext && !hasAuthenticatedLink) {
            finish()
        }
    }

    /**
     * Start [LoginActivity], or the app's launch intent for self-submitted apps,
     * when the user is not authenticated and no deep link was handled.
     */
    private fun launchLoginOrHome() {
        if (activityStarted) {
            markSplashComplete()
            return
        }

        // The first call only arms the trigger; the next call launches login.
        if (isAuthenticated() || deepLinkHandled || !loginTriggered.getAndSet(true)) {
            return
        }

        markSplashComplete()

        var intent = Intent(this@SplashActivity, LoginActivity::class.java)
        // Self-submitted apps replace LoginActivity with their own launch intent.
        if (MyChartManager.isSelfSubmittedApp() && applicationContext != null) {
            intent = MyChartManager.getLaunchIntent(applicationContext)
        }
        startActivity(intent)
    }

    /**
     * handle deep link
     */
    private fun handleDeepLink() {
        val data = intent?.data ?: return
        // Only view intents that carry data are treated as deep links.
        if (intent?.action != Intent.ACTION_VIEW) return

        val deepLink = DeepLink(data.toString())

        // Org selection and token login links are handled by the pre-login deep link manager.
        deepLinkFeatures.forEach {
            // Feature names match regardless of case, and these links bypass the options and
            // execution below.
            if (it.equals(deepLink.featureName, ignoreCase = true)) {
                PreloginDeeplinkManager.handleDeeplink(this, null, deepLink)
                markSplashComplete()
                finishSplash()
                return
            }
        }

        deepLink.launchOptions.add(DeepLinkOption.PreventSwitchOrgsOnLoginPage)

        deepLink.launchOptions.add(DeepLinkOption.SuppressH2GUnsupportedAlert)

        //launch option to mark the link as external
        deepLink.launchOptions.add(DeepLinkOption.ExternalDeepLink)

        //launch option to wait for secure deep links
        deepLink.launchOptions.add(DeepLinkOption.AwaitSecurity)

        // Person context switching is requested only before sign-in.
        if (!isAuthenticated()) deepLink.launchOptions.add(DeepLinkOption.SwitchPersonContext)

        //Show an alert when the link's organization doesn't match
        var handled = false
        // If the provider invokes the first callback before executeLink returns, handled is true
        // and the splash is not finished below.
        deepLink.getOrgId()?.let {
            deepLink.launchOptions.add(DeepLinkOption.ShowAlertForMismatchedOrg)
            deepLink.params[DeepLinkParam.AlertProvider] = MismatchedOrgLogoutAlertProvider(
                    it, { handled = true }, { finishSplash() }
            )
        }

        val result = DeepLinkManager.executeLink(this, deepLink)

        if (result == WPAPIDeepLinkExecuteResult.ExecuteFailedH2GUnsupported) {
            deepLinkHandled = true
            // Suppression is lifted before the alert is shown for this link; dismissing the alert
            // finishes the splash.
            deepLink.launchOptions.remove(DeepLinkOption.SuppressH2GUnsupportedAlert)
            DeepLinkManager.showUnsupportedAlert(this, deepLink, object : AlertDialogHelper.DialogCallback {
                override fun onButtonClicked(dialog: DialogInterface, buttonIndex: Int) {
                    // Do nothing..
                }

                override fun onDismiss(dialog: DialogInterface) {
                    finish()
                }
            })
            return
        }

        if (result == WPAPIDeepLinkExecuteResult.ExecuteSuccess) {
            // Setting this makes the pending delayed launchLoginOrHome return without opening
            // login.
            deepLinkHandled = true
            markSplashComplete()
        }

        if (!handled) {
            finishSplash()
        }
    }

    companion object {
        private const val INTENT_LOOP_STARTED_KEY: String = "epic.mychart.android.library.prelogin.SplashActivity#INTENT_LOOP_STARTED_KEY"
    }
}
