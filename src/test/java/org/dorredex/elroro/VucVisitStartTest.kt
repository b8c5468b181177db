/*
 * Covers the start of a virtual visit end to end against the stub services. The first test pays
 * with a coupon, accepts consent and confirms, then reads the created visit back from the stub
 * server to check what was sent. The second creates a visit at the service first and hands its id
 * through sign-in, as a visit link would. Both tests wait for the video activity to be started for
 * result.
 */
package org.dorredex.elroro

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import org.dorredex.elroro.fragment.ConfirmFragment
import org.dorredex.elroro.fragment.PaymentCodeFragment
import org.dorredex.elroro.fragment.PaymentLandingFragment
import org.dorredex.elroro.activity.ElroRoVisitActivity
import org.elroro.services.virtualvisit.video.VirtualVisitActivity
import org.elroro.services.virtualvisit.video.models.VirtualVisitData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.dorredex.methodistmobile.common.PreferenceStore
import org.koin.core.context.GlobalContext
import org.dorredex.methodistmobile.AppTestRunner
import org.robolectric.Shadows.shadowOf

/** The reason, a coupon that covers the visit, the confirmation, and the visit starts; a visit link resumes a visit. */
@RunWith(AppTestRunner::class)
class VucVisitStartTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun confirmedVisitIsCreatedAndStarted() {
        val user = "start.visit@vuc.example"
        val visit = VucTestSupport.toPayment(user, "Sore throat since Monday")
        // The code is typed in lower case here, and the request check below looks for it in that
        // same case.
        payByCoupon(visit, "welcome15")

        val confirm = VucTestSupport.waitForScreen<ConfirmFragment>(visit).requireView()
        confirm.findViewById<CheckBox>(R.id.consentCheck).isChecked = true
        VucTestSupport.waitFor { confirm.findViewById<View>(R.id.buttonConfirm).isEnabled }
        confirm.findViewById<View>(R.id.buttonConfirm).performClick()

        // the visit is created on the service and its waiting room opens
        var started: android.content.Intent? = null
        // nextStartedActivityForResult takes one intent off the queue on each call. The loop
        // therefore keeps polling until an intent for the video activity shows up.
        VucTestSupport.waitFor { started = shadowOf(visit).nextStartedActivityForResult?.intent; started?.component?.className == VirtualVisitActivity::class.java.name }
        assertEquals(VirtualVisitActivity::class.java.name, started!!.component?.className)
        // The id the app kept under this key names the visit on the stub server.
        val visitId = GlobalContext.get().get<PreferenceStore>().getString("key.elroro_visit_id", "")!!
        // the service holds the visit with its reason and the coupon that pays for it
        val request = stubs.elroro.Server.visit(visitId)["request"].toString()
        assertTrue(request, request.contains("Sore throat since Monday") && request.contains("welcome15"))
    }

    @Test
    fun aVisitLinkResumesTheVisitAfterSignIn() {
        val user = "resume.visit@vuc.example"
        VucTestSupport.prepareDevice()
        VucTestSupport.returningPatient(user, "2145550123")
        val visitId = VucTestSupport.visitAtService(user)
        // the link's visit id goes through the sign-in to the visit screen, which resumes that visit
        val (_, next) = VucTestSupport.signIn(user, visitId)
        val visit = VucTestSupport.start(ElroRoVisitActivity::class.java, next).get()
        var started: android.content.Intent? = null
        VucTestSupport.waitFor { started = shadowOf(visit).nextStartedActivityForResult?.intent; started?.component?.className == VirtualVisitActivity::class.java.name }
        assertEquals(visitId, started!!.getParcelableExtra<VirtualVisitData>("virtualVisitDataTag")!!.virtualSession.visitId)
    }

    /**
     * Goes from the payment choices to the code screen, applies the code, and clicks continue once
     * it turns enabled after the answer is handled.
     */
    private fun payByCoupon(visit: FragmentActivity, code: String) {
        VucTestSupport.waitForScreen<PaymentLandingFragment>(visit).requireView().findViewById<View>(R.id.serviceCodeSelect).performClick()
        val coupon = VucTestSupport.waitForScreen<PaymentCodeFragment>(visit).requireView()
        coupon.findViewById<EditText>(R.id.visitServiceCodeText).setText(code)
        coupon.findViewById<View>(R.id.button_apply).performClick()
        VucTestSupport.waitFor { coupon.findViewById<View>(R.id.buttonServiceContinue).isEnabled }
        coupon.findViewById<View>(R.id.buttonServiceContinue).performClick()
    }
}
