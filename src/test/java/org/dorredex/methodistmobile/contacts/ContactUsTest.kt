package org.dorredex.methodistmobile.contacts

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.dorredex.methodistmobile.R
import org.dorredex.methodistmobile.common.ApiServiceFactory
import org.dorredex.methodistmobile.common.DefaultUrlNavigator
import org.dorredex.methodistmobile.common.UrlNavigator
import org.dorredex.methodistmobile.common.adobe.AdobeEventTracker
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.dorredex.methodistmobile.common.base.IdleTimer
import org.dorredex.methodistmobile.di.AppModule
import org.dorredex.methodistmobile.di.IdleTimerController
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import org.dorredex.methodistmobile.common.launchDarkly.FeatureFlagService
import org.dorredex.methodistmobile.common.launchDarkly.FeatureService
import org.dorredex.methodistmobile.common.token.PushTokenRepository
import org.dorredex.methodistmobile.common.token.TokenProvider
import org.dorredex.methodistmobile.contacts.database.ContactDatabase
import org.dorredex.methodistmobile.io.api.HMContactApiService
import org.dorredex.methodistmobile.io.repository.ContactDataSource
import org.dorredex.methodistmobile.io.repository.ContactRepository
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import timber.log.Timber
import org.dorredex.methodistmobile.contacts.activity.ContactUsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** H9: contact us lists the groups from the back end's contacts, expands a group on tap and dials a number. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContactUsTest {

    private fun texts(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).mapNotNull {
            val row = list.getChildAt(it)
            (row.findViewById<TextView>(R.id.labelView) ?: row.findViewById(R.id.firstTextView))?.text?.toString()
        }
    }

    @After
    fun tearDown() = stopKoin()

    private fun waitFor(state: () -> Any? = { null }, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("condition not met in time: ${state()}", condition())
    }

    @Test
    fun groupsExpandAndAPhoneTapDials() {
        stubs.server.StubServer.start()
        ShadowLog.stream = System.out
        Timber.plant(Timber.DebugTree())
        // The definitions the contact screen looks up, as the app's AppModules makes them.
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AppModule.storageModule, module {
                single(named("mychartTimer")) { IdleTimerController() } bind IdleTimer::class
                single { AdobeEventTracker() } bind AnalyticsTracker::class
                single { DefaultUrlNavigator() } bind UrlNavigator::class
                single { PushTokenRepository() } bind TokenProvider::class
                single { FeatureService(RuntimeEnvironment.getApplication(), "2.5.2") } bind FeatureFlagService::class
                single {
                    ContactRepository(
                        ContactDatabase.getDatabase(androidContext()),
                        ApiServiceFactory.createService("https://app-backend.example/services/", HMContactApiService::class.java)
                    )
                } bind ContactDataSource::class
            })
        }
        val activity = Robolectric.buildActivity(ContactUsActivity::class.java).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The urgent care group starts open; the hospitals and emergency groups are closed.
        waitFor({ "${list.adapter?.itemCount} ${texts(list)}" }) { texts(list).size == 5 && "Hospitals" in texts(list) }
        assertEquals("Urgent Care", texts(list)[0])

        // Tapping the hospitals header opens it with the back end's hospitals and closes the other.
        list.getChildAt(texts(list).indexOf("Hospitals")).performClick()
        waitFor { "Central Hospital" in texts(list) }
        assertEquals(
            listOf("Urgent Care", "Hospitals", "Central Hospital", "West Hospital", "North Hospital", "Emergency Department"),
            texts(list)
        )

        // Tapping a hospital's number opens the dialler with it.
        val row = list.getChildAt(texts(list).indexOf("West Hospital"))
        val phone = row.findViewById<TextView>(R.id.secondTextView)!!
        assertEquals("555.010.2000", phone.text.toString())
        phone.performClick()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:555-010-2000", dial.dataString)
    }
}
