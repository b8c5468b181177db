package org.dorredex.scheduling.fad.calendar

import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import java.time.LocalDate

// Will Return true if day is selectable (weekdays only, no saturday or sunday) and its date is in list
fun CalendarDay.hasSlots(list: List<LocalDate>): Boolean {
    // Days outside the selectable window count as having no slots, even when listed.
    if (!isSelectable()) {
        return false
    }
    return list.contains(date)
}

// Will Return true if day is in month, not before today, not after today plus 90 days, and is a weekday
// (saturday is allowed too when showSaturday is set)
fun CalendarDay.isSelectable(showSaturday: Boolean = false): Boolean {
    if (position != DayPosition.MonthDate) {
        return false
    }
    // Checked against the device date on every call, so today itself stays selectable.
    if (date.isBefore(LocalDate.now())) {
        return false
    }
    // Today plus 90 days is still selectable; only later days are rejected.
    if (date.isAfter(LocalDate.now().plusDays(90))) {
        return false
    }
    // dayOfWeek runs from 1 (Monday) to 7 (Sunday), so above 5 is a weekend day.
    if (!showSaturday && date.dayOfWeek.value > 5) {
        return false
    }
    // With showSaturday set, only Sunday (7) is rejected.
    if (showSaturday && date.dayOfWeek.value > 6) {
        return false
    }
    return true
}

fun CalendarDay.isTodaySelectable(showSaturday: Boolean = false): Boolean {
    return isSelectable(showSaturday) && date == LocalDate.now()
}
