/*
 * Shows a returning user's profile screen, bound to ReturnUserProfileViewModel, and navigates to
 * phone editing or to the intake steps when the view model emits events. The binding exists only
 * between onCreateView and onDestroyView. onViewCreated attaches the view model and starts the
 * observers. onResume notifies the view model and logs a screen view whose name depends on the
 * session's visit type.
 */
package org.dorredex.elroro.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import org.dorredex.elroro.R
import org.dorredex.elroro.databinding.FragmentReturnUserProfileBinding
import org.dorredex.elroro.model.VisitType
import org.dorredex.elroro.service.VisitSessionService
import org.dorredex.elroro.viewmodel.ReturnUserProfileViewModel
import org.dorredex.methodistmobile.common.adobe.AdobeEvent
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.koin.android.ext.android.get
import org.koin.java.KoinJavaComponent.inject

class ReturnUserProfileFragment : Fragment() {

    private val viewModel: ReturnUserProfileViewModel by viewModels()

    private var _binding: FragmentReturnUserProfileBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private val visitSessionService: VisitSessionService by inject(VisitSessionService::class.java)

    private fun observe() {

        // Observers use viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.showPhoneEdit.observe(viewLifecycleOwner, {
            // Navigation happens only for content that is not yet handled and whose value is true;
            // a false value does nothing.
            if (it.hasUnhandledContent()) {
                val show: Boolean = it.getContentIfNotHandled()
                if (show) findNavController().navigate(R.id.action_profile_to_phone_edit)
            }
        })

        viewModel.continueToIntake.observe(viewLifecycleOwner, {
            if (it.hasUnhandledContent()) {
                val resume: Boolean = it.getContentIfNotHandled()
                if (resume) findNavController().navigate(R.id.action_profile_to_intake_steps)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReturnUserProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here and must not be used
        // afterwards.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()

        // With VisitType.SomeoneElse the event name is "VUCStep1PatientInfoSomeoneElse"; any other
        // visit type logs the Myself name.
        get<AnalyticsTracker>().trackScreenView(AdobeEvent(if (visitSessionService.visitType == VisitType.SomeoneElse) "VUCStep1PatientInfoSomeoneElse" else "VUCStep1PatientInfoMyself","VUC"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        // Lets LiveData expressions in the layout update while the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        observe()
    }
}
