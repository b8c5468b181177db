/*
 * Runs the portal SDK's login services against the stub servers under a plain Application. Setup
 * starts the stubs, preferences, server list and phonebook through PhonebookTestSupport, then
 * resets the portal stub. authenticate sends one login for the branded phonebook entry and turns
 * the asynchronous callbacks into a plain return value. The tests check each login outcome, the
 * wording for a refused login, and that a truncated phonebook download still leaves the branded
 * organisation after the next start.
 */
package epic.mychart.android.library.prelogin

import android.app.Application
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse
import com.brivitra.patientengagement.authentication.login.utilities.LoginWebServiceAPI
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI.LoginRequest
import epic.mychart.android.library.api.classes.WPAPIAuthentication
import epic.mychart.android.library.api.enums.WPAPILoginResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import epic.mychart.android.library.prelogin.PhonebookTestSupport.await
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The branded organisation comes from the portal's phonebook, the authenticate request checks
 * the password and the passcode device token, and a refused login shows the organisation's wording.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PortalLoginServicesTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        PhonebookTestSupport.startWithoutApp(app)
        stubs.portal.Server.reset()
    }

    /**
     * The success callback stores the response, and the error callback fails the test at once.
     * await then runs the main looper until the response arrives, or gives up with "timed out"
     * after 20 seconds.
     */
    private fun authenticate(username: String, secret: String, type: LoginRequest.AuthType): AuthenticateResponse {
        // The `!!` fails here if the loaded phonebook gives no branded entry.
        val entry = WebServer.getBrandedWebServer(app)!!
        var response: AuthenticateResponse? = null
        LoginWebServiceAPI.getApi().performLogin(LoginRequest(entry, username, secret, type, false),
            { response = it }, { throw AssertionError(it) }).run()
        await { response != null }
        return response!!
    }

    @Test
    fun loginChecksPasswordAndPasscodeTokenAndWordsTheRefusal() {
        assertEquals("Dorredex MyChart", WebServer.getBrandedWebServer(app)!!.myChartBrandName)

        val good = authenticate("patient1", "Correct-Horse1", LoginRequest.AuthType.PASSWORD)
        assertEquals(AuthenticateResponse.LoginStatus.Success, good.status)
        assertFalse(good.token.isNullOrEmpty())
        // A wrong password comes back as a Failed status through the success callback, not through
        // the error callback.
        assertEquals(AuthenticateResponse.LoginStatus.Failed, authenticate("patient1", "wrong", LoginRequest.AuthType.PASSWORD).status)
        assertEquals(AuthenticateResponse.LoginStatus.Success,
            authenticate("patient1", "c0de-patient1-device", LoginRequest.AuthType.DEVICE_TOKEN).status)
        // An unknown device token gets its own status, SecondaryLoginInvalidAuthToken, which
        // differs from the password case's Failed.
        assertEquals(AuthenticateResponse.LoginStatus.SecondaryLoginInvalidAuthToken,
            authenticate("patient1", "not-a-token", LoginRequest.AuthType.DEVICE_TOKEN).status)

        // The intent carries only the result's value under this key; getLoginResult maps that
        // value back to the enum.
        val refused = Intent().putExtra("epic.mychart.android.library.prelogin.AuthenticationService#KEY_LOGIN_RESULT",
            WPAPILoginResult.USERNAME_PASSWORD_FAILED.value)
        val result = WPAPIAuthentication.getLoginResult(refused)
        assertEquals(WPAPILoginResult.USERNAME_PASSWORD_FAILED, result)
        assertNotNull(result.getErrorMessage(app, refused))
        assertEquals("The username or password you entered is not correct.", result.getErrorMessage(app, refused))
    }

    @Test
    fun brokenPhonebookDownloadKeepsTheOrganisations() {
        // The download is cut off mid-tag, so it is malformed XML.
        WebServer.setPhonebook("<ArrayOfWebServer><WebServer><OrgId>ORG1</Org")
        WebServer.init(app)        // the next start
        assertEquals("Dorredex MyChart", WebServer.getBrandedWebServer(app)!!.myChartBrandName)
    }
}
