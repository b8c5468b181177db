package org.dorredex.elroro

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputLayout
import org.dorredex.elroro.fragment.MyselfIntakeFragment
import org.dorredex.elroro.fragment.PrimaryPhoneEditFragment
import org.dorredex.elroro.fragment.ReturnUserProfileFragment
import org.dorredex.elroro.fragment.SomeoneElseIntakeFragment
import org.dorredex.elroro.fragment.VisitReasonFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.koin.core.context.stopKoin
import org.dorredex.methodistmobile.AppTestRunner

/**
 * Intake for myself with a field left empty; a returning user's phone edit and profile; intake
 * for someone else by a returning user (their contact) and a new user (their own contact fields).
 */
@RunWith(AppTestRunner::class)
class VucIntakeTest {
    /** The error that the field's input layout shows. */
    private fun errorOf(field: View): String? =
        generateSequence(field.parent) { it.parent }.filterIsInstance<TextInputLayout>().first().error?.toString()

    /**
     * The field is typed and cleared again: the form names it as required and won't go on; filled
     * with [text], it goes on to the reason.
     */
    private fun requiredFieldHoldsTheForm(visit: FragmentActivity, view: View, id: Int, text: String) {
        val field = view.findViewById<EditText>(id)
        field.setText(text.take(1))
        field.setText("")
        VucTestSupport.waitFor { true }
        val cont = view.findViewById<View>(R.id.btnContinue)
        assertEquals(visit.getString(R.string.required_validation_error), errorOf(field))
        assertFalse(cont.isEnabled)
        field.setText(text)
        VucTestSupport.waitFor { cont.isEnabled }
        cont.performClick()
        VucTestSupport.waitForScreen<VisitReasonFragment>(visit)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun newPatientFillsTheIntakeAndGoesOnToTheReason() {
        val visit = VucTestSupport.dashboard("new.patient@vuc.example")
        visit.findViewById<View>(R.id.button_myself).performClick()
        val intake = VucTestSupport.waitForScreen<MyselfIntakeFragment>(visit)
        val view = intake.requireView()
        fun type(id: Int, text: String) = view.findViewById<EditText>(id).setText(text)
        type(R.id.FirstNameInputText, "Ann")
        type(R.id.lastNameInputText, "Lee")
        intake.onDateSet(1980, 3, 2)
        view.findViewById<View>(R.id.genderInputText).performClick()
        VucTestSupport.pick(visit.getString(R.string.gender_female))
        type(R.id.mobileInputText, "2145550123")
        type(R.id.addressInputText, "1 Main St")
        type(R.id.zipInputText, "75201")
        requiredFieldHoldsTheForm(visit, view, R.id.cityInputText, "Dallas")
    }

    @Test
    fun returningPatientMendsAnInvalidPhoneAndSeesTheProfile() {
        val visit = VucTestSupport.dashboard("returning@vuc.example", "555-0100")
        visit.findViewById<View>(R.id.button_myself).performClick()
        val edit = VucTestSupport.waitForScreen<PrimaryPhoneEditFragment>(visit).requireView()
        edit.findViewById<EditText>(R.id.mobileInputText).apply { setText("2145550123"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        VucTestSupport.waitFor { edit.findViewById<View>(R.id.button_update).isEnabled }
        edit.findViewById<View>(R.id.button_update).performClick()
        val profile = VucTestSupport.waitForScreen<ReturnUserProfileFragment>(visit).requireView()
        val name = profile.findViewById<TextView>(R.id.patientName)
        // the screen binds the name at its next frame
        VucTestSupport.waitFor { name.text.isNotEmpty() }
        assertTrue(name.text.startsWith("Ann Lee"))
        profile.findViewById<View>(R.id.buttonContinue).performClick()
        // a returning user's intake starts at the reason
        VucTestSupport.waitForScreen<VisitReasonFragment>(visit)
    }

    @Test
    fun intakeForSomeoneElseTakesTheParentsContactAndNeedsTheLastName() {
        val visit = VucTestSupport.dashboard("parent@vuc.example", "2145550123")
        visit.findViewById<View>(R.id.button_someone_else).performClick()
        VucTestSupport.waitFor { true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.understand_and_continue_btn).performClick()
        val intake = VucTestSupport.waitForScreen<SomeoneElseIntakeFragment>(visit)
        val view = intake.requireView()
        view.findViewById<EditText>(R.id.FirstNameInputText).setText("Sam")
        intake.onDateSet(2015, 5, 1, null)
        view.findViewById<View>(R.id.genderInputText).performClick()
        VucTestSupport.pick(visit.getString(R.string.gender_male))
        view.findViewById<View>(R.id.relationInputText).performClick()
        VucTestSupport.pick(visit.getString(R.string.relation_mother))
        view.findViewById<android.widget.CompoundButton>(R.id.sameContactSwitch).isChecked = true
        requiredFieldHoldsTheForm(visit, view, R.id.lastNameInputText, "Lee")
    }

    @Test
    fun newUsersIntakeForSomeoneElseAsksForTheirOwnContact() {
        val visit = VucTestSupport.dashboard("new.parent@vuc.example")
        visit.findViewById<View>(R.id.button_someone_else).performClick()
        VucTestSupport.waitFor { true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.understand_and_continue_btn).performClick()
        val view = VucTestSupport.waitForScreen<SomeoneElseIntakeFragment>(visit).requireView()
        // one close: the intake pager's; the page's own is for an edit opened from the confirmation
        VucTestSupport.waitFor { !view.findViewById<View>(R.id.closeButton).isShown }
        // the service holds no contact of theirs to copy: they give their own, or the patient's
        assertFalse(view.findViewById<View>(R.id.sameContactSwitch).isShown)
        assertTrue(view.findViewById<View>(R.id.yourContactContainer).isShown)
        // the states picked for their address and the patient's show in the two fields
        val yourState = view.findViewById<TextView>(R.id.ystateInputText)
        val patientState = view.findViewById<TextView>(R.id.stateInputText)
        yourState.performClick()
        VucTestSupport.pick("AZ")
        patientState.performClick()
        VucTestSupport.pick("CA")
        VucTestSupport.waitFor { yourState.text.toString() == "AZ" && patientState.text.toString() == "CA" }
        view.findViewById<android.widget.CompoundButton>(R.id.sameAsPrimarySwitch).isChecked = true
        VucTestSupport.waitFor { true }
        assertFalse(view.findViewById<View>(R.id.yourContactContainer).isShown)
        assertTrue(view.findViewById<View>(R.id.patientContactForm).isShown)
    }
}
