/*
 * Checks where the visit screen goes after a video visit ends, and that feedback from a real call
 * reaches the stub service. endVisit fakes the end of a visit by launching through the screen's
 * result launcher and answering that launch with a chosen result code. The second test runs a
 * whole call instead. It signs a returning patient into a visit held by the stub server, opens the
 * call activity and plays the provider with a second TokBox session. It then returns the call's
 * own result code and submits a rating.
 */
package org.dorredex.elroro

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import android.view.View
import androidx.navigation.findNavController
import com.opentok.android.Publisher
import com.opentok.android.Session
import org.dorredex.elroro.activity.ElroRoVisitActivity
import org.dorredex.elroro.fragment.VisitFeedbackFragment
import org.elroro.services.virtualvisit.VirtualService
import org.elroro.services.virtualvisit.video.VirtualVisitActivity
import org.elroro.services.virtualvisit.video.VisitUiState
import org.elroro.services.virtualvisit.video.fragment.VirtualVisitFragment
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.dorredex.methodistmobile.AppTestRunner
import org.robolectric.Shadows.shadowOf

/** The visit's result opens the feedback screen, or one of the two cancel screens; the feedback after a call reaches the service. */
@RunWith(AppTestRunner::class)
class VucAfterVisitTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * The launch is recorded rather than run, so the recorded start is answered at once with
     * resultCode, as the finished visit activity would answer it.
     */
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

        // RESULT_OK leads to feedback and RESULT_CANCELED to the patient's cancel screen. The
        // joined-elsewhere code leads to the generic cancel screen with its reason.
        endVisit(visit, Activity.RESULT_OK)
        assertEquals(R.id.VisitFeedbackFragment, nav.currentDestination?.id)

        endVisit(visit, Activity.RESULT_CANCELED)
        assertEquals(R.id.patientVisitCancelFragment, nav.currentDestination?.id)

        // joined on another device: the generic cancel screen names the reason
        endVisit(visit, VirtualService.VISIT_USER_JOINED_ELSEWHERE_RESULT_CODE)
        assertEquals(R.id.VisitCancelFragment, nav.currentDestination?.id)
        assertEquals(visit.getString(R.string.joined_else), visit.findViewById<TextView>(R.id.reason_detail).text.toString())
    }

    @Test
    fun feedbackAfterTheCallReachesTheService() {
        // a visit opened from its link goes into its call; the provider joins, then leaves, and the call ends
        val user = "feedback@vuc.example"
        VucTestSupport.prepareDevice()
        VucTestSupport.returningPatient(user, "2145550123")
        // The visit is created at the stub service for this user, and the sign-in pair's second
        // value is the intent that opens the visit screen.
        val visitId = VucTestSupport.visitAtService(user)
        val visit = VucTestSupport.start(ElroRoVisitActivity::class.java, VucTestSupport.signIn(user, visitId).second).get()
        var started: Intent? = null
        // The wait skips any other launches until the visit screen starts VirtualVisitActivity for
        // a result.
        VucTestSupport.waitFor { started = shadowOf(visit).nextStartedActivityForResult?.intent; started?.component?.className == VirtualVisitActivity::class.java.name }
        val call = VucTestSupport.start(VirtualVisitActivity::class.java, started).get()
        val tokbox = stubs.elroro.Server.visit(visitId)["tokBoxVisit"] as Map<*, *>
        // The stub server's visit record holds the API key and session id. A second Session built
        // with them plays the provider and publishes as "Dr. Ray".
        val provider = Session.Builder(call, tokbox["apiKey"] as String, (tokbox["videoConferenceSession"] as Map<*, *>)["sessionId"] as String).build()
        provider.connect("provider-token")
        provider.publish(Publisher.Builder(call).name("Dr. Ray").build())
        val inCall = VucTestSupport.waitForScreen<VirtualVisitFragment>(call)
        VucTestSupport.waitFor { inCall.currentUiState() == VisitUiState.VIDEO_CALL }
        // After the call reaches VIDEO_CALL, the participantLeft signal ends it. The call's result
        // code is then handed back to the visit screen, as the system would do.
        provider.sendSignal("participantLeft", "{}")
        VucTestSupport.waitFor { call.isFinishing }
        shadowOf(visit).receiveResult(started, shadowOf(call).resultCode, null)

        // the rating given on the feedback screen reaches the visit, with the app's version
        val feedback = VucTestSupport.waitForScreen<VisitFeedbackFragment>(visit).requireView()
        feedback.findViewById<View>(R.id.rateInputText).performClick()
        // The rating 9 is picked from the list that the rating field opens, and the home button
        // sends it.
        VucTestSupport.pick("9")
        feedback.findViewById<View>(R.id.buttonHome).performClick()
        val sent = stubs.elroro.Server.visit(visitId)["feedback"] as List<*>
        VucTestSupport.waitFor { sent.isNotEmpty() }
        // Once the stub's feedback list for the visit has an entry, its first entry must carry
        // appVersion "2.5.2".
        assertEquals("2.5.2", (sent[0] as Map<*, *>)["appVersion"])
    }
}
