/*
 * Signs in through VucTestSupport and checks the dashboard's content. The first test polls the
 * wait-time and welcome views until both answers have arrived, then checks their prefixes against
 * string resources. The second test calls the repository from Koin directly for the configured
 * practice id and checks that every entry it returns belongs to that practice.
 */
package org.dorredex.elroro

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.dorredex.elroro.repo.ElroRoRepository
import org.dorredex.methodistmobile.AppTestRunner
import org.elroro.services.virtualvisit.models.WaitTimeAvailability

/** After sign-in the dashboard shows the practice's wait time and the patient's name. */
@RunWith(AppTestRunner::class)
class VucDashboardTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun dashboardShowsWaitTimeAndWelcome() {
        val visit = VucTestSupport.visitScreen()
        // The views are looked up again on each read because they may not exist yet. A missing
        // view or missing text reads as an empty string.
        val waitTime = { visit.findViewById<TextView>(R.id.waitTime)?.text?.toString().orEmpty() }
        val welcome = { visit.findViewById<TextView>(R.id.welcomeTitle)?.text?.toString().orEmpty() }
        // the wait time and the patient's name come with their own answers
        VucTestSupport.waitFor { waitTime().contains(visit.getString(R.string.minutes)) && welcome().isNotEmpty() }
        assertTrue(waitTime().startsWith(visit.getString(R.string.estimated_wait_time)))
        // The message argument shows the actual welcome text if the check fails.
        assertTrue(welcome(), welcome().startsWith(visit.getString(R.string.welcome_default)))
    }

    @Test
    fun waitTimesAreThoseOfTheAskedPractice() {
        val visit = VucTestSupport.visitScreen()
        val practiceId = visit.getString(R.string.virtual_practice_id)
        var answer: List<WaitTimeAvailability>? = null
        // The suspending call runs in a main-scope coroutine, and the wait polls until it assigns
        // answer.
        MainScope().launch { answer = GlobalContext.get().get<ElroRoRepository>().getAvailabilityAndWaitTime(practiceId) }
        VucTestSupport.waitFor { answer != null }
        // The answer must not be empty, and every entry's practiceId must equal the id asked for.
        assertTrue(answer!!.isNotEmpty())
        answer!!.forEach { assertEquals(practiceId, it.practiceId) }
    }
}
