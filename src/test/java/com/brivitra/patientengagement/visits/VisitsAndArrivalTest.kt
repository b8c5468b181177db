package com.brivitra.patientengagement.visits

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.brivitra.patientengagement.authentication.PortalTestLogin
import com.brivitra.patientengagement.authentication.PortalTestLogin.click
import com.brivitra.patientengagement.authentication.PortalTestLogin.views
import com.brivitra.patientengagement.authentication.PortalTestLogin.waitFor
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI
import com.brivitra.patientengagement.core.pdfviewer.PdfFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import epic.mychart.android.library.api.classes.WPAPIHomepage
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.location.AppointmentLocationManager
import epic.mychart.android.library.telemedicine.TelehealthWaitingRoomActivity
import org.dorredex.methodistmobile.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.portal.FeatureRoutes
import stubs.portal.LibraryRoutes
import java.net.URL

/**
 * Visits and their documents, arrival check-in, and a video visit by its encrypted CSN: after sign-in, a past
 * visit's link opens its details page, an after-visit summary link opens its PDF, the stay's after-visit summary
 * shows the visit's document (each with its page drawn), the arrival check-in link opens the appointment's arrival page, and a video visit link
 * with an encrypted CSN opens the visit's waiting room, or the server error alert when no visit has it.
 */
@RunWith(AppTestRunner::class)
class VisitsAndArrivalTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().visible().get()

    /** Signs in and opens the portal's home page. */
    private fun home(): Activity {
        PortalTestLogin.loadPhonebook()
        LibraryRoutes.reset()
        PortalTestLogin.signIn()
        ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI::class.java)!!.setOnboardingComplete(app)
        return open(WPAPIHomepage.makeHomepageIntent(app, null))
    }

    /** The next screen the app starts. */
    private fun next(): Activity {
        var intent: Intent? = null
        waitFor { intent = shadowOf(app).nextStartedActivity; intent != null }
        return open(intent!!)
    }

    /** The screen a link opens from the home page, as a link on it does. */
    private fun follow(home: Activity, link: String): Activity {
        DeepLinkManager.executeUrl(home, link)
        return next()
    }

    private fun fragments(screen: Activity): List<Fragment> {
        fun all(list: List<Fragment>): List<Fragment> = list + list.flatMap { all(it.childFragmentManager.fragments) }
        return all((screen as FragmentActivity).supportFragmentManager.fragments)
    }

    /** The address of the portal page that [screen]'s web view loaded. */
    private fun loadedUrl(screen: Activity): String {
        var url: String? = null
        waitFor { url = views(screen.window.decorView).filterIsInstance<WebView>().firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl }; url != null }
        return url!!
    }

    /** Whether [screen] shows a drawn PDF page: an image whose text darkens the white page. */
    private fun showsAPage(screen: Activity): Boolean = views(screen.window.decorView).any { view ->
        ((view as? ImageView)?.drawable as? BitmapDrawable)?.bitmap?.let { page ->
            (0 until page.height step 2).any { y -> (0 until page.width step 2).any { x -> page.getPixel(x, y) != Color.WHITE } }
        } == true
    }

    @Test
    fun aPastVisitAndTheStaysAfterVisitSummaryShowTheVisitAndItsDocument() {
        FeatureRoutes.VIEWED_DOCUMENTS.clear()
        val home = home()
        // the feed's item of the stay opens the stay's screen
        val now = next()

        // a past visit's link (in any of its forms) opens the visits component's page of the visit's details
        val visit = loadedUrl(follow(home, "epichttp://visitsummary/detail?dat=64012"))
        assertEquals(listOf("visitsummary", "64012"), listOf("mode", "dat").map { Uri.parse(visit).getQueryParameter(it) })
        assertTrue(URL(visit).readText().contains("Office visit with Dana Fox, MD: 12/01/2026"))
        // its after-visit summary's link opens the summary's PDF
        val pdf = follow(home, "epichttp://avs-pdf?dcsId=D1")
        waitFor { "D1" in FeatureRoutes.VIEWED_DOCUMENTS && fragments(pdf).any { it is PdfFragment } && showsAPage(pdf) }

        // the stay's after-visit summary loads the visit's document
        FeatureRoutes.VIEWED_DOCUMENTS.clear()
        click(now, "After Visit Summary")
        val summary = next()
        waitFor { "D1" in FeatureRoutes.VIEWED_DOCUMENTS && fragments(summary).any { it is PdfFragment } && showsAPage(summary) }
        assertEquals("After Visit Summary", summary.title.toString())
    }

    @Test
    fun theArrivalLinkOpensTheAppointmentsArrivalPage() {
        val home = home()
        val screen = follow(home, "epichttp://appointmentarrival/checkin?csn=9001&patientIndex=0&isUserInitiated=true&startTime=" +
            Uri.encode("2026-12-18T09:00:00Z"))
        val url = loadedUrl(screen)
        val page = Uri.parse(url)
        assertEquals(listOf("appointmentarrival", "9001", "1"), listOf("mode", "csn", "userinitiated").map { page.getQueryParameter(it) })
        assertTrue(URL(url).readText().contains("Patient WPR100"))
        // the arrival page's manager took over the check-in workflow
        assertFalse(AppointmentLocationManager.isCheckInWorkflowActive())
    }

    @Test
    fun aVideoVisitLinkWithAnEncryptedCsnOpensItsWaitingRoomOrTheErrorAlert() {
        val home = home()
        follow(home, "epichttp://startvideovisit?ecsn=Q7xK29fZ")
        waitFor { shadowOf(app).nextStartedActivity?.component?.className == TelehealthWaitingRoomActivity::class.java.name }

        val details = follow(home, "epichttp://startvideovisit?ecsn=Unknown7")
        val error = app.getString(epic.mychart.android.library.R.string.wp_generic_servererror)
        waitFor { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text.toString() == error } == true }
        assertFalse(details.isFinishing)
        assertTrue(views(details.window.decorView).any { it is WebView && it.visibility == View.VISIBLE })
    }
}
