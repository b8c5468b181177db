package com.brivitra.patientengagement.authentication

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.brivitra.patientengagement.authentication.PortalTestLogin.app
import com.brivitra.patientengagement.authentication.PortalTestLogin.waitFor
import com.brivitra.patientengagement.authentication.activities.TwoFactorAuthenticationActivity
import com.brivitra.patientengagement.authentication.activities.TwoFactorEnrollmentActivity
import epic.mychart.android.library.api.classes.WPAPIHomepage
import epic.mychart.android.library.api.classes.WPAPIAuthentication
import epic.mychart.android.library.api.enums.WPAPILoginResult
import org.dorredex.methodistmobile.AppTestRunner
import org.dorredex.methodistmobile.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * An account that the portal asks for a second step gets the two-factor screen during login;
 * a wrong code is refused on the screen, the code the portal sent completes the two-factor step and the login.
 * An account that must enrol, signed in on the portal tile's sign-in screen, gets the enrolment during login:
 * it picks where codes go, a wrong code is refused, the sent one enrols it, and the portal's home opens.
 */
@RunWith(AppTestRunner::class)
class TwoFactorLoginTest {
    @Test
    fun theSentCodeCompletesTheLogin() {
        PortalTestLogin.loadPhonebook()
        var result: WPAPILoginResult? = null
        WPAPIAuthentication.login(PortalTestLogin.listener { result = it }, "twofactor", "Second-Step2", 9877)

        var started: Intent? = null
        waitFor { started = shadowOf(app).nextStartedActivity; started?.component?.className == TwoFactorAuthenticationActivity::class.java.name }
        val screen = Robolectric.buildActivity(TwoFactorAuthenticationActivity::class.java, started).setup().get()
        assertEquals(app.getString(R.string.wp_two_factor_authentication_title), screen.supportActionBar!!.title)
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
        // the workflow ends complete (10000), and the login goes on past its two-factor step to its end
        assertEquals(10000, shadowOf(screen).resultCode)
        assertEquals(true, shadowOf(screen).resultIntent.getBooleanExtra("IAuthenticationComponentAPI#EXTRA_TWO_FACTOR_WORKFLOW_COMPLETE", false))
        assertEquals(WPAPILoginResult.SUCCESS, PortalTestLogin.finishLogin { result })
    }

    @Test
    fun anAccountThatMustEnrolEnrolsDuringLogin() {
        PortalTestLogin.loadPhonebook()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        main.findViewById<View>(org.dorredex.methodistmobile.R.id.card_profile).performClick()
        val landing = PortalTestLogin.open(shadowOf(main).nextStartedActivity)
        landing.findViewById<EditText>(org.dorredex.methodistmobile.R.id.mychart_username).setText("enrol")
        landing.findViewById<EditText>(org.dorredex.methodistmobile.R.id.mychart_password).setText("Enrol-Codes7")
        landing.findViewById<View>(org.dorredex.methodistmobile.R.id.log_in).performClick()

        waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == TwoFactorEnrollmentActivity::class.java.name }
        val screen = PortalTestLogin.open(shadowOf(app).nextStartedActivity)
        PortalTestLogin.tap(screen, app.getString(R.string.wp_onboarding_two_factor_positive_button))
        waitFor { screen.findViewById<View>(R.id.wp_two_factor_setup_send)?.isShown == true }
        // the codes go by text message, to the phone the portal has
        screen.findViewById<Button>(R.id.wp_two_factor_setup_sms).performClick()
        PortalTestLogin.expect(screen, app.getString(R.string.wp_two_factor_setup_sms, "***-0700"))
        screen.findViewById<Button>(R.id.wp_two_factor_setup_send).performClick()
        waitFor { screen.findViewById<View>(R.id.wp_two_factor_setup_verify).visibility == View.VISIBLE }
        val sent = stubs.portal.Server.SENT_CODES["enrol"]!!

        screen.findViewById<EditText>(R.id.wp_two_factor_setup_code).setText("000000".takeIf { it != sent } ?: "111111")
        screen.findViewById<Button>(R.id.wp_two_factor_setup_verify).performClick()
        PortalTestLogin.expect(screen, app.getString(R.string.wp_two_factor_setup_wrong_code))
        screen.findViewById<EditText>(R.id.wp_two_factor_setup_code).setText(sent)
        screen.findViewById<Button>(R.id.wp_two_factor_setup_verify).performClick()
        waitFor { screen.isFinishing }
        assertEquals(10000, shadowOf(screen).resultCode)
        val account = stubs.portal.Server.ACCOUNTS["enrol"]!!
        assertEquals("Required" to "SMS", account.get("TwoFactorStatus").asString to account.get("TwoFactorAllowedDestinations").asString)

        // the login goes on (its set-up step skipped) to its end, and the portal's home opens
        var home: Intent? = null
        PortalTestLogin.finishLogin { home = home ?: shadowOf(landing).nextStartedActivity; home?.let { WPAPILoginResult.SUCCESS } }
        assertEquals(WPAPIHomepage.makeHomepageIntent(app, null).component, home!!.component)
    }
}
