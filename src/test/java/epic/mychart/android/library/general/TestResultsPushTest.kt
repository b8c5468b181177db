package epic.mychart.android.library.general

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.brivitra.patientengagement.authentication.PortalTestLogin
import com.brivitra.patientengagement.authentication.PortalTestLogin.views
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.google.firebase.messaging.RemoteMessage
import org.dorredex.methodistmobile.AppTestRunner
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** P7: a tapped push message about a new test result of the account's child opens the child's test results. */
@RunWith(AppTestRunner::class)
class TestResultsPushTest {

    @Test
    fun aTappedTestResultMessageOpensTheResults() {
        PortalTestLogin.loadPhonebook()
        PortalTestLogin.signIn()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val payload = JSONObject().put("customerID", "org1:WPR100").put("notificationID", "PN-1002")
        DeepLinkManager.executePushMessage(host, RemoteMessage(Bundle().apply { putString("payload", payload.toString()) }))
        var opened: Intent? = null
        PortalTestLogin.waitFor { opened = shadowOf(host).nextStartedActivity; opened != null }
        assertEquals("labs", opened!!.getBundleExtra("ComponentActivity#fragmentArgs")!!
            .getParcelable<MyChartWebArgs>(MyChartWebViewFragment.KEY_WEBVIEW_ARGS)!!.mode)

        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(opened!!.component!!.className) as Class<Activity>, opened).setup().get()
        var url: String? = null
        PortalTestLogin.waitFor { url = views(screen.window.decorView).filterIsInstance<WebView>().firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl }; url != null }
        val page = URL(url).readText()
        assertTrue(page, "Strep test" in page && "Patient WPR101" in page)
    }
}
