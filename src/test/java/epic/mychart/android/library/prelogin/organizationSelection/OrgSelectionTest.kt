package epic.mychart.android.library.prelogin.organizationSelection

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.brivitra.patientengagement.core.ui.buttons.CoreButton
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import epic.mychart.android.library.prelogin.PreferredOrganizations
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.prelogin.organizationSelection.views.OrgSelectionContentView
import epic.mychart.android.library.utilities.PreferenceUtil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.StubServer

/**
 * The organisation selection screen loads the portal's phonebook, finds an organisation by a
 * former name, narrows the list to one state, and keeps the organisation that is picked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrgSelectionTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Frames come only as the clock moves, so a loading spinner's endless animation lets the looper idle.
        ShadowChoreographer.setPaused(true)
        StubServer.start()
        stubs.portal.Server.reset()
        PreferenceUtil.init(app)
        WebServer.init(app)
    }

    private lateinit var screen: ActivityController<OrgSelectionActivity>

    @After
    fun closeTheScreen() {
        // Compose's main dispatcher outlives the test: a frame it still waits for when Robolectric resets the
        // choreographer never comes, and the next test's screen would never recompose. So the screen closes and its
        // last frames run.
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        check(done()) { "timed out" }
    }

    private fun buttons(view: View): List<CoreButton> = when (view) {
        is CoreButton -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    // Texts shown in the screen's Compose trees (not content descriptions), laid out first as a drawn frame would
    // (the test's window draws no frames, and a lazy list composes its items as it is laid out).
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> view.measureAndLayoutForTest().let { texts(view.semanticsOwner.unmergedRootSemanticsNode) }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    // The screen's windows: the activity's and those shown over it (a dropdown menu's popup).
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null).let { global ->
        global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.measureAndLayoutForTest().let { nodes(view.semanticsOwner.unmergedRootSemanticsNode) }
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    // A Compose element that takes a click and shows [text], or names it in its description.
    private fun clickable(text: String): SemanticsNode? = windows().flatMap { nodes(it) }.firstOrNull { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null &&
            (text in texts(node) || node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text))
    }

    private fun tap(button: CoreButton) =
        (0 until button.childCount).map { button.getChildAt(it) }.first { it.hasOnClickListeners() }.performClick()

    private fun orgIds() = OrgSelectionActivity.state.organizationSearchResultList.map { (it.searchableObject as WebServer).orgId }

    @Test
    fun searchFilterAndPickAnOrganisation() {
        screen = Robolectric.buildActivity(OrgSelectionActivity::class.java, OrgSelectionActivity.makeIntent(app)).setup()
        val activity = screen.get()
        val state = OrgSelectionActivity.state
        await { state.organizationList.size == 2 }
        // A changed phonebook is loaded again when the screen resumes; its countries replace those before.
        BroadcastManager.sendLocalBroadcast(app, Intent("com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_INTERNAL_PHONEBOOK_CHANGED"))
        shadowOf(Looper.getMainLooper()).idle()
        screen.pause().resume()
        await { state.organizationList.size == 2 }
        val us = state.availableLocationModel.locationOptionsList.single()
        assertEquals("United States", us.country)
        assertEquals(listOf("Illinois", "Minnesota", "Texas", "Wisconsin"), us.states)

        // What the search bar runs when its text changes.
        state.searchTerm.value = "northside medical"
        state.updateSearchResults()
        assertEquals("ORG2", orgIds().first())

        // A state with a blank search lists that state's organisations.
        state.searchTerm.value = ""
        state.applyLocationFilter(us.copy(selectedState = "Wisconsin"))
        assertEquals(listOf("ORG1"), orgIds())
        assertEquals("Wisconsin, US", state.getLocationDisplayText(activity))

        // The card's check box adds the organisation; Continue keeps it and closes the screen.
        state.organizationsToAdd.add(state.organizationList.first { it.orgId == "ORG1" })
        await { buttons(activity.window.decorView).any { it.text == "Continue" } }
        // CoreButton hands its click listener to its inner button.
        val continueButton = buttons(activity.window.decorView).first { it.text == "Continue" }
        (0 until continueButton.childCount).map { continueButton.getChildAt(it) }.first { it.hasOnClickListeners() }.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(listOf("ORG1"), PreferredOrganizations.getPreferredOrgIds())
    }

    @Test
    fun organisationsNearMeSelectTheDevicesState() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        screen = Robolectric.buildActivity(OrgSelectionActivity::class.java, OrgSelectionActivity.makeIntent(app)).setup()
        val activity = screen.get()
        val state = OrgSelectionActivity.state
        await { state.organizationList.size == 2 && buttons(activity.window.decorView).any { it.text == "Organizations near me" } }
        // At the default position (Houston) the geocoder's state is Texas, one of ORG1's.
        val nearMe = buttons(activity.window.decorView).first { it.text == "Organizations near me" }
        (0 until nearMe.childCount).map { nearMe.getChildAt(it) }.first { it.hasOnClickListeners() }.performClick()
        await { state.appliedLocation.value != null }
        assertEquals("United States", state.appliedLocation.value?.country)
        assertEquals("Texas", state.appliedLocation.value?.selectedState)
        assertEquals(listOf("ORG1"), orgIds())
        // The location button shows the applied state.
        await { buttons(activity.window.decorView).any { it.text == "Texas, US" } }
        // ORG1's card names it as text: the phonebook gives it no logo URL.
        await { "Dorredex Health" in texts(activity.window.decorView) }
    }

    @Test
    fun aStatePickedInTheSheetButNotSetLeavesTheAppliedLocation() {
        screen = Robolectric.buildActivity(OrgSelectionActivity::class.java, OrgSelectionActivity.makeIntent(app)).setup()
        val activity = screen.get()
        val state = OrgSelectionActivity.state
        await { state.organizationList.size == 2 }
        val us = state.availableLocationModel.locationOptionsList.single()
        state.applyLocationFilter(us.copy(selectedState = "Wisconsin"))
        assertEquals(listOf("ORG1"), orgIds())
        // The location button opens the sheet on the applied state; Illinois is picked in its state menu, and Cancel
        // closes the sheet without setting it.
        await { buttons(activity.window.decorView).any { it.text == "Wisconsin, US" } }
        tap(buttons(activity.window.decorView).first { it.text == "Wisconsin, US" })
        await { state.showLocationFilters.value && clickable("Wisconsin") != null }
        clickable("Wisconsin")!!.config[SemanticsActions.OnClick].action!!.invoke()
        await { clickable("Illinois") != null }
        clickable("Illinois")!!.config[SemanticsActions.OnClick].action!!.invoke()
        await { clickable("Illinois") != null && clickable("Wisconsin") == null }
        tap(buttons(activity.window.decorView).first { it.text == "Cancel" })
        await { !state.showLocationFilters.value }
        // The applied location keeps Wisconsin, and a search with a blank term still lists Wisconsin's organisations.
        assertEquals("Wisconsin", state.appliedLocation.value?.selectedState)
        state.updateSearchResults()
        assertEquals(listOf("ORG1"), orgIds())
        assertEquals("Wisconsin, US", state.getLocationDisplayText(activity))
    }

    @Test
    fun aCoreButtonFromXmlTakesItsDescription() {
        screen = Robolectric.buildActivity(OrgSelectionActivity::class.java, OrgSelectionActivity.makeIntent(app)).setup()
        // As a layout inflates it: the base view's constructor sets the description first.
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "Continue")
            .addAttribute(android.R.attr.contentDescription, "Continue to sign in").build()
        val button = CoreButton(screen.get(), attrs)
        assertTrue(button.getChildAt(0).contentDescription.startsWith("Continue to sign in"))
    }

    /** An activity's context with a click handler, as android:onClick names one. */
    class ClickHandlerHost(base: Context) : ContextWrapper(base) {
        var taps = 0
        fun onContinue(view: View) { taps++ }
    }

    @Test
    fun aCoreButtonFromXmlCallsItsClickHandler() {
        screen = Robolectric.buildActivity(OrgSelectionActivity::class.java, OrgSelectionActivity.makeIntent(app)).setup()
        val host = ClickHandlerHost(screen.get())
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "Continue")
            .addAttribute(android.R.attr.onClick, "onContinue").build()
        val button = CoreButton(host, attrs)
        button.getChildAt(0).performClick()
        assertEquals(1, host.taps)
    }

    @Test
    fun theContentsNearbyButtonCallsTheCallbackTheContentIsGiven() {
        screen = Robolectric.buildActivity(OrgSelectionActivity::class.java, OrgSelectionActivity.makeIntent(app)).setup()
        val activity = screen.get()
        // The content shown on its own with a callback of its own, as OrgSelectionView shows it: no location sheet.
        var nearbySearches = 0
        activity.setContent { OrgSelectionContentView { nearbySearches++ } }
        await { buttons(activity.window.decorView).count { it.text == "Organizations near me" } == 1 && buttons(activity.window.decorView).none { it.text == "Cancel" } }
        tap(buttons(activity.window.decorView).first { it.text == "Organizations near me" })
        assertEquals(1, nearbySearches)
    }
}
