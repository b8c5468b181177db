/*
 * Callback for the calendar header to report the month it scrolls to.
 */
package org.dorredex.scheduling.util

import java.time.YearMonth

interface AvailabilityCalendarMonthListener {
    fun onMonthChanged(month: YearMonth)
}
