package org.dorredex.methodistmobile.mychart

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.brivitra.patientengagement.authentication.PortalTestLogin
import com.brivitra.patientengagement.authentication.PortalTestLogin.views
import com.brivitra.patientengagement.onboarding.views.SecondaryLoginSetupView
import epic.mychart.android.library.api.classes.WPAPIHomepage
import epic.mychart.android.library.api.classes.WPAPIUserManager
import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus
import epic.mychart.android.library.api.enums.WPAPILoginResult
import epic.mychart.android.library.prelogin.AccountManagementWebViewActivity
import epic.mychart.android.library.prelogin.PhonebookTestSupport
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.utilities.AppSessionController
import epic.mychart.android.library.utilities.PreferenceUtil
import org.dorredex.methodistmobile.AppTestRunner
import org.dorredex.methodistmobile.home.MainActivity
import org.dorredex.methodistmobile.mychart.fragment.MyChartPassCodeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.time.Duration

/** The portal tile's sign-in screens (MyChartLandingActivity) against the portal stub, through the portal SDK. */
@RunWith(AppTestRunner::class)
class PortalSignInTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        stubs.server.StubServer.start()
        stubs.portal.Server.reset()
    }

    @After
    fun tearDown() = stopKoin()

    private fun waitFor(done: () -> Boolean) = PortalTestLogin.waitFor(done = done)

    private fun toastAfter(action: () -> Unit): String {
        val before = ShadowToast.shownToastCount()
        action()
        waitFor { ShadowToast.shownToastCount() > before }
        return ShadowToast.getTextOfLatestToast()
    }

    /** The home screen's portal tile opens the sign-in screen. */
    private fun openSignIn(): Activity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        home.findViewById<View>(R.id.card_profile).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(MyChartLandingActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(MyChartLandingActivity::class.java, intent).setup().visible().get()
    }

    @Test
    fun theStubJudgesThePasswordEnteredOnTheSignInScreen() {
        val landing = openSignIn()
        val logIn = landing.findViewById<View>(R.id.log_in)
        fun enter(username: String, password: String) {
            landing.findViewById<EditText>(R.id.mychart_username).setText(username)
            landing.findViewById<EditText>(R.id.mychart_password).setText(password)
        }
        enter(" ", "")
        assertEquals(app.getString(R.string.mychart_login_missing_error), toastAfter { logIn.performClick() })
        // Sign up opens the organisation's sign-up page in the portal's account web view.
        landing.findViewById<View>(R.id.sign_up).performClick()
        assertEquals(AccountManagementWebViewActivity::class.java.name, shadowOf(landing).nextStartedActivity.component!!.className)

        // A wrong password: the portal's refusal, in the code's words, and the button is back.
        enter("patient1", "Wrong-Horse1")
        val refused = toastAfter { logIn.performClick() }
        assertEquals(WPAPILoginResult.USERNAME_PASSWORD_FAILED.getErrorMessage(app, null), refused)
        waitFor { logIn.isEnabled }

        // The right one signs in: the login's set-up step is skipped, then the portal's home opens.
        enter("patient1", "Correct-Horse1")
        landing.findViewById<CheckBox>(R.id.mychart_remember_username).isChecked = true
        logIn.performClick()
        waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == SecondaryLoginSetupView::class.java.name }
        val setup = Robolectric.buildActivity(SecondaryLoginSetupView::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val skip = app.getString(R.string.wp_onboarding_skip_button)
        waitFor { views(setup.window.decorView).any { it.hasOnClickListeners() && views(it).any { t -> t is TextView && t.text.toString() == skip } } }
        views(setup.window.decorView).first { it.hasOnClickListeners() && views(it).any { t -> t is TextView && t.text.toString() == skip } }.performClick()
        var home: Intent? = null
        waitFor { home = shadowOf(landing).nextStartedActivity; home != null }
        assertEquals(WPAPIHomepage.makeHomepageIntent(app, null).component, home!!.component)
        // The username was kept: the next sign-in screen shows it.
        val again = openSignIn()
        waitFor { again.findViewById<EditText>(R.id.mychart_username).text.toString() == "patient1" }
        assertEquals(true, again.findViewById<CheckBox>(R.id.mychart_remember_username).isChecked)
    }

    @Test
    fun fiveWrongPasswordsOfferThePasswordReset() {
        val landing = openSignIn()
        val logIn = landing.findViewById<View>(R.id.log_in)
        fun tryWrongPassword() {
            waitFor { logIn.isEnabled }
            landing.findViewById<EditText>(R.id.mychart_username).setText("patient1")
            landing.findViewById<EditText>(R.id.mychart_password).setText("Wrong-Horse1")
            logIn.performClick()
        }
        repeat(4) {
            val refused = toastAfter { tryWrongPassword() }
            assertEquals(WPAPILoginResult.USERNAME_PASSWORD_FAILED.getErrorMessage(app, null), refused)
        }
        // The fifth locks the account; its organisation has a reset page, which opens on its reset step.
        tryWrongPassword()
        var offer: Intent? = null
        waitFor { offer = shadowOf(landing).nextStartedActivity; offer != null }
        assertEquals(AccountManagementWebViewActivity::class.java.name, offer!!.component!!.className)
        val page = Robolectric.buildActivity(AccountManagementWebViewActivity::class.java, offer).setup().get()
        var url: String? = null
        waitFor { url = views(page.window.decorView).filterIsInstance<WebView>().firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl }; url != null }
        assertTrue(url!!, URL(url).readText().contains("Your account is locked after too many tries. Reset your password"))
    }

    /** This device signed in and set up a passcode (and biometric login) for patient1 before: the device token the stub registered. */
    private fun storeSecondaryLogin(passcode: String?, biometric: Boolean) {
        PhonebookTestSupport.loadPhonebook(app)
        PreferenceUtil.putString("DeviceStorage#Username#ORG1", "patient1")
        PreferenceUtil.putString("DeviceStorage#DeviceToken#ORG1", "c0de-patient1-device")
        passcode?.let { PreferenceUtil.putString("DeviceStorage#Passcode#ORG1", it) }
        PreferenceUtil.putBoolean("DeviceStorage#Biometric#ORG1", biometric)
        // the app is opened again: its new process knows the organisations only from the phonebook the SDK kept
        WebServer.init(app)
    }

    @Test
    fun thePasscodeKeypadSendsFourDigitsToThePortal() {
        storeSecondaryLogin("2580", false)
        val landing = openSignIn() as AppCompatActivity
        // A passcode is set: the screen goes straight to the keypad, without bars.
        val keypad = (landing.supportFragmentManager.findFragmentById(R.id.myChartNavHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as MyChartPassCodeFragment
        assertEquals(false, landing.supportActionBar!!.isShowing)
        assertEquals(View.GONE, landing.findViewById<View>(R.id.bottom_nav).visibility)
        assertEquals(View.GONE, landing.findViewById<View>(R.id.biometric).visibility)
        bottomRowInPlace(landing)
        val dots = keypad.requireBinding().run { listOf(pinDot1, pinDot2, pinDot3, pinDot4) }
        fun filled(): Int {
            shadowOf(Looper.getMainLooper()).idle()
            return dots.count { shadowOf(it.drawable).createdFromResId == R.drawable.ic_filled_pin }
        }
        fun press(vararg keys: Int) = keys.forEach { landing.findViewById<View>(it).performClick() }

        press(R.id.one, R.id.two, R.id.three)
        assertEquals(3, filled())
        press(R.id.backspace)
        assertEquals(2, filled())
        // The fourth digit sends the passcode: a wrong one is refused, the pad is cleared.
        val refused = toastAfter { press(R.id.nine, R.id.nine) }
        assertTrue(refused.isNotEmpty())
        assertEquals(0, filled())
        // Cancel goes back to the username and password.
        press(R.id.btn_cancel)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, landing.findViewById<View>(R.id.log_in).visibility)
        // with biometric login set up too, its key shows in the bottom row, and the row stays as it was
        storeSecondaryLogin("2580", true)
        val withBiometric = openSignIn()
        assertEquals(View.VISIBLE, withBiometric.findViewById<View>(R.id.biometric).visibility)
        bottomRowInPlace(withBiometric)
    }

    /** The keypad's bottom row: 0 sits under 8, and delete beside it, under 9. */
    private fun bottomRowInPlace(keypad: Activity) {
        fun at(id: Int) = IntArray(2).also { keypad.findViewById<View>(id).getLocationInWindow(it) }
        waitFor { keypad.findViewById<View>(R.id.zero).width > 0 }
        assertEquals(at(R.id.eight)[0], at(R.id.zero)[0])
        assertEquals(at(R.id.nine)[0], at(R.id.backspace)[0])
        assertTrue(at(R.id.zero)[1] > at(R.id.eight)[1] && at(R.id.backspace)[1] > at(R.id.nine)[1])
    }

    @Test
    fun aPasscodeSetUpAfterLoginSignsInOnTheKeypad() {
        PortalTestLogin.loadPhonebook()
        PortalTestLogin.signIn(passcode = "2580")
        AppSessionController.setSessionActive(false)     // the app was closed since
        while (shadowOf(app).nextStartedActivity != null) Unit
        val landing = openSignIn()
        listOf(R.id.two, R.id.five, R.id.eight, R.id.zero).forEach { landing.findViewById<View>(it).performClick() }
        var home: Intent? = null
        PortalTestLogin.finishLogin { home = home ?: shadowOf(landing).nextStartedActivity; home?.let { WPAPILoginResult.SUCCESS } }
        assertEquals(WPAPIHomepage.makeHomepageIntent(app, null).component, home!!.component)
        assertEquals(WPAPIAuthenticationStatus.FULLY_AUTHENTICATED, WPAPIUserManager.getAuthenticationStatus())
    }

    @Test
    fun biometricLoginIsOfferedOnceSetUp() {
        storeSecondaryLogin(null, true)
        val landing = openSignIn() as AppCompatActivity
        assertEquals(View.VISIBLE, landing.findViewById<View>(R.id.btn_biometric).visibility)
        assertEquals(View.GONE, landing.findViewById<View>(R.id.btn_passcode).visibility)
        // The SDK asks for the biometric prompt over the sign-in screen (Robolectric has no sensor to answer it).
        landing.findViewById<View>(R.id.btn_biometric).performClick()
        waitFor { landing.supportFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment") != null }
    }
}
