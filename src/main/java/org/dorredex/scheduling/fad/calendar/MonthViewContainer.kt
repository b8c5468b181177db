/*
 * Header for one month in the calendar. Each field binds the same view and exposes one child: the
 * weekday titles container, the month title, and the back and forward icons.
 */
package org.dorredex.scheduling.fad.calendar

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.kizitonwose.calendar.view.ViewContainer
import org.dorredex.scheduling.databinding.CalendarDayTitleContainerBinding

class MonthViewContainer(view: View) : ViewContainer(view) {
    val titlesContainer: ViewGroup = CalendarDayTitleContainerBinding.bind(view).weekDayTitleContainer
    val monthTitle: TextView = CalendarDayTitleContainerBinding.bind(view).monthTitle
    val backwardIcon: ImageView = CalendarDayTitleContainerBinding.bind(view).monthBack
    val forwardIcon: ImageView = CalendarDayTitleContainerBinding.bind(view).monthForward
}
