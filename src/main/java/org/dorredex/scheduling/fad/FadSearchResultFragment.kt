/*
 * Drives the find-a-doctor results screen from a fragment-scoped FADSearchViewModel and its
 * sessionService. onViewCreated builds the ProviderListAdapter and a scroll listener that asks for
 * the next page, then setUpUI wires the buttons and observe subscribes to the view model's flows.
 * Search status switches between shimmer, list and error text. Each new result list is submitted
 * to the adapter and then triggers availability loading, whose answers are matched back to rows by
 * NPI and EHR location id. Taps on rows, slots, links and clinic buttons come back through the two
 * handler objects.
 */
package org.dorredex.scheduling.fad

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.dorredex.methodistmobile.common.UrlNavigator
import org.dorredex.scheduling.R
import org.dorredex.scheduling.databinding.FragmentFadSearchResultBinding
import org.dorredex.scheduling.fad.model.ProviderListItem
import org.dorredex.scheduling.fad.service.ProviderListAdapter
import org.dorredex.scheduling.fad.service.ProviderSelectHandler
import org.dorredex.scheduling.fad.service.ResultListIntentHandler
import org.dorredex.scheduling.model.ProviderAvailability
import org.dorredex.scheduling.samedayclinic.SDCLandingActivity
import org.dorredex.scheduling.util.CreateVUCIntent
import org.dorredex.scheduling.util.createPopMenuWithList
import org.dorredex.scheduling.util.formatDate
import org.koin.android.ext.android.get
import timber.log.Timber

/**
 * The find-a-doctor results: the current search's providers and cards, with sorting, the
 * first-available date bar, filters, paging and each provider's next slots.
 */
class FadSearchResultFragment : Fragment() {
    private var _binding: FragmentFadSearchResultBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to this fragment; the current search and filter models are read through its
     * sessionService rather than held by this view model directly.
     */
    internal val searchViewModel: FADSearchViewModel by viewModels()
    /**
     * Set in onViewCreated before observe runs; every collector that uses it is started after that
     * assignment.
     */
    private lateinit var adapter: ProviderListAdapter

    /**
     * Passed to every adapter row. Both row and "more slots" taps store the item in sessionService
     * before navigating, so the store always happens first.
     */
    private val selectHandler = object : ProviderSelectHandler {
        override fun showMoreTimeSlots(selected: ProviderListItem) {
            searchViewModel.sessionService.setSelectedProviderListItem(selected)
            findNavController().navigate(R.id.fadAdditionalSlotsFragment)
        }

        override fun providerSelected(selected: ProviderListItem) {
            searchViewModel.sessionService.setSelectedProviderListItem(selected)
            // Also publishes the ids as a fragment result under "selected_provider" on this
            // fragment's parent fragment manager, with the profile id, EHR location id and
            // provider id under the keys shown.
            setFragmentResult(
                "selected_provider",
                bundleOf("profile_id" to selected.profileId, "locationEhrId" to selected.locationIdEhr, "provider_id" to selected.providerId)
            )
            findNavController().navigate(R.id.fadDoctorProfileFragment)
        }

        override fun providerSlotSelected(name: String, selected: ProviderAvailability.EpicSlot) {
            // A single slot tap opens the new-patient sheet as a child dialog with the provider
            // name and slot; no navigation happens.
            BottomSheetNewPatientPopUpDialog(name, selected).show(childFragmentManager, "new patient")
        }
    }

