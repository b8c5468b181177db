package com.brivitra.patientengagement.homepage

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI
import com.brivitra.patientengagement.homepage.menu.quicklink.QuickLinkButton
import com.brivitra.patientengagement.homepage.itemfeed.FeedView
import com.brivitra.patientengagement.homepage.itemfeed.viewholders.BaseFeedCell
import com.brivitra.patientengagement.homepage.itemfeed.viewholders.ResultGroupFeedCell
import com.brivitra.patientengagement.homepage.itemfeed.webservice.GetMixedItemFeedResponse
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.ResultGroupFeedItem
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.VideoVisitFeedItem
import com.brivitra.patientengagement.homepage.menu.webservice.GetMenusResponse
import com.brivitra.patientengagement.authentication.PortalTestLogin
import com.brivitra.patientengagement.authentication.PortalTestLogin.call
import com.brivitra.patientengagement.authentication.PortalTestLogin.views
import epic.mychart.android.library.api.classes.WPAPIHomepage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.dorredex.methodistmobile.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * After signing in, the home page's menus come back per person (filtered by the supported applications, quick
 * links cut to the shortcut count), and the feed parses into its item types, binds into its cells and loses an
 * item once it is dismissed. On the home page (drawn as the start draws it), the quick links stand below the
 * header's welcome text, above the feed's space, and the feed's first cell shows on the screen; swiped up, the feed
 * passes under the header, which collapses into its bar.
 */
@RunWith(AppTestRunner::class)
class HomePageFeedTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        PortalTestLogin.loadPhonebook()
        PortalTestLogin.signIn()
        stubs.portal.FeatureRoutes.DISMISSED.clear()
    }

    /** The stub's feed outlives the test in this JVM: the next test's patient has the item again. */
    @After
    fun restoreFeed() = stubs.portal.FeatureRoutes.DISMISSED.clear()

    @Test
    fun menusAndFeedOfTheSignedInPatient() {
        val menus = call("homepage/getmenus", GetMenusResponse::class.java,
            "TotalShortcutButtons" to 2, "SupportedApplications" to listOf("VIDEOVISIT"), "IsDynamicPatientAccessListActive" to false)
        val own = menus.keyedMenus["WPR100"]!!.flatMap { it.menuItems.toList() }.map { it.id }
        assertTrue("telemedicine" in own)
        assertTrue("healthlinks" !in own)
        assertEquals(2, menus.keyedQuickLinkMenus["WPR100"]!!.size)
        assertEquals(listOf("testresults", "appointments"), menus.keyedMenus["WPR101"]!!.flatMap { it.menuItems.toList() }.map { it.id })

        val feed = call("homepage/getitemfeed", GetMixedItemFeedResponse::class.java)
        val items = feed.subjects.first { it.accountId == "WPR100" }.feedItems
        val results = items[0] as ResultGroupFeedItem
        assertTrue(items[1] is VideoVisitFeedItem)
        val cell = LayoutInflater.from(app).inflate(results.viewHolderLayoutId, null) as BaseFeedCell
        assertTrue(cell is ResultGroupFeedCell)
        cell.bind(results)
        assertEquals("Lipid panel, Basic metabolic panel", cell.findViewById<TextView>(R.id.wp_hmp_feed_result_group_text).text.toString())
        assertEquals("1 new comment", cell.findViewById<TextView>(R.id.wp_hmp_feed_result_group_chip_text).text.toString())

        call("homepage/dismissfeeditem", Any::class.java, "AccountID" to "WPR100", "ItemID" to "R1")
        val after = call("homepage/getitemfeed", GetMixedItemFeedResponse::class.java).subjects.first { it.accountId == "WPR100" }.feedItems
        assertEquals(1, after.size)
        assertTrue(after[0] is VideoVisitFeedItem)
    }

    private fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theFeedsFirstCellShowsBelowTheQuickLinks() {
        ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI::class.java)!!.setOnboardingComplete(app)
        val home = PortalTestLogin.open(WPAPIHomepage.makeHomepageIntent(app, null))
        PortalTestLogin.expect(home, "Lipid panel, Basic metabolic panel")
        val screen = home.window.decorView
        val quickLinks = views(screen).filterIsInstance<QuickLinkButton>()
        val feed = views(screen).filterIsInstance<RecyclerView>().single { it.parent is FeedView }
        assertEquals(4, quickLinks.size)
        // once the header is laid out, what the quick links draw (inside their frames' padding) ends where the feed's first cell begins, on the screen
        PortalTestLogin.waitFor {
            feed.childCount > 0 && quickLinks.all { it.height > it.paddingTop + it.paddingBottom && top(it) + it.height - it.paddingBottom <= top(feed.getChildAt(0)) } &&
                top(feed.getChildAt(0)) < screen.height
        }

        // swiped up, the feed passes under the header, which collapses: what it still draws lies within its collapsed bar
        val header = home.findViewById<View>(R.id.wp_header)
        val bar = home.findViewById<View>(R.id.wp_header_background)
        val drawn = { v: View -> v.isShown && generateSequence(v) { it.parent as? View }.all { it.alpha > 0f } }
        feed.scrollBy(0, screen.height)
        runCatching {
            PortalTestLogin.waitFor {
                bar.height < header.height / 2 && views(header).filter { (it is TextView || it is ImageView) && drawn(it) }.all { top(it) + it.height <= top(bar) + bar.height }
            }
        }.onFailure {
            throw AssertionError("the header draws below its bar: " + views(header).filter { (it is TextView || it is ImageView) && drawn(it) && top(it) + it.height > top(bar) + bar.height })
        }
    }
}
