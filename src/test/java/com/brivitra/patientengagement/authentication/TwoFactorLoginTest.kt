package com.brivitra.patientengagement.authentication

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.brivitra.patientengagement.authentication.activities.TwoFactorAuthenticationActivity
import epic.mychart.android.library.api.classes.WPAPIAuthentication
import epic.mychart.android.library.api.interfaces.IWPDeepLink
import epic.mychart.android.library.api.interfaces.listeners.IWPOnLoginListener
import org.dorredex.methodistmobile.AppTestRunner
import epic.mychart.android.library.customobjects.PhonebookList
import epic.mychart.android.library.customobjects.ServerError
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.prelogin.phonebook.PhonebookManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * P4: an account that the portal asks for a second step gets the two-factor screen during login;
 * a wrong code is refused on the screen, the code the portal sent completes the two-factor step.
 */
@RunWith(AppTestRunner::class)
class TwoFactorLoginTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    private fun waitFor(timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    @Test
    fun theSentCodeCompletesTheLogin() {
        stubs.server.StubServer.start()
        stubs.portal.Server.reset()
        var loaded = false
        PhonebookManager.loadPhonebook(app, object : PhonebookManager.PhonebookCallback {
            override fun onPhonebookLoaded(phonebook: PhonebookList<WebServer>, fromCache: Boolean) { loaded = true }
            override fun onError(error: ServerError) = throw AssertionError(error.message)
        })
        waitFor { loaded }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var result: Int? = null
        val listener = object : IWPOnLoginListener {
            override val fragment: Fragment? get() = null
            override val fragmentActivity: FragmentActivity get() = host
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, deepLink: IWPDeepLink?) { result = resultCode }
        }
        WPAPIAuthentication.login(listener, "twofactor", "Second-Step2", 9877)

        var started: Intent? = null
        waitFor { started = shadowOf(app).nextStartedActivity; started?.component?.className == TwoFactorAuthenticationActivity::class.java.name }
        val screen = Robolectric.buildActivity(TwoFactorAuthenticationActivity::class.java, started).setup().get()
        screen.findViewById<Button>(R.id.wp_two_factor_setup_send).performClick()
        waitFor { screen.findViewById<View>(R.id.wp_two_factor_setup_verify).visibility == View.VISIBLE }
        val sent = stubs.portal.Server.SENT_CODES["twofactor"]!!

        screen.findViewById<EditText>(R.id.wp_two_factor_setup_code).setText("000000".takeIf { it != sent } ?: "111111")
        screen.findViewById<Button>(R.id.wp_two_factor_setup_verify).performClick()
        waitFor { screen.findViewById<View>(R.id.wp_two_factor_setup_error).visibility == View.VISIBLE }
        assertEquals(null, result)

        screen.findViewById<EditText>(R.id.wp_two_factor_setup_code).setText(sent)
        screen.findViewById<Button>(R.id.wp_two_factor_setup_verify).performClick()
        waitFor { screen.isFinishing }
        // the workflow ends complete (10000), and the login goes on past its two-factor step
        assertEquals(10000, shadowOf(screen).resultCode)
        assertEquals(true, shadowOf(screen).resultIntent.getBooleanExtra("IAuthenticationComponentAPI#EXTRA_TWO_FACTOR_WORKFLOW_COMPLETE", false))
    }
}
