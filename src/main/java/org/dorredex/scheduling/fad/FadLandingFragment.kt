/*
 * Runs the landing screen of a search flow. The user opens a type-ahead screen to pick a term,
 * gives a zip code or current location, then searches, or taps a quick search from a list. Choices
 * go into the activity-scoped SharedSearchViewModel so later screens can read them. The fragment
 * reads that model back through lifecycle-bound flow collectors set up in onViewCreated. The
 * binding exists only from onCreateView to onDestroyView. onPause saves a typed zip, and onResume
 * resets the error state and logs a screen view.
 */
package org.dorredex.scheduling.fad

import android.Manifest
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.text.InputFilter
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.dorredex.methodistmobile.common.UrlNavigator
import org.dorredex.methodistmobile.common.adobe.AdobeEvent
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.dorredex.scheduling.R
import org.dorredex.scheduling.databinding.FragmentFadLandingBinding
import org.dorredex.scheduling.fad.model.QuickSearchModel
import org.dorredex.scheduling.fad.model.SearchRefinementModel
import org.dorredex.scheduling.model.TypeAheadItem
import org.koin.android.ext.android.get
import timber.log.Timber

class FadLandingFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws if read
     * outside that window.
     */
    private var _binding: FragmentFadLandingBinding? = null
    private val binding get() = _binding!!
    /**
     * Assigned in setUpSpecialties, which runs before the quickSearches collector that calls
     * submitList on it.
     */
    private lateinit var adapter: SpecialtyAdapter


    private val requestAppUrl =
        "https://www.hospital.example/request-an-appointment/"
    private val contactPhone =
        "555-555-0100"
    private val viewModel : FADLandingViewModel by viewModels()
    /**
     * Scoped to the activity, so the term, zip and location toggle stay the same across navigation
     * to the type-ahead, result and profile screens.
     */
    private val sharedSearchViewModel : SharedSearchViewModel by activityViewModels()

    /**
     * Dials the fixed number through the Koin-provided UrlNavigator, then logs a click_to_call
     * event with the same screen name and type used elsewhere on this screen.
     */
    private fun call() {
        get<UrlNavigator>().dialPhone(requireContext(), contactPhone)
        val adobeEvent = AdobeEvent(
            screenName = "FADHome",
            screenType = "FAD"
        )
        get<AnalyticsTracker>().trackEvent(adobeEvent, "click_to_call")
    }

    /**
     * Opens the request page in a custom tab, then logs request_appointment_click.
     */
    private fun handleRequestAppointment() {
        get<UrlNavigator>().openCustomTab(requireContext(), requestAppUrl, "FADHome")
        val adobeEvent = AdobeEvent(
            screenName = "FADHome",
            screenType = "FAD"
        )
        get<AnalyticsTracker>().trackEvent(adobeEvent, "request_appointment_click")
    }

    /**
     * Returns true only when both fine and coarse location are granted; if either is missing, the
     * permission dialog is shown instead.
     */
    private fun hasLocationPermission(): Boolean {
        return requireContext().checkSelfPermission(
            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && requireContext().checkSelfPermission(
            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Starts three collectors, each running only while the view is at least STARTED and cancelled
     * with the view's lifecycle scope; an upstream error is logged and ends that collector.
     */
    private fun observe() {
        sharedSearchViewModel.useCurrentLocation
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                toggleLocationIcon()
            }
            .catch {
                Timber.e(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        sharedSearchViewModel.selectedTypeAhead
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { typeAheadItem->
                typeAheadItem?.let {
                    if (it.refinement != null) {
                        binding.searchTermText.setText("")
                    } else {
                        binding.searchTermText.setText(it.name)
                    }

                } ?: run {
                    binding.searchTermText.setText("")
                }
            }
            .catch { error ->
                Timber.e(error)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Carries a quick search requested from outside this screen. Null returns early and is
        // left uncleared. A value runs the search and is then cleared, so restarting the view does
        // not replay it. distinctUntilChanged drops a repeat of the same value.
        sharedSearchViewModel.fadIntent
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .distinctUntilChanged()
            .onEach { quickSearch->
                triggerQuickSearch(quickSearch ?: return@onEach)

                sharedSearchViewModel.clearFadIntent()
            }
            .catch { error ->
                Timber.e(error)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setUpSpecialties() {
        // The adapter's callback forwards only non-null selections to triggerQuickSearch.
        adapter = SpecialtyAdapter(object : QuickSearchHandler{
            override fun quickSearchSelected(search: QuickSearchModel?) {
                search?.let {
                    triggerQuickSearch(it)
                }
            }

        })

        binding.specialtyList.layoutManager = LinearLayoutManager(requireContext())
        binding.specialtyList.adapter = adapter

        // Empty lists are filtered out, so the quick-search section is shown only once a non-empty
        // list arrives.
        viewModel.quickSearches
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .filter { it.isNotEmpty() }
            .onEach {
                binding.quickSearch.visibility = View.VISIBLE
                adapter.submitList(it)
            }
            .catch { error ->
                Timber.e(error)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setUpUI() {

        // Tapping the field opens the type-ahead screen instead of editing in place; any throwable
        // from navigate is logged.
        binding.searchTermText.setOnClickListener {
            try {
                findNavController().navigate(R.id.action_search_to_typeAhead)
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }

        binding.buttonSearch.setOnClickListener {
            get<AnalyticsTracker>().trackEvent(
                AdobeEvent("FADHome","FAD")
                , "fad_click"
            )

            // Filled by the selectedTypeAhead collector, not typed directly.
            val searchTerm = binding.searchTermText.text
            if (!searchTerm.isNullOrEmpty()) {
                // The zip comes from the current location when the toggle is on; otherwise it is
                // the typed text, or "" when that text is null.
                if (sharedSearchViewModel.useCurrentLocation.value) {
                    sharedSearchViewModel.selectedZip(sharedSearchViewModel.currentLocationZip.value!!)
                } else {
                    sharedSearchViewModel.selectedZip(binding.searchZipEdit.text?.toString() ?: "")
                }


                // When setSearch returns true, the selected item's id is sent under result key
                // single_provider and the profile screen opens; otherwise the results screen
                // opens.
                if (sharedSearchViewModel.setSearch()) {
                    val searchItem = sharedSearchViewModel.selectedTypeAhead.value
                    setFragmentResult("single_provider", bundleOf("provider_id" to searchItem?.id))
                    findNavController().navigate(R.id.action_search_to_profile)
                } else {
                    findNavController().navigate(R.id.action_search_to_result)
                }



            } else {
                // An empty term turns the field red and disables the search button; onResume
                // enables it again.
                toggleSearchTermErrorState(true)
            }
        }

        binding.textViewRequestAppointmentDesc.setOnClickListener {
            handleRequestAppointment()
        }

        binding.textViewRequestAppointmentHeading.setOnClickListener {
            handleRequestAppointment()
        }

        binding.textViewCallUsDesc.setOnClickListener { call() }
        binding.textViewCallUsHeading.setOnClickListener { call() }

        // The end icon toggles current location only when a location zip is already known;
        // otherwise it goes through the permission check.
        binding.searchZipInputLayout.setEndIconOnClickListener {
            if (!sharedSearchViewModel.currentLocationZip.value.isNullOrEmpty()) {
                sharedSearchViewModel.toggleUseCurrentLocation()
            } else {
                showLocationPermissionDialog()
            }
        }
    }


    /**
     * Without both permissions, shows the dialog in the child fragment manager; with them, asks
     * the view model to look up the user's zip.
     */
    private fun showLocationPermissionDialog() {
        if (!hasLocationPermission()) {
            val dialog= LocationPermissionDialog()
            dialog.show(childFragmentManager , "location permission")
        } else {
            sharedSearchViewModel.getUserLocationForZip()
        }
    }

    private fun toggleLocationIcon() {
        // With current location on, the limit is raised to 16 before the label is set, because
        // length filters also apply to setText; the field is tinted blue and disabled.
        if (sharedSearchViewModel.useCurrentLocation.value) {
            binding.searchZipInputLayout.endIconDrawable?.setTint(requireContext().getColor(R.color.blue500))
            binding.searchZipEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(16))
            binding.searchZipEdit.setText(R.string.current_location)
            binding.searchZipEdit.isEnabled = false
        } else {
            // With it off, the field is tinted gray, gets the saved userZip back, is held to 5
            // characters and is editable again.
            binding.searchZipInputLayout.endIconDrawable?.setTint(requireContext().getColor(R.color.gray500))
            binding.searchZipEdit.setText(sharedSearchViewModel.userZip.value)
            binding.searchZipEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(5))
            binding.searchZipEdit.isEnabled = true
        }
    }

    /**
     * Switches the term field and search button between the error look and the normal look.
     */
    private fun toggleSearchTermErrorState(isError: Boolean = true) {
        if(isError) {
            binding.searchTermText.background = AppCompatResources.getDrawable(requireContext(), R.drawable.edittext_background_red)
            binding.searchTermText.setHintTextColor(requireActivity().getColor(R.color.red500))
            binding.buttonSearch.isEnabled= false
        } else {
            binding.searchTermText.background = AppCompatResources.getDrawable(requireContext(), R.drawable.edittext_background)
            binding.searchTermText.setHintTextColor(requireActivity().getColor(R.color.gray500))
            binding.buttonSearch.isEnabled= true
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFadLandingBinding.inflate(inflater, container, false)
        return binding.root


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the list's adapter while the binding can still be read, then drops the binding.
        binding.specialtyList.adapter = null
        _binding = null
    }

    /**
     * Sets the zip the same way as the search button, then selects a TypeAheadItem in category
     * "Specialties" whose refinement copies the quick search's term, scope, display text and
     * filter.
     */
    private fun triggerQuickSearch(search: QuickSearchModel) {
        if (sharedSearchViewModel.useCurrentLocation.value) {
            sharedSearchViewModel.selectedZip(sharedSearchViewModel.currentLocationZip.value!!)
        } else {
            sharedSearchViewModel.selectedZip(binding.searchZipEdit.text?.toString() ?: "")
        }

        sharedSearchViewModel.selectedTypeAhead(
            TypeAheadItem(
                search.searchTerm
                , search.searchScope
                , "Specialties"
                , null
                , SearchRefinementModel(term = search.searchTerm
                    , scope = search.searchScope
                    , display = search.displayText
                    , filter = search.searchFilter)
            )
        )

        // The result of setSearch is ignored here: a quick search always opens the results screen,
        // never the profile.
        sharedSearchViewModel.setSearch()
        findNavController().navigate(R.id.action_search_to_result)

    }

    override fun onPause() {
        super.onPause()

        // Saves the typed zip only when current location is off, so the location label is never
        // stored as a zip.
        if (!sharedSearchViewModel.useCurrentLocation.value) {
            sharedSearchViewModel.saveUserZip(binding.searchZipEdit.text.toString())
        }

        (activity as FadLandingActivity).removeInsetsListener()
    }

    override fun onResume() {
        super.onResume()
        // Clears any error from an empty-term search so the button works again on return.
        toggleSearchTermErrorState(false)

        (activity as FadLandingActivity).addInsetsListenerFixed()
        get<AnalyticsTracker>().trackScreenView(AdobeEvent("FADHome","FAD"))
    }


    /**
     * setUpSpecialties runs first because it creates the adapter; the listeners are set next, and
     * the collectors that write into the views start last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpSpecialties()
        setUpUI()
        observe()

    }

}
