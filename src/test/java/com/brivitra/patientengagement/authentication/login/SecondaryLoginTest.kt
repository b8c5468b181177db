package com.brivitra.patientengagement.authentication.login

import android.widget.EditText
import com.brivitra.patientengagement.authentication.PortalTestLogin
import com.brivitra.patientengagement.authentication.PortalTestLogin.app
import epic.mychart.android.library.accountsettings.PasswordChangeActivity
import epic.mychart.android.library.api.classes.WPAPIAuthentication
import epic.mychart.android.library.api.enums.WPAPILoginResult
import epic.mychart.android.library.utilities.DeviceStorage
import org.dorredex.methodistmobile.AppTestRunner
import epic.mychart.android.library.R as LibraryR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * The secondary login setup after a password login sets a passcode through
 * PasscodeSettingActivity (the stub registers the device, whose ID is kept); the passcode then logs in, a wrong one is refused.
 * A password change registers the device again and keeps the device ID that the registration gives.
 */
@RunWith(AppTestRunner::class)
class SecondaryLoginTest {
    @Test
    fun aPasscodeSetAfterLoginLogsIn() {
        PortalTestLogin.loadPhonebook()
        assertEquals(false, WPAPIAuthentication.isPasscodeEnabled(app))
        PortalTestLogin.signIn(passcode = "2580")
        assertEquals(true, WPAPIAuthentication.isPasscodeEnabled(app))
        // the device ID that the registration gives is kept with its token
        assertNotEquals("", DeviceStorage.getDeviceId())

        assertEquals(WPAPILoginResult.SECONDARY_LOGIN_INCORRECT_PASSCODE,
            PortalTestLogin.awaitLogin { WPAPIAuthentication.loginWithPasscode(it, "1111", 9875) })
        assertEquals(WPAPILoginResult.SUCCESS, PortalTestLogin.awaitLogin { WPAPIAuthentication.loginWithPasscode(it, "2580", 9875) })
    }

    @Test
    fun aPasswordChangeKeepsTheDeviceIdOfTheNewRegistration() {
        PortalTestLogin.loadPhonebook()
        PortalTestLogin.signIn(passcode = "2580")
        // a device the portal has given no ID yet: the registration after the change gives the one to use
        DeviceStorage.setDeviceId("")
        val intent = PasswordChangeActivity.createIntent(app, PasswordChangeActivity.PasswordChangeType.PasswordReset)
        val change = Robolectric.buildActivity(PasswordChangeActivity::class.java, intent).setup().get()
        change.findViewById<EditText>(LibraryR.id.wp_old_password_edittext).setText("Correct-Horse1")
        change.findViewById<EditText>(LibraryR.id.wp_new_password_edittext).setText("New-Password5")
        change.findViewById<EditText>(LibraryR.id.wp_confirm_password_edittext).setText("New-Password5")
        PortalTestLogin.click(change, app.getString(LibraryR.string.wp_settings_password_change_submit_button))
        PortalTestLogin.waitFor { change.isFinishing }
        assertNotEquals("", DeviceStorage.getDeviceId())
    }
}
