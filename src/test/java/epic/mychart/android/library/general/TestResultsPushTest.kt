package epic.mychart.android.library.general

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.brivitra.patientengagement.authentication.PortalTestLogin
import com.brivitra.patientengagement.authentication.PortalTestLogin.views
import com.brivitra.patientengagement.authentication.login.activities.LoginActivity
import com.brivitra.patientengagement.authentication.login.utilities.LoginHelper
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.google.firebase.messaging.RemoteMessage
import epic.mychart.android.library.api.enums.WPAPILoginResult
import epic.mychart.android.library.pushnotifications.NotificationActivity
import org.dorredex.methodistmobile.AppTestRunner
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.URL

/**
 * Test results open from a tapped push message about a new result of the account's child (signed in, or, signed
 * out, once the user signs in on the portal's sign-in that the tap shows), and from a portal link that the system opens
 * (at once, or after the portal's sign-in).
 */
@RunWith(AppTestRunner::class)
class TestResultsPushTest {
    private val message = JSONObject().put("customerID", "org1:WPR100").put("notificationID", "PN-1002")
        .let { RemoteMessage(Bundle().apply { putString("payload", it.toString()) }) }

    @Test
    fun aTappedTestResultMessageOpensTheResults() {
        PortalTestLogin.loadPhonebook()
        PortalTestLogin.signIn()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        DeepLinkManager.executePushMessage(host, message)
        expectResults(host, "Strep test", "Patient WPR101")
    }

    @Test
    fun aMessageTappedWhileSignedOutShowsTheSignInAndOpensOnceTheUserSignsIn() {
        PortalTestLogin.loadPhonebook()
        val tapped = Robolectric.buildActivity(NotificationActivity::class.java, NotificationActivity.createIntent(PortalTestLogin.app, message)).setup().get()
        val screen = PortalTestLogin.open(shadowOf(tapped).nextStartedActivity)
        expectResults(PortalTestLogin.open(delivered(signIn(screen))), "Strep test", "Patient WPR101")
    }

    @Test
    fun theSignInLeftWhileItsLoginRunsOpensTheResultsWhenTheUserComesBack() {
        PortalTestLogin.loadPhonebook()
        val tapped = Robolectric.buildActivity(NotificationActivity::class.java, NotificationActivity.createIntent(PortalTestLogin.app, message)).setup().get()
        val signIn = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(tapped).nextStartedActivity).setup().visible()
        val (username, password) = views(signIn.get().window.decorView).filterIsInstance<EditText>()
        username.setText("patient1")
        password.setText("Correct-Horse1")
        val logIn = views(signIn.get().window.decorView).filterIsInstance<Button>().single { it.text.toString() == "Log In" }
        PortalTestLogin.waitFor { logIn.isEnabled }
        logIn.performClick()
        // the user leaves the app while the login runs, and comes back once it has ended
        signIn.pause().stop()
        PortalTestLogin.finishLogin { if (LoginHelper.alreadyLoggingIn()) null else WPAPILoginResult.SUCCESS }
        signIn.restart().resume()
        expectResults(PortalTestLogin.open(delivered(signIn.get())), "Strep test", "Patient WPR101")
    }

    @Test
    fun aPortalLinkOpensTheResultsOfTheSelectedPersonAfterSignInAndWhileSignedIn() {
        PortalTestLogin.loadPhonebook()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("epichttp://labs")).addCategory(Intent.CATEGORY_BROWSABLE)
        link.setClassName(PortalTestLogin.app, PortalTestLogin.app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val splash = PortalTestLogin.open(link)
        var login: Intent? = null
        PortalTestLogin.waitFor { login = shadowOf(splash).nextStartedActivity; login != null }
        expectResults(PortalTestLogin.open(delivered(signIn(PortalTestLogin.open(login!!)))), "Lipid panel", "Patient WPR100")

        expectResults(PortalTestLogin.open(link), "Lipid panel", "Patient WPR100")
    }

    /**
     * Signs patient1 in on the portal's sign-in [screen], which is returned; the screen is titled in its title bar, its
     * status bar takes the organisation's colour once the organisation is known, its Get help opens the help page, and
     * Log In with the password blank asks for both fields and sends nothing (no failed attempt at the portal stub).
     */
    private fun signIn(screen: Activity): Activity {
        assertTrue(views(screen.window.decorView).any { it is TextView && it !is Button && it.isShown && it.text.toString() == "Log In" })
        val (username, password) = views(screen.window.decorView).filterIsInstance<EditText>()
        username.setText("patient1")
        val logIn = views(screen.window.decorView).filterIsInstance<Button>().single { it.text.toString() == "Log In" }
        PortalTestLogin.waitFor { logIn.isEnabled }
        assertEquals(Color.parseColor("#1B5E8C"), screen.window.statusBarColor)
        views(screen.window.decorView).filterIsInstance<Button>().single { it.text.toString() == "Get help" }.performClick()
        val help = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, help.action)
        assertTrue(help.dataString, help.dataString!!.startsWith("https://www.help-portal.example/?decisionTreeExpanded=1&diagnosticData="))
        logIn.performClick()
        PortalTestLogin.expect(screen, "Enter your username and password.")
        assertEquals(0, stubs.portal.Server.ACCOUNTS["patient1"]!!.get("FailedAttempts").asInt)
        password.setText("Correct-Horse1")
        logIn.performClick()
        return screen
    }

    /** The screen that [from] starts once the login ends, delivered as the platform does: its extras crossing in a parcel. */
    private fun delivered(from: Activity): Intent {
        var home: Intent? = null
        PortalTestLogin.finishLogin { home = home ?: shadowOf(from).nextStartedActivity; home?.let { WPAPILoginResult.SUCCESS } }
        val parcel = Parcel.obtain().apply { home!!.writeToParcel(this, 0); setDataPosition(0) }
        return Intent.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    /** [from] starts the test results, whose page shows [texts]. */
    private fun expectResults(from: Activity, vararg texts: String) {
        var opened: Intent? = null
        PortalTestLogin.waitFor { opened = shadowOf(from).nextStartedActivity; opened != null }
        assertEquals("labs", opened!!.getBundleExtra("ComponentActivity#fragmentArgs")!!
            .getParcelable<MyChartWebArgs>(MyChartWebViewFragment.KEY_WEBVIEW_ARGS)!!.mode)

        val screen = PortalTestLogin.open(opened!!)
        var url: String? = null
        PortalTestLogin.waitFor { url = views(screen.window.decorView).filterIsInstance<WebView>().firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl }; url != null }
        val page = URL(url).readText()
        assertTrue(page, texts.all { it in page })
    }
}
