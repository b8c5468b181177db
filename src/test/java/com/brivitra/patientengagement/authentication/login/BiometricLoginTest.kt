package com.brivitra.patientengagement.authentication.login

import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricViewModel
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.brivitra.patientengagement.authentication.PortalTestLogin
import com.brivitra.patientengagement.authentication.PortalTestLogin.app
import epic.mychart.android.library.api.classes.WPAPIAuthentication
import epic.mychart.android.library.api.enums.WPAPILoginResult
import org.dorredex.methodistmobile.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import android.hardware.biometrics.BiometricPrompt as DevicePrompt

/**
 * Biometric login, turned on in the secondary login setup after a password login (the stub registers the
 * device), signs in once the device's prompt accepts a biometric.
 */
@RunWith(AppTestRunner::class)
class BiometricLoginTest {
    /**
     * The sensor accepts a finger: the device's prompt (Robolectric's, which keeps no crypto object) answers the
     * callback the app's prompt gave it with the crypto object the app's prompt was started with.
     */
    private fun acceptBiometric(host: FragmentActivity) {
        PortalTestLogin.waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }
        val model = ViewModelProvider(host)[BiometricViewModel::class.java]
        val crypto = ReflectionHelpers.callInstanceMethod<BiometricPrompt.CryptoObject>(model, "getCryptoObject")
        val session = ReflectionHelpers.getStaticField<Any>(ShadowBiometricPrompt::class.java, "currentAuthenticateSession")
        ReflectionHelpers.getField<DevicePrompt.AuthenticationCallback>(session, "callback").onAuthenticationSucceeded(
            ReflectionHelpers.callConstructor(DevicePrompt.AuthenticationResult::class.java,
                ClassParameter.from(DevicePrompt.CryptoObject::class.java, DevicePrompt.CryptoObject(crypto.cipher!!)),
                ClassParameter.from(Int::class.javaPrimitiveType, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)))
    }

    @Test
    fun biometricLoginSetUpAfterLoginSignsIn() {
        PortalTestLogin.loadPhonebook()
        assertEquals(false, WPAPIAuthentication.isBiometricEnabled(app))
        PortalTestLogin.signIn(biometric = true)
        assertEquals(true, WPAPIAuthentication.isBiometricEnabled(app))

        var result: WPAPILoginResult? = null
        val listener = PortalTestLogin.listener { result = it }
        WPAPIAuthentication.loginWithBiometric(listener, 9877)
        acceptBiometric(listener.fragmentActivity)
        assertEquals(WPAPILoginResult.SUCCESS, PortalTestLogin.finishLogin { result })
    }
}
