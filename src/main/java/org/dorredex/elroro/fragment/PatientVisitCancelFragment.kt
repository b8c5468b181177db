/*
 * Shows the screen after a visit is cancelled and offers two exits: start another visit from the
 * dashboard, or close the whole flow. Closing asks a NavigationHelper resolved from Koin to open
 * the main screen, then finishes the host activity. The action bar is hidden from onResume until
 * onStop, and each resume records an analytics screen view. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package org.dorredex.elroro.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import org.dorredex.elroro.R
import org.dorredex.elroro.databinding.FragmentPatientVisitCancelBinding
import org.dorredex.elroro.helper.NavigationHelper
import org.dorredex.elroro.service.VisitSessionService
import org.dorredex.methodistmobile.common.adobe.AdobeEvent
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class PatientVisitCancelFragment : Fragment() {

    private val visitSessionService: VisitSessionService by inject()

    private var _binding: FragmentPatientVisitCancelBinding? = null

    /**
     * Non-null only while the view exists; reading it before onCreateView or after onDestroyView
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!

    private fun setUpUI() {
        binding.anotherVisit.setOnClickListener {
            // The result code on the injected session service is reset before the dashboard is
            // shown.
            visitSessionService.visitResultCode = null
            findNavController().navigate(R.id.action_patient_cancel_to_dashboard)
        }

        binding.buttonClose.setOnClickListener {
            try {
                val navigationHelper = get<NavigationHelper>()
                navigationHelper.navigateToMain(requireContext())
                requireActivity().finish()
            } catch (e: ClassNotFoundException) {
                requireActivity().finish()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPatientVisitCancelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()
        // Resolved and sent on every resume, so a screen view is recorded each time this screen
        // returns to the foreground.
        val analyticsTracker = get<AnalyticsTracker>()
        analyticsTracker.trackScreenView(AdobeEvent("VUCCancellation", "VUC"))
    }

    override fun onStop() {
        super.onStop()
        (requireActivity() as AppCompatActivity).supportActionBar?.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUI()
    }
}
