/*
 * Drives the payment step of a virtual-care visit through its screens. Each test reaches the
 * payment choices with VucTestSupport.toPayment, then moves on only by clicks, fetching each next
 * resumed fragment with waitForScreen. Stub server answers arrive on background threads, so every
 * check sits inside waitFor, which turns the main looper in 20 ms steps until its condition holds
 * or 20 seconds pass.
 */
package org.dorredex.elroro

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.stripe.android.exception.CardException
import com.stripe.android.view.CardMultilineWidget
import timber.log.Timber
import org.dorredex.elroro.fragment.ConfirmFragment
import org.dorredex.elroro.fragment.InsuranceFragment
import org.dorredex.elroro.fragment.PaymentCardFragment
import org.dorredex.elroro.fragment.PaymentCodeFragment
import org.dorredex.elroro.fragment.PaymentLandingFragment
import android.os.Looper
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.dorredex.methodistmobile.AppTestRunner

/**
 * The card is declined (the payment stand-in answers unpaid); insurance pays and shows on the
 * confirmation; a right coupon code clears the error of a wrong one.
 */
@RunWith(AppTestRunner::class)
class VucPaymentTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun declinedCardShowsAnErrorAndInsuranceGoesToTheConfirmation() {
        val user = "payment@vuc.example"
        val visit = VucTestSupport.toPayment(user, "Cough")

        VucTestSupport.waitForScreen<PaymentLandingFragment>(visit).requireView().findViewById<View>(R.id.creditCardSelect).performClick()
        val card = VucTestSupport.waitForScreen<PaymentCardFragment>(visit).requireView()
        // Inside apply, findViewById searches the card widget itself, which is where the postal
        // code field lives.
        card.findViewById<CardMultilineWidget>(R.id.cardMultilineWidget).apply {
            setCardNumber("4242424242424242")
            setExpiryDate(12, 2030)
            setCvcCode("123")
            findViewById<EditText>(R.id.et_postal_code).setText("75201")
        }
        card.findViewById<EditText>(R.id.ccName).setText("Ann Lee")
        // The screen sets the add button's enabled state as the fields fill in, so the click waits
        // for it.
        VucTestSupport.waitFor { card.findViewById<View>(R.id.buttonAddCard).isEnabled }
        // the card goes through the served Stripe SDK to the payment stand-in, which declines it
        val failures = mutableListOf<Throwable>()
        // The decline reaches the test only as a throwable logged through Timber. This tree is
        // planted before the click and collects every logged throwable for the check below.
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { t?.let(failures::add) }
        })
        card.findViewById<View>(R.id.buttonAddCard).performClick()
        val error = card.findViewById<TextView>(R.id.cardError)
        VucTestSupport.waitFor { error.text.isNotEmpty() }
        // Once the error text shows the answer was handled, uprootAll removes every planted tree,
        // not just the one above.
        Timber.uprootAll()
        assertEquals(visit.getString(R.string.credit_card_error), error.text.toString())
        // Passing the list as the message shows what was logged if no CardException with that
        // decline code is among it.
        assertTrue(failures.toString(), failures.any { it is CardException && it.declineCode == "generic_decline" })

        // back to the choices, and insurance instead
        visit.onBackPressedDispatcher.onBackPressed()
        VucTestSupport.waitForScreen<PaymentLandingFragment>(visit).requireView().findViewById<View>(R.id.insuranceSelect).performClick()
        val insurance = VucTestSupport.waitForScreen<InsuranceFragment>(visit).requireView()
        // A condition that is already true still runs one 20 ms slice of the main looper, so the
        // insurance screen's pending work runs before the click.
        VucTestSupport.waitFor { true }
        insurance.findViewById<View>(R.id.insuranceInputText).performClick()
        VucTestSupport.pick("Aetna")
        insurance.findViewById<EditText>(R.id.visitInsuranceMemberText).setText("W123456789")
        VucTestSupport.waitFor { insurance.findViewById<View>(R.id.btnContinue).isEnabled }
        insurance.findViewById<View>(R.id.btnContinue).performClick()

        val confirm = VucTestSupport.waitForScreen<ConfirmFragment>(visit).requireView()
        assertEquals("Insurance", confirm.findViewById<TextView>(R.id.paymentMethod).text.toString())
        val payment = confirm.findViewById<TextView>(R.id.visitReason).text.toString()
        // The text under this id must hold both the picked insurer and the member number.
        assertTrue(payment, payment.contains("Aetna") && payment.contains("W123456789"))
    }

    @Test
    fun rightCouponCodeClearsTheErrorOfAWrongOne() {
        val visit = VucTestSupport.toPayment("coupon@vuc.example", "Cough")
        val landing = VucTestSupport.waitForScreen<PaymentLandingFragment>(visit).requireView()
        assertTrue(landing.findViewById<TextView>(R.id.noInsurance).text.contains("$49"))
        landing.findViewById<View>(R.id.serviceCodeSelect).performClick()
        val coupon = VucTestSupport.waitForScreen<PaymentCodeFragment>(visit).requireView()
        coupon.findViewById<EditText>(R.id.visitServiceCodeText).setText("NOPE")
        coupon.findViewById<View>(R.id.button_apply).performClick()
        // the answer to the wrong code comes in when the user has already applied the right one
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val end = System.currentTimeMillis() + 20_000
        while (looper.isIdle && System.currentTimeMillis() < end) Thread.sleep(10)
        coupon.findViewById<EditText>(R.id.visitServiceCodeText).setText("WELCOME15")
        coupon.findViewById<View>(R.id.button_apply).performClick()
        VucTestSupport.waitFor { coupon.findViewById<View>(R.id.buttonServiceContinue).isEnabled }
        // By now the wrong code's answer has run along with the right one's, and the field must
        // show no error afterwards.
        assertNull(coupon.findViewById<TextInputLayout>(R.id.visitServiceCode).error)
    }
}
