package epic.mychart.android.library.springboard

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.TextView
import com.brivitra.patientengagement.authentication.PortalTestLogin
import com.brivitra.patientengagement.authentication.PortalTestLogin.expect
import com.brivitra.patientengagement.authentication.PortalTestLogin.open
import com.brivitra.patientengagement.authentication.PortalTestLogin.tap
import com.brivitra.patientengagement.authentication.PortalTestLogin.views
import com.brivitra.patientengagement.authentication.PortalTestLogin.waitFor
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI
import epic.mychart.android.library.R
import epic.mychart.android.library.api.classes.WPAPIHomepage
import org.dorredex.methodistmobile.AppTestRunner
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The portal's native features: after sign-in, education, the care team, the problem list (the patient's health
 * issues) and a happening-soon event open from the home page in the SDK's own screens and show the signed-in patient's
 * records from the portal.
 */
@RunWith(AppTestRunner::class)
class PortalNativeFeaturesTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private lateinit var home: Activity

    /** The screen that [action] on [screen] opened: a new one, or [screen] with the feature's fragment on it. */
    private fun opened(screen: Activity, action: () -> Unit): Activity {
        action()
        var next: Intent? = null
        runCatching { waitFor(3_000) { next = shadowOf(screen).nextStartedActivity; next != null } }
        return next?.let { open(it) } ?: screen
    }

    /** The stay's screen, which the home page's feed item of the patient's hospital stay opens. */
    private fun stay(): Activity {
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        return open(shadowOf(app).nextStartedActivity)
    }

    @Before
    fun openHomePage() {
        PortalTestLogin.loadPhonebook()
        PortalTestLogin.signIn()
        ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI::class.java)!!.setOnboardingComplete(app)
        home = open(WPAPIHomepage.makeHomepageIntent(app, null))
        expect(home, "Lipid panel, Basic metabolic panel")
    }

    @Test
    fun educationListsThePatientsTitles() {
        // the stay's screen that the feed opened is left: the user is back on the home page
        stay().finish()
        val education = opened(home) { PortalTestLogin.openMenuItem(home, "Education") }
        expect(education, "Managing your cholesterol", "Preparing for your video visit")
    }

    @Test
    fun theMenusProblemListListsThePatientsHealthIssues() {
        stay().finish()
        expect(opened(home) { PortalTestLogin.openMenuItem(home, "Problem List") }, "Seasonal allergic rhinitis", "Mild asthma")
    }

    @Test
    fun theStaysCareTeamOpensAProvidersBio() {
        val now = stay()
        expect(now, "Dana Fox, MD", "Attending physician", "Sam Lee, RN")
        expect(opened(now) { tap(now, "Dana Fox, MD") }, "Dr. Fox cares for heart patients.", "Languages: English, Spanish")
    }

    @Test
    fun theStaysEventsOpenAUserEvent() {
        val now = stay()
        val events = opened(now) { tap(now, "Happening soon") }
        expect(events, "Echocardiogram", "Family visit")
        expect(opened(events) { tap(events, "Family visit") }, "Your family will visit at 6 PM.")
    }
}
