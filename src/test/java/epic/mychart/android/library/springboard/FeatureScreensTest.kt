/*
 * Robolectric tests that sign in against the portal stubs, open a feature and check the screen it
 * lands on. Loading the phonebook must come before signing in. Onboarding must be marked complete
 * before the home page is built. `start` turns any started intent into a fully set-up activity.
 * `openFromMenu` runs the sign-in, home page and menu path and hands back the intent the menu tap
 * started. `page` finds the URL a screen's web view loaded and fetches that page's text, so tests
 * check the served content rather than rendered views.
 */
package epic.mychart.android.library.springboard

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.brivitra.patientengagement.authentication.PortalTestLogin
import com.brivitra.patientengagement.authentication.PortalTestLogin.views
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.messaging.MessagingMode
import com.brivitra.patientengagement.messaging.OutpatientConversationWebViewFragmentManager
import epic.mychart.android.library.R
import epic.mychart.android.library.api.classes.WPAPIHomepage
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.personalize.LegacyPersonalizeActivity
import epic.mychart.android.library.screenings.WebScreeningsActivity
import epic.mychart.android.library.utilities.SessionManager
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
 * The features that the SDK has a screen of its own for open in it after sign-in: the messaging
 * component's message list, a screening's details page and the personalise screen.
 */
@RunWith(AppTestRunner::class)
class FeatureScreensTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Builds the class named in the intent's component through create, start and resume; the
     * intent must name an explicit component, or the `!!` throws.
     */
    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** Signs in, opens the portal home page and the menu's [feature]; the intent it starts. */
    private fun openFromMenu(feature: String): Intent {
        PortalTestLogin.loadPhonebook()
        PortalTestLogin.signIn()
        // Marked complete for the app before the home page activity is created below.
        ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI::class.java)!!.setOnboardingComplete(app)
        val home = start(WPAPIHomepage.makeHomepageIntent(app, null))
        PortalTestLogin.waitFor { home.findViewById<android.view.View>(R.id.wp_menu_button) != null }
        // The click goes to the first view in the button's subtree that has a click listener,
        // which need not be the button itself.
        views(home.findViewById(R.id.wp_menu_button)).first { it.hasOnClickListeners() }.performClick()
        PortalTestLogin.click(home, feature)
        var next: Intent? = null
        // `nextStartedActivity` removes the intent from the shadow's queue, so it is kept inside
        // the poll; polling stops at the first non-null intent.
        PortalTestLogin.waitFor { next = shadowOf(home).nextStartedActivity; next != null }
        return next!!
    }

    /** The portal page that [screen]'s web view loads, as the portal stub serves it. */
    private fun page(screen: Activity): String {
        var url: String? = null
        // Every web view under the decor view is searched; the first one with a loaded URL wins.
        PortalTestLogin.waitFor { url = views(screen.window.decorView).filterIsInstance<WebView>().firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl }; url != null }
        // A fresh HTTP read of the URL, so assertions see the stub's response body.
        return URL(url).readText()
    }

    @Test
    fun messagesOpenTheMessagingComponentsList() {
        val opened = openFromMenu("Messages")
        // Fragment arguments travel in a nested bundle; the manager class is stored as a
        // serializable and the mode sits one bundle deeper.
        val args = opened.getBundleExtra("ComponentActivity#fragmentArgs")!!
        assertEquals(OutpatientConversationWebViewFragmentManager::class.java, args.getSerializable(MyChartWebViewFragment.KEY_MANAGER_CLASS))
        assertEquals(MessagingMode.LIST, args.getBundle(MyChartWebViewFragment.KEY_MANAGER_ARGS)!!.getParcelable<MessagingMode>("KEY_MESSAGING_MODE"))
        val screen = start(opened) as AppCompatActivity
        // The title is set after setup, so it is polled rather than read once.
        PortalTestLogin.waitFor { screen.supportActionBar?.title?.toString() == app.getString(R.string.wp_messages_component_title) }
        val page = page(screen)
        // The page text is the assertion message, so a failure prints what was served.
        assertTrue(page, "Your lab results are in: Dana Fox, MD" in page)
    }

    @Test
    fun aScreeningsLinkOpensItsDetailsTitledByType() {
        PortalTestLogin.loadPhonebook()
        PortalTestLogin.signIn()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The test expects `type=1` in this link to give the TB title checked below.
        DeepLinkManager.executeUrl(host, "epichttp://screeningdetails?type=1")
        // Read with no wait, so the activity must already be started when `executeUrl` returns.
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(WebScreeningsActivity::class.java.name, opened.component!!.className)
        val screen = start(opened) as AppCompatActivity
        assertEquals(app.getString(R.string.wp_screening_title_tb), screen.title)
        assertEquals(true, screen.supportActionBar!!.isShowing)
        // The action bar title must match the activity title, not just be present.
        assertEquals(screen.title, screen.supportActionBar!!.title)
        val page = page(screen)
        assertTrue(page, "TB screening: Due" in page && "Patient WPR100" in page)
    }

    @Test
    fun personaliseRenamesAPersonOfTheAccount() {
        val screen = start(openFromMenu("Personalize"))
        assertEquals(LegacyPersonalizeActivity::class.java, screen.javaClass)
        var field: EditText? = null
        // The nickname field starts out holding the person's full name.
        PortalTestLogin.waitFor { field = views(screen.window.decorView).filterIsInstance<EditText>().firstOrNull { it.text.toString() == "Sam Rivera" }; field != null }
        // each name's field is labelled with the person it names
        val label = app.getString(R.string.wp_personalize_nickname_label, "Sam Rivera")
        // `EditText` extends `TextView`, so it is excluded; the label must be a plain text view.
        assertTrue(views(screen.window.decorView).any { it is TextView && it !is EditText && it.text.toString() == label })
        field!!.setText("Sammy")
        PortalTestLogin.click(screen, screen.getString(R.string.wp_generic_save))
        // Looked up by full name, which does not change; only the nickname should.
        val sam = SessionManager.getUserContext()!!.personList.first { it.fullname == "Sam Rivera" }
        assertEquals("Sammy", sam.nickname)
        // Saving must also finish with `RESULT_OK` for the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }
}
