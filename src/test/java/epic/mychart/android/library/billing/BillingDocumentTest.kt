package epic.mychart.android.library.billing

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.brivitra.patientengagement.authentication.PortalTestLogin
import com.brivitra.patientengagement.authentication.PortalTestLogin.views
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import epic.mychart.android.library.R
import epic.mychart.android.library.api.classes.WPAPIHomepage
import epic.mychart.android.library.customviews.PdfViewerActivity
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.dorredex.methodistmobile.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.net.URL

/**
 * Billing documents: the billing page that opens from the home page's menu links the patient's statement;
 * following the link loads the bill's document from the portal and shows its page in the PDF viewer, which draws
 * only the pages on screen.
 */
@RunWith(AppTestRunner::class)
class BillingDocumentTest {
    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** The screen [name] (or a screen of fragment [name]) that was started next; the home page also opens the patient's stay. */
    private fun next(screen: Activity, name: String): Intent {
        var next: Intent? = null
        PortalTestLogin.waitFor {
            next = shadowOf(screen).nextStartedActivity
            next?.component?.className == name || next?.extras?.get("ComponentActivity#fragmentClass")?.toString()?.endsWith(name) == true
        }
        return next!!
    }

    @Test
    fun theStatementLinkOpensTheBillsDocument() {
        PortalTestLogin.loadPhonebook()
        PortalTestLogin.signIn()
        ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI::class.java)!!.setOnboardingComplete(PortalTestLogin.app)
        val home = start(WPAPIHomepage.makeHomepageIntent(PortalTestLogin.app, null))
        PortalTestLogin.waitFor { views(home.window.decorView).any { it is TextView && it.text.toString() == "Lipid panel, Basic metabolic panel" } }
        PortalTestLogin.openMenuItem(home, "Billing")
        val billing = start(next(home, MyChartWebViewFragment::class.java.name))
        var page: WebView? = null
        PortalTestLogin.waitFor { page = views(billing.window.decorView).filterIsInstance<WebView>().firstOrNull { shadowOf(it).lastLoadedUrl != null }; page != null }
        val link = Regex("href=\"([^\"]+)\"").find(URL(shadowOf(page).lastLoadedUrl).readText())!!.groupValues[1].replace("&amp;", "&")

        // the tapped link goes through the page's own web view client
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, link)
        val launcher = start(next(billing, BillingDocumentLauncherActivity::class.java.name))
        val viewer = start(next(launcher, PdfViewerActivity::class.java.name))
        assertEquals(launcher.getString(R.string.wp_billing_document_statement_title), launcher.title)
        // the statement's page is drawn: its text darkens the white page
        val drawn = (views(viewer.window.decorView).filterIsInstance<ImageView>().single().drawable as BitmapDrawable).bitmap
        assertTrue((0 until drawn.height step 2).any { y -> (0 until drawn.width step 2).any { x -> drawn.getPixel(x, y) != Color.WHITE } })
    }

    @Test
    fun theViewerDrawsOnlyThePagesOnScreenOfALongDocument() {
        val data = ByteArrayOutputStream().also { out -> PDDocument().use { document -> repeat(40) { document.addPage(PDPage()) }; document.save(out) } }.toByteArray()
        val viewer = Robolectric.buildActivity(PdfViewerActivity::class.java, PdfViewerActivity.createIntent(PortalTestLogin.app, data, "Statement", true, false, null)).setup().visible().get()
        fun drawn() = views(viewer.window.decorView).count { ((it as? ImageView)?.drawable as? BitmapDrawable)?.bitmap != null }
        PortalTestLogin.waitFor { drawn() > 0 }
        // a page fills the width of the 360 by 800 dp screen, so two pages show; the other 38 are not drawn
        assertTrue("${drawn()} pages drawn", drawn() <= 3)
    }
}
