/*
 * Calls the demographic and session services directly on a plain Application and compares their
 * answers with string resources. The validators return null for a valid value and an error string
 * otherwise, while validateSSN returns a Boolean. The session tests set a practice or a visit
 * result code and read the derived cost and reason. The last test starts a Koin container holding
 * both services for the two intake view models and always stops it, so the container doesn't
 * outlive that test.
 */
package org.dorredex.elroro

import android.app.Activity
import java.time.LocalDate
import org.dorredex.elroro.service.DemographicsService
import org.dorredex.elroro.service.DemographicsServiceImpl
import org.dorredex.elroro.service.VisitSessionService
import org.dorredex.elroro.service.VisitSessionServiceImpl
import org.dorredex.elroro.viewmodel.IntakeMySelfViewModel
import org.dorredex.elroro.viewmodel.IntakeSomeOneViewModel
import org.elroro.services.practices.models.PracticeCareMode
import org.elroro.services.practices.models.PracticePaymentAvailability
import org.elroro.services.virtualvisit.VirtualService
import org.elroro.services.virtualvisit.models.VirtualPractice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The intake's name, age and required-field rules, and what the session reports after a visit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VisitRulesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun namesAndRequiredValues() {
        val rules = DemographicsServiceImpl(app)
        val required = app.getString(R.string.required_validation_error)
        // Hyphens, apostrophes and spaces are accepted. Empty input gives the required error, and
        // a leading digit gives the character error.
        assertNull(rules.nameValidator("Ann-Marie O'Neil"))
        assertEquals(required, rules.nameValidator(""))
        assertEquals(app.getString(R.string.name_char_error), rules.nameValidator("3Ann"))
        // The middle name is optional, so empty input is valid.
        assertNull(rules.middleNameValidator(""))
        // Whitespace-only text counts as empty. The type argument lets null be passed, and it also
        // gives the required error.
        assertEquals(required, rules.requiredValidator("  "))
        assertEquals(required, rules.requiredValidator<String?>(null))
        assertTrue(rules.validateSSN(null))
        assertFalse(rules.validateSSN("123"))
    }

    @Test
    fun ageLimitsOfTheAccountOwnerAndThePatient() {
        val rules = DemographicsServiceImpl(app)
        // The dates are relative to today, so the limits hold on any run day. Exactly 18 years ago
        // passes, and one day later fails.
        val today = LocalDate.now()
        assertNull(rules.ageValidator18(today.minusYears(18)))
        assertEquals(app.getString(R.string.dob_validation_error_18), rules.ageValidator18(today.minusYears(18).plusDays(1)))
        // For the patient, exactly two years passes, one year fails, and a missing date gives the
        // required error.
        assertNull(rules.ageValidator2(today.minusYears(2)))
        assertEquals(app.getString(R.string.dob_validation_error_2), rules.ageValidator2(today.minusYears(1)))
        assertEquals(app.getString(R.string.required_validation_error), rules.ageValidator2(null))
    }

    @Test
    fun visitResultCodesGiveTheirReasonAndDefaultPriceWithoutPractice() {
        val session = VisitSessionServiceImpl(app)
        // With no practice set, the cost is the string "50".
        assertEquals("50", session.visitCost)
        session.visitResultCode = VirtualService.VISIT_DECLINED_BY_PROVIDER_RESULT_CODE
        assertEquals(app.getString(R.string.visit_declined), session.visitNotCompleteReason)
        session.visitResultCode = Activity.RESULT_CANCELED
        assertEquals(app.getString(R.string.visit_canceled), session.visitNotCompleteReason)
        // An unmapped code such as 42 gives no reason, only null.
        session.visitResultCode = 42
        assertNull(session.visitNotCompleteReason)
    }

    @Test
    fun aPracticeWithoutRegionsCostsTheDefaultPrice() {
        val session = VisitSessionServiceImpl(app)
        // A practice built with these arguments, which the test name calls regionless, still gives
        // the default cost of "50".
        session.setVirtualPractice(VirtualPractice("p1", "Virtual care", PracticeCareMode.Virtual, PracticePaymentAvailability(true, true, true), false))
        assertEquals("50", session.visitCost)
    }

    @Test
    fun bothIntakeFormsReportTheLoginEmailMissingOnlyWhenBlank() {
        // Both services are registered before the view models are built, and the finally block
        // stops the container even when an assertion fails.
        startKoin { modules(module {
            single<VisitSessionService> { VisitSessionServiceImpl(app) }
            single<DemographicsService> { DemographicsServiceImpl(app) }
        }) }
        try {
            // Each form is reduced to its email input and its emailNotFound event, so one loop
            // checks both forms.
            val forms = listOf(IntakeMySelfViewModel(app).let { it.email to it.emailNotFound },
                IntakeSomeOneViewModel(app).let { it.email to it.emailNotFound })
            for ((email, emailNotFound) in forms) {
                emailNotFound.observeForever { }
                email.value = "pat@vuc.example"
                assertNull(emailNotFound.value)
                email.value = " "
                // A single space counts as blank. It raises an event with content true, and this
                // first read through getContentIfNotHandled returns it.
                assertEquals(true, emailNotFound.value?.getContentIfNotHandled())
            }
        } finally {
            stopKoin()
        }
    }
}
