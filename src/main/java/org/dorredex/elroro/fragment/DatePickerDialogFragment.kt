/*
 * Date picker dialog whose start date, optional passthrough tag and future-date block travel in
 * its arguments Bundle, so they survive fragment recreation. The companion's newInstance writes
 * those arguments, and onCreateDialog reads them back, falling back to today. The picked date,
 * along with the tag, goes to the handler listener, and a cancel goes to cancelHandler. Both
 * listeners are plain fields that the caller assigns.
 */
package org.dorredex.elroro.fragment

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.widget.DatePicker
import androidx.annotation.RequiresApi
import androidx.fragment.app.DialogFragment
import java.time.Instant
import java.time.LocalDate
import org.dorredex.elroro.R

class DatePickerDialogFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {
    companion object {
        const val YEAR = "arg_year"
        const val MONTH = "arg_month"
        const val DAY = "arg_day"
        const val EXTRA = "arg_extra"
        const val BlockFuture = "arg_block_future"

        fun newInstance(
            year: Int?,
            month: Int?,
            dayOfMonth: Int?,
            extra: String? = null,
            blockFutureDates: Boolean = false
        ): DatePickerDialogFragment {
            val fragment = DatePickerDialogFragment()

            val args = Bundle()
            // A date is stored only if all three parts are given; otherwise none are stored, and
            // the dialog opens on today.
            if (year != null && month != null && dayOfMonth != null) {
                args.putInt(YEAR, year)
                args.putInt(MONTH, month)
                args.putInt(DAY, dayOfMonth)
            }
            // Null and empty are both left out, so onDateSet passes null as extra in either case.
            if (!extra.isNullOrEmpty()) {
                args.putString(EXTRA, extra)
            }
            // Stored every time, so the flag read in onCreateDialog always reflects the caller's
            // choice.
            args.putBoolean(BlockFuture, blockFutureDates)
            fragment.arguments = args

            return fragment
        }
    }

    interface DatePickerListener {
        fun onDateSet(year: Int, month: Int, dayOfMonth: Int, extra: String? = null)
    }

    interface DatePickerCancelListener {
        fun onDatePickerCancelled()
    }

    var cancelHandler: DatePickerCancelListener? = null
    var handler: DatePickerListener? = null

    private var extra: String? = null

    /**
     * Runs when the user cancels, for example with back or by tapping outside, but not when a date
     * is set.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelHandler?.onDatePickerCancelled()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val today = LocalDate.now()
        // A default is used only when a key is missing; for example, with no date arguments in
        // March, the picker opens on the current day with month 2.
        val yearBundle = arguments?.getInt(YEAR, today.year) ?: today.year
        // DatePickerDialog months are zero-based
        val monthBundle = arguments?.getInt(MONTH, today.monthValue - 1) ?: (today.monthValue - 1)
        val dayBundle = arguments?.getInt(DAY, today.dayOfMonth) ?: today.dayOfMonth
        val blockFuture = arguments?.getBoolean(BlockFuture) ?: false
        extra = arguments?.getString(EXTRA)

        return DatePickerDialog(
            requireContext(),
            R.style.MySpinnerDatePickerStyle,
            this,
            yearBundle,
            monthBundle,
            dayBundle
        ).apply {
            if (blockFuture) {
                // Caps selection at the current moment in epoch milliseconds, so days after today
                // are disabled.
                this.datePicker.maxDate = Instant.now().toEpochMilli()
            }
        }
    }

    // This is called when the date has been set by the user
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Month is passed through unchanged, so listeners get the zero-based value, along with the
        // extra tag read from the arguments.
        handler?.onDateSet(year, month, dayOfMonth, extra)
    }
}
