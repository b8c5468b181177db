package epic.mychart.android.library.customobjects

import android.graphics.Color
import android.os.Looper
import com.brivitra.patientengagement.authentication.AuthenticationComponentAPI
import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IComponentAPI
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.homepage.HomePageComponentAPI
import com.brivitra.patientengagement.infectioncontrol.InfectionControlComponentAPI
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.prelogin.phonebook.PhonebookManager
import epic.mychart.android.library.utilities.MyChartRefComponentAPI
import org.dorredex.methodistmobile.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** P1: the host's start (MethodistApplication -> WPAPIApplication) starts the portal SDK, whose hosting API loads an organisation's branding. */
@RunWith(AppTestRunner::class)
class MyChartStartTest {

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        check(done()) { "timed out" }
    }

    @Test
    fun appStartStartsTheSdkAndItsHostingApiLoadsBranding() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        assertNotNull(MyChartManager.getMyChartManager())
        val provider = ComponentAPIProvider.getComponentAPIProvider()
        fun api(key: ComponentAPIKey) = provider.get(key, IComponentAPI::class.java)
        // The component APIs behind the host's WPAPI calls (login, user state, COVID status, homepage).
        assertTrue(api(ComponentAPIKey.Authentication) is AuthenticationComponentAPI)
        assertTrue(api(ComponentAPIKey.InfectionControl) is InfectionControlComponentAPI)
        assertTrue(api(ComponentAPIKey.HomePage) is HomePageComponentAPI)
        assertTrue(api(ComponentAPIKey.MyChartRef) is MyChartRefComponentAPI)
        assertTrue(api(ComponentAPIKey.Application) === api(ComponentAPIKey.MyChartRef))

        // Branding through the registered hosting application, for an organisation of the phonebook.
        var phonebook: PhonebookList<WebServer>? = null
        PhonebookManager.loadPhonebook(app, object : PhonebookManager.PhonebookCallback {
            override fun onPhonebookLoaded(loaded: PhonebookList<WebServer>, fromCache: Boolean) { phonebook = loaded }
            override fun onError(error: ServerError) = throw AssertionError(error.message)
        })
        await { phonebook != null }
        var theme: IPETheme? = null
        var finished = false
        IAuthenticationComponentHostingApplication.getInstance()!!.loadThemeForServer(null, false, "ORG2",
            object : IAuthenticationComponentHostingApplication.IThemeListener {
                override fun onThemeLoaded(loaded: IPETheme) { theme = loaded; finished = true }
                override fun onThemeFailed() { finished = true }
            })
        await { finished }
        assertEquals(Color.parseColor("#6A1B9A"), theme!!.getBrandedColor(app, IPETheme.BrandedColor.TINT_COLOR))
    }
}
