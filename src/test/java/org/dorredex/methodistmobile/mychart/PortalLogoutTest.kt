package org.dorredex.methodistmobile.mychart

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.brivitra.patientengagement.authentication.PortalTestLogin
import com.brivitra.patientengagement.core.webservice.annotation.TokenType
import epic.mychart.android.library.api.classes.WPAPIUserManager
import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus
import epic.mychart.android.library.api.enums.WPAPILoginResult
import epic.mychart.android.library.general.LogoutActivity
import epic.mychart.android.library.utilities.SessionManager
import org.dorredex.methodistmobile.AppTestRunner
import org.dorredex.methodistmobile.home.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Signed in from the home screen's portal tile, the portal home page's menu entry "Sign out" ends the session and returns home; its idle timeout logs out once. */
@RunWith(AppTestRunner::class)
class PortalLogoutTest {

    @After
    fun tearDown() = stopKoin()

    /** The stub's answer to the session's token at [server]: 200 while its session lasts, 401 once it is closed. */
    private fun stubAnswers(server: String, auth: String): Int {
        return (URL("$server/authentication/getpatientaccesses").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Authorization", auth)
            outputStream.close()
            responseCode
        }
    }

    /** Signs in as session1 (a 20-minute session; [features2019] its 2019 features) from the home screen's portal tile: the portal's home page. */
    private fun signInToPortal(features2019: Int = 24): FragmentActivity {
        stubs.server.StubServer.start()
        stubs.portal.Server.reset()
        stubs.portal.Server.ACCOUNTS["session1"]!!.addProperty("Available2019Features", features2019)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        home.findViewById<android.view.View>(R.id.card_profile).performClick()
        val landing = Robolectric.buildActivity(MyChartLandingActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
        landing.findViewById<EditText>(R.id.mychart_username).setText("session1")
        landing.findViewById<EditText>(R.id.mychart_password).setText("Session-Ends6")
        landing.findViewById<android.view.View>(R.id.log_in).performClick()
        var homepage: Intent? = null
        PortalTestLogin.finishLogin { homepage = homepage ?: shadowOf(landing).nextStartedActivity; homepage?.let { WPAPILoginResult.SUCCESS } }
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(homepage!!.component!!.className) as Class<FragmentActivity>, homepage).setup().visible().get()
    }

    @Test
    fun logOutFromThePortalMenuEndsTheSessionAndReturnsHome() {
        val portal = signInToPortal()
        assertEquals(WPAPIAuthenticationStatus.FULLY_AUTHENTICATED, WPAPIUserManager.getAuthenticationStatus())
        val server = SessionManager.getWebServer()!!.url
        val auth = "MyChart " + SessionManager.getUser()!!.getToken(TokenType.MyChart)
        assertEquals(200, stubAnswers(server, auth))

        // The home page's own "Sign out", picked from its open menu after the home page's guide: the library's logout screen runs the logout.
        PortalTestLogin.tap(portal, "Done")
        PortalTestLogin.openMenuItem(portal, "Sign out")
        val logout = Robolectric.buildActivity(LogoutActivity::class.java, shadowOf(portal).nextStartedActivity).setup().get()
        // the host's home is started, and the logout screen closes on a broadcast that comes after
        PortalTestLogin.waitFor { shadowOf(portal).peekNextStartedActivity() != null && logout.isFinishing }
        val next = shadowOf(portal).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK, next.flags)
        assertTrue(PortalTestLogin.open(next).findViewById<android.view.View>(R.id.card_profile).isShown)
        assertEquals(WPAPIAuthenticationStatus.NOT_AUTHENTICATED, WPAPIUserManager.getAuthenticationStatus())
        assertNull(SessionManager.getUser())
        // the server's session is ended by a request of its own, the one logout that the stub gets
        PortalTestLogin.waitFor { stubAnswers(server, auth) == 401 }
        assertEquals(1, stubs.portal.Server.LOGOUTS.get())
    }

    @Test
    fun logOutEndsTheServerSessionOfAnAccountWithoutNativeMedications() {
        // session1 without the medications feature (8) of its 2019 features
        val portal = signInToPortal(features2019 = 16)
        PortalTestLogin.tap(portal, "Done")
        PortalTestLogin.openMenuItem(portal, "Sign out")
        Robolectric.buildActivity(LogoutActivity::class.java, shadowOf(portal).nextStartedActivity).setup()
        PortalTestLogin.waitFor { stubs.portal.Server.LOGOUTS.get() == 1 }
    }

    @Test
    fun touchesOnThePortalHomeKeepTheSessionAndOneIdleTimeoutLogsOutOnce() {
        val portal = signInToPortal()
        while (shadowOf(portal).nextStartedActivity != null) Unit
        fun logouts() = generateSequence { shadowOf(portal).nextStartedActivity }.count { it.component?.className == LogoutActivity::class.java.name }
        val looper = shadowOf(Looper.getMainLooper())
        // a user at work on the home page for 25 minutes, past the session's timeout
        repeat(5) {
            looper.idleFor(Duration.ofMinutes(5))
            val now = SystemClock.uptimeMillis()
            portal.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        }
        assertEquals(0, logouts())
        assertEquals(WPAPIAuthenticationStatus.FULLY_AUTHENTICATED, WPAPIUserManager.getAuthenticationStatus())
        // then left idle: the idle and the server timeout run out together, and the session is logged out once
        looper.idleFor(Duration.ofMinutes(21))
        assertEquals(1, logouts())
    }
}
