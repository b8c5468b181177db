/*
 * Collects PIN digits as a string in LiveData, and validationEvents maps every change of that
 * string to Event(true) when it has exactly four characters or to null otherwise.
 */
package org.dorredex.methodistmobile.mychart.fragment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import org.dorredex.methodistmobile.common.livedata.Event

class PinEntryViewModel(
        application: Application
) : AndroidViewModel(application) {

    private val digits = MutableLiveData<String>()
    private val messages = MutableLiveData<Event<String>>()

    // Emits an event once four digits have been entered
    private val validation: LiveData<Event<Boolean>?> = digits.map {
        if (it?.length == 4) Event(true) else null
    }

    fun appendDigit(digit: String) {
        // A null value starts from the digit alone; otherwise the digit is appended, for example
        // "12" plus "3" gives "123".
        digits.value = digits.value?.let { it + digit } ?: digit
    }

    fun deleteDigit() {
        digits.value?.apply {
            if (length > 0) {
                // Setting the value applies at once, so digits.value returns the shortened string
                // right after this call.
                digits.value = dropLast(1)
            }
        }
    }

    fun clearDigits() {
        // Null and empty values are left as they are; postValue applies the empty string later,
        // not at once.
        digits.value?.let { if (it.isNotEmpty()) digits.postValue("") }
    }

    val messageEvents: LiveData<Event<String>>
        get() = messages

    fun getDigits(): LiveData<String> {
        return digits
    }

    val validationEvents: LiveData<Event<Boolean>?>
        get() = validation

    companion object
}
