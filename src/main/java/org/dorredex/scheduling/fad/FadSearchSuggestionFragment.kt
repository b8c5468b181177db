/*
 * Shows type-ahead suggestions for a search term that arrives as a fragment result, streaming
 * loading, partial and final results from FADTypeAheadViewModel into a RecyclerView. The list,
 * adapter and flow collection are set up only once the "search_term" result is delivered after the
 * view exists. Picking an item stores it in the activity-scoped SharedSearchViewModel, posts a
 * "type_ahead_full" result and navigates away. While resumed it hides the host
 * FadLandingActivity's action bar and bottom nav, and on pause it shows them again.
 */
package org.dorredex.scheduling.fad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.dorredex.scheduling.R
import org.dorredex.scheduling.databinding.FragmentFadSuggestionBinding
import org.dorredex.scheduling.model.TypeAheadItem
import timber.log.Timber

class FadSearchSuggestionFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentFadSuggestionBinding? = null

    private val binding get() = _binding!!

    private val viewModel: FADTypeAheadViewModel by viewModels()
    private val sharedSearchViewModel: SharedSearchViewModel by activityViewModels()

    /**
     * Assigned in setUpUI, so it stays uninitialized until a search term result has arrived.
     */
    lateinit var termAdapter: TypeAheadAdapter

    private fun setUpUI(term: String) {
        binding.typeAheadList.layoutManager = LinearLayoutManager(requireContext())

        termAdapter = TypeAheadAdapter(object : TypeAheadSelectHandler {
            override fun typeAheadSelected(selected: TypeAheadItem) {
                sharedSearchViewModel.selectedTypeAhead(selected)
                // The flag is the string "true", not a Boolean, so a receiver must read it with
                // getString.
                setFragmentResult("type_ahead_full", bundleOf("selected" to "true"))
                findNavController().navigate(R.id.action_full_to_typeahead)
            }
        })

        binding.typeAheadList.adapter = termAdapter

        with(viewLifecycleOwner.lifecycleScope) {
            launch {
                // flowWithLifecycle cancels collection when the view drops below STARTED and
                // collects the same upstream flow again when it returns; getTypeAhead itself is
                // called once per setUpUI.
                viewModel.getTypeAhead(term, 50)
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                    .onEach {
                        // Every status first hides the no-result text; only Error and an empty
                        // Completed show it again.
                        binding.noResultText.visibility = View.GONE
                        when (it) {
                            is TypeAheadStatus.Loading -> showProgress(true)
                            is TypeAheadStatus.PreLoad -> {
                                showProgress(false)
                                val items = it.result
                                // An empty PreLoad only hides the list and shows no message, so
                                // the no-result text waits for Completed.
                                if(items.isNotEmpty()) {
                                    termAdapter.submitList(items)
                                    binding.typeAheadList.visibility = View.VISIBLE
                                } else {
                                    binding.typeAheadList.visibility = View.GONE
                                }
                            }
                            is TypeAheadStatus.Completed -> {
                                showProgress(false)
                                val items = it.result
                                // A non-empty Completed replaces whatever list PreLoad submitted
                                // earlier.
                                if (items.isEmpty())
                                    showNoResult()
                                else {
                                    termAdapter.submitList(it.result)
                                    binding.typeAheadList.visibility = View.VISIBLE
                                }
                            }
                            is TypeAheadStatus.Error -> showError()
                            is TypeAheadStatus.Invalid -> {
                                // Invalid hides both progress and list and shows no message.
                                showProgress(false)
                                binding.typeAheadList.visibility = View.GONE
                            }
                        }
                    }
                    .catch { Timber.e(it) }
                    .launchIn(viewLifecycleOwner.lifecycleScope)
            }
        }

        // The back button is wired only inside setUpUI, so it does nothing until a search term has
        // arrived.
        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun showError() {
        showProgress(false)
        // Error and an empty result share noResultText and differ only in the string shown.
        binding.typeAheadList.visibility = View.GONE
        binding.noResultText.text = getString(R.string.fad_type_ahead_error)
        binding.noResultText.visibility = View.VISIBLE
    }

    private fun showNoResult() {
        showProgress(false)

        binding.typeAheadList.visibility = View.GONE
        binding.noResultText.text = getString(R.string.fad_no_result)
        binding.noResultText.visibility = View.VISIBLE
    }

    private fun showProgress(show: Boolean){
        binding.progress.visibility = if(show) View.VISIBLE else View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFadSuggestionBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference releases the views; any later binding access throws.
        _binding = null
    }

    override fun onPause() {
        // Undoes onResume: shows the action bar and bottom nav and removes the insets listener.
        super.onPause()

        (activity as? AppCompatActivity)?.supportActionBar?.show()
        (activity as FadLandingActivity).toggleBottomNav(true)
        (requireActivity() as FadLandingActivity).removeInsetsListener()
    }

    override fun onResume() {
        super.onResume()

        (activity as? AppCompatActivity)?.supportActionBar?.hide()
        (activity as FadLandingActivity).toggleBottomNav(false)
        (requireActivity() as FadLandingActivity).addInsetsListenerFixed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A pending result is delivered once the fragment is started. A missing term becomes an
        // empty string and is still searched. Each delivery reruns setUpUI, which replaces the
        // adapter and starts another collection.
        setFragmentResultListener("search_term") { _, bundle ->
            val term = bundle.getString("autoCompleteTerm") ?: ""
            setUpUI(term)
        }
    }
}
