/*
 * Shows mammogram locations for one chosen date and lets the user change that date, search by zip
 * code or current location, pick a sort order, include weekends and expand each row's
 * availability. Both view models are activity-scoped, and all state lives there: click handlers
 * push changes in, and observe() collects their flows back into the views. The view-lifecycle
 * scope bounds that collection. onViewCreated must build the popup and adapter before observe()
 * starts, because several collectors touch them at once. When rows are inserted into the adapter,
 * an availability fetch runs; its results come back one location at a time through
 * availabilityChannel and are patched into matching rows.
 */
package org.dorredex.scheduling.mammo

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.PopupMenu
import android.widget.Toast
import android.content.res.ColorStateList
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate
import kotlin.collections.emptyList
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.dorredex.methodistmobile.common.KeyboardUtils
import org.dorredex.methodistmobile.common.UrlNavigator
import org.dorredex.methodistmobile.common.adobe.AdobeEvent
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.dorredex.methodistmobile.common.extensions.dpToPx
import org.dorredex.scheduling.R
import org.dorredex.scheduling.databinding.FragmentMammoLandingBinding
import org.dorredex.scheduling.fad.LocationPermissionDialog
import org.dorredex.scheduling.fad.SharedSearchViewModel
import org.dorredex.scheduling.mammo.model.MammoLocationAvailability
import org.dorredex.scheduling.mammo.model.MammoLocationModel
import org.dorredex.scheduling.model.ProviderAvailability
import org.dorredex.scheduling.util.capitalizeDayName
import org.dorredex.scheduling.util.formatDate
import org.koin.android.ext.android.get
import timber.log.Timber

class MammoLandingFragment : Fragment() {

    /**
     * Backing field for the view binding. It is non-null only between onCreateView and
     * onDestroyView.
     */
    private var _binding: FragmentMammoLandingBinding? = null

    /**
     * Throws NullPointerException if touched outside the view's lifetime, for example from a
     * callback that runs after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Activity-scoped, so its current-location and zip state is shared with any other fragment in
     * the same activity that asks for it the same way.
     */
    private val sharedSearchViewModel: SharedSearchViewModel by activityViewModels()

    /**
     * Created in setupUi. Reading it earlier throws UninitializedPropertyAccessException, which is
     * why observe() runs after setupUi.
     */
    private lateinit var adapter: MammoAdapter
    /**
     * Created in inflatePopupMenu, before setupUi wires the click that shows it.
     */
    private lateinit var popupMenu: PopupMenu

    private val viewModel: MammoLandingViewModel by activityViewModels()
    /**
     * Prefix that marks the currently chosen sort option inside the popup's item titles.
     * displayMenuItem adds and strips it.
     */
    private val selectToken = "\u2714 "

    /**
     * Replaced with a new bottom sheet each time the date text is tapped.
     */
    private var dialogCalendar: BottomSheetMammoCalendar? = null

