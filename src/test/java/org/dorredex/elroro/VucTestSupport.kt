package org.dorredex.elroro

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.auth0.android.provider.AuthenticationActivity
import java.net.HttpURLConnection
import java.net.URL
import org.dorredex.elroro.activity.ElroRoAuth0Activity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * What the VUC tests share: the stub servers, the device's permissions and browser, and the
 * browser's part of the Auth0 sign-in (opening the authorize page and following its redirect back
 * into the app).
 */
object VucTestSupport {
    val app: Application get() = RuntimeEnvironment.getApplication()

    fun prepareDevice() {
        stubs.server.StubServer.start()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
        val browser = ComponentName("org.browser.stand.in", "org.browser.stand.in.Browser")
        val pm = shadowOf(app.packageManager)
        pm.addActivityIfNotPresent(browser)
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    /** Runs the main looper until [done] holds, while background work (network) goes on. */
    fun waitFor(timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Starts the sign-in screen as the home tile does and plays the browser: the authorize page of
     * the Auth0 stand-in answers with a redirect to the app, which the app's redirect activity
     * hands back. Returns the intent that the sign-in screen starts next.
     */
    fun signIn(): Pair<ActivityController<ElroRoAuth0Activity>, Intent> {
        val login = Robolectric.buildActivity(ElroRoAuth0Activity::class.java).setup()
        var authIntent: Intent? = null
        waitFor { authIntent = shadowOf(login.get()).nextStartedActivity; authIntent != null }
        check(authIntent!!.component?.className == AuthenticationActivity::class.java.name) { "no web sign-in: $authIntent" }
        val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, authIntent).setup()
        var browse: Intent? = null
        waitFor { browse = shadowOf(auth.get()).nextStartedActivity; browse?.data != null }
        val redirect = follow(browse!!.data.toString())
        auth.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).resume()
        var next: Intent? = null
        waitFor { next = shadowOf(login.get()).nextStartedActivity; next != null }
        return login to next!!
    }

    /** One request of the browser: the page's redirect target. */
    fun follow(url: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        check(connection.responseCode == 302) { "authorize answered ${connection.responseCode}" }
        return connection.getHeaderField("Location")
    }

    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup().visible()
}
