package epic.mychart.android.library.springboard

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.brivitra.patientengagement.authentication.PortalTestLogin
import com.brivitra.patientengagement.authentication.PortalTestLogin.views
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI
import epic.mychart.android.library.R
import epic.mychart.android.library.api.classes.WPAPIHomepage
import org.dorredex.methodistmobile.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

/**
 * P6 (the portal's web features): after sign-in, each of these features opens from the home page's menu in the
 * portal's web view, which signs in to the feature's page of the portal with a jump token; the page lists the
 * signed-in patient's records of that feature (check-in has none to show; visits list the past visit, the care team
 * the providers of the patient's stay), titled with the feature's name. Personalise is a screen of the app's
 * own: it shows the patient's name from the login as their nickname.
 */
@RunWith(AppTestRunner::class)
class PortalFeaturePagesTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    @Test
    fun eachFeatureOpensThePatientsPageFromTheMenu() {
        PortalTestLogin.loadPhonebook()
        PortalTestLogin.signIn()
        ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI::class.java)!!.setOnboardingComplete(app)
        val home = start(WPAPIHomepage.makeHomepageIntent(app, null))
        PortalTestLogin.waitFor { views(home.window.decorView).any { it is TextView && it.text.toString() == "Lipid panel, Basic metabolic panel" } }
        val shows = mapOf("Test Results" to "Lipid panel: Final", "Messages" to "Your lab results are in", "Track My Health" to "Blood pressure log",
            "Billing" to "Guarantor account 4417", "eCheck-In" to "Nothing to show.", "On My Way" to "Nothing to show.", "Screenings" to "TB screening: Due",
            "Symptom Checker" to "Cough", "Account Settings" to "Email: alex@mail.example", "Personalize" to "Alex Rivera",
            "Visits" to "Office visit with Dana Fox, MD: 12/01/2026", "Care Team" to "Dana Fox, MD: Attending physician")
        for ((feature, record) in shows) {
            // the menu button (a CoreButton: its inner button takes the click)
            views(home.findViewById(R.id.wp_menu_button)).first { it.hasOnClickListeners() }.performClick()
            PortalTestLogin.click(home, feature)
            var next: Intent? = null
            PortalTestLogin.waitFor { next = shadowOf(home).nextStartedActivity; next != null }
            val screen = start(next!!)
            if (feature in setOf("Test Results", "eCheck-In", "Visits", "Care Team")) {
                runCatching { PortalTestLogin.waitFor(5_000) { screen.title?.toString() == feature } }
                assertEquals(feature, screen.title?.toString())
            }
            if (feature == "Personalize") {
                PortalTestLogin.waitFor { views(screen.window.decorView).any { it is EditText && it.text.toString() == record } }
                continue
            }
            var url: String? = null
            PortalTestLogin.waitFor { url = views(screen.window.decorView).filterIsInstance<WebView>().firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl }; url != null }
            val page = URL(url).readText()
            assertTrue("$feature: $page", record in page && "Patient WPR100" in page)
        }
    }
}
