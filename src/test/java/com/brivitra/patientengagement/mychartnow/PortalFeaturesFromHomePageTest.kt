package com.brivitra.patientengagement.mychartnow

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.brivitra.patientengagement.authentication.PortalTestLogin
import com.brivitra.patientengagement.authentication.PortalTestLogin.expect
import com.brivitra.patientengagement.authentication.PortalTestLogin.open
import com.brivitra.patientengagement.authentication.PortalTestLogin.tap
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
 * The "now" stay, its problem list and education: after signing in, the home page's feed item of the patient's
 * hospital stay opens the stay's screen, whose activity tiles can be read and show the stay's problems and its
 * education (none assigned in this stay: the empty state).
 */
@RunWith(AppTestRunner::class)
class PortalFeaturesFromHomePageTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** The screen the action opened: a new one, or [screen] with the feature's fragment on it. */
    private fun opened(screen: Activity, action: () -> Unit): Activity {
        action()
        shadowOf(Looper.getMainLooper()).idle()
        return (shadowOf(screen).nextStartedActivity ?: shadowOf(app).nextStartedActivity)?.let { open(it) } ?: screen
    }

    @Test
    fun theHomePageOpensThePatientsStay() {
        PortalTestLogin.loadPhonebook()
        PortalTestLogin.signIn()
        ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI::class.java)!!.setOnboardingComplete(app)
        val home = open(WPAPIHomepage.makeHomepageIntent(app, null))
        expect(home, "Cardiology, Room 412, North Tower", "Lipid panel, Basic metabolic panel")

        // the feed's item of the stay opens the stay's screen
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val now = open(shadowOf(app).nextStartedActivity)
        expect(now, "Room 412, North Tower")
        // its activity tiles can be read: each word of a tile's label fits the tile
        val tiles = { views(now.window.decorView).filter { it.id == R.id.MainMenuButton_Text && it.isShown }.map { it as TextView } }
        runCatching { waitFor { tiles().size == 4 && tiles().all { tile -> tile.text.split(" ").all { tile.paint.measureText(it) <= tile.width } } } }
            .onFailure { throw AssertionError("tiles ${tiles().map { "${it.text} ${it.width}px" }}") }
        expect(opened(now) { tap(now, "Problems") }, "Chest pain")
        expect(opened(now) { tap(now, "Education") }, app.getString(R.string.wp_education_titles_empty))
    }
}
