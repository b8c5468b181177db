/*
 * Shows an orthopedic prescreen where the user picks one body-part option before a specialty
 * search is run. A screen-scoped view model exposes a loading, completed or error status and the
 * selected subquery as flows. The fragment draws the status as a title, instructions and radio
 * buttons, and reflects the selection in the silhouette image and the continue button. Continue,
 * close and skip each write to the activity-scoped search view model before navigating. The action
 * bar and bottom navigation are hidden while the screen is resumed and shown again once it stops.
 */
package org.dorredex.scheduling.fad.refinement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.dorredex.scheduling.R
import org.dorredex.scheduling.databinding.FragmentFadOrthopedicSurgeryPrescreenBinding
import org.dorredex.scheduling.fad.FadLandingActivity
import org.dorredex.scheduling.fad.SharedSearchViewModel
import org.dorredex.scheduling.fad.model.SearchRefinementModel
import org.dorredex.scheduling.model.Extension
import org.dorredex.scheduling.model.TypeAheadItem

class FadOrthopedicSurgeryPreFragment : Fragment(){

    private val preScreenViewModel: FadOrthopedicSurgeryPreScreenViewModel by viewModels()
    private val sharedSearchViewModel: SharedSearchViewModel by activityViewModels()

    private var _binding: FragmentFadOrthopedicSurgeryPrescreenBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * through the non-null assertion.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFadOrthopedicSurgeryPrescreenBinding.inflate(inflater, container, false)
        // Puts the blank silhouette in place before any selection exists; the selection observer
        // later swaps in the chosen image.
        Glide.with(this).load(AppCompatResources.getDrawable(requireContext(), R.drawable.osm_man_blank_mobile)).into(binding.humanSilhouette)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).supportActionBar?.hide()
        (activity as FadLandingActivity).toggleBottomNav(false)
    }

    /**
     * Undoes what onResume hid, so the next screen gets back its action bar and bottom navigation.
     */
    override fun onStop() {
        super.onStop()
        (activity as AppCompatActivity).supportActionBar?.show()
        (activity as FadLandingActivity).toggleBottomNav(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe()
        setUpUI()
    }

    private fun observe() {

        preScreenViewModel
            .orthopedicSurgeryPreScreenStatus
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
            .distinctUntilChanged()
            .onEach {
                when (it) {
                    is OrthopedicSurgeryPreScreenStatus.Loading -> {
                        binding.group.visibility = View.INVISIBLE
                        binding.progressBar.visibility = View.VISIBLE
                    }
                    is OrthopedicSurgeryPreScreenStatus.Completed -> {
                        binding.progressBar.visibility = View.GONE
                        binding.group.visibility = View.VISIBLE
                        binding.fadPrescreenTitle.text = it.refinement.title ?: ""
                        binding.fadPrescreenSubTitle.text =
                            it.refinement.instructions ?: ""

                        // A null subquery list leaves the existing buttons and selection
                        // untouched.
                        it.refinement.subqueries?.let { subqueries -> updateRadioButtons(subqueries) }

                        // The skip link is only ever hidden here, never made visible again.
                        if (!it.refinement.skippable) {
                            binding.skipText.visibility = View.GONE
                        }
                    }
                    is OrthopedicSurgeryPreScreenStatus.Error -> {
                        // On error, the group is shown again without any new title, instructions
                        // or options.
                        binding.progressBar.visibility = View.GONE
                        binding.group.visibility = View.VISIBLE
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        preScreenViewModel
            .selectedRefinement
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
            .onEach {
                // A non-null selection loads its image, keeps the blank silhouette as a
                // placeholder and enables continue.
                if(it != null) {
                    Glide.with(this)
                        .load(it.image)
                        .placeholder(AppCompatResources.getDrawable(requireContext(), R.drawable.osm_man_blank_mobile))
                        .into(binding.humanSilhouette)
                    binding.continueButton.isEnabled = true
                }

                // A null selection, for example the reset in updateRadioButtons, unchecks every
                // button, disables continue and restores the blank image.
                if(it == null) {
                    binding.radioGroupBodyParts.clearCheck()
                    binding.continueButton.isEnabled = false
                    binding.humanSilhouette.setImageResource(R.drawable.osm_man_blank_mobile)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

    }

    private fun setUpUI() {
        binding.continueButton.setOnClickListener {
            // The button is read from the view model's current value rather than from the radio
            // group's checked state.
            val selectedRefinement = preScreenViewModel.selectedRefinement.value

            // Guards against a tap racing a reset by disabling the button again instead of
            // navigating.
            if(selectedRefinement == null) {
                binding.continueButton.isEnabled = false
            } else {

                // Build a specialty type-ahead selection from the chosen refinement.
                val term = selectedRefinement.term ?: ""
                // The type-ahead item gets empty-string fallbacks, while the refinement model
                // keeps term and scope nullable and defaults filters to an empty list.
                val scope = selectedRefinement.scope ?: ""

                val refinementModel = SearchRefinementModel(
                    term = selectedRefinement.term,
                    scope = selectedRefinement.scope,
                    filter = selectedRefinement.refineFilters ?: listOf(),
                    display = selectedRefinement.display,
                    sort = selectedRefinement.sort
                )

                // The selection is stored before setSearch is called, and both happen before
                // navigation to the results.
                sharedSearchViewModel.selectedTypeAhead(TypeAheadItem(term, scope, "Specialties", null, refinementModel))
                sharedSearchViewModel.setSearch()

                findNavController().navigate(R.id.action_refinement_to_searchResult)
            }
        }
        binding.closeButton.setOnClickListener {
            // Clears any stored type-ahead selection before leaving, so no refinement is carried
            // back.
            sharedSearchViewModel.selectedTypeAhead(null)
            findNavController().popBackStack()
        }
        binding.skipText.setOnClickListener {
            // Skipping turns refinement off and goes straight to the results screen.
            sharedSearchViewModel.turnOffSearchRefinement()
            findNavController().navigate(R.id.action_refinement_to_searchResult)
        }
    }

    private fun updateRadioButtons(subqueries: List<Extension.SubQuery>) {
        // Resets the selection before rebuilding, so a choice from an earlier list cannot outlive
        // its button; the observer then disables continue.
        preScreenViewModel.selectRefinement(null)
        binding.radioGroupBodyParts.removeAllViews()

        for (item in subqueries) {
            val btn = RadioButton(context)
            btn.text = item.text
            binding.radioGroupBodyParts.addView(btn)
            // The click sets the view model's selection, and the image and continue button update
            // through the selectedRefinement observer.
            btn.setOnClickListener {
                preScreenViewModel.selectRefinement(item)
            }
        }
    }
}
