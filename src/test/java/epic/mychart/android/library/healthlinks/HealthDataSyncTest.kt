package epic.mychart.android.library.healthlinks

import android.app.Application
import android.app.job.JobScheduler
import android.content.Context
import android.os.PersistableBundle
import com.google.gson.JsonObject
import epic.mychart.android.library.trackmyhealth.FlowsheetReadingExternalSource
import epic.mychart.android.library.utilities.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.portal.LibraryRoutes
import stubs.server.StubServer

/** P8: the health links screen's scheduler schedules the sync job; the job reads Health Connect and sends the readings to the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HealthDataSyncTest {
    private val key = "epic.mychart.android.library.googlefit.GoogleFitJobScheduler#"

    @Test
    fun scheduledSyncJobSendsTheHealthConnectReadingsOfTheEnabledRows() {
        StubServer.start()
        LibraryRoutes.reset()
        val app = RuntimeEnvironment.getApplication()
        PreferenceUtil.init(app)
        LibraryRoutes.LINKS["link-1"] = JsonObject().apply { addProperty("AccountId", "WPR100"); addProperty("DeviceId", "device-1") }

        val extras = PersistableBundle().apply {
            putString(key + "serverurl", "https://interconnect.example/Interconnect/rest")
            putString(key + "linkedid", "link-1")
            putString(key + "orgid", "ORG1")
            putString(key + "wprid", "WPR100")
            putInt(key + "maxsyncdays", 30)
            putIntArray(key + "enabledrows", intArrayOf(32001, 32018, 32007, 32008))
            putInt(key + "wifionly", 0)
            putString(key + "unit", "32001:kg")
            putInt(key + "externalsource", FlowsheetReadingExternalSource.HEALTH_CONNECT.value)
        }
        HealthLinksSyncScheduler(app).schedule(extras)
        val job = (app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).allPendingJobs.single()
        assertEquals(HealthDataSyncService::class.java.name, job.service.className)

        HealthDataSyncService.runSync(app, job.extras)

        val sent = LibraryRoutes.READINGS["link-1"].orEmpty()
        assertEquals(setOf("32001", "32018", "32007", "32008"), sent.map { it.get("RowId").asString }.toSet())
        assertTrue(sent.any { it.get("RowId").asString == "32001" && it.get("Value").asString.toDouble() == 70.5 })
        // Daily step totals: 9500 yesterday, 6400 three days ago.
        assertEquals(setOf(9500.0, 6400.0), sent.filter { it.get("RowId").asString == "32018" }.map { it.get("Value").asString.toDouble() }.toSet())
        assertTrue(SyncStatusStore.getLastSyncTime("link-1") > 0)

        // A second run starts after the stored change tokens: nothing new, nothing sent again.
        HealthDataSyncService.runSync(app, job.extras)
        assertEquals(sent.size, LibraryRoutes.READINGS["link-1"].orEmpty().size)
    }
}
