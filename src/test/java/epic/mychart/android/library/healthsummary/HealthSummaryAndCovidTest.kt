package epic.mychart.android.library.healthsummary

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.brivitra.patientengagement.authentication.PortalTestLogin
import com.brivitra.patientengagement.authentication.PortalTestLogin.click
import com.brivitra.patientengagement.authentication.PortalTestLogin.views
import com.brivitra.patientengagement.authentication.PortalTestLogin.waitFor
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPEOrganization
import com.brivitra.patientengagement.core.session.SupportedFeature
import com.brivitra.patientengagement.infectioncontrol.utilities.CovidStatusHelper
import com.brivitra.patientengagement.infectioncontrol.webservice.CovidWebServiceFactory
import epic.mychart.android.library.R
import epic.mychart.android.library.api.classes.WPAPIHomepage
import epic.mychart.android.library.general.AccessResult
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.utilities.SessionManager
import org.dorredex.methodistmobile.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * Health summary, COVID-19 status: after sign-in, the home page's menu opens the health summary, whose tabs
 * show the account holder's health issues, allergies and immunizations, and the COVID-19 status, which shows their
 * vaccine doses and latest test, from the portal's services. Right after sign-in, before the home page selects the
 * account holder, their own patient access is selected, and it has the login's features.
 */
@RunWith(AppTestRunner::class)
class HealthSummaryAndCovidTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private lateinit var home: Activity

    private fun shown(screen: Activity): List<String> =
        views(screen.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.filter { it.isNotBlank() }

    private fun expect(screen: Activity, vararg texts: String) =
        runCatching { waitFor(10_000) { texts.all { text -> shown(screen).any { it.contains(text) } } } }
            .onFailure { throw AssertionError("${texts.toList()} not in ${shown(screen)}") }

    @Before
    fun signIn() {
        PortalTestLogin.loadPhonebook()
        PortalTestLogin.signIn()
    }

    private fun openHomePage() {
        ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI::class.java)!!.setOnboardingComplete(app)
        val intent = WPAPIHomepage.makeHomepageIntent(app, null)
        @Suppress("UNCHECKED_CAST")
        home = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().visible().get()
        waitFor { "Lipid panel, Basic metabolic panel" in shown(home) }
    }

    /** Opens [feature] from the home page's menu and starts the screen it opens. */
    private fun openFromMenu(feature: String): Activity {
        openHomePage()
        PortalTestLogin.openMenuItem(home, feature)
        shadowOf(Looper.getMainLooper()).idle()
        val next: Intent = shadowOf(home).nextStartedActivity ?: throw AssertionError("$feature opened nothing: ${shown(home)}")
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().visible().get()
    }

    /** Selects the health summary's tab that shows [label]. */
    private fun tab(screen: Activity, label: String) =
        (views(screen.window.decorView).first { it is TextView && it.text.toString() == label }.parent as View).performClick()

    @Test
    fun healthSummaryShowsThePatientsRecord() {
        // right after sign-in the account holder's own access is selected, with the login's features
        assertEquals(AccessResult.ACCESS_ALLOWED, DeepLinkManager.checkAccess("epichttp://healthsummary", SessionManager.getSelectedPerson()))
        val summary = openFromMenu("Health Summary")
        expect(summary, "Seasonal allergic rhinitis", "Mild asthma")
        tab(summary, "Allergies")
        expect(summary, "Penicillin", "Peanuts")
        tab(summary, "Immunizations")
        expect(summary, "Influenza", "Tetanus (Tdap)")
    }

    @Test
    fun covidStatusShowsThePatientsVaccinesAndTest() {
        val covid = openFromMenu("COVID-19 Status")
        // the doses, and the latest test's result (not detected)
        expect(covid, "COVID-19 vaccine, dose 1", "COVID-19 vaccine, dose 2",
            app.getString(com.brivitra.patientengagement.infectioncontrol.R.string.wp_infection_control_covid_test_status_not_detected))
    }

    @Test
    fun preloginCovidOnboardingMarkedShownIsNotShownAgain() {
        // the account holder's own record, at an organization that offers COVID-19 status before login
        val own = SessionManager.getPatientContext()
        val organization = Proxy.newProxyInstance(IPEOrganization::class.java.classLoader, arrayOf(IPEOrganization::class.java)) { _, method, args ->
            if (method.name == "isFeatureAvailable" && args[0] == SupportedFeature.PRELOGIN_COVID_STATUS) true
            else method.invoke(own.organization, *(args ?: emptyArray()))
        } as IPEOrganization
        val patient = ContextProvider.get().getContext(organization, own.user, own.patient)
        val status = CovidWebServiceFactory.getInstance().getCovidStatus(patient).runSynchronously()
        assertTrue(CovidStatusHelper.shouldShowPreloginCovidStatus(patient, status))
        CovidStatusHelper.markPreloginOnboardingShown(patient)
        assertFalse(CovidStatusHelper.shouldShowPreloginCovidStatus(patient, status))
    }
}
