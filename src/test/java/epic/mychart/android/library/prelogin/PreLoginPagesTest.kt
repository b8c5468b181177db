package epic.mychart.android.library.prelogin

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.brivitra.patientengagement.authentication.PortalTestLogin
import com.brivitra.patientengagement.authentication.PortalTestLogin.app
import epic.mychart.android.library.R
import epic.mychart.android.library.api.classes.WPAPIPrelogin
import org.dorredex.methodistmobile.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.URL

/**
 * The pre-login pages (sign up, recover, reset) open the branded organisation's pages from the phonebook, which a
 * fresh install loads first, and the portal serves them to someone not signed in.
 */
@RunWith(AppTestRunner::class)
class PreLoginPagesTest {

    /** The address the account web view of [intent] loads, under its title bar that reads [title]. */
    private fun loaded(intent: Intent, title: String): Uri {
        assertEquals(AccountManagementWebViewActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(AccountManagementWebViewActivity::class.java, intent).setup().get()
        val webView = screen.findViewById<WebView>(R.id.WebView_WebView)
        PortalTestLogin.waitFor { shadowOf(webView).lastLoadedUrl != null }
        assertEquals(true, screen.supportActionBar!!.isShowing)
        assertEquals(title, screen.supportActionBar!!.title.toString())
        return Uri.parse(shadowOf(webView).lastLoadedUrl)
    }

    private fun Uri.page() = buildUpon().clearQuery().build().toString()

    /** The page's text as the portal serves it without a session (an error status fails). */
    private fun Uri.served() = URL(toString()).readText()

    @Test
    fun preLoginPagesLoadTheOrganisationsAccountPages() {
        // a fresh install: the stub servers run, no phonebook is loaded yet
        stubs.server.StubServer.start()
        stubs.portal.Server.reset()
        val signUp = loaded(WPAPIPrelogin.makeSignUpIntent(app), "Sign Up")
        assertEquals("https://mychart.example/mychart/signup", signUp.page())
        assertTrue(signUp.served().contains("<h1>Sign up for Dorredex MyChart</h1>"))
        val username = loaded(WPAPIPrelogin.makeRecoverUsernameIntent(app), "Forgot Username")
        assertEquals("https://mychart.example/mychart/recoverlogin", username.page())
        assertTrue(username.served().contains("<h1>Recover your username</h1>"))
        val recover = loaded(WPAPIPrelogin.makeRecoverPasswordIntent(app), "Forgot Password")
        assertEquals("https://mychart.example/mychart/passwordreset", recover.page())
        assertEquals("10.9.2", recover.getQueryParameter("AppVersion"))
        assertTrue(recover.served().contains("<h1>Reset your password</h1>"))
        // After too many wrong passwords the same page opens on the reset step.
        val reset = loaded(WPAPIPrelogin.makeResetPasswordOnMaxPasswordAttemptsExceededIntent(app), "Reset Password")
        assertEquals(recover.page(), reset.page())
        assertEquals("1", reset.getQueryParameter("maxpassfail"))
        assertTrue(reset.served().contains("Your account is locked after too many tries."))
    }
}
