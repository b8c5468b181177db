/*
 * Shows a month calendar in a bottom sheet and hands the picked date back to the caller. Each day
 * cell is bound through the binder that setUpCalendar passes to setUpDayMonth. A click on a
 * selectable day calls dateSelectHandler with that date and then closes the sheet. onCreateView
 * inflates the layout, stores binding and calendar, and only then calls setUpCalendar, so both
 * lateinit fields are set before any cell is bound. Back presses and outside taps do not cancel
 * the sheet. It closes on a day click, on the close button, or at once when re-created from saved
 * state.
 */
package org.dorredex.scheduling.mammo

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.view.CalendarView
import com.kizitonwose.calendar.view.MonthDayBinder
import org.dorredex.scheduling.R
import org.dorredex.scheduling.databinding.DialogCalendarBottomSheetBinding
import org.dorredex.scheduling.fad.calendar.DayViewContainer
import org.dorredex.scheduling.fad.calendar.isSelectable
import org.dorredex.scheduling.fad.calendar.isTodaySelectable
import org.dorredex.scheduling.util.setUpDayMonth
import java.time.LocalDate

/**
 * showWeekend goes to both selectability checks in bind. The default handler does nothing, so a
 * sheet built without one just closes when a day is picked.
 */
class BottomSheetMammoCalendar(private val showWeekend: Boolean = false,
                       private val dateSelectHandler: ((LocalDate) -> Unit) = {}) : BottomSheetDialogFragment() {

    // Assigned in onCreateView. Reading it earlier throws, because lateinit has no default value.
    lateinit var calendar : CalendarView
    lateinit var binding: DialogCalendarBottomSheetBinding

    private fun setUpCalendar() {
        calendar.setUpDayMonth(object : MonthDayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(
                view
            )

            override fun bind(container: DayViewContainer, data: CalendarDay) {
                container.dayView.text = data.date.dayOfMonth.toString()


                // A day that passes isSelectable gets black text and a listener that reports its
                // date before dismissing. Any other day is grayed out and made unclickable.
                if (data.isSelectable(showWeekend)) {
                    container.dayView.isClickable = true
                    container.dayView.setTextColor(requireActivity().getColor(R.color.black))
                    container.dayView.setOnClickListener {
                        dateSelectHandler(data.date)
                        this@BottomSheetMammoCalendar.dismiss()
                    }
                } else {
                    container.dayView.isClickable = false
                    container.dayView.setTextColor(requireActivity().getColor(R.color.gray200))
                }

                // This check runs after the branch above, so it has the last word on the color. A
                // day passing isTodaySelectable ends up blue and clickable even if isSelectable
                // rejected it.
                if (data.isTodaySelectable(showWeekend)) {
                    container.dayView.isClickable = true
                    container.dayView.setTextColor(requireActivity().getColor(R.color.blue500))
                }
            }
        }, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the framework after a rotation or process restore, the sheet no longer has
        // what its caller gave it, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Set the background dim amount
        dialog.window?.setDimAmount(0.4f)

        // The container is looked up once the dialog is showing. Its background is then made
        // transparent, so only the inflated layout's own background is drawn.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
            bottomSheet.setBackgroundResource(android.R.color.transparent)
        }

        // Both the dialog and the fragment are marked non-cancelable, so back presses and outside
        // taps leave the sheet open.
        dialog.setCancelable(false)
        isCancelable = false

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to container here; the fragment attaches the returned root
        // itself.
        binding = DialogCalendarBottomSheetBinding.inflate(inflater, container, false)
        calendar = binding.ResultCalendar
        setUpCalendar()
        binding.dialogClose.setOnClickListener {
            this@BottomSheetMammoCalendar.dismiss()
        }
        return binding.root
    }
}
