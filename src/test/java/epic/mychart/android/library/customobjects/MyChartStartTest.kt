/*
 * Checks what the host application's start leaves in place: a non-null manager and component APIs
 * registered by key, with the Application key returning the very object registered under
 * MyChartRef. It then drives the hosting API directly. It loads an organisation's theme through a
 * listener and polls until either callback fires. It stores a string with encryption requested and
 * searches the preferences file for its plain text. It clears an organisation's cookies while
 * asking to keep session cookies. The stub server and phonebook are started only in the tests that
 * reach an organisation.
 */
package epic.mychart.android.library.customobjects

import android.content.Context
import android.graphics.Color
import android.webkit.CookieManager
import com.brivitra.patientengagement.authentication.AuthenticationComponentAPI
import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IComponentAPI
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.homepage.HomePageComponentAPI
import com.brivitra.patientengagement.infectioncontrol.InfectionControlComponentAPI
import epic.mychart.android.library.prelogin.PhonebookTestSupport
import epic.mychart.android.library.prelogin.PhonebookTestSupport.await
import epic.mychart.android.library.utilities.MyChartRefComponentAPI
import org.dorredex.methodistmobile.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer

/** The host's start (MethodistApplication -> WPAPIApplication) starts the portal SDK, whose hosting API loads an organisation's branding, keeps a string it is to store encrypted so and clears an organisation's cookies. */
@RunWith(AppTestRunner::class)
class MyChartStartTest {

    @Test
    fun appStartStartsTheSdkAndItsHostingApiLoadsBranding() {
        // Started first so the server calls later in this test get answers.
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        // No step in this test creates the manager, so a non-null result shows the application's
        // start already made it.
        assertNotNull(MyChartManager.getMyChartManager())
        val provider = ComponentAPIProvider.getComponentAPIProvider()
        // Each key is fetched as the common IComponentAPI so the concrete class can be tested with
        // is; a missing entry makes that check fail.
        fun api(key: ComponentAPIKey) = provider.get(key, IComponentAPI::class.java)
        // The component APIs behind the host's WPAPI calls (login, user state, COVID status, homepage).
        assertTrue(api(ComponentAPIKey.Authentication) is AuthenticationComponentAPI)
        assertTrue(api(ComponentAPIKey.InfectionControl) is InfectionControlComponentAPI)
        assertTrue(api(ComponentAPIKey.HomePage) is HomePageComponentAPI)
        assertTrue(api(ComponentAPIKey.MyChartRef) is MyChartRefComponentAPI)
        // === compares references, so both keys must map to the same object.
        assertTrue(api(ComponentAPIKey.Application) === api(ComponentAPIKey.MyChartRef))

        // Branding through the registered hosting application, for an organisation of the phonebook.
        PhonebookTestSupport.loadPhonebook(app)
        // finished is set by both callbacks so the wait ends on failure too; theme stays null when
        // loading fails.
        var theme: IPETheme? = null
        var finished = false
        IAuthenticationComponentHostingApplication.getInstance()!!.loadThemeForServer(null, false, "ORG2",
            object : IAuthenticationComponentHostingApplication.IThemeListener {
                override fun onThemeLoaded(loaded: IPETheme) { theme = loaded; finished = true }
                override fun onThemeFailed() { finished = true }
            })
        // On failure theme is still null, so the !! below throws and fails the test.
        await { finished }
        // BrandingLoaderTest expects this same tint for ORG2.
        assertEquals(Color.parseColor("#6A1B9A"), theme!!.getBrandedColor(app, IPETheme.BrandedColor.TINT_COLOR))
    }

    @Test
    fun aStringStoredEncryptedIsKeptEncryptedAndReadsBack() {
        val app = RuntimeEnvironment.getApplication()
        val myChartRef = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)!!
        // The final true asks for encrypted storage; the read below passes true as well.
        myChartRef.setDeviceStoredString("ContactPhone", "555-0100", true)
        // the library's preferences file holds no plain copy of it, and the hosting API reads it back
        val stored = app.getSharedPreferences(app.packageName + ".mychart", Context.MODE_PRIVATE).all.values
        assertFalse(stored.toString(), stored.any { it.toString().contains("555-0100") })
        assertEquals("555-0100", myChartRef.getDeviceStoredString("ContactPhone", true))
    }

    @Test
    fun clearingAnOrganisationsCookiesKeepsTheSessionCookiesWhenAsked() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        PhonebookTestSupport.loadPhonebook(app)
        val cookies = CookieManager.getInstance()
        // a session cookie (no expiry) of ORG1's server
        cookies.setCookie("https://interconnect.example", "MyChartSession=s1")
        val myChartRef = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)!!
        // true asks to keep session cookies, so the cookie set above must survive the clear.
        myChartRef.clearCookiesInDomain("ORG1", true)
        // getCookie returns the cookies for the address as name=value pairs joined by "; ", so an
        // exact match means this cookie alone remains.
        assertEquals("MyChartSession=s1", cookies.getCookie("https://interconnect.example"))
    }
}
