/*
 * Dialog that shows the privacy text with the date it was built with, and reports a date back to
 * its host when the first text is tapped. The date makes a round trip: newInstance formats it into
 * the arguments, onViewCreated reads it for display, and the click handler parses the same text
 * back before calling PrivacyDateListener.
 */
package org.dorredex.methodistmobile.home

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import org.dorredex.methodistmobile.R
import org.dorredex.methodistmobile.common.toSpanned
import org.dorredex.methodistmobile.databinding.TitledTextBinding
import timber.log.Timber

class PrivacyDateDialog : DialogFragment() {

    companion object {
        fun newInstance(date: LocalDate): PrivacyDateDialog {
            val fragment = PrivacyDateDialog()
            val args = Bundle()
            // Uses the same pattern as onConfirmClick; both use the default locale, and the parse
            // there only succeeds while the two agree.
            args.putString("PRIVACY_DATE", date.format(DateTimeFormatter.ofPattern("MMM dd, yyyy")))
            fragment.arguments = args
            return fragment
        }
    }

    private var listener: PrivacyDateListener? = null

    private var _binding: TitledTextBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding: TitledTextBinding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // A host that does not implement the interface leaves listener null; the dialog still
            // shows, but clicks report nothing.
            listener = context as PrivacyDateListener
        } catch (e: ClassCastException) {
            Timber.e("ClassCastException: %s", e.message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_Methodist_PrivacyDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        _binding = TitledTextBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments give an empty string, which fails to parse later and so falls back to
        // today.
        val dateText = arguments?.getString("PRIVACY_DATE").orEmpty()

        binding.secondText.movementMethod = LinkMovementMethod()
        binding.secondText.text = getString(R.string.privacy_date_text, dateText).toSpanned()
        binding.firstText.setOnClickListener { onConfirmClick(dateText, it) }
    }

    private fun onConfirmClick(dateText: String, view: View) {
        dismiss()
        val date = try {
            LocalDate.parse(dateText, DateTimeFormatter.ofPattern("MMM dd, yyyy"))
        } catch (e: DateTimeParseException) {
            Timber.e("DateTimeParseException: %s", e.message)
            null
        }
        // Any text that cannot be parsed reports the current date instead of nothing.
        listener?.onDateSelected(date ?: LocalDate.now())
    }
}
