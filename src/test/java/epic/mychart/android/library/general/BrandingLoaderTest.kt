/*
 * Runs BrandingLoader against servers from a phonebook started without the host app, under a plain
 * Application. A helper turns the listener-based loader into a blocking call that returns the
 * theme, or null on failure. One test checks the colours read for the branded server and, through
 * the web-service path, for ORG2. Another checks that an organisation with no colours falls back
 * to a new LoginTheme's tint.
 */
package epic.mychart.android.library.general

import android.app.Application
import android.graphics.Color
import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication
import com.brivitra.patientengagement.authentication.login.models.LoginTheme
import com.brivitra.patientengagement.core.session.IPETheme
import epic.mychart.android.library.prelogin.PhonebookTestSupport
import epic.mychart.android.library.prelogin.PhonebookTestSupport.await
import epic.mychart.android.library.prelogin.WebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The branded organisation's theme is read from its website's branding style sheet, by the
 * default paths or by the paths the website names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrandingLoaderTest {

    /**
     * A getter, so each use reads the current test's application.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Runs before each test, so every test sees the phonebook that startWithoutApp sets up.
        PhonebookTestSupport.startWithoutApp(app)
    }

    /** The theme, or null when loading failed. */
    private fun load(server: WebServer, useWebService: Boolean): IPETheme? {
        var theme: IPETheme? = null
        // Set by both callbacks so the wait ends on failure too, leaving theme null.
        var finished = false
        BrandingLoader.loadTheme(server, useWebService, "en-US", object : IAuthenticationComponentHostingApplication.IThemeListener {
            override fun onThemeLoaded(loaded: IPETheme) { theme = loaded; finished = true }
            override fun onThemeFailed() { finished = true }
        })
        await { finished }
        return theme
    }

    @Test
    fun brandedThemeComesFromTheWebsitesStyleSheet() {
        val server = WebServer.getBrandedWebServer(app)!!
        val theme = load(server, false)
        assertNotNull(theme)
        assertEquals(Color.parseColor("#1B5E8C"), theme!!.getBrandedColor(app, IPETheme.BrandedColor.TINT_COLOR))
        assertEquals(Color.parseColor("#0E3450"), theme.getBrandedColor(app, IPETheme.BrandedColor.STATUS_BAR_TINT_COLOR))
        // After a successful load the server's branding configuration is expected to be marked
        // complete.
        assertTrue(server.brandingConfiguration.isComplete)

        // true for useWebService takes the other loading path.
        val byService = load(WebServer.findServer("ORG2")!!, true)
        assertEquals(Color.parseColor("#6A1B9A"), byService!!.getBrandedColor(app, IPETheme.BrandedColor.TINT_COLOR))
    }

    @Test
    fun organisationWithoutDefaultColourGetsTheLibrarysColours() {
        // setPhonebook replaces the phonebook with a single entry that has only an OrgId; single()
        // fails unless exactly one server results.
        val server = WebServer.setPhonebook("<ArrayOfWebServer><WebServer><OrgId>ORG3</OrgId></WebServer></ArrayOfWebServer>").single()
        // With no colours given, the server's tint must equal that of a new LoginTheme.
        assertEquals(LoginTheme().getBrandedColor(app, IPETheme.BrandedColor.TINT_COLOR), server.theme.getBrandedColor(app, IPETheme.BrandedColor.TINT_COLOR))
    }
}
