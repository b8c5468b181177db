package com.brivitra.patientengagement.authentication

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.brivitra.patientengagement.onboarding.views.SecondaryLoginSetupView
import epic.mychart.android.library.api.classes.WPAPIAuthentication
import epic.mychart.android.library.api.enums.WPAPILoginResult
import epic.mychart.android.library.api.interfaces.IWPDeepLink
import epic.mychart.android.library.api.interfaces.listeners.IWPOnLoginListener
import epic.mychart.android.library.passcode.PasscodeSettingActivity
import epic.mychart.android.library.prelogin.PhonebookTestSupport
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.spec.AlgorithmParameterSpec
import java.time.Duration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Shared steps of the portal tests: the stub servers and the phonebook, and a full sign-in through
 * WPAPIAuthentication and LoginHelper that acts on the screens the login opens (the secondary login
 * setup is skipped, or a passcode is set on PasscodeSettingActivity) until the login's result.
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
    fun awaitLogin(passcode: String? = null, start: (IWPOnLoginListener) -> Unit): WPAPILoginResult {
        var result: WPAPILoginResult? = null
        start(listener { result = it })
        return finishLogin(passcode) { result }
    }

    /** Waits for a started login's [result], skipping the secondary login setup or setting [passcode] on it. */
    fun finishLogin(passcode: String? = null, result: () -> WPAPILoginResult?): WPAPILoginResult {
        waitFor {
            val next = shadowOf(app).peekNextStartedActivity()
            if (next?.component?.className == SecondaryLoginSetupView::class.java.name) {
                setUpSecondaryLogin(shadowOf(app).nextStartedActivity, passcode)
            }
            result() != null
        }
        return result()!!
    }

    /** Logs in with a username and password; the result the listener got. */
    fun login(username: String, password: String, passcode: String? = null): WPAPILoginResult =
        awaitLogin(passcode) { WPAPIAuthentication.login(it, username, password, 9876) }

    /** Signs in as a stub account and fails unless the login ends in LOGIN_SUCCESS. */
    fun signIn(username: String = "patient1", password: String = "Correct-Horse1", passcode: String? = null) {
        val result = login(username, password, passcode)
        check(result == WPAPILoginResult.SUCCESS) { "login of $username ended in $result" }
    }

    /** The setup screen: skipped without [passcode], else its passcode card sets it through PasscodeSettingActivity. */
    private fun setUpSecondaryLogin(intent: Intent, passcode: String?) {
        // the passcode card is the one a device without biometrics gets
        if (passcode != null) Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        val setup = Robolectric.buildActivity(SecondaryLoginSetupView::class.java, intent).setup().get()
        if (passcode == null) {
            click(setup, app.getString(R.string.wp_onboarding_skip_button))
        } else {
            if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(DeviceKeyStore())
            click(setup, app.getString(R.string.wp_onboarding_secondary_passcode_positive_button))
            val request = shadowOf(setup).nextStartedActivityForResult
            val screen = Robolectric.buildActivity(PasscodeSettingActivity::class.java, request.intent).setup().get()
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

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** Clicks the view with a click listener that shows [label]. */
    fun click(activity: Activity, label: String) {
        val shows = { v: View -> views(v).any { it is TextView && it.text.toString() == label } }
        waitFor { views(activity.window.decorView).any { it.hasOnClickListeners() && shows(it) } }
        views(activity.window.decorView).first { it.hasOnClickListeners() && shows(it) }.performClick()
    }

    /**
     * Stand-in of the device's key store (which Robolectric does not have): the "AndroidKeyStore"
     * provider's AES key generator, as the passcode set-up creates its token key with it.
     */
    class DeviceKeyStore : Provider("AndroidKeyStore", "1.0", "test device key store") {
        init { put("KeyGenerator.AES", AesKeys::class.java.name) }
    }

    class AesKeys : KeyGeneratorSpi() {
        private val keys = KeyGenerator.getInstance("AES")
        override fun engineInit(random: SecureRandom?) = keys.init(256)
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) = keys.init(256)
        override fun engineInit(keysize: Int, random: SecureRandom?) = keys.init(keysize)
        override fun engineGenerateKey(): SecretKey = keys.generateKey()
    }
}
