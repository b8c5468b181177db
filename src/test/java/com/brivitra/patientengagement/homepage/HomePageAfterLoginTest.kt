package com.brivitra.patientengagement.homepage

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brivitra.patientengagement.authentication.PortalTestLogin
import com.brivitra.patientengagement.authentication.PortalTestLogin.views
import com.brivitra.patientengagement.authentication.PortalTestLogin.waitFor
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI
import com.brivitra.patientengagement.core.images.LocalImageDataSource
import com.brivitra.patientengagement.core.ui.EmbeddedVideoFragment
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView
import com.brivitra.patientengagement.core.ui.buttons.CoreButton
import com.brivitra.patientengagement.homepage.itemfeed.FeedView
import com.brivitra.patientengagement.homepage.menu.quicklink.QuickLinkButton
import epic.mychart.android.library.api.classes.WPAPIHomepage
import org.dorredex.methodistmobile.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * After sign-in the app's home page intent opens the home page on the account holder (their default person): the
 * header greets them, and the quick links (each with its icon, whole in its tile) and feed cells are theirs, from the portal's menus and item feed; the
 * header's person switch changes to a person the account holder acts for, with that person's menus, and back, leaving
 * the header whole; the header's menu and settings icons show whole, and a tap on its menu button opens the menu and
 * one on its settings button the shortcut personalization screen. For a patient new to it, the welcome's how-to video
 * shows in a dialog over the welcome, back closes it, and Done leads on to the home page.
 */
