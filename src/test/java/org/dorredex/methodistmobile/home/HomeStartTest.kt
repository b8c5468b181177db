/*
 * Starts the whole app under the custom test runner, with the stub server started before each test
 * and Koin stopped after. It drives the real start path: launcher intent, splash, landing with its
 * consent steps, then home. start() resolves an intent to its activity through the package manager
 * and builds it. next() pops the intent that activity asked to start, so a chain of screens is
 * followed by feeding one into the other. settle() and until() run the main looper in rounds with
 * short sleeps so background work can post back. Tests set consent state directly, through shared
 * preferences, Koin singles or granted permissions, to skip steps.
 */
package org.dorredex.methodistmobile.home

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.adobe.marketing.mobile.MobileCore
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.FirebaseApp
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.time.LocalDate
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.dorredex.methodistmobile.AppTestRunner
import org.dorredex.methodistmobile.MethodistApplication
import org.dorredex.methodistmobile.R
import org.dorredex.methodistmobile.common.PreferenceStore
import org.dorredex.methodistmobile.common.helpers.CommonWebViewActivity
import org.dorredex.methodistmobile.common.navigation.NavigationManager
import org.dorredex.methodistmobile.help.activity.HelpActivity
import org.dorredex.methodistmobile.help.activity.HelpDetailFragment
import org.dorredex.methodistmobile.onboarding.OnBoardingActivity
import org.dorredex.methodistmobile.service.AppLifecycleObserver
import org.dorredex.methodistmobile.service.AppService
import org.dorredex.methodistmobile.utils.DeepLinkNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The app's start under MethodistApplication (from the manifest), splash, first-run consent, home. */
@RunWith(AppTestRunner::class)
class HomeStartTest {
    /**
     * Read on each use, since Robolectric gives each test a fresh application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = stubs.server.StubServer.start()

    @After
    fun tearDown() = stopKoin()

    /**
     * Twenty rounds of draining the main looper and sleeping 50 ms, about one second, so work on
     * other threads can finish and post back. It is a fixed wait, not a condition.
     */
    private fun settle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }

    /** Starts the activity the intent resolves to, as the system does, and lets its coroutines run. */
    private fun start(intent: Intent): Activity {
        // Resolving through the package manager applies the manifest's intent filters. The
        // launcher intent reaches the declared launch activity, and a view link reaches whichever
        // activity declares its scheme.
        val name = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        // The intent is handed to buildActivity so the activity sees it as its own intent, and
        // setup drives it through create to resume.
        val activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent).setup().visible().get()
        settle()
        return activity
    }

    /**
     * Each call pops one more started intent. A null from the shadow fails right here, because the
     * declared Intent return type makes Kotlin check the platform value.
     */
    private fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    /**
     * The launch intent a home-screen launcher would send, so the first screen started is
     * whichever one the manifest marks as launcher.
     */
    private fun launcher() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    private fun <T : View> Activity.view(id: Int): T = findViewById(id)

    /** Lets the screen and its network work run until [value] gives something. */
    private fun <T> until(value: () -> T?): T {
        // Up to 200 tries. Each null result is followed by a settle of about one second, so the
        // wait can last about 200 seconds. The elvis settle runs only on null, because a hit
        // returns from until inside let.
        for (i in 0 until 200) value()?.let { return it } ?: settle()
        // One last check after the loop, so a value that appears during the final settle still
        // counts.
        return value() ?: throw AssertionError("timed out")
    }

    /**
     * Casts the latest dialog Robolectric saw to AlertDialog. A latest dialog of another type
     * throws ClassCastException rather than being waited out.
     */
    private fun dialog(): AlertDialog = until { ShadowDialog.getLatestDialog() as AlertDialog? }

    private fun home() = start(Intent(app, MainActivity::class.java))

    @Test
    fun appStartRunsItsServices() {
        // The manifest's application class is the one in use, so its onCreate has run the app's
        // start-up before the test body.
        assertTrue(app is MethodistApplication)
        // Koin holds the modules that KoinSetup loads.
        assertTrue(KoinJavaComponent.get<NavigationManager>(NavigationManager::class.java) is DeepLinkNavigator)
        assertEquals("ADOBE_ENVIRONMENT_ID", MobileCore.appId)
        assertNotNull(FirebaseApp.getInstance())
        // Rx's global error handler was installed during start-up; it is checked by simple class
        // name only.
        assertEquals("LogErrorConsumer", RxJavaPlugins.getErrorHandler()!!.javaClass.simpleName)
        assertTrue(KoinJavaComponent.get<AppLifecycleObserver>(AppLifecycleObserver::class.java).isCreated)
        // The application started AppService during start-up. The shadow only records the start;
        // the service does not run.
        assertEquals(AppService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun splashSendsAFirstRunToConsentAndAReturningUserHome() {
        // The splash finishes itself once it has started the next screen.
        val splash = start(launcher())
        assertTrue(splash.isFinishing)
        val landing = start(next(splash))
        assertEquals(LandingActivity::class.java.name, landing.componentName.className)
        // First run: the terms sheet is up.
        assertNotNull((landing as AppCompatActivity).supportFragmentManager.findFragmentByTag("Terms and Privacy"))

        // Consent stored (terms, onboarding of this version) and the permissions granted: home, no prompt.
        app.getSharedPreferences("pref.hmservices", Context.MODE_PRIVATE).edit()
            .putBoolean("key.accept_term", true).putString("key.onboarding_completed", "2.5.2").commit()
        // All three permissions are granted, so the landing screen has nothing left to ask and
        // forwards straight on.
        shadowOf(app).grantPermissions(
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // A new launch from the launcher: splash, then the screen it starts. With consent stored,
        // that screen finishes and forwards to MainActivity.
        val again = start(next(start(launcher())))
        assertTrue(again.isFinishing)
        assertEquals(MainActivity::class.java.name, next(again).component!!.className)
    }

    @Test
    fun firstRunConsentEndsAtHome() {
        // Launcher to splash to landing with nothing stored, so the first-run steps run in order:
        // terms, notification permission, location disclosure, location permission, onboarding.
        val landing = start(next(start(launcher()))) as AppCompatActivity
        val fragments = landing.supportFragmentManager
        // Terms sheet: accept.
        fragments.findFragmentByTag("Terms and Privacy")!!.requireView().findViewById<View>(R.id.btn_primary).performClick()
        // Each step's follow-up runs through the main looper, so settle is needed between steps
        // before the next fragment or request is looked up.
        settle()
        // Notification permission asked and granted.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(landing).lastRequestedPermission.requestedPermissions[0])
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Robolectric does not answer permission requests. The test grants the permission on the
        // shadow, then calls the result callback itself; 0 is PackageManager.PERMISSION_GRANTED.
        landing.onRequestPermissionsResult(2440, arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(0))
        settle()
        // Location disclosure: agree, then the location permission is asked and granted.
        fragments.findFragmentByTag("location_disclosure")!!.requireView().findViewById<View>(R.id.card_item_primary_button).performClick()
        settle()
        // Fine and coarse location are asked in one request, fine first. The result grants both,
        // hence the two zeros, and it reuses the recorded request code.
        val location = shadowOf(landing).lastRequestedPermission
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, location.requestedPermissions[0])
        shadowOf(app).grantPermissions(*location.requestedPermissions)
        landing.onRequestPermissionsResult(location.requestCode, location.requestedPermissions, intArrayOf(0, 0))
        settle()
        // Onboarding opens for a result; finishing it leads home and is remembered.
        val onboarding = next(landing)
        assertEquals(OnBoardingActivity::class.java.name, onboarding.component!!.className)
        // receiveResult hands the landing activity the onboarding result, as if onboarding had
        // returned it with the completed extra.
        shadowOf(landing).receiveResult(onboarding, Activity.RESULT_OK, Intent().putExtra("onboarding.completed", true))
        settle()
        assertEquals(MainActivity::class.java.name, next(landing).component!!.className)
        assertTrue(landing.isFinishing)
        // The gate in Koin now reports onboarding as done, so a later start skips it.
        assertTrue(KoinJavaComponent.get<HomeGate>(HomeGate::class.java).isOnboardingCompleted())
    }

    @Test
    fun aUserWhoAgreedToTheLocationDisclosureButKeptLocationOffGoesHomeOnTheNextStart() {
        // State is set through the gate rather than the UI. Location permission is left ungranted,
        // so the stored disclosure answer alone must let the start go home.
        val gate = KoinJavaComponent.get<HomeGate>(HomeGate::class.java)
        gate.setTermAccepted()
        gate.markOnboardingCompleted()
        gate.setLocationDisclosureAccepted(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertEquals(MainActivity::class.java.name, next(start(launcher())).component!!.className)
    }

    @Test
    fun homeShowsTilesDrawerBottomBarAndBanner() {
        val home = start(Intent(app, MainActivity::class.java))
        assertEquals(View.VISIBLE, home.view<View>(R.id.card_billing).visibility) // the Find a Doctor tile
        // The announcement flag's banner, with its heading and read-more link.
        val footer = home.view<TextView>(R.id.footer_title)
        // Waits up to 100 settles, roughly 100 seconds, for the banner text to arrive from the
        // back end. The loop never fails by itself; the assert below does.
        for (i in 0 until 100) if (footer.text.isEmpty()) settle()
        val banner = footer.text.toString()
        assertTrue(banner, banner.startsWith("Flu shots: walk-in flu shots"))
        // A tile (Mammogram Appointments) opens its screen.
        home.view<View>(R.id.card_footer).performClick()
        assertEquals("org.dorredex.scheduling.mammo.MammoLandingActivity", next(home).component!!.className)
        // The drawer opens and its items open their screens.
        val drawer = home.view<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as DrawerLayout
        // Passing false opens it without animation, so it is open at once.
        drawer.openDrawer(GravityCompat.START, false)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        // performIdentifierAction runs the item's handler as a tap would. The settle lets any
        // posted work run before the intent is read.
        home.view<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.contact_us, 0)
        settle()
        assertEquals("org.dorredex.methodistmobile.contacts.activity.ContactUsActivity", next(home).component!!.className)
        // The bottom bar's Support item opens help.
        home.view<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.nav_menu_support
        assertEquals("org.dorredex.methodistmobile.help.activity.HelpActivity", next(home).component!!.className)
    }

    @Test
    fun homeOffersAnOptionalUpdateAndInsistsOnARequiredOne() {
        // The back end has a newer release than this one: an update that can be put off.
        val home = home()
        // The first dialog on home is the update offer, and it is cancelable, which is what makes
        // it optional.
        val optional = dialog()
        assertEquals("A new version of the app is available.", optional.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(shadowOf(optional).isCancelable)
        optional.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        // The positive button opens this package's store listing through a market: URI.
        assertEquals("market://details?id=org.dorredex.methodistmobile", next(home).dataString)

        // Once this version is below the oldest supported one, the update is required: no "Later", and "Close app" ends the task.
        System.setProperty("stubs.host.minimumVersionCode", "219")
        try {
            // Declaring a fresh UpdateViewModel in Koin gives the second home a new UpdateState
            // instead of the one the first home already used.
            GlobalContext.get().declare<UpdateState>(UpdateViewModel())
            val second = home()
            // The earlier dialog may still be the latest one, so the wait skips it by identity
            // until a new dialog shows.
            val required = until { dialog().takeIf { it !== optional } }
            assertTrue(!shadowOf(required).isCancelable)
            val close = required.getButton(DialogInterface.BUTTON_NEGATIVE)
            assertEquals("Close app", close.text.toString())
            close.performClick()
            settle()
            // Close app finishes the home activity.
            assertTrue(second.isFinishing)
        } finally {
            System.clearProperty("stubs.host.minimumVersionCode")
        }
    }

    @Test
    fun homeAsksToAcceptANewerPrivacyPolicyOnceTheUpdateIsPutOff() {
        val home = home() as AppCompatActivity
        // The negative button puts the update off, and the privacy prompt follows.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        val prompt = until { home.supportFragmentManager.findFragmentByTag("PrivacyUpdate") as PrivacyDateDialog? }
        val text = until { prompt.view?.findViewById<TextView>(R.id.titled_text_second_text) }.text.toString()
        // The dialog's second text shows the policy date taken from the back end's timestamp.
        assertTrue(text, text.contains("Jun 15, 2026"))
        prompt.requireView().findViewById<View>(R.id.titled_text_first_text).performClick()
        // Accepting stores the policy's own date in the gate as the term-accepted date.
        assertEquals(LocalDate.of(2026, 6, 15), KoinJavaComponent.get<HomeGate>(HomeGate::class.java).getTermAcceptedDate())
    }

    @Test
    fun aNewerPrivacyPolicyIsAskedForAgainOnHomeOnceTheUpdateWasPutOff() {
        home()
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        settle()
        // A second home start, after the first was put off without accepting, raises the prompt
        // again; until fails if it never appears.
        val again = home() as AppCompatActivity
        until { again.supportFragmentManager.findFragmentByTag("PrivacyUpdate") }
    }

    @Test
    fun helpTopicActionsOpenTheScreensTheirPathsName() {
        val help = start(Intent(app, HelpActivity::class.java)) as AppCompatActivity
        // Topic details are opened directly through the help nav controller, with the topic id as
        // argument.
        val nav = (help.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
        val paths = mapOf(
            301 to "org.dorredex.elroro.activity.ElroRoAuth0Activity", // VUC
            201 to "org.dorredex.scheduling.fad.FadLandingActivity", // Appointment|FAD
            204 to "org.dorredex.scheduling.fad.FadLandingActivity", // Appointment|FAD|Search "cardiology"
            101 to "org.dorredex.methodistmobile.mychart.MyChartLandingActivity", // MyChart
            202 to "org.dorredex.methodistmobile.locations.activity.HMMapActivity", // Location
            103 to HelpActivity::class.java.name, // FAQ
        )
        // For each topic: open its detail, tap the action button once it is visible, check the
        // started intent, then pop back so the next topic opens from the same place.
        for ((topic, screen) in paths) {
            nav.navigate(R.id.action_topic_detailed, bundleOf(HelpDetailFragment.EXTRA_TOPIC_ID to topic))
            val button = until { help.findViewById<View?>(R.id.scrollable_form_action_button)?.takeIf { it.visibility == View.VISIBLE } }
            button.performClick()
            val opened = next(help)
            assertEquals("topic $topic", screen, opened.component!!.className)
            // Topic 204's action data carries a search term, which is passed on as the
            // searchIntent extra.
            if (topic == 204) assertEquals("cardiology", opened.getStringExtra("searchIntent"))
            nav.popBackStack()
            settle()
        }
    }

    @Test
    fun drawerOpensWhatsNewAndAppFeedbackInTheAppsWebView() {
        val home = home()
        val menu = home.view<NavigationView>(R.id.navigation_view).menu
        menu.performIdentifierAction(R.id.nav_app_feedback, 0)
        val feedback = next(home)
        // Feedback goes to the web view screen as a URL extra; the screen itself is not started
        // here.
        assertEquals("https://www.hospital.example/myapp-feedback/?appscreen=AppFeedback", feedback.getStringExtra("org.dorredex.methodistmobile.webview.url"))
        menu.performIdentifierAction(R.id.nav_whats_new, 0)
        // What's New is started to check that the web view screen loads the URL it was given.
        val page = start(next(home)) as AppCompatActivity
        assertEquals("What's New", page.supportActionBar!!.title)
        val web = page.view<WebView>(R.id.webView)
        assertEquals("https://www.hospital.example/myapp/whats-new-android/?appscreen=WhatsNew", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun closingTheAppsWebViewWhileItsPageLoadsDestroysTheWebView() {
        val home = home()
        home.view<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.nav_whats_new, 0)
        // Built by hand instead of through start(), to keep the controller for driving the
        // lifecycle to destroy.
        val controller = Robolectric.buildActivity(CommonWebViewActivity::class.java, next(home)).setup().visible()
        settle()
        val page = controller.get()
        val web = page.view<WebView>(R.id.webView)
        // The indicator is still showing, so the page has not finished loading when the screen is
        // closed.
        assertEquals(View.VISIBLE, page.view<View>(R.id.loadingIndicator).visibility)

        // the X closes the screen before the page has finished: its web view goes with it, so no late page callback runs
        shadowOf(page).clickMenuItem(1000)
        assertTrue(page.isFinishing)
        // finish only marks the activity as finishing. The controller runs the rest of the
        // lifecycle so its destroy callbacks actually run.
        controller.pause().stop().destroy()
        assertTrue(shadowOf(web).wasDestroyCalled())
    }

    @Test
    fun aVisitLinkOrAStoredActiveVisitRejoinsTheVisit() {
        // A visit link opens home, which hands the link's visit id to virtual care.
        val linked = start(Intent(Intent.ACTION_VIEW, Uri.parse("hmapp://virtual/visit-42")))
        assertEquals("visit-42", next(linked).getStringExtra("elroro_visit_id_extra"))
        assertTrue(linked.isFinishing)

        // A stored visit that the virtual-visit service reports as waiting is offered again; accepting rejoins it.
        val created = OkHttpClient().newCall(
            Request.Builder().url("https://virtualvisit.elroro.example/api/9/visits").header("Authorization", "Bearer ann@example.com")
                .post("""{"patient":{"firstName":"Ann","lastName":"Lee"},"visitDetails":{"stateLicensure":"TX"}}""".toRequestBody("application/json".toMediaType()))
                .build()
        ).execute().body!!.string()
        // The visit is created on the stub virtual-visit service over plain OkHttp, and its id is
        // pulled from the JSON answer with a regex.
        val visitId = Regex("\"visitId\":\"([^\"]+)\"").find(created)!!.groupValues[1]
        // Home reads the visit id stored under this key, which is what makes it offer the visit
        // again.
        KoinJavaComponent.get<PreferenceStore>(PreferenceStore::class.java).putString("key.elroro_visit_id", visitId)
        val home = home()
        // The positive button accepts the offer to rejoin.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        val visit = next(home)
        assertEquals("org.dorredex.elroro.activity.ElroRoAuth0Activity", visit.component!!.className)
        assertEquals(visitId, visit.getStringExtra("elroro_visit_id_extra"))
    }
}
