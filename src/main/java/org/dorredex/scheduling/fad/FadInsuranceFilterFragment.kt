/*
 * A full-screen insurance picker for the FAD filter that hides the action bar while resumed and
 * shows it again on stop. It reads the insurance list and the current choice from a
 * FilterViewModel shared at activity scope. Each time the list emits while the view is at least
 * STARTED, a new adapter is built and the current search text is applied again. Typing filters the
 * adapter and switches the search field's end icon between a clear cross and a search glass.
 * Picking an insurance or pressing clear writes the choice to the view model and navigates up.
 */
package org.dorredex.scheduling.fad

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.dorredex.scheduling.R
import org.dorredex.scheduling.databinding.FragmentFadInsuranceFilterBinding

/**
 * This [Fragment] is responsible for displaying the list of Insurance for the FAD filter.
 */
class FadInsuranceFilterFragment : Fragment() {
    private var _binding: FragmentFadInsuranceFilterBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Assigned on each emission of the insurance list, so text can be typed before it exists.
     */
    private lateinit var insuranceAdapter: FadInsuranceAdapter
    internal val filterViewModel: FilterViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout with view binding for this fragment
        _binding = FragmentFadInsuranceFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Paired with onStop so the action bar is hidden only while this screen is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()
    }

    override fun onStop() {
        super.onStop()
        (requireActivity() as AppCompatActivity).supportActionBar?.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after its view is destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize all views after they're created
        setupClickListener()

        setupViews()

        // Reset search field by clicking on the end icon.
        binding.searchInsuranceInputLayout.setEndIconOnClickListener {
            if (binding.searchInsuranceEdit.text?.isNotEmpty() == true) {
                binding.searchInsuranceEdit.text?.clear()
            }
        }

        binding.searchInsuranceEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Every edit goes to the Filter, which filters on a worker thread and publishes on
                // the main thread. The isInitialized check covers typing before the first list
                // emission.
                if (::insuranceAdapter.isInitialized) insuranceAdapter.filter.filter(s)
                // The icon follows the field contents: a gray cross when there is text to clear, a
                // darker search glass when the field is empty.
                binding.searchInsuranceInputLayout.endIconDrawable =
                    if (binding.searchInsuranceEdit.text?.isNotEmpty() == true) {
                        ResourcesCompat.getDrawable(
                            resources, R.drawable.ic_cross, requireContext().theme
                        )?.apply {
                            DrawableCompat.setTint(this, requireActivity().getColor(R.color.gray400))
                        }
                    } else {
                        ResourcesCompat.getDrawable(
                            resources, R.drawable.ic_search_white, requireContext().theme
                        )?.apply {
                            DrawableCompat.setTint(this, requireActivity().getColor(R.color.gray700))
                        }
                    }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    private fun setupViews() {
        val mRecyclerView = binding.recyclerView

        // Collection stops when the view falls below STARTED and starts again when it returns. The
        // flow may emit again then, and each emission rebuilds the adapter.
        filterViewModel.insuranceList
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { insuranceList ->
                // Clear button only clickable when insurance is selected.
                binding.clearButton.apply {
                    // Color and clickability are read from insuranceFilterState at each emission.
                    // Clear looks active only when an insurance is already chosen.
                    setTextColor(
                        requireActivity().getColor(
                            if (filterViewModel.insuranceFilterState.value != null) R.color.gray900
                            else R.color.gray500
                        )
                    )
                    isClickable = filterViewModel.insuranceFilterState.value != null
                }

                // Construct the list adapter
                insuranceAdapter = FadInsuranceAdapter(
                    insurances = insuranceList.toList(),
                    selectedInsurance = filterViewModel.insuranceFilterState.value,
                    onNoFilterResult = { hasNoResult: Boolean ->
                        noFilterResultMessage(hasNoResult)
                    },
                    onInsuranceSelected = { insurance ->
                        filterViewModel.setInsurance(insurance)
                        findNavController().navigateUp()
                    }
                )

                // Set the adapter to the RecyclerView.
                mRecyclerView.apply {
                    layoutManager = LinearLayoutManager(this@FadInsuranceFilterFragment.context)
                    adapter = insuranceAdapter
                    // Applies the text already in the search field, so a rebuilt adapter matches
                    // it. For example, text "plan" still limits the list after the list emits
                    // again.
                    insuranceAdapter.filter.filter(binding.searchInsuranceEdit.text)

                    // Add divider between the items.
                    val dividerItemDecoration = DividerItemDecoration(
                        mRecyclerView.context,
                        (mRecyclerView.layoutManager as LinearLayoutManager).orientation
                    )

                    val divider = ContextCompat.getDrawable(requireContext(), R.drawable.divider)
                    // The decoration count check keeps a new divider from being stacked on each
                    // emission.
                    if (divider != null && mRecyclerView.itemDecorationCount == 0) {
                        dividerItemDecoration.apply { setDrawable(divider) }
                        mRecyclerView.addItemDecoration(dividerItemDecoration)
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setupClickListener() {
        // Navigate up when the back button is pressed.
        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }

        // Clears the choice in both the view model and the adapter, then returns to the previous
        // screen.
        binding.clearButton.setOnClickListener {
            binding.clearButton.setTextColor(
                requireActivity().getColor(R.color.gray500)
            )
            filterViewModel.setInsurance(null)
            insuranceAdapter.resetSelection()
            findNavController().navigateUp()
        }
    }

    private fun noFilterResultMessage(hasNoResult: Boolean) {
        // Shows exactly one of the list or the "no results" text.
        binding.recyclerView.isVisible = !hasNoResult
        binding.noResultsText.isVisible = hasNoResult
    }
}
