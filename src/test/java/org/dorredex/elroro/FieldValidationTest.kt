/*
 * Builds the intake's input fields directly and feeds them values through their LiveData. Each
 * test then reads the resulting error text and state icon. The required field takes two lambdas: a
 * validator that returns an error string or null, and a callback that the test counts. Each test
 * observes the icon LiveData forever before it sets input. Hiding a field through visible is also
 * checked: once hidden, a field reports no error.
 */
package org.dorredex.elroro

import androidx.lifecycle.Observer
import org.dorredex.elroro.viewmodel.SSNInputField
import org.dorredex.elroro.viewmodel.UserInputField
import org.dorredex.elroro.viewmodel.UserInputOptionField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The rules of the intake fields: required text, optional text and the last four of the SSN. They
 * need no app start, so a plain Application hosts them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FieldValidationTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun requiredFieldShowsErrorAndRedIconOnlyWhileEmpty() {
        var validated = 0
        // The validator returns the required error for blank text and null otherwise. The second
        // lambda counts validations.
        val field = UserInputField<String>({ if (it.isBlank()) app.getString(R.string.required_validation_error) else null }, { validated++ })
        val icons = mutableListOf<Int?>()
        field.stateDrawable.observeForever(Observer { icons += it })
        field.userInput.value = ""
        assertEquals(app.getString(R.string.required_validation_error), field.inputValidError.value)
        field.userInput.value = "Ann"
        assertNull(field.inputValidError.value)
        // Two inputs give exactly two icons, red for "" and then blue for "Ann". No icon is
        // recorded before the first input, and the callback has run twice.
        assertEquals(listOf(R.drawable.ic_red_error, R.drawable.ic_blue_correct), icons)
        assertEquals(2, validated)
        // a hidden field is never in error
        field.visible.value = false
        field.userInput.value = ""
        assertNull(field.inputValidError.value)
    }

    @Test
    fun optionalFieldShowsNoIconWhenLeftEmpty() {
        // On an optional field, empty input leaves the icon null rather than red, and any text
        // turns it blue.
        val field = UserInputOptionField()
        field.stateDrawable.observeForever { }
        field.userInput.value = ""
        assertNull(field.stateDrawable.value)
        field.userInput.value = "B"
        assertEquals(R.drawable.ic_blue_correct, field.stateDrawable.value)
    }

    @Test
    fun ssnTakesBlankOrExactlyFourCharacters() {
        // The empty lambda is the field's callback; the SSN rules are driven through ssnValidator.
        val ssn = SSNInputField({}, app)
        ssn.ssnDrawable.observeForever { }
        // Two characters give the SSN error and the red icon. Four characters pass, and so does
        // blank input. Once the field is hidden, even one character gives no error.
        ssn.ssnValidator("12")
        assertEquals(app.getString(R.string.ssn_validation_error), ssn.ssnValidError.value)
        assertEquals(R.drawable.ic_red_error, ssn.ssnDrawable.value)
        ssn.ssnValidator("1234")
        assertNull(ssn.ssnValidError.value)
        ssn.ssnValidator("")
        assertNull(ssn.ssnValidError.value)
        ssn.visible.value = false
        ssn.ssnValidator("1")
        assertNull(ssn.ssnValidError.value)
    }
}
