package org.dorredex.elroro

import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.dorredex.methodistmobile.AppTestRunner

/** After sign-in the dashboard shows the practice's wait time and the patient's name. */
@RunWith(AppTestRunner::class)
class VucDashboardTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun dashboardShowsWaitTimeAndWelcome() {
        val visit = VucTestSupport.visitScreen()
        val waitTime = { visit.findViewById<TextView>(R.id.waitTime)?.text?.toString().orEmpty() }
        val welcome = { visit.findViewById<TextView>(R.id.welcomeTitle)?.text?.toString().orEmpty() }
        // the wait time and the patient's name come with their own answers
        VucTestSupport.waitFor { waitTime().contains(visit.getString(R.string.minutes)) && welcome().isNotEmpty() }
        assertTrue(waitTime().startsWith(visit.getString(R.string.estimated_wait_time)))
        assertTrue(welcome(), welcome().startsWith(visit.getString(R.string.welcome_default)))
    }
}
