/*
 * Asks in a bottom sheet whether the user is a new patient for the chosen provider, then routes
 * the answer to another screen. The header puts the passed name into the question text. The No
 * button opens the slot's scheduling URL in a custom tab, and the Yes button opens the chart
 * screen through NavigationManager. Both buttons dismiss the sheet before navigating, and the
 * sheet cannot be cancelled and closes itself when restored from saved state.
 */
package org.dorredex.scheduling.fad

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.dorredex.methodistmobile.common.UrlNavigator
import org.dorredex.methodistmobile.common.navigation.NavigationManager
import org.dorredex.scheduling.R
import org.dorredex.scheduling.databinding.DialogNewPatientBottomSheetBinding
import org.dorredex.scheduling.model.ProviderAvailability
import org.koin.java.KoinJavaComponent

/**
 * The defaults allow the framework's no-argument construction; an empty name keeps the header text
 * unchanged.
 */
class BottomSheetNewPatientPopUpDialog(
    private val name: String = "",
    private val timeSlot: ProviderAvailability.EpicSlot = ProviderAvailability.EpicSlot(webRouting = null)
) : BottomSheetDialogFragment() {
    lateinit var binding : DialogNewPatientBottomSheetBinding

    private fun openEpicWidget() {
        // Fall back to the standalone scheduling page when the slot has no routing URL
        val url = timeSlot.epicRouting ?:
            "https://scheduling.example/mychart/openscheduling/standalone/?vt=${timeSlot.visit_type}&id=${timeSlot.provider_id}&dept=${timeSlot.ehr_location_id}&startdate=${timeSlot.date}"
        // UrlNavigator is fetched from Koin on each call rather than held in a field.
        KoinJavaComponent.get<UrlNavigator>(UrlNavigator::class.java).openCustomTab(requireContext(), url, "FADSearchResults")
    }

    private fun openMyChart() {
        KoinJavaComponent.get<NavigationManager>(NavigationManager::class.java).openMyChart(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the framework after a rotation or process restore, the sheet no longer has
        // what its caller gave it, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0.4f)
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
            bottomSheet.setBackgroundResource(android.R.color.transparent)
        }
        // Keeps back presses and outside taps from closing the sheet, so the user has to pick an
        // answer.
        isCancelable = false

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogNewPatientBottomSheetBinding.inflate(inflater, container, false)

        // replace only changes the text if the resource contains the exact words "this provider".
        // For example, "Is this your first visit with this provider?" with a name N becomes
        // "…visit with N?", and any other wording ignores the name.
        binding.newPatientHeader.text = if(name.isNotEmpty()) {
            requireActivity().getString(R.string.new_patient_question).replace("this provider", name)
        } else {
            requireActivity().getString(R.string.new_patient_question)
        }
        with(binding) {
            // dismiss only schedules the fragment's removal, so the fragment is still attached and
            // requireContext succeeds when the open call runs right after.
            btnNo.setOnClickListener {
                dismiss()
                openEpicWidget()
            }
            btnYes.setOnClickListener {
                dismiss()
                openMyChart()
            }
        }
        return binding.root
    }

}
