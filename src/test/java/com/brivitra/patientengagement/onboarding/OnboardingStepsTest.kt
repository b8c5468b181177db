/*
 * Each test drives the login through `WPAPIAuthentication.login`, whose listener stores the
 * outcome in `result`, and then steps through the screens that login starts. `opened` polls the
 * application's started activities until the expected screen class appears, and then builds that
 * screen with Robolectric. The tests press buttons by their string-resource labels and check three
 * things: the finished screen's result code, the stub portal's account record, and the final login
 * result from `PortalTestLogin.finishLogin`. The EULA test works outside the login: it accepts
 * both documents, rebuilds the welcome page from a saved bundle, and then uses its access button.
 */
package com.brivitra.patientengagement.onboarding

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.brivitra.patientengagement.authentication.PortalTestLogin
import com.brivitra.patientengagement.authentication.PortalTestLogin.views
import com.brivitra.patientengagement.authentication.PortalTestLogin.waitFor
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI
import com.brivitra.patientengagement.core.ui.buttons.CoreButton
import com.brivitra.patientengagement.onboarding.views.OnboardingEulaContentsView
import com.brivitra.patientengagement.onboarding.views.OrgTermsConditionsView
import com.brivitra.patientengagement.onboarding.views.openEula
import com.brivitra.patientengagement.onboarding.views.openPrivacyPolicy
import epic.mychart.android.library.accountsettings.PasswordChangeActivity
import epic.mychart.android.library.api.classes.WPAPIAuthentication
import epic.mychart.android.library.api.enums.WPAPILoginResult
import org.dorredex.methodistmobile.AppTestRunner
import epic.mychart.android.library.R as LibraryR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The steps after the password: the organisation's terms (accepted at the portal, or declined, which ends
 * the login), the password change that the portal asks for, and the EULA of the welcome page.
 */
