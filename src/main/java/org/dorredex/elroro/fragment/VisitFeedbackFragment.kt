/*
 * Shows a post-visit feedback form and reacts to two one-shot view model events: one opens the
 * main screen and one starts myChartLauncher. Either event logs the same analytics action and then
 * finishes the host activity. The binding is created in onCreateView, wired in onViewCreated by
 * setUpUI and then observe, and dropped in onDestroyView. While the fragment is resumed the action
 * bar is hidden, and onStop shows it again.
 */
package org.dorredex.elroro.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import org.dorredex.elroro.R
import org.dorredex.elroro.databinding.FragmentVisitCompleteBinding
import org.dorredex.elroro.helper.NavigationHelper
import org.dorredex.elroro.viewmodel.VisitFeedbackViewModel
import org.dorredex.methodistmobile.common.adobe.AdobeEvent
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.dorredex.methodistmobile.common.base.ServiceInitializer
import org.dorredex.methodistmobile.common.showListDialog
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import timber.log.Timber

class VisitFeedbackFragment : Fragment() {
    private val viewModel: VisitFeedbackViewModel by viewModels()
    private val myChartLauncher: ServiceInitializer by inject()

    private var _binding: FragmentVisitCompleteBinding? = null
    /**
     * Non-null view of _binding that is valid only between onCreateView and onDestroyView. Reading
     * it outside that window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    private fun logAdobeEvent() {
        val tracker: AnalyticsTracker = get()
        tracker.trackEvent(
            AdobeEvent("VUCVisitCompleteConfirmation", "VUC"),
            "vuc_visit_complete"
        )
    }

    private fun observe() {
        viewModel.goHomeEvent.observe(viewLifecycleOwner) { consumeEvent ->
            if (consumeEvent.hasUnhandledContent()) {
                // The event is consumed only after hasUnhandledContent reports unhandled content,
                // so an event that was already handled is skipped.
                val goHome: Boolean = consumeEvent.getContentIfNotHandled()
                if (goHome) {
                    // A navigation failure is only logged. The event is still tracked and the
                    // activity still finishes.
                    try {
                        val nav: NavigationHelper = get()
                        nav.navigateToMain(requireContext())
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                    logAdobeEvent()
                    requireActivity().finish()
                }
            }
        }

        // Unlike the go-home path, nothing catches errors here. If initialize throws, the event is
        // not logged and the activity is not finished.
        viewModel.goMyChartEvent.observe(viewLifecycleOwner) { consumeEvent ->
            if (consumeEvent.hasUnhandledContent()) {
                val goMyChart: Boolean = consumeEvent.getContentIfNotHandled()
                if (goMyChart) {
                    myChartLauncher.initialize(requireContext())
                    logAdobeEvent()
                    requireActivity().finish()
                }
            }
        }
    }

    private fun setUpUI() {
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.rateInputText.setOnClickListener { showRatesDialog() }
        // Returning false leaves the touch unconsumed, so the text field still receives it as
        // usual.
        binding.visitComments.setOnTouchListener { view, _ ->
            if (view.id == R.id.visit_comments) {
                // Lines greater than 5 will enable vertical scroll
                if (binding.visitComments.lineCount > 5) {
                    // Once the comment text is longer than five lines, the outer scroll view stops
                    // intercepting this gesture, so the drag scrolls the text field instead of the
                    // whole form.
                    binding.scrollFeedback.requestDisallowInterceptTouchEvent(true)
                }
            }

            return@setOnTouchListener false
        }
    }

    private fun showRatesDialog() {
        // The dialog lists the view model's scale entries, and the user can dismiss it without
        // picking one.
        requireContext().showListDialog(
            list = viewModel.scaleList.toTypedArray(),
            title = getString(R.string.please_select),
            cancellable = true,
            selectionHandler = { item ->
                try {
                    // indexOf returns -1 when the item is not in the list, which clears the
                    // rating. For example, picking the third entry passes 2.
                    val index = viewModel.scaleList.toTypedArray().indexOf(item)
                    viewModel.setSelectedScale(index)
                } catch (e: Throwable) {
                    Timber.e(e)
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentVisitCompleteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared here so that nothing holds the destroyed view hierarchy while the
        // fragment instance lives on.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()
        val tracker: AnalyticsTracker = get()
        tracker.trackScreenView(
            AdobeEvent("VUCVisitCompleteConfirmation", "VUC")
        )
    }

    override fun onStop() {
        super.onStop()
        (requireActivity() as AppCompatActivity).supportActionBar?.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both setup steps use viewLifecycleOwner, which exists only once onCreateView has
        // returned a view.
        setUpUI()
        observe()
    }
}
