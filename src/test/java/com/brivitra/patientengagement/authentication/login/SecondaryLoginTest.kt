package com.brivitra.patientengagement.authentication.login

import com.brivitra.patientengagement.authentication.PortalTestLogin
import com.brivitra.patientengagement.authentication.PortalTestLogin.app
import epic.mychart.android.library.api.classes.WPAPIAuthentication
import epic.mychart.android.library.api.enums.WPAPILoginResult
import org.dorredex.methodistmobile.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The secondary login setup after a password login sets a passcode through
 * PasscodeSettingActivity (the stub registers the device); the passcode then logs in, a wrong one is refused.
 */
@RunWith(AppTestRunner::class)
class SecondaryLoginTest {
    @Test
    fun aPasscodeSetAfterLoginLogsIn() {
        PortalTestLogin.loadPhonebook()
        assertEquals(false, WPAPIAuthentication.isPasscodeEnabled(app))
        PortalTestLogin.signIn(passcode = "2580")
        assertEquals(true, WPAPIAuthentication.isPasscodeEnabled(app))

        assertEquals(WPAPILoginResult.SECONDARY_LOGIN_INCORRECT_PASSCODE,
            PortalTestLogin.awaitLogin { WPAPIAuthentication.loginWithPasscode(it, "1111", 9875) })
        assertEquals(WPAPILoginResult.SUCCESS, PortalTestLogin.awaitLogin { WPAPIAuthentication.loginWithPasscode(it, "2580", 9875) })
    }
}
