package com.brivitra.patientengagement.homepage

import android.app.Application
import android.os.Looper
import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication
import com.brivitra.patientengagement.authentication.PortalTestLogin
import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse
import com.brivitra.patientengagement.authentication.login.models.PatientAccess
import com.brivitra.patientengagement.authentication.login.utilities.GeneratedLoginWebServiceAPI
import com.brivitra.patientengagement.authentication.login.utilities.LoginWebServiceAPI
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI.LoginRequest
import com.brivitra.patientengagement.core.webservice.WebProcessorProvider
import com.brivitra.patientengagement.core.webservice.WebService
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat
import com.brivitra.patientengagement.core.webservice.annotation.ResponseFormat
import com.google.gson.JsonObject
import epic.mychart.android.library.prelogin.PhonebookTestSupport
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.utilities.AppSessionController
import epic.mychart.android.library.utilities.SessionManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Shared sign-in of the portal feature tests: the stub servers with their data as shipped, then either a token for
 * calling the portal's web services directly, or a signed-in session as the login leaves it for the app's screens.
 */
object PortalTestSession {
    private const val BASE = "https://interconnect.example/Interconnect-MyChart/rest"
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private var token = ""

    /** Runs the main looper (and the stub servers' threads) until [done] holds. */
    fun waitFor(timeoutMs: Long = 20_000, done: () -> Boolean) = PortalTestLogin.waitFor(timeoutMs, done)

    /** Starts the stub servers anew and signs in as patient1 through the login web service; later [call]s carry its token. */
    fun signInForCalls() {
        stubs.server.StubServer.start()
        stubs.portal.Server.reset()
        token = ""
        token = call("authentication/login", JsonObject::class.java, "Username" to "patient1", "Password" to "Correct-Horse1")
            .get("Token").asString
    }

    /** Calls a portal web service synchronously as the signed-in patient. */
    fun <T> call(path: String, type: Class<T>, vararg params: Pair<String, Any>): T {
        val service = WebService<T>(true)
        service.setUrl("$BASE/$path")
        service.setAuthorization("MyChart $token")
        service.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON))
        service.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, type, null))
        params.forEach { service.addParameter(it.first, it.second) }
        return service.runSynchronously()
    }

    /**
     * Signs patient1 in to the branded organisation of the phonebook as the login does for the app: the login answer
     * stored in the session, the patients the user may act for handed to the hosting application, the session active.
     */
    fun signIn() {
        stubs.server.StubServer.start()
        stubs.portal.Server.reset()
        PhonebookTestSupport.loadPhonebook(app)
        val entry = WebServer.getBrandedWebServer(app)!!
        var response: AuthenticateResponse? = null
        LoginWebServiceAPI.getApi().performLogin(LoginRequest(entry, "patient1", "Correct-Horse1", LoginRequest.AuthType.PASSWORD, false),
            { response = it }, { throw AssertionError(it) }).run()
        waitFor { response != null }
        SessionManager.storeLoginSession(app, response, entry, LoginRequest.AuthType.PASSWORD)
        val accesses = mutableListOf(PatientAccess(response!!))
        var listed = false
        GeneratedLoginWebServiceAPI.getApi().getPatientAccesses(SessionManager.getUserContext(), true, false)
            .setCompleteListener { accesses += it; listed = true }.setErrorListener { throw AssertionError(it) }.run()
        waitFor { listed }
        IAuthenticationComponentHostingApplication.getInstance()!!.onPatientsLoaded(accesses)
        AppSessionController.setSessionActive(true)
    }

    /** Ends the signed-in session of [signIn], so that tests run after it start signed out. */
    fun signOut() {
        AppSessionController.setSessionActive(false)
    }
}
