/*
 * Signs in with the test login helper and uses a bare FragmentActivity as the screen features
 * start from, reading started intents from its Robolectric shadow. A link and a push message each
 * start a feature screen whose fragment args carry web view args with the portal page's mode. The
 * idle timer is then run out on the main looper, which starts LogoutActivity; building it ends the
 * session and starts the host's MainActivity, after which no user remains. A second test switches
 * to a proxy patient and runs a link that carries that patient's account id.
 */
package epic.mychart.android.library.general

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.brivitra.patientengagement.authentication.PortalTestLogin
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.google.firebase.messaging.RemoteMessage
import epic.mychart.android.library.api.classes.WPAPIIdleTimer
import epic.mychart.android.library.api.classes.WPAPIUserManager
import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus
import epic.mychart.android.library.api.enums.WPAPIDeepLinkExecuteResult
import epic.mychart.android.library.api.interfaces.IWPPerson
import epic.mychart.android.library.utilities.SessionManager
import org.dorredex.methodistmobile.AppTestRunner
import org.dorredex.methodistmobile.home.MainActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** After sign-in: a link and a tapped push message open their feature; the idle timeout logs out back to the host's home. */
@RunWith(AppTestRunner::class)
class SignedInSessionTest {

    @Test
    fun linksOpenTheirFeatureAndTheIdleTimeoutEndsTheSession() {
        PortalTestLogin.loadPhonebook()
        // This test signs in with its own account and password; the other test uses the helper's
        // defaults.
        PortalTestLogin.signIn("session1", "Session-Ends6")
        // A plain FragmentActivity serves as the context the links start from.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        /** The portal page that a started feature screen shows (the message list's is "commcenter"). */
        fun page(opened: Intent) = opened.getBundleExtra("ComponentActivity#fragmentArgs")!!
            .getParcelable<MyChartWebArgs>(MyChartWebViewFragment.KEY_WEBVIEW_ARGS)!!.mode

        assertEquals(WPAPIDeepLinkExecuteResult.ExecuteSuccess, DeepLinkManager.executeUrl(screen, "epichttp://messages"))
        // The link starts its screen at once, so the intent is there without waiting;
        // nextStartedActivity also removes it from the queue.
        assertEquals("commcenter", page(shadowOf(screen).nextStartedActivity))

        val payload = JSONObject().put("customerID", "org1:WPR600").put("notificationID", "PN-6001")
        DeepLinkManager.executePushMessage(screen, RemoteMessage(Bundle().apply { putString("payload", payload.toString()) }))
        var opened: Intent? = null
        // The push message starts its screen later, so the test polls until an intent appears.
        PortalTestLogin.waitFor { opened = shadowOf(screen).nextStartedActivity; opened != null }
        assertEquals("commcenter", page(opened!!))

        // No interaction for the session's idle time: the library's logout screen ends it, then the host's home opens.
        WPAPIIdleTimer.startTimer()
        // idleFor moves the main looper's clock 21 minutes ahead and runs every task due in that
        // time, so a timeout inside that span fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(21))
        val logout = shadowOf(screen).nextStartedActivity
        assertEquals(LogoutActivity::class.java.name, logout.component!!.className)
        // Only setup() is run; the logout screen's own work ends the session and starts the host's
        // home.
        Robolectric.buildActivity(LogoutActivity::class.java, logout).setup()
        // peek leaves the intent queued so the next line can take and check it.
        PortalTestLogin.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals(WPAPIAuthenticationStatus.NOT_AUTHENTICATED, WPAPIUserManager.getAuthenticationStatus())
        assertNull(SessionManager.getUser())
    }

    @Test
    fun aLinkForTheSelectedProxyPatientOpensInTheirContext() {
        PortalTestLogin.loadPhonebook()
        PortalTestLogin.signIn()
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // patient1's proxy patient Sam Rivera (WPR101), picked in the person switch
        SessionManager.switchPatientContext(screen, SessionManager.getPatientAccessList().indexOfFirst { (it as IWPPerson).accountId == "WPR101" })
        // eAccountId carries the proxy's account id with an e prefix; success shows the link runs
        // for the switched patient.
        assertEquals(WPAPIDeepLinkExecuteResult.ExecuteSuccess, DeepLinkManager.executeUrl(screen, "epichttp://messages?eAccountId=eWPR101"))
    }
}