@RunWith(AppTestRunner::class)
class HomePageAfterLoginTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** The texts [screen] draws: shown, not transparent, and under no animation (a fade that never ran draws them transparent). */
    private fun shown(screen: Activity): List<String> =
        views(screen.window.decorView).filter { it is TextView && it.isShown && drawn(it) }.map { (it as TextView).text.toString() }.filter { it.isNotBlank() }

    private fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]

    private fun drawn(view: View) = generateSequence(view) { it.parent as? View }.all { it.alpha > 0f && it.animation == null }

    /** A finger's tap on the middle of [view] (or at [x] in it): the touch goes to whatever the screen shows there. */
    private fun tap(screen: Activity, view: View, x: Float = view.width / 2f) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, at[0] + x, at[1] + view.height / 2f, 0)
            screen.window.decorView.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /** Taps the person's image, then the middle of [name]'s words where the open chooser draws them, once it has slid in. */
    private fun choose(screen: Activity, name: String) {
        tap(screen, screen.findViewById(R.id.wp_profile_image))
        val row = { views(screen.window.decorView).firstOrNull { it is TextView && it.text.toString() == name && it.isShown && drawn(it) } }
        runCatching { waitFor { row() != null } }.onFailure { throw AssertionError("no $name in ${shown(screen)}") }
        val text = row() as TextView
        tap(screen, text, text.totalPaddingLeft + text.layout.getLineWidth(0) / 2)
    }

    private val quickLinks = setOf("Test Results", "To Do", "Messages", "Visits", "Billing")

    /** Signs patient1 in and opens the home page, as for a patient who has seen the welcome onboarding before (unless [welcomeSeen] is false). */
    private fun openHomePage(welcomeSeen: Boolean = true): Activity {
        PortalTestLogin.loadPhonebook()
        PortalTestLogin.signIn()
        if (welcomeSeen) ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI::class.java)!!.setOnboardingComplete(app)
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
        // each quick link draws the icon the portal gave it, big enough to see and within its tile
        val tiles = views(screen.window.decorView).filterIsInstance<QuickLinkButton>()
        val icon = { tile: View -> tile.findViewById<ImageView>(R.id.wp_shortcut_icon) }
        runCatching {
            waitFor {
                tiles.size == 4 && tiles.all { tile ->
                    icon(tile).let { it.isShown && it.drawable != null && it.height >= 24 * app.resources.displayMetrics.density &&
                        top(it) >= top(tile) && top(it) + it.height <= top(tile) + tile.height }
                }
            }
        }.onFailure { throw AssertionError("quick link icons: ${tiles.map { icon(it).run { "$drawable ${height}px at ${top(this) - top(it)} in ${it.height}px" } }}") }
    }

    @Test
    fun thePersonSwitchShowsTheChosenPersonsMenus() {
        val screen = openHomePage()
        waitFor { shown(screen).filter { it in quickLinks } == listOf("Test Results", "To Do", "Messages", "Visits") }
        val bar = screen.findViewById<View>(R.id.wp_header_top_bar)
        val barHeight = bar.height
        choose(screen, "Sam Rivera")
        runCatching { waitFor { shown(screen).filter { it in quickLinks } == listOf("Test Results", "Visits") } }
            .onFailure { throw AssertionError("home page shows ${shown(screen)}") }

        // switched back, once the header shows the account holder again (the menu button's label is theirs), it is whole:
        // the bar keeps its height, the person's image shows in it and the feed's first cell starts below the header
        val menuButton = screen.findViewById<View>(R.id.wp_menu_button)
        val selfLabel = app.getString(R.string.wp_homepage_accessibility_view_all_menu_options_self_with_proxies)
        waitFor { menuButton.contentDescription != selfLabel }
        choose(screen, "Alex Rivera")
        val image = screen.findViewById<View>(R.id.wp_profile_image)
        val background = screen.findViewById<View>(R.id.wp_header_background)
        val feed = views(screen.window.decorView).filterIsInstance<RecyclerView>().single { it.parent is FeedView }
        runCatching {
            waitFor {
                menuButton.contentDescription == selfLabel && bar.height == barHeight && image.isShown && drawn(image) &&
                    image.height > 0 && top(image) >= top(bar) && top(image) + image.height <= top(bar) + bar.height &&
                    feed.childCount > 0 && top(feed.getChildAt(0)) >= top(background) + background.height
            }
        }.onFailure {
            throw AssertionError("bar ${bar.height} (was $barHeight), image ${image.width}x${image.height} at ${top(image)}, " +
                "header ends at ${top(background) + background.height}, first cell at ${feed.getChildAt(0)?.let { top(it) }}")
        }
    }

    @Test
    fun theHeadersMenuAndSettingsButtonsOpenTheirOwnScreens() {
        val screen = openHomePage()
        waitFor { shown(screen).filter { it in quickLinks } == listOf("Test Results", "To Do", "Messages", "Visits") }
        // each button's icon is drawn whole: every frame around it leaves it room inside its padding
        for (button in listOf(R.id.wp_menu_button, R.id.wp_shortcut_settings_button).map { screen.findViewById<View>(it) }) {
            val icon = button.findViewById<View>(R.id.icon_view)
            val frames = generateSequence(icon.parent as View) { it.parent as? View }.takeWhile { it != button.parent }.toList()
            runCatching { waitFor { icon.isShown && icon.height > 0 && frames.all { it.height - it.paddingTop - it.paddingBottom >= icon.height } } }
                .onFailure { throw AssertionError("an icon of ${icon.height} px lies in frames of ${frames.map { "${it.height} - ${it.paddingTop} - ${it.paddingBottom}" }}") }
        }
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

    @Test
    fun aButtonShowsTheIconThatItsImageProcessorReturns() {
        val screen = openHomePage()
        // as a quick link gives its icon to its button with a processor; this processor hands back a picture of its own
        val processed = ColorDrawable(Color.BLUE)
        val button = CoreButton(screen)
        button.setIcon(LocalImageDataSource(screen, R.drawable.homepage_settings), false, ImageLoaderImageView.IImageProcessor { processed })
        assertSame(processed, button.icon)
    }

    /** Drawn as the start draws it, in touch mode as a phone used with a finger. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theWelcomeVideoShowsOverTheWelcomeAndDoneLeavesTheHomeWhole() {
        val screen = openHomePage(welcomeSeen = false) as FragmentActivity
        val videoButton = app.getString(R.string.wp_core_onboarding_how_to_video)
        val done = app.getString(R.string.wp_core_onboarding_complete)
        val welcomeButtons = { views(screen.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.containsAll(listOf(videoButton, done)) }
        val video = { screen.supportFragmentManager.fragments.filterIsInstance<EmbeddedVideoFragment>().firstOrNull() }
        // the tap does nothing until the video's address has come: tapped again until the video shows
        waitFor { video() != null || run { PortalTestLogin.click(screen, videoButton); false } }
        runCatching { waitFor(5_000) { video()?.dialog?.isShowing == true } }.onFailure { throw AssertionError("the video is no dialog; the screen shows ${shown(screen)}") }
        val dialog = video()!!.dialog!!
        val player = views(dialog.window!!.decorView).filterIsInstance<WebView>().single()
        assertEquals("https://interconnect.example/videos/welcome.mp4", shadowOf(player).lastLoadedUrl)
        // a player's box over the welcome (the web view here has no size of its own): the screen's width, at a video's shape
        val box = dialog.window!!.decorView
        runCatching { waitFor { box.width == screen.window.decorView.width && box.height > box.width / 3 } }
            .onFailure { throw AssertionError("the video's dialog is ${box.width}x${box.height}") }
        assertTrue(welcomeButtons())
        // back closes the video: the welcome is still there with its buttons, and Done leaves the home whole
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) dialog.window!!.decorView.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        waitFor { !dialog.isShowing && video() == null }
        assertTrue(welcomeButtons())
        PortalTestLogin.click(screen, done)
        // then the account holder, who acts for others, picks whose record to see
        waitFor { app.getString(R.string.wp_hmp_proxy_splash_title) in shown(screen) }
        PortalTestLogin.click(screen, "Alex Rivera")
        // whole, once the feed is still: the header expanded, with the quick links labelled as for a returning patient
        val feed = views(screen.window.decorView).filterIsInstance<RecyclerView>().single { it.parent is FeedView }
        runCatching { waitFor { shown(screen).containsAll(listOf("Welcome, Alex Rivera", "Lipid panel, Basic metabolic panel")) && !welcomeButtons() &&
            feed.scrollState == RecyclerView.SCROLL_STATE_IDLE && shown(screen).filter { it in quickLinks } == listOf("Test Results", "To Do", "Messages", "Visits") } }
            .onFailure { throw AssertionError("after Done the home page shows ${shown(screen)}") }
    }
}
