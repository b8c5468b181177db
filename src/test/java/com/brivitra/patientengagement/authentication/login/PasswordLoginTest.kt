/*
 * Tests password, session ticket and restricted access token logins against the portal stub, each
 * starting from freshly reset stub data. The expired-library tests write a past date into
 * TestLibraryState's static expirationDate by reflection and clear it again afterwards. The
 * restricted access token test signs in and creates the token first, and only then sets the
 * expiry, so that only the token login runs under it.
 */
package com.brivitra.patientengagement.authentication.login

import android.os.Parcel
import com.brivitra.patientengagement.authentication.PortalTestLogin
import com.brivitra.patientengagement.authentication.PortalTestLogin.app
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse
import com.brivitra.patientengagement.authentication.models.SessionTicket
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.session.PatientContext
import epic.mychart.android.library.api.enums.WPAPILoginResult
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.utilities.AppSessionController
import epic.mychart.android.library.utilities.SessionManager
import epic.mychart.android.library.utilities.TestLibraryState
import org.dorredex.methodistmobile.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** Logins through WPAPIAuthentication and LoginHelper (and the restricted access token login) against the portal stub. */
@RunWith(AppTestRunner::class)
class PasswordLoginTest {
    /**
     * Runs before every test, so each one starts the stub servers, resets the portal stub's data
     * and loads the phonebook again.
     */
    @Before
    fun loadPhonebook() = PortalTestLogin.loadPhonebook()

    @Test
    fun aGoodPasswordSignsInAndAWrongOneIsRefused() {
        val wrong = PortalTestLogin.login("patient1", "Wrong-Horse1")
        assertEquals(WPAPILoginResult.USERNAME_PASSWORD_FAILED, wrong)
        // The expected text is built from the same resource with "username" and "password" as its
        // two format arguments, so the check follows the resource's wording.
        assertEquals(app.getString(R.string.wp_login_failed_username_password, "username", "password"), wrong.getErrorMessage(app, null))
        assertEquals(WPAPILoginResult.SUCCESS, PortalTestLogin.login("patient1", "Correct-Horse1"))
        assertEquals(true, AppSessionController.isSessionActive())
    }

    @Test
    fun anEncryptedSessionTicketReadsTheSameFromAParcel() {
        val ticket = SessionTicket("t1", AuthenticateResponse.TicketEncryptionMethod.AES128_ENCRYPTION)
        val parcel = Parcel.obtain()
        ticket.writeToParcel(parcel, 0)
        // Rewinds the parcel to its start; without this, createFromParcel would read from past the
        // written data.
        parcel.setDataPosition(0)
        assertEquals(ticket.value, SessionTicket.createFromParcel(parcel).value)
    }

    /** Runs [block] with a test library whose expiration date has passed, as TestLibraryState carries it. */
    private fun withExpiredTestLibrary(block: () -> Unit) {
        // The field is private and static, so it is made accessible and set with a null receiver.
        val field = TestLibraryState::class.java.getDeclaredField("expirationDate").apply { isAccessible = true }
        field.set(null, "2020-01-31")
        try {
            block()
        } finally {
            // Clearing in finally resets the date even when the block throws, so the expiry cannot
            // carry over into later tests.
            field.set(null, null)
        }
    }

    @Test
    fun anExpiredTestLibraryRefusesEveryLogin() = withExpiredTestLibrary {
        assertEquals(WPAPILoginResult.EXPIRED_TEST_LIBRARY, PortalTestLogin.login("patient1", "Correct-Horse1"))
    }

    @Test
    fun anExpiredTestLibraryRefusesARestrictedAccessTokenLogin() {
        // a token for one patient's data before login, made while signed in
        PortalTestLogin.signIn()
        val api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI::class.java)!!
        val type = IAuthenticationComponentAPI.RestrictedAccessTokenType.PreloginCovidStatus
        var created = false
        // onError throws, so a failed token creation surfaces its error text instead of a timeout
        // in the wait below.
        api.createRestrictedAccessToken(app, SessionManager.getUserContext(), type, "Z100", object : IAuthenticationComponentAPI.ICreateRestrictedAccessTokenListener {
            override fun onSuccess() { created = true }
            override fun onError(error: String?) = throw AssertionError(error)
        })
        // waitFor idles the main looper until the callback sets the flag, and fails after its
        // default 20 seconds.
        PortalTestLogin.waitFor { created }
        withExpiredTestLibrary {
            var error: String? = null
            api.loginWithRestrictedAccessToken(app, type, WebServer.getBrandedWebServer(app), null, object : IAuthenticationComponentAPI.IRestrictedAccessTokenLoginListener {
                override fun onLogin(patientContext: PatientContext) = throw AssertionError("signed in with an expired test library")
                // A null message is replaced so that the wait below still ends when the error
                // carries no text.
                override fun onError(message: String?) { error = message ?: "no message" }
            })
            PortalTestLogin.waitFor { error != null }
            assertEquals(app.getString(R.string.wp_login_failed_test_library_expired), error)
        }
    }
}