@RunWith(AppTestRunner::class)
class OnboardingStepsTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Stays null while a login is running; any non-null value means that login has ended, which
     * both `opened` and the tests poll for.
     */
    private var result: WPAPILoginResult? = null

    @Before
    fun setUp() {
        // Frames come only as the clock moves, so a spinner's endless animation lets the looper idle.
        ShadowChoreographer.setPaused(true)
        PortalTestLogin.loadPhonebook()
    }

    /**
     * Clearing `result` first lets a second login in the same test wait for its own outcome
     * instead of seeing the first login's SUCCESS.
     */
    private fun login(username: String, password: String) {
        result = null
        WPAPIAuthentication.login(PortalTestLogin.listener { result = it }, username, password, 9878)
    }

    /** Opens the next screen that the login starts, once it is of the given class. */
    private fun <T : Activity> opened(type: Class<T>): T {
        var started: Intent? = null
        // `nextStartedActivity` removes each intent as it is read, so intents for other classes
        // are dropped while polling; the wait also stops if the login ends before the screen
        // starts.
        waitFor { started = shadowOf(app).nextStartedActivity; started?.component?.className == type.name || result != null }
        // If the login ended first, the test fails here with its result rather than building a
        // screen from an unrelated or null intent.
        check(result == null) { "login ended with $result" }
        return Robolectric.buildActivity(type, started).setup().get()
    }

    /**
     * Resolves the string resource and clicks the control carrying that text.
     */
    private fun click(activity: Activity, label: Int) = PortalTestLogin.click(activity, app.getString(label))

    /** Lets the rest of the login run: the secondary login setup, if it opens, is skipped. */
    private fun loginSucceeds() = assertEquals(WPAPILoginResult.SUCCESS, PortalTestLogin.finishLogin { result })

    /**
     * Both password fields get the same text so that the confirmation matches.
     */
    private fun changePasswordAndLogin(change: Activity) {
        change.findViewById<EditText>(LibraryR.id.wp_new_password_edittext).setText("New-Password5")
        change.findViewById<EditText>(LibraryR.id.wp_confirm_password_edittext).setText("New-Password5")
        click(change, LibraryR.string.wp_settings_password_change_submit_button)
        waitFor { change.isFinishing }
        // The finished change screen must set result code 10000, the same code the accepted terms
        // screen sets; then the rest of the login runs.
        assertEquals(10000, shadowOf(change).resultCode)
        loginSucceeds()
    }

    @Test
    fun acceptedTermsAreStoredAndTheLoginGoesOn() {
        login("newterms", "Read-Terms3")
        val terms = opened(OrgTermsConditionsView::class.java)
        click(terms, R.string.wp_onboarding_terms_accept)
        // The click may finish the screen after a delay, so the test waits before reading its
        // result code.
        waitFor { terms.isFinishing }
        assertEquals(10000, shadowOf(terms).resultCode)
        loginSucceeds()
        // the portal keeps the acceptance
        assertEquals(true, stubs.portal.Server.ACCOUNTS["newterms"]!!.get("TermsAccepted").asBoolean)
    }

    @Test
    fun declinedTermsEndTheLogin() {
        login("newterms", "Read-Terms3")
        val terms = opened(OrgTermsConditionsView::class.java)
        click(terms, R.string.wp_onboarding_terms_decline)
        // Declining starts no further screen, so the test waits on the listener's result directly.
        waitFor { result != null }
        assertEquals(WPAPILoginResult.USER_CANCELED, result)
        assertEquals(false, stubs.portal.Server.ACCOUNTS["newterms"]!!.get("TermsAccepted").asBoolean)
    }

    @Test
    fun anExpiredPasswordIsChangedAndTheNewOneLogsIn() {
        login("oldpass", "Old-Password4")
        val change = opened(PasswordChangeActivity::class.java)
        changePasswordAndLogin(change)

        // The new password alone now logs in; no change screen is expected, so `loginSucceeds` is
        // called without `opened`.
        login("oldpass", "New-Password5")
        loginSucceeds()
    }

    @Test
    fun theExpiredPasswordIsChangedOnAScreenBuiltAgainByARotation() {
        login("oldpass", "Old-Password4")
        // This repeats `opened`'s wait inline because the same intent is needed to build the
        // screen twice.
        var started: Intent? = null
        waitFor { started = shadowOf(app).nextStartedActivity; started?.component?.className == PasswordChangeActivity::class.java.name || result != null }
        check(result == null) { "login ended with $result" }
        // the screen is built again, as after a rotation
        val saved = Bundle()
        // The first instance is set up, saves its state into `saved`, and is then taken down
        // through pause, stop and destroy.
        Robolectric.buildActivity(PasswordChangeActivity::class.java, started).setup().saveInstanceState(saved).pause().stop().destroy()
        // The second instance gets the same intent plus the saved bundle, and the password is
        // changed on this rebuilt screen.
        val change = Robolectric.buildActivity(PasswordChangeActivity::class.java, started).setup(saved).get()
        changePasswordAndLogin(change)
    }

    @Test
    fun theWelcomePageKeepsTheAcceptedEula() {
        val myChartRef = ComponentAPIProvider.get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)!!
        // The stored EULA flag starts false, so the final assertion shows that this test set it.
        assertEquals(false, myChartRef.getEulaAccepted(app))
        val onboarding = ComponentAPIProvider.get(ComponentAPIKey.Onboarding, IOnboardingComponentAPI::class.java)!!
        val screen = Robolectric.buildActivity(PreLoginActivity::class.java, onboarding.getPreLoginActivityIntent(app)).setup()
        var welcome = screen.get()
        var access: CoreButton? = null
        val accessButton = { waitFor { access = views(welcome.window.decorView).filterIsInstance<CoreButton>().firstOrNull(); access != null } }
        accessButton()
        // The access button stays disabled until both documents are accepted.
        assertTrue(access!!.isDisabled)

        // the links of the welcome page's EULA and privacy policy check boxes
        openEula(welcome)
        // `openEula` starts the contents screen as a new activity, which `opened` picks up from
        // the application's queue.
        val eula = opened(OnboardingEulaContentsView::class.java)
        click(eula, R.string.wp_onboarding_accept_button)
        // No wait is needed here: pressing accept has finished the screen by the time `click`
        // returns.
        assertTrue(eula.isFinishing)
        openPrivacyPolicy(welcome)
        // The privacy policy opens in the same contents screen class and is accepted the same way.
        click(opened(OnboardingEulaContentsView::class.java), R.string.wp_onboarding_accept_button)

        // The page is built again, as after a rotation (Compose's recomposer outlives no Robolectric test): its
        // check boxes keep what the two screens accepted, and the access button is enabled.
        val saved = Bundle()
        screen.saveInstanceState(saved).pause().stop().destroy()
        welcome = Robolectric.buildActivity(PreLoginActivity::class.java, welcome.intent).setup(saved).get()
        accessButton()
        assertEquals(false, access!!.isDisabled)
        // Clicks the first view in `views(access)` that has a click listener, because the
        // `CoreButton` delegates its click to that view.
        views(access!!).first { it.hasOnClickListeners() }.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(welcome).resultCode)
        assertEquals(true, myChartRef.getEulaAccepted(app))
    }
}
