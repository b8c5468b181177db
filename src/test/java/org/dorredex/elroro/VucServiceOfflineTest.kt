/*
 * Checks the virtual-care service while it is flagged offline: the sign-in activity shows
 * ServiceOfflineFragment with the flag's wording, and Close finishes the activity. The flags go to
 * one temp file for the class. Its path is set as a system property before any test runs, so the
 * app reads them at its start. Both the file and the property are removed after the class.
 */
package org.dorredex.elroro

import android.view.View
import android.widget.TextView
import org.dorredex.elroro.activity.ElroRoAuth0Activity
import org.dorredex.elroro.fragment.ServiceOfflineFragment
import org.dorredex.methodistmobile.AppTestRunner
import org.dorredex.methodistmobile.common.launchDarkly.FeatureFlagService
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.junit.After
import java.io.File

/** The virtual-care tile while the service is flagged offline: the offline screen with the flag's wording; Close leaves it. */
@RunWith(AppTestRunner::class)
class VucServiceOfflineTest {
    companion object {
        private val flags = File.createTempFile("vuc-offline-flags", ".json")

        /** The app reads its flags at its start: the service is flagged offline, with the wording of its offline screen. */
        @BeforeClass
        @JvmStatic
        fun flagTheServiceOffline() {
            // The content flag is a string whose value is itself JSON, hence the escaped quotes.
            // Its title and content are the texts checked on the offline screen.
            flags.writeText("""{"elroro_vuc_offline": true,
                "vuc_offline_content": "{\"title\": \"Virtual care is closed\", \"content\": \"Please visit a same-day clinic.\"}"}""")
            System.setProperty("stubs.launchdarkly.flags", flags.path)
        }

        @AfterClass
        @JvmStatic
        fun restoreTheFlags() {
            // Cleared along with the file so later test classes in the same JVM do not read this
            // class's flags.
            System.clearProperty("stubs.launchdarkly.flags")
            flags.delete()
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun offlineFlagShowsTheOfflineScreen() {
        VucTestSupport.prepareDevice()
        val featureFlags = GlobalContext.get().get<FeatureFlagService>()
        // Waits until the flag service reports ready, so the activity starts with the offline flag
        // already loaded.
        VucTestSupport.waitFor { featureFlags.observeReady().value }
        val login = VucTestSupport.start(ElroRoAuth0Activity::class.java).get()
        VucTestSupport.waitForScreen<ServiceOfflineFragment>(login)
        VucTestSupport.waitFor { login.findViewById<TextView>(R.id.offline_content).text.toString() == "Please visit a same-day clinic." }
        assertEquals("Virtual care is closed", login.findViewById<TextView>(R.id.offline_title).text.toString())
        login.findViewById<View>(R.id.button_close).performClick()
        assertTrue(login.isFinishing)
    }
}
