/*
 * Shows the visit-resume layout bound to VisitResumeViewModel and reacts to two view-model events:
 * a code that is passed back to resumeVisit, and a not-found flag that opens an apology dialog.
 * That dialog leads to the main screen and closes the activity. onCreateView sets the binding,
 * onViewCreated then starts the observers, and onDestroyView clears the binding.
 */
package org.dorredex.elroro.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import org.dorredex.elroro.R
import org.dorredex.elroro.databinding.FragmentVisitResumeBinding
import org.dorredex.elroro.helper.NavigationHelper
import org.dorredex.elroro.viewmodel.VisitResumeViewModel
import org.dorredex.methodistmobile.common.showAlertDialog
import org.koin.android.ext.android.getKoin
import timber.log.Timber

class ResumeVisitFragment : Fragment() {
    private var _binding: FragmentVisitResumeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because it unwraps _binding with
     * !!.
     */
    private val binding get() = _binding!!
    private val viewModel: VisitResumeViewModel by viewModels()

    private fun handleVisitNotFound() {
        requireContext().showAlertDialog(
            message = getString(R.string.resume_visit_expired),
            title = getString(R.string.we_apologize),
            positiveText = getString(R.string.ok),
            positiveCallback = {
                try {
                    // NavigationHelper is fetched from Koin only when OK is tapped. Any failure is
                    // logged, and the activity is finished either way.
                    val navigationHelper = getKoin().get<NavigationHelper>()
                    navigationHelper.navigateToMain(requireContext())
                } catch (e: Exception) {
                    Timber.e(e)
                }
                requireActivity().finish()
            }
        )
    }

    private fun observe() {
        // Bound to the view lifecycle, so observers stop with each destroyed view and are added
        // again for a new one.
        viewModel.resumeVisitLiveData.observe(viewLifecycleOwner) { event ->
            if (event.hasUnhandledContent()) {
                val code = event.getContentIfNotHandled()
                // Assumes unhandled content is never null.
                viewModel.resumeVisit(code!!, requireActivity())
            }
        }
        viewModel.visitNotFoundLiveData.observe(viewLifecycleOwner) { event ->
            if (event.hasUnhandledContent()) {
                val isVisitNotFound: Boolean = event.getContentIfNotHandled()
                if (isVisitNotFound) {
                    handleVisitNotFound()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVisitResumeBinding.inflate(
            inflater, container, false
        )
        binding.viewModel = viewModel
        // Lets LiveData used in the layout update the views.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy so the fragment does not keep it.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe()
    }
}
