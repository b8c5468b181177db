/*
 * Date helpers for a Monday-to-Friday schedule: fixed-English display formatting, stepping to
 * neighbouring weekdays, weekend and holiday checks, and parsing one text timestamp pattern. The
 * stepping helpers build on isWeekend and isSunday.
 */
package org.dorredex.scheduling.util

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

fun String.capitalizeDayName(): String {
    // Uppercases the whole text before the first comma, so "Monday, Sept. 4" becomes "MONDAY,
    // Sept. 4"; text without a comma is returned unchanged.
    val separatorIndex = indexOf(",")
    return if (separatorIndex != -1) {
        val dayName = substring(0, separatorIndex)
        dayName.uppercase() + substring(separatorIndex)
    } else {
        this
    }
}

fun LocalDate?.formatDate(showDayOfWeek: Boolean = true, showYear: Boolean = true): String =
    if (this != null) {
        // Locale.US keeps names English on any device, and a null date gives an empty string; a
        // Tuesday, September 3 with showYear false gives "Tuesday, Sept. 3".
        val monthName = this.month.getDisplayName(TextStyle.FULL, Locale.US)
        val day = this.dayOfMonth
        val year = this.year

        val outputDateFormat = if (showDayOfWeek) {
            val dayWeek = this.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.US)
            "$dayWeek, "
        } else {
            ""
        }

        // Short month names stay whole, September becomes "Sept.", the rest are cut to three letters
        val monthAbbr = when (monthName) {
            "September" -> "Sept."
            "May", "June", "July", "April","March" -> monthName
            else -> "${monthName.take(3)}."
        }

        if (showYear) {
            "$outputDateFormat$monthAbbr $day, $year"
        } else {
            "$outputDateFormat$monthAbbr $day"
        }
    } else ""

fun LocalDate.getAllWeekDays(): List<LocalDate> {
    val weekDays = mutableListOf<LocalDate>()
    // Starts here, or on the next Monday if this is a weekend, and stops before Saturday, so
    // Wednesday yields Wednesday to Friday and the list is never empty.
    var date = if (this.isWeekend()) this.getNextWeekDay() else this

    while (!date.isWeekend()) {
        weekDays.add(date)
        date = date.plusDays(1)
    }

    return weekDays
}

/**
 * Always moves at least one day: Friday goes to Monday, or to Saturday when showSaturday is true.
 */
fun LocalDate.getNextWeekDay(showSaturday: Boolean = false): LocalDate {
    var date = plusDays(1)
    if (!showSaturday) {
        while (date.isWeekend()) date = date.plusDays(1)
    } else {
        while (date.isSunday()) date = date.plusDays(1)
    }
    return date
}

fun LocalDate.getNextWeekDays(): MutableList<LocalDate> {
    val dates = mutableListOf<LocalDate>()
    // 8 minus the ISO value (Monday 1, Sunday 7) is 7 on Monday and 1 on Sunday, so this is always
    // the next Monday, never today.
    val firstDayOfWeek = plusDays((8 - this.dayOfWeek.value).toLong())
    dates.add(firstDayOfWeek)
    dates.add(firstDayOfWeek.plusDays(1))
    dates.add(firstDayOfWeek.plusDays(2))
    dates.add(firstDayOfWeek.plusDays(3))
    dates.add(firstDayOfWeek.plusDays(4))
    return dates
}

fun LocalDate.getPreviousWeekDay(showSaturday: Boolean = false): LocalDate {
    var date = this.minusDays(1)

    if (!showSaturday) {
        while (date.isWeekend()) date = date.minusDays(1)
    } else {
        while (date.isSunday()) date = date.minusDays(1)
    }

    return date
}

fun LocalDate.isHoliday(holidays: List<LocalDate>): Boolean {
    if (holidays.isNullOrEmpty()) return false
    return holidays.any { this.isEqual(it) }
}

fun LocalDateTime.isHolidayEvening(holidays: List<LocalDate>): Boolean {
    val nextDate = this.toLocalDate().plusDays(1)
    // True from 19:00 on the day before a listed holiday, matching the Friday-evening cutoff in
    // LocalDateTime.isWeekend.
    return nextDate.isHoliday(holidays) && this.hour >= 19
}

fun LocalDate.isSaturday(): Boolean = this.dayOfWeek.value == 6

fun LocalDate.isSunday(): Boolean = this.dayOfWeek.value == 7

fun LocalDate.isWeekend(): Boolean = this.dayOfWeek.value == 6 || this.dayOfWeek.value == 7

fun LocalDateTime.isWeekend(): Boolean = (this.dayOfWeek.value == 5 && this.hour >= 19) || this.dayOfWeek.value == 6 || this.dayOfWeek.value == 7

/**
 * The local date is read in the string's own zone, with no conversion; text not matching the
 * pattern throws DateTimeParseException.
 */
fun String.toLocalDate(): LocalDate = LocalDate.from(
    ZonedDateTime.parse(this, DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH))
)
