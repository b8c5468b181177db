package epic.mychart.android.library.healthlinks

import android.app.Activity
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import com.brivitra.patientengagement.authentication.PortalTestLogin
import com.brivitra.patientengagement.authentication.PortalTestLogin.app
import com.brivitra.patientengagement.authentication.PortalTestLogin.views
import com.brivitra.patientengagement.authentication.PortalTestLogin.waitFor
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI
import com.google.gson.JsonObject
import epic.mychart.android.library.R
import epic.mychart.android.library.api.classes.WPAPIHomepage
import org.dorredex.methodistmobile.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.portal.LibraryRoutes

/**
 * The signed-in patient turns Health Connect on in the app's preferences and links it on the health links
 * screen, both opened from the home page's menu and titled by their features; linking labels the sharing switch with
 * the patient and schedules the sync job, which, started as the system
 * starts it, sends the readings of the granted rows.
 */
@RunWith(AppTestRunner::class)
class HealthDataSyncTest {
    /** The readings the stub got for the link. */
    private fun stubReadings(linkId: String?): List<JsonObject> = LibraryRoutes.READINGS[linkId].orEmpty()

    /** The screen that [item] of the home page's menu opens. */
    private fun fromMenu(home: Activity, item: String): Activity {
        PortalTestLogin.openMenuItem(home, item)
        var next: Intent? = null
        waitFor { next = shadowOf(home).nextStartedActivity; next != null }
        return PortalTestLogin.open(next!!)
    }

    @Test
    fun linkingHealthConnectSchedulesTheJobThatSendsTheGrantedRowsReadings() {
        PortalTestLogin.loadPhonebook()
        PortalTestLogin.signIn()
        ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI::class.java)!!.setOnboardingComplete(app)
        val home = PortalTestLogin.open(WPAPIHomepage.makeHomepageIntent(app, null))
        // the home page opens the patient's stay first
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        shadowOf(app).nextStartedActivity
        // The patient turns Health Connect on in the app's preferences and opens the menu's health links item.
        val preferences = fromMenu(home, "App Preferences") as AppCompatActivity
        // each screen's title bar reads the menu item's feature
        assertEquals("App Preferences", preferences.supportActionBar?.title)
        views(preferences.window.decorView).first { it is SwitchCompat }.performClick()
        val screen = fromMenu(home, "Linked Apps and Devices")
        assertTrue(screen is HealthLinksActivity)
        assertEquals("Linked Apps and Devices", (screen as AppCompatActivity).supportActionBar?.title)
        PortalTestLogin.click(screen, app.getString(R.string.wp_link_health_connect_button))
        // Health Connect asks for the read permissions; the patient grants all but heart rate.
        waitFor { shadowOf(screen).lastRequestedPermission != null }
        val request = shadowOf(screen).lastRequestedPermission
        val granted = request.requestedPermissions.filter { it != "android.permission.health.READ_HEART_RATE" }
        shadowOf(app).grantPermissions(*granted.toTypedArray())
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            request.requestedPermissions.map { if (it in granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }.toIntArray())

        val scheduler = app.getSystemService(JobScheduler::class.java)!!
        waitFor { scheduler.allPendingJobs.isNotEmpty() }
        // the sharing switch, shown once linked, is labelled with the person whose data is shared
        val person = screen.findViewById<TextView>(R.id.wp_patient_nickname)
        waitFor { person.isShown }
        assertEquals("Alex Rivera", person.text.toString())
        val job = scheduler.allPendingJobs.single()
        assertEquals(HealthDataSyncService::class.java.name, job.service.className)
        val linkId = job.extras.getString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#linkedid")
        val runJob = {
            val sync = Robolectric.buildService(HealthDataSyncService::class.java).create().get()
            // the system's parameters for the job (their constructor is hidden from apps)
            val params = JobParameters::class.java.constructors.single { it.parameterCount == 13 }
                .newInstance(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null) as JobParameters
            if (sync.onStartJob(params)) waitFor { shadowOf(sync).isJobFinished }
        }

        // The first run after linking is skipped (the link was made moments ago); the next sends the readings.
        runJob()
        assertTrue(stubReadings(linkId).isEmpty())
        runJob()
        val sent = stubReadings(linkId)
        // The granted rows (weight, steps, blood pressure), weight in the patient's unit (70.5 kg in pounds).
        assertEquals(setOf("32001", "32018", "32007", "32008", "32105"), sent.map { it.get("RowId").asString }.toSet())
        assertTrue(sent.any { it.get("RowId").asString == "32001" && Math.abs(it.get("Value").asDouble - 155.43) < 0.01 })
        // Daily step totals: 9500 yesterday, 6400 three days ago.
        assertEquals(setOf(9500.0, 6400.0), sent.filter { it.get("RowId").asString == "32018" }.map { it.get("Value").asString.toDouble() }.toSet())
        assertTrue(SyncStatusStore.getLastSyncTime(linkId) > 0)

        // A second run starts after the stored change tokens: nothing new, nothing sent again.
        runJob()
        assertEquals(sent.size, stubReadings(linkId).size)
    }
}
