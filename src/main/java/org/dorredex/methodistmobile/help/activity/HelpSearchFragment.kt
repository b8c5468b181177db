/*
 * Runs a help-topic search screen. The search view is handed to the view model, and the search
 * statuses it emits switch between a progress bar, a results list and a no-result title. Tapping a
 * result goes back through the view model, whose navigation flow then opens the detail screen with
 * that topic id. setUpUI must run before observe, because a completed status submits to the
 * adapter that setUpUI creates. Back presses close an open keyboard before leaving the screen.
 */
package org.dorredex.methodistmobile.help.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.dorredex.methodistmobile.R
import org.dorredex.methodistmobile.common.KeyboardUtils.hideKeyboard
import org.dorredex.methodistmobile.common.KeyboardUtils.isKeyboardVisible
import org.dorredex.methodistmobile.databinding.ProgressSearchBinding
import org.dorredex.methodistmobile.help.HelpSearchViewModel
import org.dorredex.methodistmobile.help.SearchStatus
import org.dorredex.methodistmobile.help.adapter.HelpSearchAdapter
import org.dorredex.methodistmobile.help.adapter.HelpSearchClick
import org.dorredex.methodistmobile.help.model.SearchResultItem
import timber.log.Timber

class HelpSearchFragment : Fragment(), HelpSearchClick {
    private var _binding: ProgressSearchBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!
    private val helpSearchViewModel: HelpSearchViewModel by viewModels()
    /**
     * Created in setUpUI and used by refreshResult, so a Completed status arriving earlier would
     * fail.
     */
    private lateinit var helpSearchAdapter: HelpSearchAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ProgressSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUI()
        observe()
    }

    /**
     * Paired with onStop, so the action bar is visible only from resume until this screen stops.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as AppCompatActivity).supportActionBar?.show()
    }

    override fun onStop() {
        super.onStop()
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()
    }

    private fun setUpUI() {
        binding.resultsList.layoutManager = LinearLayoutManager(requireContext())
        helpSearchAdapter = HelpSearchAdapter(this)
        binding.resultsList.adapter = helpSearchAdapter
        binding.searchInput.requestFocus()
        binding.cancelText.setOnClickListener { findNavController().navigateUp() }
        // Registered against viewLifecycleOwner, so the callback is removed when the fragment's
        // view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // First back press only closes the keyboard when it is open
                if (isKeyboardVisible(binding.root))
                    hideKeyboard(requireActivity())
                else {
                    // Disabling this callback first lets the following onBackPressed fall through
                    // to the next handler instead of re-entering this one.
                    this.isEnabled = false
                    requireActivity().onBackPressed()
                }
            }
        })
    }

    private fun observe() {
        // Statuses are handled only while the view is at least STARTED; Loading shows the spinner,
        // Invalid hides everything, and Completed goes to refreshResult.
        helpSearchViewModel.addSearchListener(binding.searchInput)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { status ->
                when(status) {
                    is SearchStatus.Loading -> { showProgress(true) }
                    is SearchStatus.Invalid -> {
                        showProgress(false)
                        binding.resultsList.visibility = View.GONE
                        binding.titleText.visibility = View.GONE
                    }
                    is SearchStatus.Completed -> {
                        // The result is copied into a new ArrayList before refreshResult receives
                        // it.
                        refreshResult(ArrayList(status.result))
                    }
                }
            }
            .catch { Timber.e(it) }
            .launchIn(lifecycleScope)

        // With no state given, flowWithLifecycle also collects only while the view is at least
        // STARTED.
        helpSearchViewModel.navigateToDetailFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // The topic id is passed as a navigation argument under this key.
                val bundle = bundleOf("org.dorredex.methodistmobile.help.topic_id" to it)
                findNavController().navigate(R.id.to_help_detail_fragment, bundle)
            }
            .catch { Timber.e(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun refreshResult(result: ArrayList<SearchResultItem>) {
        showProgress(false)
        // An empty list shows titleText in place of the results list, for example a search that
        // matches no topics.
        if (result.isEmpty())
            showNoResult()
        else {
            helpSearchAdapter.submitList(result)
            binding.resultsList.visibility = View.VISIBLE
            binding.titleText.visibility = View.GONE
        }
    }

    private fun showProgress(loading: Boolean) {
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }

    private fun showNoResult() {
        binding.resultsList.visibility = View.GONE
        binding.titleText.visibility = View.VISIBLE
    }

    override fun helpSearchClick(searchResultItem: SearchResultItem) {
        // The click only records the topic id in the view model. The navigation itself happens
        // when navigateToDetailFlow emits, in the collector set up in observe.
        helpSearchViewModel.setDetailClick(searchResultItem.topicId)
    }
}
