package epic.mychart.android.library.telemedicine

import android.app.Application
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.TextView
import com.sun.net.httpserver.HttpHandler
import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse
import com.brivitra.patientengagement.authentication.login.utilities.LoginWebServiceAPI
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI.LoginRequest
import com.brivitra.patientengagement.core.model.PEOrganizationInfo
import epic.mychart.android.library.R
import epic.mychart.android.library.appointments.Models.Appointment
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.customobjects.PhonebookList
import epic.mychart.android.library.customobjects.ServerError
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.prelogin.phonebook.PhonebookManager
import epic.mychart.android.library.sharedmodel.OrganizationInfo
import epic.mychart.android.library.sharedmodel.Provider
import epic.mychart.android.library.timer.IdleTimer
import epic.mychart.android.library.utilities.AppSessionController
import epic.mychart.android.library.utilities.PreferenceUtil
import epic.mychart.android.library.utilities.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.portal.LibraryRoutes
import stubs.server.StubServer
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The waiting room of a signed-in patient's video visit starts the visit, reports that the
 * patient waits, polls the provider's status and, once the provider is ready, ends the wait and
 * hands over to the visit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TelehealthWaitingRoomTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        check(done()) { "timed out" }
    }

    private fun signIn() {
        PreferenceUtil.init(app)
        runCatching { MyChartManager.initialize(app) }
        WebServer.init(app)
        var phonebook: PhonebookList<WebServer>? = null
        PhonebookManager.loadPhonebook(app, object : PhonebookManager.PhonebookCallback {
            override fun onPhonebookLoaded(list: PhonebookList<WebServer>, fromCache: Boolean) { phonebook = list }
            override fun onError(error: ServerError) = throw AssertionError(error.message)
        })
        await { phonebook != null }
        val entry = WebServer.getBrandedWebServer(app)!!
        var response: AuthenticateResponse? = null
        LoginWebServiceAPI.getApi().performLogin(LoginRequest(entry, "patient1", "Correct-Horse1", LoginRequest.AuthType.PASSWORD, false),
            { response = it }, { throw AssertionError(it) }).run()
        await { response != null }
        SessionManager.storeLoginSession(app, response, entry, LoginRequest.AuthType.PASSWORD)
        AppSessionController.setSessionActive(true)
    }

    /** The visit of stubs/portal/data/library.json (CSN 9001), as the visit's screens hand it on, with its own video key. */
    private fun videoVisit(key: String? = "VV-9001"): Appointment {
        val parcel = Parcel.obtain()
        listOf("9001", "64012", "Video visit", "", "TELEHEALTH_WAITROOM", key).forEach(parcel::writeString)
        parcel.writeBooleanArray(booleanArrayOf(true, false, false, false, false, false, false))
        parcel.writeLong(System.currentTimeMillis())
        parcel.writeInt(30)
        parcel.writeString(null)
        parcel.writeString(null)
        parcel.writeInt(Appointment.VisitCategory.Upcoming.ordinal)
        parcel.writeValue(OrganizationInfo(PEOrganizationInfo("ORG1", "Dorredex", null, 0, false)))
        parcel.writeValue(Provider("Dr. Ana Ruiz"))
        parcel.writeValue(null)
        parcel.setDataPosition(0)
        return Appointment.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    /** Starts the stubs with their data and signs in. */
    private fun signedIn() {
        StubServer.start()
        stubs.portal.Server.reset()
        LibraryRoutes.reset()
        signIn()
    }

    private fun waitingRoom(visit: Appointment): TelehealthWaitingRoomActivity =
        Robolectric.buildActivity(TelehealthWaitingRoomActivity::class.java, TelehealthWaitingRoomActivity.getStartIntent(app, visit)).setup().get()

    @Test
    fun waitingRoomWaitsForTheProviderThenHandsOverToTheVisit() {
        StubServer.start()
        stubs.portal.Server.reset()
        LibraryRoutes.reset()
        signIn()

        val controller = Robolectric.buildActivity(TelehealthWaitingRoomActivity::class.java,
            TelehealthWaitingRoomActivity.getStartIntent(app, videoVisit())).setup()
        val activity = controller.get()
        val visit = LibraryRoutes.videoVisit("WPR100", "9001")!!

        // The patient is reported as waiting ("3") once the visit has started.
        await { visit.has("StatusHistory") }
        assertEquals("3", visit.getAsJsonArray("StatusHistory")[0].asString)

        // The provider is ready at the second status check: the wait ends ("2") and the overlay names the provider.
        await { activity.findViewById<View>(R.id.WP_WaitRoom_Overlay).visibility == View.VISIBLE && visit.getAsJsonArray("StatusHistory").size() == 2 }
        assertEquals(listOf("3", "2"), visit.getAsJsonArray("StatusHistory").map { it.asString })
        assertTrue(activity.findViewById<TextView>(R.id.WP_WaitRoom_Overlay_Text).text.contains("Dr. Ana Ruiz"))

        // Three seconds later the waiting room hands over to the visit and closes.
        await { activity.isFinishing }
    }

    @Test
    fun theVisitOpensWithTheVideoKeyThatStartingItsVideoGave() {
        signedIn()
        // the features whose links the waiting room asks the portal for
        @Suppress("UNCHECKED_CAST")
        val routes = System.getProperties()["stubs.routes"] as MutableMap<String, HttpHandler>
        val portal = routes.getValue("interconnect.example")
        val asked = CopyOnWriteArrayList<String>()
        routes["interconnect.example"] = HttpHandler { ex ->
            val body = ex.requestBody.readBytes()
            if (ex.requestURI.path.endsWith("/Extensibility/GetExtensibleLink")) asked.add(String(body))
            ex.setStreams(body.inputStream(), null)
            portal.handle(ex)
        }
        try {
            // the visit's details carry no video key of their own
            val activity = waitingRoom(videoVisit(key = null))
            await { activity.isFinishing && asked.size == 2 }
            assertTrue(asked[1], asked[1].contains("\"VV-9001\""))
        } finally {
            routes["interconnect.example"] = portal
        }
    }

    @Test
    fun theWaitingRoomHandsOverToTheVisitOnTheMainThread() {
        signedIn()
        val activity = waitingRoom(videoVisit())
        await { activity.findViewById<View>(R.id.WP_WaitRoom_Overlay).visibility == View.VISIBLE }

        // the main thread stays busy past the three seconds of the join check: nothing finishes behind its back
        Thread.sleep(4_000)
        assertFalse(activity.isFinishing)
        await { activity.isFinishing }
    }

    @Test
    fun aWaitingRoomMadeAgainOnRotationHangsUpNoMoreOftenWhenTheSessionIdlesOut() {
        signedIn()
        val visit = LibraryRoutes.videoVisit("WPR100", "9001")!!
        // the provider stays busy, so the patient waits on
        visit.addProperty("ProviderReadyAfterChecks", 1000)
        val statuses = { visit.getAsJsonArray("StatusHistory")?.map { it.asString } ?: emptyList() }
        val hangups = { statuses().count { it == "2" } }
        val controller = Robolectric.buildActivity(TelehealthWaitingRoomActivity::class.java,
            TelehealthWaitingRoomActivity.getStartIntent(app, videoVisit())).setup()

        // the patient waits in another app and the session idles out: the hangups that this brings, once all have come
        fun idleOut(): Int {
            val before = hangups()
            controller.pause()
            IdleTimer.setTimeout(1)
            IdleTimer.start()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
            await { hangups() > before }
            val end = System.currentTimeMillis() + 3_000
            await { System.currentTimeMillis() >= end }
            controller.resume()
            return hangups() - before
        }

        await { statuses() == listOf("3") }
        val before = idleOut()

        // rotated: the screen is made again, and its own video start reports the wait again
        controller.recreate()
        await { statuses().count { it == "3" } == 2 }
        assertEquals(before, idleOut())
    }
}
