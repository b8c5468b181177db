/*
 * Opens MyChartWebViewFragment in a bare activity and reads the address its web view loaded. It
 * does this first for a page given directly by URL, then for a signed-in page. For the signed-in
 * page, a login call to the portal server at the REST address yields a token. The user and
 * organization are dynamic proxies that answer only the members named. The loaded address must be
 * the portal's login page carrying that token and the page mode.
 */
package com.brivitra.patientengagement.core

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.brivitra.patientengagement.core.mychartweb.DirectUrlArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPEOrganization
import com.brivitra.patientengagement.core.session.IPEUser
import com.brivitra.patientengagement.core.webservice.WebProcessorProvider
import com.brivitra.patientengagement.core.webservice.WebService
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat
import com.brivitra.patientengagement.core.webservice.annotation.ResponseFormat
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer
import java.lang.reflect.Proxy

/**
 * Portal pages in the portal's web view fragment: one opened by its address, and a signed-in
 * patient's page opened with a jump token from the portal stub.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CoreWebPageTest {
    /**
     * The base web-service address; both the login call and the user's web-service address use it.
     */
    private val rest = "https://interconnect.example/Interconnect-MyChart/rest"

    private fun show(fragment: MyChartWebViewFragment): WebView {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so its view exists on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val webView = fragment.requireView().findViewById<WebView>(R.id.wp_mychart_webview)
        // Polls at most 100 times, 50 ms apart (about 5 s), running main-thread work until the web
        // view reports a load; if it never does, the caller's check sees null.
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (shadowOf(webView).lastLoadedUrl != null) break
            Thread.sleep(50)
        }
        return webView
    }

    /** The signed-in user and organization as the login part hands them on: answers by member name. */
    private inline fun <reified T> session(vararg answers: Pair<String, Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name] ?: if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    @Test
    fun directUrlPageLoadsInTheWebView() {
        val url = "https://mychart.example/MyChart/inside.asp?mode=testresults"
        val webView = show(MyChartWebViewFragment.newInstance(DirectUrlArgs(url, listOf("mychart.example"), "mychart.example", null)))
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun signedInPageOpensWithAJumpToken() {
        // Starts the portal server for the login and the page, and reset clears its state so
        // earlier tests don't affect the login.
        StubServer.start()
        stubs.portal.Server.reset()
        val login = WebService<JsonObject>(true)
        login.setUrl("$rest/authentication/login")
        login.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON))
        login.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, JsonObject::class.java, null))
        login.addParameter("Username", "patient1")
        login.addParameter("Password", "Correct-Horse1")
        // The token is read from the Token field of the JSON answer.
        val token = login.runSynchronously().get("Token").asString

        // Members not named here return null, or false when they return a boolean.
        val user = session<IPEUser>("getToken" to token, "getWebServiceUrl" to rest, "getUsername" to "patient1",
            "getIdentifier" to "WPR100", "getDeviceID" to "device1", "getCommandLocaleString" to "en-US")
        val organization = session<IPEOrganization>("getIdentifier" to "1", "getWebsiteName" to "MyChart")
        // Builds the session context from the two proxies; testresults is the page mode that the
        // address must carry.
        val args = MyChartWebArgs(ContextProvider.get().getContext(organization, user), null, "testresults", null)
        val url = shadowOf(show(MyChartWebViewFragment.newInstance(args))).lastLoadedUrl

        assertTrue(url, url.startsWith("https://mychart.example/MyChart/Authentication/Login?token="))
        // An ampersand on both sides means the mode is neither the first nor the last parameter.
        assertTrue(url, url.contains("&mode=testresults&"))
    }
}
