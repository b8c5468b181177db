package com.brivitra.patientengagement.homepage

import android.app.Activity
import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.brivitra.patientengagement.authentication.PortalTestLogin
import com.brivitra.patientengagement.authentication.PortalTestLogin.views
import com.brivitra.patientengagement.authentication.PortalTestLogin.waitFor
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI
import epic.mychart.android.library.api.classes.WPAPIHomepage
import org.dorredex.methodistmobile.AppTestRunner
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * P5: after sign-in the app's home page intent opens the home page on the account holder (their default person): the
 * header greets them, and the quick links and feed cells are theirs, from the portal's menus and item feed; the
 * header's person switch changes to a person the account holder acts for, with that person's menus; a tap on the
 * header's menu button opens the menu and one on its settings button the shortcut personalization screen.
 */
@RunWith(AppTestRunner::class)
class HomePageAfterLoginTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** The texts [screen] draws: shown, not transparent, and under no animation (a fade that never ran draws them transparent). */
    private fun shown(screen: Activity): List<String> =
        views(screen.window.decorView).filter { it is TextView && it.isShown && drawn(it) }.map { (it as TextView).text.toString() }.filter { it.isNotBlank() }

    private fun drawn(view: View) = generateSequence(view) { it.parent as? View }.all { it.alpha > 0f && it.animation == null }

    /** A finger's tap on the middle of [view]: the touch goes to whatever the screen shows there. */
    private fun tap(screen: Activity, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
            screen.window.decorView.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    private val quickLinks = setOf("Test Results", "To Do", "Messages", "Visits", "Billing")

    /** Signs patient1 in and opens the home page, as for a patient who has seen the welcome onboarding before. */
    private fun openHomePage(): Activity {
        PortalTestLogin.loadPhonebook()
        PortalTestLogin.signIn()
        ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI::class.java)!!.setOnboardingComplete(app)
        val intent = WPAPIHomepage.makeHomepageIntent(app, null)
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    @Test
    fun homePageShowsThePatientsMenusAndFeed() {
        val screen = openHomePage()
        // the header, the quick links and the feed each come with their own answer
        runCatching {
            waitFor {
                val texts = shown(screen)
                "Welcome, Alex Rivera" in texts && "Lipid panel, Basic metabolic panel" in texts && "1 new comment" in texts &&
                    texts.filter { it in quickLinks } == listOf("Test Results", "To Do", "Messages", "Visits")
            }
        }.onFailure { throw AssertionError("home page shows ${shown(screen)}") }
    }

    @Test
    fun thePersonSwitchShowsTheChosenPersonsMenus() {
        val screen = openHomePage()
        waitFor { shown(screen).filter { it in quickLinks } == listOf("Test Results", "To Do", "Messages", "Visits") }
        screen.findViewById<View>(R.id.wp_proxy_switcher).performClick()
        PortalTestLogin.click(screen, "Sam Rivera")
        runCatching { waitFor { shown(screen).filter { it in quickLinks } == listOf("Test Results", "Visits") } }
            .onFailure { throw AssertionError("home page shows ${shown(screen)}") }
    }

    @Test
    fun theHeadersMenuAndSettingsButtonsOpenTheirOwnScreens() {
        val screen = openHomePage()
        waitFor { shown(screen).filter { it in quickLinks } == listOf("Test Results", "To Do", "Messages", "Visits") }
        // the screens opened so far (the patient's stay opens by itself) go first
        while (shadowOf(app).nextStartedActivity != null) continue
        tap(screen, screen.findViewById(R.id.wp_shortcut_settings_button))
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        PortalTestLogin.expect(PortalTestLogin.open(shadowOf(app).nextStartedActivity), "Shortcut Personalization")

        tap(screen, screen.findViewById(R.id.wp_menu_button))
        runCatching { waitFor { "Health Summary" in shown(screen) } }.onFailure { throw AssertionError("the menu button shows ${shown(screen)}") }
        // the system's back closes the open menu, and the home page stays
        PortalTestLogin.pressBack(screen)
        runCatching { waitFor { "Health Summary" !in shown(screen) && !screen.isFinishing } }
            .onFailure { throw AssertionError("back with the menu open shows ${shown(screen)}, finishing: ${screen.isFinishing}") }
    }
}
