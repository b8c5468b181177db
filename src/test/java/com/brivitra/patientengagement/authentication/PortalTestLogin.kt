package com.brivitra.patientengagement.authentication

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.brivitra.patientengagement.core.webservice.WebProcessorProvider
import com.brivitra.patientengagement.core.webservice.WebService
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat
import com.brivitra.patientengagement.core.webservice.annotation.ResponseFormat
import com.brivitra.patientengagement.core.webservice.annotation.TokenType
import com.brivitra.patientengagement.onboarding.views.SecondaryLoginSetupView
import epic.mychart.android.library.api.classes.WPAPIAuthentication
import epic.mychart.android.library.api.enums.WPAPILoginResult
import epic.mychart.android.library.api.interfaces.IWPDeepLink
import epic.mychart.android.library.api.interfaces.listeners.IWPOnLoginListener
import epic.mychart.android.library.passcode.PasscodeSettingActivity
import epic.mychart.android.library.prelogin.PhonebookTestSupport
import epic.mychart.android.library.utilities.SessionManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Shared steps of the portal tests: the stub servers and the phonebook, a full sign-in through
 * WPAPIAuthentication and LoginHelper that acts on the screens the login opens (the secondary login
 * setup is skipped, or a passcode or biometric login is set up on it) until the login's result, and
 * the portal's web services called with the signed-in user's token.
 */
