package com.brivitra.patientengagement.homepage

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI
import com.brivitra.patientengagement.homepage.PortalTestSession.waitFor
import epic.mychart.android.library.api.classes.WPAPIHomepage
import org.dorredex.methodistmobile.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * P5: after sign-in the app's home page intent opens the home page on the account holder (their default person): the
 * header greets them, and the quick links and feed cells are theirs, from the portal's menus and item feed.
 */
@RunWith(AppTestRunner::class)
class HomePageAfterLoginTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun shown(screen: Activity): List<String> =
        views(screen.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.filter { it.isNotBlank() }

    @After
    fun signOut() = PortalTestSession.signOut()

    @Test
    fun homePageShowsThePatientsMenusAndFeed() {
        PortalTestSession.signIn()
        // a patient who has seen the welcome onboarding before
        ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI::class.java)!!.setOnboardingComplete(app)
        val intent = WPAPIHomepage.makeHomepageIntent(app, null)
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        runCatching { waitFor { "Lipid panel, Basic metabolic panel" in shown(screen) } }
            .onFailure { throw AssertionError("home page shows ${shown(screen)}") }
        val texts = shown(screen)
        assertTrue(texts.toString(), "Welcome, Alex Rivera" in texts)
        assertEquals(listOf("Test Results", "To Do", "Messages", "Visits"), texts.filter { it in setOf("Test Results", "To Do", "Messages", "Visits", "Billing") })
        assertTrue("1 new comment" in texts)
    }
}
