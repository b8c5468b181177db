/*
 * Shows a bottom sheet with a month calendar in which only days passing hasSlots(dates) are
 * tappable; tapping one passes its date to the handler and closes the sheet. The sheet shares
 * AdditionalSlotsViewModel with its parent fragment, whose startDate decides which day is drawn
 * selected. onViewCreated watches startDate, redraws the old and new selected days and scrolls to
 * the new month. The sheet cannot be cancelled, so it closes only through the close button or a
 * day tap.
 */
package org.dorredex.scheduling.fad.additional

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.yearMonth
import com.kizitonwose.calendar.view.CalendarView
import com.kizitonwose.calendar.view.MonthDayBinder
import java.time.LocalDate
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.dorredex.scheduling.R
import org.dorredex.scheduling.databinding.DialogCalendarBottomSheetBinding
import org.dorredex.scheduling.fad.calendar.DayViewContainer
import org.dorredex.scheduling.fad.calendar.hasSlots
import org.dorredex.scheduling.fad.calendar.isTodaySelectable
import org.dorredex.scheduling.util.setUpDayMonth
import timber.log.Timber

/**
 * The dates and handler live only in constructor fields, so an instance the framework builds
 * itself gets the empty defaults.
 */
class AdditionalCalendarBottomDialog(
    private val dates: List<LocalDate> = emptyList(),
    private val dateSelectHandler: (LocalDate) -> Unit = {}
) : BottomSheetDialogFragment() {

    lateinit var binding: DialogCalendarBottomSheetBinding
    lateinit var calendar: CalendarView
    // Last date the binder drew as selected; onViewCreated uses it to redraw that day once
    // startDate moves elsewhere.
    private var currentSelection: LocalDate? = null
    // Scoped to the parent fragment, so the sheet must be shown from a fragment's child fragment
    // manager or requireParentFragment throws.
    private val viewModel by viewModels<AdditionalSlotsViewModel>(ownerProducer = { requireParentFragment() })

    private fun setUpCalendar() {
        val dayBinder = object : MonthDayBinder<DayViewContainer> {
            override fun bind(container: DayViewContainer, data: CalendarDay) {
                container.dayView.text = data.date.dayOfMonth.toString()
                // Day containers are reused across months, so any previous highlight is cleared
                // before the styling below.
                container.dayView.background = null
                // Colours are applied in order: black, then blue for today, then white on a circle
                // for the selected day, so each later step overrides the earlier one.
                if (data.hasSlots(dates)) {
                    container.dayView.isClickable = true
                    container.dayView.setTextColor(requireActivity().getColor(R.color.black))
                    container.dayView.setOnClickListener {
                        dateSelectHandler(data.date)
                        dismiss()
                    }
                    if (data.isTodaySelectable()) {
                        container.dayView.setTextColor(requireActivity().getColor(R.color.blue500))
                    }
                    // Highlight the currently selected start date
                    if (data.date == viewModel.startDate.value) {
                        container.dayView.setTextColor(requireActivity().getColor(R.color.white))
                        container.dayView.setBackgroundResource(R.drawable.bg_blue_circle)
                        currentSelection = data.date
                    }
                } else {
                    container.dayView.isClickable = false
                    container.dayView.setTextColor(requireActivity().getColor(R.color.gray200))
                }
            }

            override fun create(view: View): DayViewContainer {
                return DayViewContainer(view)
            }
        }

        calendar.setUpDayMonth(dayBinder, null)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the framework after a rotation or process restore, the sheet no longer has
        // what its caller gave it, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Dims the screen behind the sheet to 40 percent.
        dialog.window?.setDimAmount(0.4f)

        // The design_bottom_sheet container exists only once the dialog is shown, so its
        // background is made transparent here and the layout's own background shows instead.
        dialog.setOnShowListener {
            val bottomSheet =
                dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
            bottomSheet.setBackgroundResource(android.R.color.transparent)
        }
        // Both the dialog flag and the fragment flag are cleared, so neither back press nor an
        // outside tap closes the sheet.
        dialog.setCancelable(false)
        isCancelable = false
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogCalendarBottomSheetBinding.inflate(inflater, container, false)
        // Must be assigned before setUpCalendar, which binds days on this view.
        calendar = binding.ResultCalendar
        setUpCalendar()
        binding.dialogClose.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collects only while the view is at least STARTED, skips repeated values and ignores a
        // null start date.
        viewModel.startDate
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .distinctUntilChanged()
            .filterNotNull()
            .onEach { date ->
                if (date != currentSelection) {
                    // notifyDateChanged re-runs bind for that day. When the selection moves from
                    // the 3rd to the 10th, the 3rd is redrawn without the highlight because it no
                    // longer equals startDate, and binding the 10th stores it in currentSelection.
                    currentSelection?.let { calendar.notifyDateChanged(it) }
                    calendar.notifyDateChanged(date)
                }
                // Runs even when the date is unchanged, so the first emission brings the selected
                // month into view.
                calendar.scrollToMonth(date.yearMonth)
            }
            .catch { Timber.e(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

}
