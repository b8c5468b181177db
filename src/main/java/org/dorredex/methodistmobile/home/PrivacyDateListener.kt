/*
 * Callback a host implements to receive the date that PrivacyDateDialog confirms.
 */
package org.dorredex.methodistmobile.home

import java.time.LocalDate

interface PrivacyDateListener {
    fun onDateSelected(date: LocalDate)
}
