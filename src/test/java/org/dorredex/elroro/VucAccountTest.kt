/*
 * Opens the visit screen for a signed-in user and drives its menu. Log out goes through the Auth0
 * web log-out: the test starts AuthenticationActivity with the launched intent, turns its browse
 * URL into the redirect and delivers that as a new intent. It then waits for the visit screen to
 * finish. Delete opens a dialog whose button navigates to the deletion confirmation screen. Koin
 * is stopped after each test, so the next test can start a fresh container.
 */
package org.dorredex.elroro

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import com.auth0.android.provider.AuthenticationActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.dorredex.methodistmobile.AppTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Log out from the menu; delete the account and see the confirmation. */
@RunWith(AppTestRunner::class)
class VucAccountTest {
    @After
    fun tearDown() = stopKoin()

    /** The Auth0 log-out page answers with a redirect back to the app, as a browser would follow. */
    private fun finishWebLogout(activity: FragmentActivity) {
        var web: Intent? = null
        // First the test waits for the intent that the log-out launches from the visit screen.
        VucTestSupport.waitFor { web = shadowOf(activity).nextStartedActivity; web != null }
        val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, web).setup()
        var browse: Intent? = null
        // AuthenticationActivity then starts an intent whose data is the log-out URL. Waiting for
        // non-null data skips any other starts.
        VucTestSupport.waitFor { browse = shadowOf(auth.get()).nextStartedActivity; browse?.data != null }
        // VucTestSupport.follow gives the redirect target, which is delivered as a VIEW intent
        // before the activity resumes, as on returning from a browser.
        auth.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(VucTestSupport.follow(browse!!.data.toString())))).resume()
    }

    @Test
    fun logOutClosesTheVisitScreen() {
        val visit = VucTestSupport.visitScreen("log.out@vuc.example", "2145550123")
        shadowOf(visit).clickMenuItem(R.id.action_logout)
        finishWebLogout(visit)
        VucTestSupport.waitFor { visit.isFinishing }
    }

    @Test
    fun deleteAccountShowsTheConfirmation() {
        val visit = VucTestSupport.visitScreen("delete.me@vuc.example", "2145550123")
        shadowOf(visit).clickMenuItem(R.id.action_delete)
        // The delete item shows a dialog, and its confirm button is clicked there.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.button_delete_account).performClick()
        val nav = visit.findNavController(R.id.ElroRoVisitNavHostFragment)
        // the destination changes at once, its screen comes with the fragment transaction
        VucTestSupport.waitFor { nav.currentDestination?.id == R.id.deletionConfirmFragment && visit.findViewById<TextView>(R.id.account_delete_confirm)?.isShown == true }
    }
}
