/*
 * Shows a full-screen dialog with the permission disclosure texts and reports the user's choice to
 * the hosting activity. onAttach casts the activity to VUCPermissionDisclosureHandler. If that
 * cast fails, the error is logged and the handler stays null, so the buttons only dismiss the
 * dialog. onCreate applies the dialog style, and onViewCreated fills in the texts and wires the
 * buttons.
 */
package org.dorredex.elroro.fragment

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import org.dorredex.elroro.R
import org.dorredex.elroro.databinding.FragmentVucPermissionDisclosureBinding
import org.dorredex.methodistmobile.common.toSpanned
import timber.log.Timber

class VUCPermissionDisclosureFragment : DialogFragment() {
    private var _binding: FragmentVucPermissionDisclosureBinding? = null
    /**
     * Null when the host activity does not implement VUCPermissionDisclosureHandler or when the
     * cast threw.
     */
    private var handler: VUCPermissionDisclosureHandler? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement the interface makes this cast throw. Catching
            // Throwable keeps the dialog usable without a callback.
            handler = activity as VUCPermissionDisclosureHandler
        } catch (th: Throwable) {
            Timber.e(th)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, which is why it is applied here in
        // onCreate rather than in a later callback.
        setStyle(STYLE_NORMAL, R.style.fullscreen_dialog)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentVucPermissionDisclosureBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // Only privacyEnd gets LinkMovementMethod, so only links in that text respond to taps.
            privacyEnd.movementMethod = LinkMovementMethod()
            // The string resources are converted to spanned text, so markup in them is rendered
            // instead of shown literally.
            privacyEnd.text = getString(R.string.disclosure_more).toSpanned()

            privacyCamera.text = getString(R.string.disclosure_camera).toSpanned()
            privacyPhone.text = getString(R.string.disclosure_phone).toSpanned()
            privacyMicrophone.text = getString(R.string.disclosure_microphone).toSpanned()
            privacyStoredInfo.text = getString(R.string.disclosure_stored_info).toSpanned()

            disclosureTitle.text = getString(R.string.vuc_permission_disclosure_title).toSpanned()

            btnAgree.setOnClickListener {
                // The dialog is dismissed before the host is told the result. The exit button
                // below reports false in the same order.
                dismiss()
                handler?.prominentDisclosureAccepted(true)
            }
            btnExit.setOnClickListener {
                dismiss()
                handler?.prominentDisclosureAccepted(false)
            }
        }
    }
}
