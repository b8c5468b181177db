/*
 * Shows a bottom-sheet month calendar where tapping an enabled day passes that date to the
 * caller's handler and closes the sheet. onCreateView inflates the layout and stores the calendar
 * view, then installs the day binder, which styles and wires each day cell as the calendar binds
 * it. Back presses and outside taps cannot cancel the sheet, so it closes through a day tap, the
 * close button or the restore check in onCreate.
 */
package org.dorredex.scheduling.fad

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
import java.time.LocalDate
import org.dorredex.scheduling.R
import org.dorredex.scheduling.databinding.DialogCalendarBottomSheetBinding
import org.dorredex.scheduling.fad.calendar.DayViewContainer
import org.dorredex.scheduling.fad.calendar.isSelectable
import org.dorredex.scheduling.fad.calendar.isTodaySelectable
import org.dorredex.scheduling.util.setUpDayMonth

/**
 * With the default handler a day tap only closes the sheet; the defaults also let the class be
 * built with no arguments.
 */
class BottomSheetCalendarDialog(
    private val dateSelectHandler: (LocalDate) -> Unit = {}
) : BottomSheetDialogFragment() {
    lateinit var binding : DialogCalendarBottomSheetBinding
    // Set in onCreateView before setUpCalendar reads it; because it is lateinit, reading it
    // earlier throws.
    lateinit var calendar : CalendarView
    private fun setUpCalendar() {
        // Called for each day cell the calendar shows; a cell can be bound again for another day,
        // so each branch sets clickability and colour itself instead of relying on the cell's
        // earlier state.
        val date = object : MonthDayBinder<DayViewContainer> {
            override fun bind(container: DayViewContainer, data: CalendarDay) {
                container.dayView.text = data.date.dayOfMonth.toString()
                if (data.isSelectable()) {
                    container.dayView.isClickable = true
                    container.dayView.setTextColor(requireActivity().getColor(R.color.black))
                    container.dayView.setOnClickListener {
                        dateSelectHandler.invoke(data.date)
                        // The handler gets the date first, then the sheet closes, so one tap
                        // reports exactly one date.
                        dismiss()
                    }
                } else {
                    container.dayView.isClickable = false
                    container.dayView.setTextColor(requireActivity().getColor(R.color.gray200))
                }

                // Runs after the selectable check, so its blue colour replaces whichever colour
                // that branch set.
                if(data.isTodaySelectable()) {
                    container.dayView.isClickable = true
                    container.dayView.setTextColor(requireActivity().getColor(R.color.blue500))
                }
            }

            override fun create(view: View): DayViewContainer {
                return DayViewContainer(view)
            }
        }

        calendar.setUpDayMonth(date, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the framework after a rotation or process restore, the sheet no longer has
        // what its caller gave it, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // 0.4 dims the screen behind the sheet to 40 percent of full dimming.
        dialog.window?.setDimAmount(0.4f)
        // The material sheet container is looked up when the dialog is shown, once its content
        // exists; clearing its background lets the inflated layout's own background show instead.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
            bottomSheet.setBackgroundResource(android.R.color.transparent)
        }
        // Both the dialog and the fragment flag are turned off so back presses and outside taps
        // leave the sheet open.
        dialog.setCancelable(false)
        isCancelable = false

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCalendarBottomSheetBinding.inflate(inflater, container, false)
        calendar = binding.ResultCalendar
        // Must follow the calendar assignment, since setUpCalendar reads that lateinit field.
        setUpCalendar()

        with(binding) {
            dialogClose.setOnClickListener {
                this@BottomSheetCalendarDialog.dismiss()
            }
        }
        return binding.root
    }

}