object PortalTestLogin {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper (and the stub servers' threads) until [done] holds. */
    fun waitFor(timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** Starts the stub servers with their data as shipped and loads the phonebook, as the sign-in screen does. */
    fun loadPhonebook() {
        stubs.server.StubServer.start()
        stubs.portal.Server.reset()
        PhonebookTestSupport.loadPhonebook(app)
    }

    /** A login listener on a new host activity, as the host's sign-in screen is; each result goes to [onResult]. */
    fun listener(onResult: (WPAPILoginResult) -> Unit): IWPOnLoginListener {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        return object : IWPOnLoginListener {
            override val fragment: Fragment? get() = null
            override val fragmentActivity: FragmentActivity get() = host
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, deepLink: IWPDeepLink?) {
                onResult(WPAPIAuthentication.getLoginResult(data))
            }
        }
    }

    /** Runs [start] with a listener and waits for its result, acting on the secondary login setup when it opens. */
    fun awaitLogin(passcode: String? = null, biometric: Boolean = false, start: (IWPOnLoginListener) -> Unit): WPAPILoginResult {
        var result: WPAPILoginResult? = null
        start(listener { result = it })
        return finishLogin(passcode, biometric) { result }
    }

    /** Waits for a started login's [result], skipping the secondary login setup or setting [passcode] or [biometric] login on it. */
    fun finishLogin(passcode: String? = null, biometric: Boolean = false, result: () -> WPAPILoginResult?): WPAPILoginResult {
        waitFor {
            val next = shadowOf(app).peekNextStartedActivity()
            if (next?.component?.className == SecondaryLoginSetupView::class.java.name) {
                setUpSecondaryLogin(shadowOf(app).nextStartedActivity, passcode, biometric)
            }
            result() != null
        }
        return result()!!
    }

    /** Logs in with a username and password; the result the listener got. */
    fun login(username: String, password: String, passcode: String? = null, biometric: Boolean = false): WPAPILoginResult =
        awaitLogin(passcode, biometric) { WPAPIAuthentication.login(it, username, password, 9876) }

    /** Signs in as a stub account and fails unless the login ends in LOGIN_SUCCESS. */
    fun signIn(username: String = "patient1", password: String = "Correct-Horse1", passcode: String? = null, biometric: Boolean = false) {
        val result = login(username, password, passcode, biometric)
        check(result == WPAPILoginResult.SUCCESS) { "login of $username ended in $result" }
    }

    /**
     * The setup screen: skipped without [passcode] or [biometric]; else its passcode card sets the passcode through
     * PasscodeSettingActivity, or its biometrics card (on a device with biometrics) turns biometric login on.
     */
    private fun setUpSecondaryLogin(intent: Intent, passcode: String?, biometric: Boolean) {
        // the passcode card is the one a device without biometrics gets
        if (passcode != null || biometric) {
            Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(biometric)
        }
        val setup = Robolectric.buildActivity(SecondaryLoginSetupView::class.java, intent).setup().get()
        if (biometric) {
            // frames come only as the clock moves, so the loading indicator's endless animation lets the looper idle
            ShadowChoreographer.setPaused(true)
            click(setup, app.getString(R.string.wp_onboarding_secondary_biometrics_positive_button))
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        } else if (passcode == null) {
            click(setup, app.getString(R.string.wp_onboarding_skip_button))
        } else {
            click(setup, app.getString(R.string.wp_onboarding_secondary_passcode_positive_button))
            val request = shadowOf(setup).nextStartedActivityForResult
            val screen = Robolectric.buildActivity(PasscodeSettingActivity::class.java, request.intent).setup().get()
            // the screen's title bar reads its title
            check(screen.supportActionBar?.title == app.getString(R.string.wp_set_passcode_title)) { "passcode screen titled ${screen.supportActionBar?.title}" }
            repeat(2) {
                for (digit in passcode) {
                    screen.findViewById<View>(screen.resources.getIdentifier("Passcode_Button$digit", "id", app.packageName)).performClick()
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
            }
            waitFor { screen.isFinishing }
            shadowOf(setup).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        }
        waitFor { setup.isFinishing }
    }

    /** Calls a portal web service synchronously as the signed-in user, with the token of their login. */
    fun <T> call(path: String, type: Class<T>, vararg params: Pair<String, Any>): T {
        val service = WebService<T>(true)
        service.setUrl("https://interconnect.example/Interconnect-MyChart/rest/$path")
        service.setAuthorization("MyChart " + SessionManager.getUserContext()!!.user.getToken(TokenType.MyChart))
        service.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON))
        service.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, type, null))
        params.forEach { service.addParameter(it.first, it.second) }
        return service.runSynchronously()
    }

    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** Clicks the view with a click listener that shows [label]. */
    /** The texts [screen] shows. */
    fun shown(screen: Activity): List<String> =
        views(screen.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /** Waits until [screen] shows each of [texts]; else fails with the texts it shows. */
    fun expect(screen: Activity, vararg texts: String) =
        runCatching { waitFor(10_000) { texts.all { text -> shown(screen).any { it.contains(text) } } } }
            .onFailure { throw AssertionError("${texts.toList()} not in ${shown(screen).filter { it.isNotBlank() }}") }

    /** Starts and shows the screen that [intent] names. */
    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().visible().get()

    /** Taps [label] on [screen]; else fails with the texts it shows. */
    fun tap(screen: Activity, label: String) =
        runCatching { click(screen, label) }.onFailure { throw AssertionError("no $label in ${shown(screen).filter { it.isNotBlank() }}") }

    /** Opens the portal home page's menu (its button's inner button takes the click; again while the menu has not come up) and taps [item]. */
    fun openMenuItem(home: Activity, item: String) {
        val shows = { views(home.window.decorView).any { it is TextView && it.isShown && it.text.toString() == item } }
        var clicked = 0L
        runCatching {
            waitFor(30_000) {
                if (!shows() && System.currentTimeMillis() - clicked > 3_000) {
                    views(home.findViewById(R.id.wp_menu_button)).first { it.hasOnClickListeners() }.performClick()
                    clicked = System.currentTimeMillis()
                }
                shows()
            }
        }.onFailure { throw AssertionError("no $item in ${views(home.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text }}") }
        click(home, item)
    }

    /** The system's back key, pressed and let go on [screen]. */
    fun pressBack(screen: Activity) {
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) screen.window.decorView.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
    }

    fun click(activity: Activity, label: String) {
        val shows = { v: View -> views(v).any { it is TextView && it.text.toString() == label } }
        waitFor { views(activity.window.decorView).any { it.hasOnClickListeners() && shows(it) } }
        views(activity.window.decorView).first { it.hasOnClickListeners() && shows(it) }.performClick()
    }
}
