/*
 * Dialog that shows the terms text and lets the user accept or decline, passing the choice to the
 * hosting activity through TermsContent.ActionCallback. Every text comes from a string resource
 * turned into spanned text. Each button dismisses the dialog and then calls back.
 */
package org.dorredex.methodistmobile.home

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import org.dorredex.methodistmobile.R
import org.dorredex.methodistmobile.common.toSpanned
import org.dorredex.methodistmobile.databinding.ActionCardBinding
import timber.log.Timber

class TermsBottomSheet : DialogFragment() {

    private var _binding: ActionCardBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding: ActionCardBinding get() = _binding!!

    private var listener: TermsContent.ActionCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // Casts the activity rather than the context passed in; if the activity does not
            // implement the callback, listener stays null and both buttons only dismiss.
            listener = activity as TermsContent.ActionCallback
        } catch (e: ClassCastException) {
            Timber.e("ClassCastException: %s", e.message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_Methodist_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = ActionCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpUI()
    }

    private fun setUpUI() = with(binding) {
        // Lets taps open links in the spanned terms type text; only this view is given a movement
        // method.
        typeView.movementMethod = LinkMovementMethod()
        typeView.text = getString(R.string.terms_type).toSpanned()
        nameView.text = getString(R.string.terms_name).toSpanned()
        amountView.text = getString(R.string.terms_amount).toSpanned();
        noteView.text = getString(R.string.terms_note).toSpanned()
        infoView.text = getString(R.string.terms_info).toSpanned()
        extraView.text = getString(R.string.terms_extra).toSpanned()
        badgeView.text = getString(R.string.terms_badge).toSpanned()

        // The method references match the single-argument shape of View.OnClickListener, which is
        // why both handlers take a view they do not use.
        secondaryButton.setOnClickListener(this@TermsBottomSheet::onNegativeClick)
        primaryButton.setOnClickListener(this@TermsBottomSheet::onPositiveClick)
    }

    private fun onNegativeClick(view: View) {
        dismiss()
        listener?.onTermsDeclined()
    }

    private fun onPositiveClick(view: View) {
        dismiss()
        listener?.onTermsAccepted()
    }
}
