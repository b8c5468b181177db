/*
 * Shows a screen for a visit that did not complete, taking the reason from the shared
 * VisitSessionService. It also offers a button to call support and a button to return to the
 * dashboard. The binding exists from onCreateView to onDestroyView, and the action bar is hidden
 * between onResume and onStop.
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
import org.dorredex.elroro.databinding.FragmentVisitCancelBinding
import org.dorredex.elroro.service.VisitSessionService
import org.dorredex.methodistmobile.common.UrlNavigator
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class VisitCancelFragment : Fragment() {
    private var _binding: FragmentVisitCancelBinding? = null
    /**
     * The number passed to UrlNavigator.dialPhone when the call button is tapped.
     */
    private val supportPhone = "555-010-0199"
    private val visitSessionService: VisitSessionService by inject()

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    private fun setUpUI() {
        val visitNotCompleteReason = visitSessionService.visitNotCompleteReason

        // A null or empty reason, for example "", hides both the reason label and its detail
        // instead of showing an empty field.
        if (!visitNotCompleteReason.isNullOrEmpty()) {
            binding.reasonDetail.text = visitNotCompleteReason
        } else {
            binding.reason.visibility = View.GONE
            binding.reasonDetail.visibility = View.GONE
        }

        binding.buttonCall.setOnClickListener {
            // UrlNavigator is resolved from Koin on each tap rather than held as a field.
            get<UrlNavigator>().dialPhone(requireContext(), supportPhone)
        }

        binding.goVisit.setOnClickListener {
            // Clears the stored result code on the shared service before leaving, so the value
            // does not persist in the service after this screen.
            visitSessionService.visitResultCode = null
            findNavController().navigate(R.id.action_cancel_to_dashboard)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentVisitCancelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The cast throws if the host is not an AppCompatActivity, and onStop shows the action bar
     * again.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()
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