    private val intentHandler = object : ResultListIntentHandler {
        override fun openUrl(url: String) {
            // The last argument tags the custom tab with this screen's name.
            get<UrlNavigator>().openCustomTab(requireContext(), url, "FADSearchResults")
        }

        override fun openSDC() {
            startActivity(Intent(requireContext(), SDCLandingActivity::class.java))
        }

        override fun openVUC() {
            startActivity(requireContext().CreateVUCIntent())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFadSearchResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ProviderListAdapter(selectHandler, intentHandler)
        binding.listResultProvider.layoutManager = LinearLayoutManager(requireContext())
        binding.listResultProvider.adapter = adapter
        binding.listResultProvider.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Runs on each scroll event; whenever the list can no longer scroll down, the view
                // model is asked for the next page.
                if (!recyclerView.canScrollVertically(1)) searchViewModel.getNextPage()
            }
        })
        // Both run after the adapter is attached, because collectors in observe submit to and read
        // from it.
        setUpUI()
        observe()
    }

    private fun setUpUI() {
        binding.backButton.setOnClickListener { findNavController().navigateUp() }
        binding.fab.setOnClickListener { binding.listResultProvider.scrollToPosition(0) }
        binding.filterBar.setOnClickListener { findNavController().navigate(R.id.fadFilterFragment) }
        binding.filterTextView.setOnClickListener { findNavController().navigate(R.id.fadFilterFragment) }
        // The arrows step the availability date through the view model; whether each arrow shows
        // is driven by addDateVisibility and lessDateVisibility below.
        binding.addDate.setOnClickListener { searchViewModel.incrementDate() }
        binding.lessDate.setOnClickListener { searchViewModel.decrementDate() }
        binding.availableDateTxt.setOnClickListener {
            // The calendar sheet hands the picked date straight to the view model; the date text
            // is then refreshed by the availabilityDate collector.
            BottomSheetCalendarDialog { date -> searchViewModel.setAvailabilityDate(date) }
                .show(childFragmentManager, "calendar")
        }
        // The menu lists each ProviderSortingOrder's display string in enum order; the chosen
        // item's title string, not an enum value, goes to setCurrentSortBy.
        binding.firstAvailableAnytimeTextView.setOnClickListener { anchor ->
            val titles = ProviderSortingOrder.values().map { getString(it.displayResourceId) }
            anchor.createPopMenuWithList(requireContext(), titles).apply {
                setOnMenuItemClickListener {
                    searchViewModel.setCurrentSortBy(it.title.toString())
                    true
                }
            }.show()
        }
        binding.collapsedSearch.setOnClickListener { searchViewModel.expandSearchArea(true) }
        binding.buttonCancel.setOnClickListener { searchViewModel.expandSearchArea(false) }
        binding.buttonUpdate.setOnClickListener {
            // A new ZIP code repeats the current search around it.
            searchViewModel.sessionService.currentSearchModel.value?.let {
                val zip = binding.expandedZipText.text?.toString()
                // The copy keeps the search term and other fields. An empty ZIP field becomes
                // null, and page resets to 1 so results start from the first page; for example,
                // clearing the field and tapping update repeats the search with zip = null and
                // page = 1.
                searchViewModel.sessionService.setNewSearch(it.copy(zip = if (zip.isNullOrEmpty()) null else zip, page = 1))
            }
            // Collapses the search area even when no current search model exists, in which case
            // nothing is searched.
            searchViewModel.expandSearchArea(false)
        }
    }

    /**
     * Loading shows only the shimmer; a non-null error hides the list and shows that string
     * resource; otherwise only the list shows. For example, NotFound calls showList(false,
     * R.string.fad_no_result): shimmer stopped and gone, list gone, error text visible with that
     * string.
     */
    private fun showList(loading: Boolean, error: Int?) {
        binding.shimmerLayout.visibility = if (loading) View.VISIBLE else View.GONE
        if (loading) binding.shimmerLayout.startShimmer() else binding.shimmerLayout.stopShimmer()
        binding.listResultProvider.visibility = if (loading || error != null) View.GONE else View.VISIBLE
        binding.resultErrorText.visibility = if (error != null) View.VISIBLE else View.GONE
        error?.let { binding.resultErrorText.setText(it) }
    }

    private fun observe() {
        val lifecycle = viewLifecycleOwner.lifecycle
        val scope = viewLifecycleOwner.lifecycleScope
        // Errors raised in the collectors are logged by catch, which ends that collection without
        // crashing the screen.
        searchViewModel.searchResultFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { status ->
                when (status) {
                    is ProviderSearchStatus.Loading -> showList(true, null)
                    is ProviderSearchStatus.Completed -> showList(false, null)
                    is ProviderSearchStatus.NotFound -> showList(false, R.string.fad_no_result)
                    is ProviderSearchStatus.Error -> showList(false, R.string.fad_type_ahead_error)
                }
            }
            .catch { Timber.e(it) }
            .launchIn(scope)

        searchViewModel.searchResultListState
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { list ->
                // Availability answers update the adapter's items, so they are asked for once the
                // adapter holds this list: a new ZIP's list has the same doctors as the old one.
                adapter.submitList(list) { searchViewModel.loadAvailability(list) }
            }
            .catch { Timber.e(it) }
            .launchIn(scope)

        // Each availability answer is checked against every current row, matching both NPI and EHR
        // location id, so one doctor listed at two locations only updates the row for the matching
        // location. Rows that are not ProviderListItem are skipped.
        searchViewModel.getAvailabilityChannel()
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { availability ->
                adapter.currentList.forEachIndexed { index, item ->
                    if (item is ProviderListItem && item.npi == availability.npi && item.locationIdEhr == availability.locationIdEhr) {
                        // The item is changed in place, so the adapter is told explicitly which
                        // position to rebind.
                        item.updateAvailability(availability)
                        adapter.notifyItemChanged(index)
                    }
                }
            }
            .catch { Timber.e(it) }
            .launchIn(scope)

        // Paging status is reported apart from the main search status: Loading shows
        // loadingProgress, any other status hides it.
        searchViewModel.getResultPage()
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { binding.loadingProgress.visibility = if (it is ProviderSearchStatus.Loading) View.VISIBLE else View.GONE }
            .catch { Timber.e(it) }
            .launchIn(scope)

        // filterNotNull skips a null sort order; FirstAvailable switches the adapter's sorting
        // mode, and the header text shows the order's label.
        searchViewModel.sortByState
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .filterNotNull()
            .onEach {
                adapter.updateSorting(it == ProviderSortingOrder.FirstAvailable)
                binding.firstAvailableAnytimeTextView.setText(it.displayResourceId)
            }
            .catch { Timber.e(it) }
            .launchIn(scope)

        searchViewModel.calendarBarVisibility
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { binding.availabilityDateContainer.visibility = if (it) View.VISIBLE else View.GONE }
            .launchIn(scope)
        searchViewModel.availabilityDate
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { binding.availableDateTxt.text = it.formatDate(showYear = false) }
            .launchIn(scope)
        // INVISIBLE rather than GONE keeps the arrow's space in the layout, so the date text stays
        // in place when one arrow is hidden.
        searchViewModel.addDateVisibility
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { binding.addDate.visibility = if (it) View.VISIBLE else View.INVISIBLE }
            .launchIn(scope)
        searchViewModel.lessDateVisibility
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { binding.lessDate.visibility = if (it) View.VISIBLE else View.INVISIBLE }
            .launchIn(scope)

        searchViewModel.expandSearch
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { expanded ->
                binding.expandedSearchContainer.visibility = if (expanded) View.VISIBLE else View.GONE
                // The expanded and collapsed search containers are always shown one at a time.
                binding.collapsedSearchContainer.visibility = if (expanded) View.GONE else View.VISIBLE
            }
            .launchIn(scope)

        // Both the collapsed and expanded views are refreshed from each new search. A null zip
        // shows as empty text, which the update button turns back into null.
        searchViewModel.sessionService.currentSearchModel
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .filterNotNull()
            .onEach { search ->
                binding.collapsedSearchText.text = search.displayTerm
                binding.expandedSearchText.setText(search.displayTerm)
                binding.collapseZipText.text = search.zip ?: ""
                binding.expandedZipText.setText(search.zip ?: "")
            }
            .launchIn(scope)

        searchViewModel.sessionService.currentFilterModel
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { filter ->
                val count = filter?.countNonNullFilters ?: 0
                // A null filter model counts as zero. For example, countNonNullFilters of 2 shows
                // fad_filter_count formatted with 2, while 0 shows plain fad_filter.
                binding.filterTextView.text = if (count > 0) getString(R.string.fad_filter_count, count) else getString(R.string.fad_filter)
            }
            .launchIn(scope)

        searchViewModel.refinementScreenFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .filterNotNull()
            .onEach {
                // Only OrthopedicSurgeryPreScreen leads anywhere; other refinement values are
                // ignored here. popUpTo with inclusive also removes this screen from the back
                // stack.
                if (it == RefinementScreen.OrthopedicSurgeryPreScreen) {
                    // The refinement screen replaces this one and opens a new result screen itself.
                    findNavController().navigate(
                        R.id.fadOrthopedicSurgeryPreFragment, null,
                        navOptions { popUpTo(R.id.fadSearchResultFragment) { inclusive = true } }
                    )
                }
            }
            .catch { Timber.e(it) }
            .launchIn(scope)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so no views are held after they are destroyed; the binding getter throws until
        // the next onCreateView.
        _binding = null
    }
}
