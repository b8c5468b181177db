package epic.mychart.android.library.springboard

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.webkit.ValueCallback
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

/**
 * The portal's web features: after sign-in, each of these features opens from the home page's menu in the
 * portal's web view, which signs in to the feature's page of the portal with a jump token; the page lists the
 * signed-in patient's records of that feature (check-in has none to show; visits list the past visit, the care team
 * the providers of the patient's stay), titled with the feature's name; the system's back steps back through the
 * feature's pages before it leaves the feature. Personalise is a screen of the app's own: it shows the patient's
 * name from the login as their nickname.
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
        val shows = mapOf("Messages" to "Your lab results are in", "Track My Health" to "Blood pressure log",
            "Billing" to "Guarantor account 4417", "eCheck-In" to "Nothing to show.", "On My Way" to "Nothing to show.", "Screenings" to "TB screening: Due",
            "Symptom Checker" to "Cough", "Account Settings" to "Email: alex@mail.example", "Personalize" to "Alex Rivera",
            "Visits" to "Office visit with Dana Fox, MD: 12/01/2026", "Care Team" to "Dana Fox, MD: Attending physician", "Test Results" to "Lipid panel: Final")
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
            if (feature == "Test Results") {
                // the patient goes on to another page of the portal (the web view here keeps no history of its own:
                // both pages go into it); the system's back steps back to the feature's page, then leaves the feature
                val web = views(screen.window.decorView).filterIsInstance<WebView>().single()
                shadowOf(web).pushEntryToHistory(url)
                shadowOf(web).pushEntryToHistory(URL(URL(url), "inside.asp?mode=commcenter").toString())
                back(screen, web) { web.copyBackForwardList().currentItem?.url == url }
                assertFalse(screen.isFinishing)
                back(screen, web) { screen.isFinishing }
            }
        }
    }

    /**
     * Presses the system's back on [screen] and waits for [done], while the page answers the scripts that the web view
     * runs on it as the portal's page does (the web view here runs none): it has no popup, mobile back or close hook,
     * previous step or workflow to cancel (false), nor a logout link ('').
     */
    private fun back(screen: Activity, web: WebView, done: () -> Boolean) {
        var answered: ValueCallback<String>? = shadowOf(web).lastEvaluatedJavascriptCallback
        PortalTestLogin.pressBack(screen)
        PortalTestLogin.waitFor {
            shadowOf(web).lastEvaluatedJavascriptCallback?.takeIf { it !== answered }?.let {
                answered = it
                it.onReceiveValue(if ("makeLink" in shadowOf(web).lastEvaluatedJavascript) "\"\"" else "false")
            }
            done()
        }
    }
}
