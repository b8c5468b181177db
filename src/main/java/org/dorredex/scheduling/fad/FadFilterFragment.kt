/*
 * Builds the filter screen for a provider search and keeps its controls in step with a
 * FilterViewModel shared across the activity. User input flows one way, from click and check
 * listeners into view model calls. State flows back from view model flows, which are collected
 * while the view is started, into radio buttons, labels and the five-dot distance bar. Apply
 * commits the filter before navigating up, while the toolbar back button and the hardware back
 * button discard unsaved changes first. The dots and bars lists only hold views between
 * onViewCreated and onDestroyView.
 */
package org.dorredex.scheduling.fad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.dorredex.scheduling.R
import org.dorredex.scheduling.databinding.FragmentFadFilterBinding
import org.dorredex.scheduling.fad.service.IFADSessionService
import org.koin.java.KoinJavaComponent

class FadFilterFragment : Fragment() {

    private var _binding: FragmentFadFilterBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private val sessionService: IFADSessionService by KoinJavaComponent.inject(IFADSessionService::class.java)
    /**
     * Scoped to the activity, so language and insurance choices made on the sub-screens reach this
     * fragment through the same instance.
     */
    private val filterViewModel: FilterViewModel by activityViewModels()
    private var dots = listOf<ImageView>()
    private var bars = listOf<View>()
    private fun handleHardwareBackButtonPress() {
        // Registered against viewLifecycleOwner, so the callback is removed when the view is
        // destroyed and does not pile up on each return to this screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                filterViewModel.clearUnsavedFilter()
                findNavController().navigateUp()
            }
        })
    }

    private fun resetDistanceBar() {
        dots.forEach { dot ->
            dot.setBackgroundResource(R.drawable.gray_dot)
        }
        bars.forEach { bar ->
            bar.setBackgroundResource(R.drawable.gray_bar)
        }
    }
    // <-------------- Update new distance indexes ---------------->
    private fun setRadiusState(radiusIndex: Int) {
        // Bar i sits between dot i and dot i+1. For example, radiusIndex 2 turns dots 0–2 and bars
        // 0–1 blue, and dots 3–4 and bars 2–3 gray. Dot clicks pass indexes 0 to 4.
        dots.forEachIndexed { index, dot ->
            if (index <= radiusIndex) {
                dot.setBackgroundResource(R.drawable.blue_dot)
                // The bar after the selected dot leads away from the selection, so it is not
                // colored blue.
                if (index != radiusIndex && index < bars.size) {
                    //skip last selected bar
                    bars[index].setBackgroundResource(R.drawable.blue_bar)
                }
            }
            if (index > radiusIndex) {
                dot.setBackgroundResource(R.drawable.gray_dot)
                if (index - 1 < bars.size) {
                    bars[index - 1].setBackgroundResource(R.drawable.gray_bar)
                }
            }
        }
    }

    private fun setupClickListeners() {
        binding.backButton.setOnClickListener {
            filterViewModel.clearUnsavedFilter()
            findNavController().navigateUp()
        }
        binding.selectLanguage.setOnClickListener {
            findNavController().navigate(R.id.action_fadFilterFragment_to_fadLanguageFilterFragment)
        }
        binding.selectInsurance.setOnClickListener {
            findNavController().navigate(R.id.action_fadFilterFragment_to_fadInsuranceFilterFragment)
        }
        // Unlike the back paths, this commits the pending filter before leaving.
        binding.buttonApply.setOnClickListener {
            filterViewModel.applyFilter()
            findNavController().navigateUp()
        }
        binding.acceptingNewPatientsCheckbox.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            filterViewModel.acceptNew(isChecked)
        }
        // Each radio acts only when it becomes checked, so the uncheck event from the previously
        // selected radio does not overwrite the choice. Checking a radio from the state collectors
        // also fires these listeners, which sends the same value back to the view model.
        binding.femaleRadio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                filterViewModel.setGender("Female")
            }
        }
        binding.maleRadio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                filterViewModel.setGender("Male")
            }
        }
        binding.anyGenderRadio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                filterViewModel.setGender(null)
            }
        }
        binding.videoAppointmentRadio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                filterViewModel.acceptVideo(true)
            }
        }
        binding.inPersonAppointmentRadio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                filterViewModel.acceptVideo(false)
            }
        }
        binding.allAppointmentRadio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                filterViewModel.acceptVideo(null)
            }
        }
        binding.resetButton.setOnClickListener {
            filterViewModel.resetFilterUiStates()
        }
    }

    private fun setupViews() {
        // Read once, so the distance slider's visibility does not follow later changes to the
        // search model.
        val searchModel = sessionService.currentSearchModel.value
        if (searchModel != null && searchModel.zip != null) {
            binding.distanceSliderGroup.visibility = View.VISIBLE
        } else {
            binding.distanceSliderGroup.visibility = View.GONE
        }
        // Collection stops below STARTED and restarts on return, so each collector reapplies the
        // latest value. launchIn on the view's scope cancels these collectors when the view is
        // destroyed.
        filterViewModel.maleCount
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { count ->
                binding.maleRadio.text = getString(R.string.male_text, count)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        filterViewModel.femaleCount
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { count ->
                binding.femaleRadio.text = getString(R.string.female_text, count)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Any value other than "Male" or "Female", including null, checks the any-gender radio.
        filterViewModel.genderFilterState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { gender ->
                if (gender == "Male") {
                    binding.maleRadio.isChecked = true
                } else if (gender == "Female") {
                    binding.femaleRadio.isChecked = true
                } else {
                    binding.anyGenderRadio.isChecked = true
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        filterViewModel.radiusIndexState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { radiusIndex ->
                if (radiusIndex != null) {
                    setRadiusState(radiusIndex)
                } else {
                    //reset all distance bar
                    resetDistanceBar()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        filterViewModel.newPatientFilterState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { newPatient ->
                binding.acceptingNewPatientsCheckbox.isChecked = newPatient == true
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        filterViewModel.insuranceFilterState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { insurance ->
                binding.selectInsurance.text = insurance ?: ""
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Null values are dropped, so the label keeps its last text instead of being cleared.
        filterViewModel.languageFilterState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .distinctUntilChanged()
            .filterNotNull()
            .onEach { (language, count) ->
                if (language.contains("english", ignoreCase = true)) {
                    binding.selectLanguage.setText("")
                    binding.selectLanguage.hint = "$language ($count)"
                } else {
                    binding.selectLanguage.text = getString(R.string.language_with_count, language, count)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        filterViewModel.videoFilterState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { isVideo ->
                when (isVideo) {
                    true -> binding.videoAppointmentRadio.isChecked = true
                    false -> binding.inPersonAppointmentRadio.isChecked = true
                    null -> binding.allAppointmentRadio.isChecked  = true
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        // The reset button text uses gray900 while any filter is set, and gray500 otherwise.
        filterViewModel.filterState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { filterModel ->
                binding.resetButton.setTextColor(requireActivity().getColor(
                    if (filterModel.hasFilter) R.color.gray900 else R.color.gray500))
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFadFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        // Shows the action bar on resume; it is hidden again in onStop when the screen leaves
        // view.
        super.onResume()
        (requireActivity() as AppCompatActivity).supportActionBar?.show()
    }

    override fun onStop() {
        super.onStop()
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared with the binding so these lists do not keep references to destroyed views.
        dots = listOf()
        bars = listOf()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collectors started in setupViews run only once the view lifecycle reaches STARTED.
        // That happens after this method returns, so dots and bars are filled before
        // setRadiusState first runs.
        setupClickListeners()
        handleHardwareBackButtonPress()
        setupViews()
        dots = listOf(binding.dot1, binding.dot2, binding.dot3, binding.dot4, binding.dot5)
        bars = listOf(binding.bar1, binding.bar2, binding.bar3, binding.bar4)
        // Each dot reports its own position, 0 to 4, as the radius index.
        dots.forEachIndexed { index, dot ->
            dot.setOnClickListener {
                filterViewModel.setRadius(index)
            }
        }
    }
}