    /**
     * Starts enabled, so Back scrolls the list to the top instead of leaving. The
     * calendarDateVisible collector turns it off once the date header is on screen, and Back then
     * falls through to normal navigation.
     */
    private val scrollCallBack = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            binding.mammoListScroll.smoothScrollTo(0,0)
        }
    }

    /**
     * Adds the map action to the activity's toolbar while the view is at least RESUMED, so the
     * provider goes away with the view. Any failure while registering is only logged.
     */
    private fun createActionBarMenu() {
        try {
            val menuHost: MenuHost = requireActivity()
            menuHost.addMenuProvider(object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.mammo_map_menu, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    if (menuItem.itemId == R.id.map) {
                        Toast.makeText(
                            requireContext(),
                            "Map functionality not yet implemented!",
                            Toast.LENGTH_SHORT
                        ).show()
                        return true
                    }
                    // Returning false lets other menu providers handle items this one does not
                    // own.
                    return false
                }

            }, viewLifecycleOwner, Lifecycle.State.RESUMED)
        } catch (ex: Throwable) {
            Timber.e(ex)
        }
    }

    /**
     * Shows the chosen sort label and marks the matching popup item. The item whose title contains
     * selectedText becomes token plus text, and any other item that still starts with the token
     * loses it. Example: with "✔ A" and "B" and selectedText "B", the titles become "A" and "✔ B".
     * An item that is already marked still contains the text, so it is reassigned the same title
     * rather than getting a second token.
     */
    private fun displayMenuItem(menu: Menu, selectedText: String) {
        binding.firstAvailableAlphabeticalTextView.text = selectedText
        for (index in 0 until menu.size()) {
            val item = menu.getItem(index)
            if (!item.title.isNullOrEmpty() && item.title!!.contains(selectedText)) {
                item.title = "$selectToken$selectedText"
            } else if (!item.title.isNullOrEmpty() && item.title!!.startsWith(selectToken)) {
                item.title = item.title.toString().replace(selectToken, "")
            }
        }
    }

    /**
     * Returns true only when both fine and coarse location are granted.
     */
    private fun hasLocationPermission(): Boolean {
        return requireContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && requireContext().checkSelfPermission(
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The popup is anchored to the sort label. A click forwards the item's id as the sort order
     * and returns true to consume the event; the view model then emits selectedSortingOrder, which
     * updates the label.
     */
    private fun inflatePopupMenu() {
        popupMenu = PopupMenu(
            requireContext(),
            binding.firstAvailableAlphabeticalTextView,
            Gravity.NO_GRAVITY,
            0,
            R.style.PopupMenuStyle
        )
        popupMenu.menuInflater.inflate(R.menu.mammo_first_available_menu, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener {
            viewModel.setSortingOrder(it.itemId)
            true
        }
    }

    /**
     * Reports the forward-arrow tap to analytics under the list-view screen name.
     */
    private fun logAddDateEventToAdobe() {
        get<AnalyticsTracker>().trackEvent(
            AdobeEvent(
                "MammogramListView",
                "Mammo"
            ), "Calendar: Forward Arrow"
        )
    }

    /**
     * Reports the backward-arrow tap to analytics under the list-view screen name.
     */
    private fun logLessDateEventToAdobe() {
        get<AnalyticsTracker>().trackEvent(
            AdobeEvent(
                "MammogramListView",
                "Mammo"
            ), "Calendar: Backward Arrow"
        )
    }

    /**
     * Reports the calendar popup opening to analytics.
     */
    private fun logOpenCalendarEventToAdobe() {
        get<AnalyticsTracker>().trackEvent(
            AdobeEvent(
                "MammogramListView",
                "Mammo"
            ), "Calendar: Open Popup"
        )
    }

    /**
     * Every collector runs in the view-lifecycle scope, and flowWithLifecycle pauses it below
     * STARTED. Because catch sits after onEach, an exception thrown while updating views is logged
     * too. That collector then completes and stops updating until the view is recreated.
     */
    private fun observe() {
        viewModel.showWeekendToggleEnabled.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).onEach { isEnabled ->
            binding.showWeekendSwitch.isChecked = isEnabled
            // Also forwards the flag to the adapter so its rows can show or hide the weekend day.
            adapter.toggleSaturday(isEnabled)
        }.catch {
            Timber.e(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.zipCodeErrorState.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).onEach {
            toggleZipCodeErrorState(it)
        }.catch {
            Timber.e(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Uses the default STARTED state. It formats the date for the header.
        viewModel.calendarDateShowing.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { sysDate ->
                binding.availableDateTxt.text = sysDate.formatDate().capitalizeDayName()
                // The toolbar title mirrors the date only while the header text is scrolled out of
                // view; otherwise the toolbar keeps the screen title.
                if (!viewModel.calendarDateVisible.value) {
                    (requireActivity() as AppCompatActivity).supportActionBar?.title =
                        binding.availableDateTxt.text
                }
            }.catch {
                Timber.e(it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.addDateVisibility.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).onEach { visibility ->
            binding.addDate.isEnabled = visibility
        }.catch {
            Timber.e(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.lessDateVisibility.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        )
            .onEach { visibility ->
                binding.lessDate.isEnabled = visibility
            }.catch {
                Timber.e(it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // This flow is driven by the scroll listener in setupUi. Off screen, Back scrolls up and
        // the toolbar shows the date; on screen, Back is released and the toolbar shows the
        // generic title.
        viewModel.calendarDateVisible.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        )
            .onEach { visibility ->
                if (!visibility) {
                    scrollCallBack.isEnabled = true
                    (requireActivity() as AppCompatActivity).supportActionBar?.title =
                        binding.availableDateTxt.text
                } else {
                    scrollCallBack.isEnabled = false
                    (requireActivity() as AppCompatActivity).supportActionBar?.title =
                        getString(R.string.mammogram_appointments)
                }
            }.catch {
                Timber.e(it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        sharedSearchViewModel.useCurrentLocation.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        )
            .onEach {
                // toggleLocationIcon reads the flow's current value rather than the emitted one.
                toggleLocationIcon()
            }.catch {
                Timber.e(it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.sharedMammoListFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            // Loading clears the list and shows the shimmer, and Completed swaps in the result.
            // The later submitList inserts rows, which fires the data observer that requests
            // availability.
            when (it) {
                is MammoListStatus.Error -> {
                    binding.shimmerLayout.visibility = View.GONE
                    // The shimmer is hidden first so the placeholder does not stay behind the
                    // error dialog.
                    showAlertDialog()
                }

                is MammoListStatus.Loading -> {
                    adapter.submitList(emptyList())
                    binding.shimmerLayout.startShimmer()
                    binding.shimmerLayout.visibility = View.VISIBLE
                    binding.mammoList.visibility = View.GONE
                }

                is MammoListStatus.Completed -> {
                    binding.shimmerLayout.visibility = View.GONE
                    adapter.submitList(it.result)
                    binding.mammoList.visibility = View.VISIBLE
                }
            }

        }.catch {
            Timber.e(it)
            Toast.makeText(requireContext(), "Error ${it.message}", Toast.LENGTH_LONG).show()
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Duplicates in a row are dropped. A result is applied only to rows with the same location
        // id, and only if its date equals the date shown now, so a late reply for a date the user
        // has stepped past is ignored.
        viewModel.availabilityChannel.flowWithLifecycle(viewLifecycleOwner.lifecycle).distinctUntilChanged()
            .onEach { availability ->
                adapter.currentList.forEachIndexed { index, mammoListItem ->
                    if (mammoListItem.locationEhrId == availability.locationEhrId && availability.showingDate == viewModel.calendarDateShowing.value) {
                        // The row object is changed in place, so the list is not resubmitted;
                        // notifyItemChanged is what redraws that position.
                        mammoListItem.updateAvailability(availability)
                        adapter.notifyItemChanged(index)
                    }
                }
            }.catch {
                Timber.e(it)
                Toast.makeText(requireContext(), "Error ${it.message}", Toast.LENGTH_LONG).show()
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.selectedSortingOrder.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                binding.firstAvailableAlphabeticalTextView.text = getString(it.displayResourceId)
            }.catch {
                Timber.e(it)
                Toast.makeText(requireContext(), "Error ${it.message}", Toast.LENGTH_LONG).show()
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.zipCode.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // Sorting is allowed only when the zip is null or empty. Text and drawable tint
                // switch to gray700 when it is enabled and gray500 when it is not.
                binding.firstAvailableAlphabeticalTextView.isEnabled = it.isNullOrEmpty()
                val color = if (binding.firstAvailableAlphabeticalTextView.isEnabled) {
                    R.color.gray700
                } else {
                    R.color.gray500
                }
                val textColor = requireContext().getColor(color)
                with(binding.firstAvailableAlphabeticalTextView) {
                    setTextColor(textColor)
                    TextViewCompat.setCompoundDrawableTintList(
                        this,
                        ColorStateList.valueOf(textColor)
                    )
                }
            }.catch {
                Timber.e(it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * While the field has focus, the end icon is a cancel button that clears the text and keeps
     * focus. On blur it becomes a plain search icon with no click action.
     */
    private fun setUpZipCode() {
        binding.searchZipEdit.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.searchZipInputLayout.setEndIconDrawable(R.drawable.ic_baseline_cancel_18)
                    binding.searchZipInputLayout.setEndIconOnClickListener {
                        binding.searchZipEdit.text?.clear()
                        binding.searchZipEdit.requestFocus()
                    }
                } else {
                    binding.searchZipInputLayout.setEndIconDrawable(R.drawable.baseline_search_24)

                    binding.searchZipInputLayout.setEndIconOnClickListener(null)
                }
            }
        // Search or Done hides the keyboard, clears focus so the focus listener restores the
        // search icon, and submits the typed zip. Other actions return false so the default IME
        // handling still applies.
        binding.searchZipEdit.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_DONE -> {
                    // hide keyboard
                    KeyboardUtils.hideKeyboard(requireActivity())
                    requireActivity().currentFocus?.clearFocus()
                    viewModel.updateZip(binding.searchZipEdit.text.toString())
                    true
                }

                else -> {
                    false
                }
            }
        }
    }

    private fun setupUi() {

        binding.iconExpandDescription.setOnClickListener {
            // Int.MAX_VALUE means the text is expanded, so a tap collapses it to 3 lines. Any
            // other value expands it fully.
            if (binding.collapsableText.maxLines == Int.MAX_VALUE) {
                binding.collapsableText.maxLines = 3
                binding.iconExpandDescription.setImageResource(R.drawable.ic_collapse_arrow)
            } else {
                binding.collapsableText.maxLines = Int.MAX_VALUE
                binding.iconExpandDescription.setImageResource(R.drawable.ic_expand_arrow)
            }
        }
        binding.mammoList.layoutManager = LinearLayoutManager(requireContext())
        // The handler lets rows jump the screen to their next open date or open a slot's routing
        // link. A slot whose routing is null does nothing.
        adapter = MammoAdapter(object : MammoListHandler {
            override fun jumpToNextAvailableDate(date: LocalDate) {
                viewModel.updateCalendarDate(date)
            }

            override fun locationTimeSlotSelected(selected: ProviderAvailability.EpicSlot) {
                selected.randomRouting?.let { randomRouting ->
                    get<UrlNavigator>().openWebBrowser(requireContext(), randomRouting)
                }
            }
        })
        binding.mammoList.adapter = adapter
        // Asks for availability whenever rows are actually inserted. Example: submitting 5 items
        // into an empty list gives positionStart 0 and itemCount 5, and 5 >= 0 + 5 passes.
        // Failures are only logged.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                try {
                    if (itemCount > 0 && adapter.currentList.size >= positionStart + itemCount) {
                        viewModel.getAvailabilityForLocations()
                    }
                } catch (ex: Throwable) {
                    Timber.e(ex)
                }
            }
        })

        binding.firstAvailableAlphabeticalTextView.setOnClickListener {
            updatePopUpMenuItem()
            popupMenu.show()
        }

        // With no known current-location zip, the permission or location lookup runs first. Once a
        // zip exists, the tap just flips current-location mode.
        binding.gpsIcon.setOnClickListener {
            if (sharedSearchViewModel.currentLocationZip.value.isNullOrEmpty()) {
                showLocationPermissionDialog()
            } else {
                sharedSearchViewModel.toggleUseCurrentLocation()
            }
        }
        binding.lessDate.setOnClickListener {
            logLessDateEventToAdobe()
            viewModel.decrementDate()
        }
        binding.addDate.setOnClickListener {
            logAddDateEventToAdobe()
            viewModel.incrementDate()
        }

        // Setting isChecked from the weekend collector also reaches this listener when the value
        // changes, which sends the same value back to the view model.
        binding.showWeekendSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setWeekendToggleEnabled(isChecked)

        }

        binding.availableDateTxt.setOnClickListener {
            showCalender()
        }

        setUpZipCode()

        // getGlobalVisibleRect overwrites rect and returns whether any part of the date header is
        // on screen. That Boolean feeds calendarDateVisible.
        binding.mammoListScroll.setOnScrollChangeListener(View.OnScrollChangeListener { v, _, _, _, _ ->
            val rect = Rect()
            v.getDrawingRect(rect)
            viewModel.updateCalendarTextVisibility(binding.availableDateTxt.getGlobalVisibleRect(rect))
        })
    }

    /**
     * The dialog cannot be dismissed by tapping outside it or pressing Back. The user must either
     * retry the load or close the hosting activity.
     */
    private fun showAlertDialog() {
        val dialog = AlertDialog.Builder(requireContext(), R.style.SdcErrorAlertDialogStyle)
            .setTitle(getString(R.string.error))
            .setMessage(getString(R.string.sdc_error_dialog_message))
            .setPositiveButton(getString(R.string.refresh)) { dialog, _ ->
                dialog.dismiss()
                viewModel.refresh()
            }
            .setNegativeButton(getString(R.string.close)) { dialog, _ ->
                dialog.dismiss()
                activity?.finish()
            }
            .setCancelable(false)
            .create()

        dialog.show()
    }

    /**
     * Opens a new bottom sheet that uses the current weekend setting. A date picked there becomes
     * the shown date.
     */
    private fun showCalender() {
        logOpenCalendarEventToAdobe()
        dialogCalendar =
            BottomSheetMammoCalendar(viewModel.showWeekendToggleEnabled.value) {
                viewModel.updateCalendarDate(it)
            }
        dialogCalendar!!.show(parentFragmentManager, "calendar")
    }

    /**
     * Without both location permissions the permission dialog is shown. Otherwise the shared view
     * model looks up the user's location to get a zip.
     */
    private fun showLocationPermissionDialog() {
        if (!hasLocationPermission()) {
            val locationPermissionDialog = LocationPermissionDialog()
            locationPermissionDialog.show(childFragmentManager, "location permission")
        } else {
            sharedSearchViewModel.getUserLocationForZip()
        }
    }

    /**
     * Switches the zip field between current-location mode and typed-zip mode and pushes the
     * matching zip to the list's view model.
     */
    private fun toggleLocationIcon() {
        if (sharedSearchViewModel.useCurrentLocation.value) {
            binding.gpsIcon.setImageResource(R.drawable.ic_my_location_18)
            binding.gpsIcon.drawable.setTint(requireContext().getColor(R.color.blue500))
            // Filters also apply to setText, so the limit is raised to 16 before the label is
            // written; the 5-character zip limit would otherwise cut it off.
            binding.searchZipEdit.filters = arrayOf(InputFilter.LengthFilter(16))
            binding.searchZipEdit.setText(R.string.current_location)
            binding.searchZipEdit.isEnabled = false
            // The view model receives the location-derived zip rather than the label shown in the
            // field.
            viewModel.updateZip(sharedSearchViewModel.currentLocationZip.value)
        } else {
            binding.gpsIcon.setImageResource(R.drawable.ic_location_searching_24)
            binding.gpsIcon.drawable.setTint(requireContext().getColor(R.color.gray500))
            // The saved zip is restored before the 5-character limit returns, and the field's text
            // is then submitted as the zip.
            binding.searchZipEdit.setText(sharedSearchViewModel.userZip.value)
            binding.searchZipEdit.filters = arrayOf(InputFilter.LengthFilter(5))
            binding.searchZipEdit.isEnabled = true
            viewModel.updateZip(binding.searchZipEdit.text.toString())
        }
    }

    /**
     * The error state shows the message, focuses the field and draws a 2dp stroke using the error
     * color selector. Clearing it makes the stroke transparent with zero width.
     */
    private fun toggleZipCodeErrorState(showError: Boolean) {
        if (showError) {
            binding.zipErrorText.visibility = View.VISIBLE
            binding.zipErrorText.text = requireActivity().getString(R.string.mammo_zip_error)
            binding.searchZipInputLayout.requestFocus()
            binding.searchZipInputLayout.setBoxStrokeColorStateList(
                requireActivity().getColorStateList(R.color.text_input_error_color_selector)
            )
            // 2dp is converted to pixels so the stroke width stays the same across screen
            // densities.
            val strokeWidth = 2.dpToPx(requireContext()).toInt()
            binding.searchZipInputLayout.boxStrokeWidth = strokeWidth
        } else {
            binding.zipErrorText.visibility = View.GONE
            binding.searchZipInputLayout.setBoxStrokeColor(requireActivity().getColor(R.color.transparent))
            binding.searchZipInputLayout.boxStrokeWidth = 0
        }
    }

    /**
     * Re-marks the popup from the view model's current sort order just before the popup is shown.
     */
    private fun updatePopUpMenuItem() {
        val selectedSortingOrder = viewModel.selectedSortingOrder.value
        displayMenuItem(popupMenu.menu, getString(selectedSortingOrder.displayResourceId))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMammoLandingBinding.inflate(inflater, container, false)
        // Valid only because _binding was assigned on the line above.
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold destroyed views while it sits on the
        // back stack.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Records a screen view each time the fragment resumes, not only on first creation.
        get<AnalyticsTracker>().trackScreenView(
            AdobeEvent("MammogramListView", "Mammo")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the popup must exist before setupUi wires its click, and the adapter must
        // exist before observe() collectors use it.
        inflatePopupMenu()
        setupUi()
        observe()

        // The callback field is reused across view recreations. Binding it to viewLifecycleOwner
        // removes it when the view is destroyed, and it is added again for the next view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            scrollCallBack
        )
    }
}
