/*
 * Holds one calendar day cell and exposes the day's text view from its binding.
 */
package org.dorredex.scheduling.fad.calendar

import android.view.View
import android.widget.TextView
import com.kizitonwose.calendar.view.ViewContainer
import org.dorredex.scheduling.databinding.CalendarDayBinding

class DayViewContainer(view: View) : ViewContainer(view) {
    val dayView: TextView = CalendarDayBinding.bind(view).DayText
}
