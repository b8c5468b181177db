package com.brivitra.patientengagement.authentication.login

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import epic.mychart.android.library.api.classes.WPAPIAuthentication
import epic.mychart.android.library.api.enums.WPAPILoginResult
import epic.mychart.android.library.api.interfaces.IWPDeepLink
import epic.mychart.android.library.api.interfaces.listeners.IWPOnLoginListener
import epic.mychart.android.library.customobjects.PhonebookList
import epic.mychart.android.library.customobjects.ServerError
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.prelogin.phonebook.PhonebookManager
import epic.mychart.android.library.utilities.TestLibraryState
import org.dorredex.methodistmobile.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** P2: a login through WPAPIAuthentication and LoginHelper is refused while the test library has expired. */
@RunWith(AppTestRunner::class)
class PasswordLoginTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    private fun waitFor(timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    @Before
    fun loadPhonebook() {
        stubs.server.StubServer.start()
        stubs.portal.Server.reset()
        var loaded = false
        PhonebookManager.loadPhonebook(app, object : PhonebookManager.PhonebookCallback {
            override fun onPhonebookLoaded(phonebook: PhonebookList<WebServer>, fromCache: Boolean) { loaded = true }
            override fun onError(error: ServerError) = throw AssertionError(error.message)
        })
        waitFor { loaded }
    }

    private fun login(username: String, password: String): WPAPILoginResult {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var result: WPAPILoginResult? = null
        WPAPIAuthentication.login(object : IWPOnLoginListener {
            override val fragment: Fragment? get() = null
            override val fragmentActivity: FragmentActivity get() = host
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, deepLink: IWPDeepLink?) {
                result = WPAPIAuthentication.getLoginResult(data)
            }
        }, username, password, 9876)
        waitFor { result != null }
        return result!!
    }

    @Test
    fun anExpiredTestLibraryRefusesEveryLogin() {
        // a test library whose expiration date has passed, as TestLibraryState carries it
        val field = TestLibraryState::class.java.getDeclaredField("expirationDate").apply { isAccessible = true }
        field.set(null, "2020-01-31")
        try {
            assertEquals(WPAPILoginResult.EXPIRED_TEST_LIBRARY, login("patient1", "Correct-Horse1"))
        } finally {
            field.set(null, null)
        }
    }
}
