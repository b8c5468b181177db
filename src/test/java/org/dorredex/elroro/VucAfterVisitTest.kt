package org.dorredex.elroro

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.navigation.findNavController
import org.dorredex.elroro.activity.ElroRoVisitActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.dorredex.methodistmobile.AppTestRunner
import org.robolectric.Shadows.shadowOf

/** V6: the visit's result opens the feedback screen, or one of the two cancel screens. */
@RunWith(AppTestRunner::class)
class VucAfterVisitTest {
    @After
    fun tearDown() = stopKoin()

    private fun endVisit(visit: ElroRoVisitActivity, resultCode: Int) {
        visit.activityResultLauncher.launch(Intent(Intent.ACTION_VIEW))
        val started = shadowOf(visit).nextStartedActivityForResult
        shadowOf(visit).receiveResult(started.intent, resultCode, null)
        VucTestSupport.waitFor { true }
    }

    @Test
    fun visitResultsOpenFeedbackAndCancelScreens() {
        val visit = VucTestSupport.visitScreen()
        val nav = visit.findNavController(R.id.ElroRoVisitNavHostFragment)

        endVisit(visit, Activity.RESULT_OK)
        assertEquals(R.id.VisitFeedbackFragment, nav.currentDestination?.id)

        endVisit(visit, Activity.RESULT_CANCELED)
        assertEquals(R.id.patientVisitCancelFragment, nav.currentDestination?.id)

        // joined on another device: the generic cancel screen names the reason
        endVisit(visit, 100101123)
        assertEquals(R.id.VisitCancelFragment, nav.currentDestination?.id)
        assertEquals(visit.getString(R.string.joined_else), visit.findViewById<TextView>(R.id.reason_detail).text.toString())
    }
}
