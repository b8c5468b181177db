package org.dorredex.methodistmobile.mychart

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.brivitra.patientengagement.onboarding.views.SecondaryLoginSetupView
import epic.mychart.android.library.api.enums.WPAPILoginResult
import epic.mychart.android.library.customobjects.PhonebookList
import epic.mychart.android.library.customobjects.ServerError
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.prelogin.phonebook.PhonebookManager
import epic.mychart.android.library.components.ComponentActivity as PortalHome
import org.dorredex.methodistmobile.AppTestRunner
import org.dorredex.methodistmobile.home.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** H15: the portal tile's sign-in screens (MyChartLandingActivity) against the portal stub, through the portal SDK. */
@RunWith(AppTestRunner::class)
class PortalSignInTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        stubs.server.StubServer.start()
        stubs.portal.Server.reset()
        var loaded = false
        PhonebookManager.loadPhonebook(app, object : PhonebookManager.PhonebookCallback {
            override fun onPhonebookLoaded(phonebook: PhonebookList<WebServer>, fromCache: Boolean) { loaded = true }
            override fun onError(error: ServerError) = throw AssertionError(error.message)
        })
        waitFor { loaded }
    }

    @After
    fun tearDown() = stopKoin()

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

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

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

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

        // A wrong password: the portal's refusal, in the code's words, and the button is back.
        enter("patient1", "Wrong-Horse1")
        val refused = toastAfter { logIn.performClick() }
        assertEquals(WPAPILoginResult.USERNAME_PASSWORD_FAILED.getErrorMessage(app, null), refused)
        waitFor { logIn.isEnabled }

        // The right one signs in: the login's set-up step is skipped, then the portal's home opens.
        enter("patient1", "Correct-Horse1")
        logIn.performClick()
        waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == SecondaryLoginSetupView::class.java.name }
        val setup = Robolectric.buildActivity(SecondaryLoginSetupView::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val skip = app.getString(R.string.wp_onboarding_skip_button)
        waitFor { views(setup.window.decorView).any { it.hasOnClickListeners() && views(it).any { t -> t is TextView && t.text.toString() == skip } } }
        views(setup.window.decorView).first { it.hasOnClickListeners() && views(it).any { t -> t is TextView && t.text.toString() == skip } }.performClick()
        var home: Intent? = null
        waitFor { home = shadowOf(landing).nextStartedActivity; home != null }
        assertEquals(PortalHome::class.java.name, home!!.component!!.className)
    }
}
