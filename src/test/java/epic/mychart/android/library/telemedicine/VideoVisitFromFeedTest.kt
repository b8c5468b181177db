package epic.mychart.android.library.telemedicine

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.brivitra.patientengagement.authentication.PortalTestLogin
import com.brivitra.patientengagement.authentication.PortalTestLogin.views
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI
import com.brivitra.patientengagement.homepage.itemfeed.FeedView
import epic.mychart.android.library.R
import epic.mychart.android.library.api.classes.WPAPIHomepage
import epic.mychart.android.library.components.ComponentActivity
import org.dorredex.methodistmobile.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.portal.LibraryRoutes

/**
 * From the home page: the signed-in patient's video visit cell opens the visit's details page to
 * start it, which loads the visit by its CSN and opens its waiting room; once the provider is ready
 * the waiting room hands over to the visit.
 */
@RunWith(AppTestRunner::class)
class VideoVisitFromFeedTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** Builds the next activity of [type] that the app starts, skipping others. */
    private fun <T : Activity> opened(type: Class<T>): T {
        var intent: Intent? = null
        PortalTestLogin.waitFor { intent = shadowOf(app).nextStartedActivity; intent?.component?.className == type.name }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun videoVisitCellOpensTheWaitingRoomOfItsVisit() {
        PortalTestLogin.loadPhonebook()
        LibraryRoutes.reset()
        PortalTestLogin.signIn()
        ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI::class.java)!!.setOnboardingComplete(app)
        val intent = WPAPIHomepage.makeHomepageIntent(app, null)
        @Suppress("UNCHECKED_CAST")
        val home = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

        // the video visit's cell is further down the feed
        val feed = views(home.window.decorView).filterIsInstance<FeedView>().single().recyclerView
        PortalTestLogin.waitFor { (feed.adapter?.itemCount ?: 0) > 1 }
        feed.scrollToPosition(feed.adapter!!.itemCount - 1)
        PortalTestLogin.click(home, "Begin visit")
        opened(ComponentActivity::class.java)
        val room = opened(TelehealthWaitingRoomActivity::class.java)
        val visit = LibraryRoutes.videoVisit("WPR100", "9001")!!

        // waiting ("3"), then the provider is ready: the wait ends ("2") and the overlay names the visit's provider
        PortalTestLogin.waitFor { room.findViewById<View>(R.id.WP_WaitRoom_Overlay).visibility == View.VISIBLE && visit.has("StatusHistory") && visit.getAsJsonArray("StatusHistory").size() == 2 }
        assertEquals(listOf("3", "2"), visit.getAsJsonArray("StatusHistory").map { it.asString })
        assertTrue(room.findViewById<TextView>(R.id.WP_WaitRoom_Overlay_Text).text.contains("Dana Fox, MD"))
        PortalTestLogin.waitFor { room.isFinishing }
    }
}
