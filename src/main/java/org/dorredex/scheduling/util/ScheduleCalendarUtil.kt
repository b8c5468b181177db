/*
 * Configures a calendar view to show the current month through three months ahead, with weeks
 * starting on Sunday. It installs the given day binder and either the given header binder or a
 * default one. The default fills in the title and weekday labels and disables the arrow at each
 * end of the range. On an arrow tap it scrolls one month and then tells the optional listener.
 */
package org.dorredex.scheduling.util

import android.view.View
import android.widget.TextView

import androidx.core.view.children

import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.view.CalendarView
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder

import java.time.DayOfWeek
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

import org.dorredex.scheduling.R
import org.dorredex.scheduling.fad.calendar.DayViewContainer
import org.dorredex.scheduling.fad.calendar.MonthViewContainer

fun CalendarView.setUpDayMonth(
    dayBinder: MonthDayBinder<DayViewContainer>,
    monthHeaderBinder: MonthHeaderFooterBinder<MonthViewContainer>?,
    monthListener: AvailabilityCalendarMonthListener? = null
) {
    // Read once at setup, so the range and the arrow limits below stay fixed until setup runs
    // again; the range covers four months inclusive.
    val currentMonth = YearMonth.now()
    val lastMonth = currentMonth.plusMonths(3)
    val daysOfWeek = daysOfWeek(DayOfWeek.SUNDAY)
    setup(currentMonth, lastMonth, daysOfWeek.first())

    this.monthHeaderBinder = monthHeaderBinder ?: object : MonthHeaderFooterBinder<MonthViewContainer> {
        override fun create(view: View) = MonthViewContainer(view)
        override fun bind(container: MonthViewContainer, data: CalendarMonth) {
            container.monthTitle.text = data.yearMonth.format(DateTimeFormatter.ofPattern("MMMM yyyy"))
            // The tag marks a header whose weekday labels are already filled, so reused containers
            // skip this; every child must be a TextView and there must be no more children than
            // days, or the cast or the index fails.
            if (container.titlesContainer.tag == null) {
                container.titlesContainer.tag = data.yearMonth
                container.titlesContainer.children.map { it as TextView }
                    .forEachIndexed { index, textView ->
                        textView.text = daysOfWeek[index].getDisplayName(TextStyle.SHORT, Locale.getDefault())
                    }
            }
            if (data.yearMonth == currentMonth) {
                container.backwardIcon.isClickable = false
                container.backwardIcon.setColorFilter(container.view.context.getColor(R.color.gray200))
            } else {
                container.backwardIcon.isClickable = true
                container.backwardIcon.setColorFilter(container.view.context.getColor(R.color.blue500))
                // The listener captures this binding's month, so a tap steps relative to the shown
                // month: while showing two months ahead, it goes back to one month ahead.
                container.backwardIcon.setOnClickListener {
                    val previousMonth = data.yearMonth.minusMonths(1)
                    smoothScrollToMonth(previousMonth)
                    monthListener?.onMonthChanged(previousMonth)
                }
            }
            // Same upper bound as lastMonth above.
            if (data.yearMonth == currentMonth.plusMonths(3)) {
                container.forwardIcon.isClickable = false
                container.forwardIcon.setColorFilter(container.view.context.getColor(R.color.gray200))
            } else {
                container.forwardIcon.isClickable = true
                container.forwardIcon.setColorFilter(container.view.context.getColor(R.color.blue500))
                container.forwardIcon.setOnClickListener {
                    val nextMonth = data.yearMonth.plusMonths(1)
                    smoothScrollToMonth(nextMonth)
                    monthListener?.onMonthChanged(nextMonth)
                }
            }
        }
    }
    this.dayBinder = dayBinder
}
