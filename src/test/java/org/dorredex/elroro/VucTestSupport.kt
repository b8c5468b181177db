package org.dorredex.elroro

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import org.dorredex.elroro.activity.ElroRoVisitActivity
import org.dorredex.elroro.activity.VISIT_ID_EXTRA
import org.dorredex.elroro.fragment.ReturnUserProfileFragment
import org.dorredex.elroro.fragment.VisitReasonFragment
import org.dorredex.methodistmobile.common.launchDarkly.FeatureFlagService
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.RuntimeEnvironment
import com.auth0.android.provider.AuthenticationActivity
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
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
        // a new app process: the SDK's data layer is a static object that an earlier test of this sandbox left running
        org.elroro.dal.DAL.stop()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true)
        // the browser stand-in offers no Custom Tabs service, so the sign-in opens the page plainly
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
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

    /** Runs the main looper, its clock moving on as a device's does, until [done] holds, while background work (network) goes on. */
    fun waitFor(timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /**
     * Starts the sign-in screen as the home tile does and plays the browser: the authorize page of
     * the Auth0 stand-in answers with a redirect to the app, which the app's redirect activity
     * hands back. Returns the intent that the sign-in screen starts next. A [visitId] comes with the
     * sign-in as a visit link hands it on.
     */
    fun signIn(user: String = "patient@vuc.example", visitId: String? = null): Pair<ActivityController<ElroRoAuth0Activity>, Intent> {
        // the tile is tapped on home, by when the flags have loaded (the sign-in screen checks them again once they have)
        val flags = GlobalContext.get().get<FeatureFlagService>()
        waitFor { flags.observeReady().value }
        val intent = Intent(app, ElroRoAuth0Activity::class.java).apply { visitId?.let { putExtra(VISIT_ID_EXTRA, it) } }
        val login = Robolectric.buildActivity(ElroRoAuth0Activity::class.java, intent).setup()
        var authIntent: Intent? = null
        waitFor { authIntent = shadowOf(login.get()).nextStartedActivity; authIntent != null }
        check(authIntent!!.component?.className == AuthenticationActivity::class.java.name) { "no web sign-in: $authIntent" }
        val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, authIntent).setup()
        var browse: Intent? = null
        waitFor { browse = shadowOf(auth.get()).nextStartedActivity; browse?.data != null }
        // the user types their e-mail on the sign-in page
        val redirect = follow(browse!!.data.toString() + "&login_hint=" + Uri.encode(user))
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

    /**
     * Signs [user] in and opens the visit screen; with a [mobilePhone] the service already holds
     * the user as a returning patient.
     */
    fun visitScreen(user: String = "patient@vuc.example", mobilePhone: String? = null): ElroRoVisitActivity {
        prepareDevice()
        mobilePhone?.let { returningPatient(user, it) }
        return start(ElroRoVisitActivity::class.java, signIn(user).second).get()
    }

    /**
     * Signs [user] in and opens the visit screen's dashboard; location is not allowed here, so
     * the user answers that they are in Texas. Returns once the visit can be started.
     */
    fun dashboard(user: String, mobilePhone: String? = null): ElroRoVisitActivity {
        val visit = visitScreen(user, mobilePhone)
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.button_yes_texas) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_yes_texas).performClick()
        waitFor { visit.findViewById<View>(R.id.start_visit_container)?.isShown == true }
        return visit
    }

    /** A returning patient's visit for themself, up to the payment choices: the profile, then [reason]. */
    fun toPayment(user: String, reason: String): ElroRoVisitActivity {
        val visit = dashboard(user, "2145550123")
        visit.findViewById<View>(R.id.button_myself).performClick()
        waitForScreen<ReturnUserProfileFragment>(visit).requireView().findViewById<View>(R.id.buttonContinue).performClick()
        val view = waitForScreen<VisitReasonFragment>(visit).requireView()
        view.findViewById<EditText>(R.id.visitReason).setText(reason)
        waitFor { view.findViewById<View>(R.id.button_next).isEnabled }
        view.findViewById<View>(R.id.button_next).performClick()
        return visit
    }

    /** The resumed screen of type [type], in the visit screen or the intake pager. */
    fun <T : Fragment> screen(activity: FragmentActivity, type: Class<T>): T? {
        fun find(fm: FragmentManager): T? = fm.fragments.firstNotNullOfOrNull {
            if (type.isInstance(it) && it.isResumed) type.cast(it) else find(it.childFragmentManager)
        }
        return find(activity.supportFragmentManager)
    }

    inline fun <reified T : Fragment> waitForScreen(activity: FragmentActivity): T {
        waitFor { screen(activity, T::class.java) != null }
        return screen(activity, T::class.java)!!
    }

    /** Picks [item] in the list dialog that is showing. */
    fun pick(item: String) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        shadowOf(dialog).clickOnItem(shadowOf(dialog).items.indexOfFirst { it.toString() == item })
        waitFor { true }
    }

    /**
     * A patient the virtual-visit service already holds for [user] (a returning user), made as the
     * service's own sign-up call would.
     */
    fun returningPatient(user: String, mobilePhone: String) {
        val connection = URL(app.getString(R.string.elroro_fhirorch_url) + "v1/patient/self").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Bearer $user")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use {
            it.write(("""{"addresses":[{"line1":"1 Main St","line2":null,"city":"Dallas","state":"TX","postalCode":"75201"}],
                "birthdate":"1980-04-02","email":"$user","gender":"female","name":{"family":"Lee","given":"Ann"},
                "ssn":"","homePhone":null,"mobilePhone":"$mobilePhone"}""").toByteArray())
        }
        check(connection.responseCode == 200) { "sign-up answered ${connection.responseCode}" }
    }

    /** A visit that [user] started earlier (on this or another device), made as the confirm step's call would. */
    fun visitAtService(user: String): String {
        val connection = URL(app.getString(R.string.elroro_virtualvisit_url) + "api/9/visits").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Bearer $user")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("""{"patient":{"firstName":"Ann","lastName":"Lee"},"visitDetails":{"stateLicensure":"TX"}}""".toByteArray()) }
        check(connection.responseCode == 200) { "visit answered ${connection.responseCode}" }
        return Regex("\"visitId\":\"([^\"]+)\"").find(connection.inputStream.bufferedReader().readText())!!.groupValues[1]
    }
}
