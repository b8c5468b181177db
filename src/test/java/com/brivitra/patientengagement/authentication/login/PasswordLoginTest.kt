package com.brivitra.patientengagement.authentication.login

import com.brivitra.patientengagement.authentication.PortalTestLogin
import com.brivitra.patientengagement.authentication.PortalTestLogin.app
import com.brivitra.patientengagement.authentication.R
import epic.mychart.android.library.api.enums.WPAPILoginResult
import epic.mychart.android.library.utilities.AppSessionController
import epic.mychart.android.library.utilities.TestLibraryState
import org.dorredex.methodistmobile.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** P2: logins through WPAPIAuthentication and LoginHelper against the portal stub. */
@RunWith(AppTestRunner::class)
class PasswordLoginTest {
    @Before
    fun loadPhonebook() = PortalTestLogin.loadPhonebook()

    @Test
    fun aGoodPasswordSignsInAndAWrongOneIsRefused() {
        val wrong = PortalTestLogin.login("patient1", "Wrong-Horse1")
        assertEquals(WPAPILoginResult.USERNAME_PASSWORD_FAILED, wrong)
        assertEquals(app.getString(R.string.wp_login_failed_username_password, "username", "password"), wrong.getErrorMessage(app, null))
        assertEquals(WPAPILoginResult.SUCCESS, PortalTestLogin.login("patient1", "Correct-Horse1"))
        assertEquals(true, AppSessionController.isSessionActive())
    }

    @Test
    fun anExpiredTestLibraryRefusesEveryLogin() {
        // a test library whose expiration date has passed, as TestLibraryState carries it
        val field = TestLibraryState::class.java.getDeclaredField("expirationDate").apply { isAccessible = true }
        field.set(null, "2020-01-31")
        try {
            assertEquals(WPAPILoginResult.EXPIRED_TEST_LIBRARY, PortalTestLogin.login("patient1", "Correct-Horse1"))
        } finally {
            field.set(null, null)
        }
    }
}
