/*
 * Shows one provider's appointment slots for a week, with location, visit-type and date filters,
 * on a screen that hides the action bar while it is resumed. The fragment inflates its view
 * binding, wires the slot adapter and the buttons, then in observe() subscribes to the view
 * model's flows. Each flow drives one part of the screen: the provider header, the visit-type and
 * location popup menus, the calendar chooser, the next-week button and the slot list. User choices
 * from menus, the calendar and the next-week button go back to the view model through its setters,
 * and the view model answers with new flow values. The adapter must exist before observe() runs,
 * because slot results are submitted to it.
 */
package org.dorredex.scheduling.fad.additional

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.bumptech.glide.Glide
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.dorredex.methodistmobile.common.UrlNavigator
import org.dorredex.methodistmobile.common.adobe.AdobeEvent
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.dorredex.scheduling.R
import org.dorredex.scheduling.databinding.FragmentFadAdditionalAvailabilityBinding
import org.dorredex.scheduling.fad.BottomSheetNewPatientPopUpDialog
import org.dorredex.scheduling.fad.model.DayAvailabilityItem
import org.dorredex.scheduling.fad.model.ProviderListItem
import org.dorredex.scheduling.model.ProviderAvailability
import org.dorredex.scheduling.util.createPopMenu
import org.dorredex.scheduling.util.createPopMenuWithList
import org.dorredex.scheduling.util.getAllWeekDays
import org.dorredex.scheduling.util.updateMenuSelect
import org.koin.android.ext.android.getKoin
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class FadAdditionalSlotsFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws if it is read outside that
     * window, so every use must come from view-lifecycle-bound code.
     */
    private var _binding: FragmentFadAdditionalAvailabilityBinding? = null
    private val binding get() = _binding!!
    // Prefix that marks the currently selected entry in the popup menus
    private val selectToken: String = "✔ "
    /**
     * Assigned in onViewCreated before observe() starts, so displayTimeSlots always has an adapter
     * to submit to.
     */
    private lateinit var adapter: WeeklySlotsAdapter
    /**
     * Assigned only when setUpLocations receives more than one location, while the selectedAddress
     * collector reads it, so an address should only arrive once such a list has been set up.
     */
    private lateinit var locationMenu: PopupMenu
    /**
     * Created only for FadVisitTypes.All, so every use goes through a null check.
     */
    private var visitTypeMenu: PopupMenu? = null

    private val intentResolver: UrlNavigator = KoinJavaComponent.get(UrlNavigator::class.java)

    internal val viewModel: AdditionalSlotsViewModel by viewModels()
    private var calendarDialog: AdditionalCalendarBottomDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentFadAdditionalAvailabilityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        (requireActivity() as AppCompatActivity).supportActionBar?.show()
    }

    /**
     * Hiding the bar here and showing it again in onPause means the bar comes back whenever the
     * user leaves this screen, and a screen view is logged on every return.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()
        getKoin().get<AnalyticsTracker>().trackScreenView(
            AdobeEvent("FADAdditionalAvailability", "FAD")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeButton.setOnClickListener {
            findNavController().navigateUp()
        }

        // The slot-click callback needs provider.value to be non-null, and it is by the time slots
        // are listed. The clicked slot is passed straight to the new-patient sheet.
        adapter = WeeklySlotsAdapter {
            BottomSheetNewPatientPopUpDialog(viewModel.provider.value!!.fullName, it).show(
                childFragmentManager,
                "newPatient"
            )

            getKoin().get<AnalyticsTracker>().trackEvent(
                data = AdobeEvent("FADAdditionalAvailability", "FAD"),
                eventName = "appointment_time_click"
            )
        }

        binding.weeklyAvailabilityList.adapter = adapter

        binding.weeklyAvailabilityList.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        // The click is logged before the view model is asked to move forward a week.
        binding.buttonNextWeek.setOnClickListener {
            logNextWeekEventToAdobe()
            viewModel.loadNextWeek()
        }

        observe()
    }

    private fun logNextWeekEventToAdobe() {
        getKoin().get<AnalyticsTracker>().trackEvent(
            AdobeEvent("FADAdditionalAvailability", "FAD"),
            "Button: Calendar Next Week"
        )
    }

    private fun logOpenCalendarEventToAdobe() {
        getKoin().get<AnalyticsTracker>().trackEvent(
            AdobeEvent("FADAdditionalAvailability", "FAD"),
            "Calendar: Open Popup"
        )
    }

    /**
     * Every collector runs only while the view is at least STARTED and is cancelled with the view
     * lifecycle scope. A catch logs the error and ends that collector, so one failing flow stops
     * updating its part of the screen while the others keep running.
     */
    private fun observe() {
        viewModel.provider.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .filterNotNull()
            .onEach {
                setUpProviderHeader(it)
            }.catch {
                Timber.e(it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.hasVisitTypes.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).filterNotNull().onEach {
            setUpVisitType(it)
        }
            .catch {
                Timber.e(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.showingVisitTypes.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).filterNotNull().onEach {
            // Requires titleId to be non-null for every emitted visit type. The menu, when it
            // exists, has its check mark moved to the matching title.
            binding.visitTypeSelect.text = getString(it.titleId!!)
            visitTypeMenu?.let { menu ->
                menu.updateMenuSelect(selectToken, getString(it.titleId))
            }
        }.catch {
            Timber.e(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.locationList.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).filterNotNull().onEach {
            setUpLocations(it)
        }.catch {
            Timber.e(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.selectedAddress.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).filterNotNull().onEach {
            binding.locationSelect.text = it
            // Moves the check-mark prefix to the entry that matches the new address.
            locationMenu.updateMenuSelect(selectToken, it)
        }.catch {
            Timber.e(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.slotsFlow.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).filterNotNull().onEach {
            // The spinner is hidden for every status, and the Loading branch turns it back on.
            binding.loading.visibility = View.GONE
            when (it) {
                is SlotsLoadingStatus.Completed -> {
                    displayTimeSlots(it.result)
                }

                is SlotsLoadingStatus.Error -> {
                    // On Error the list and button keep whatever visibility they had.
                    Toast.makeText(requireContext(), "Error loading data", Toast.LENGTH_LONG)
                        .show()
                }

                is SlotsLoadingStatus.Loading -> {
                    // The list and next-week button are hidden here and shown again only by
                    // displayTimeSlots.
                    binding.loading.visibility = View.VISIBLE
                    binding.weeklyAvailabilityList.visibility = View.GONE
                    binding.buttonNextWeek.visibility = View.GONE
                }
            }
        }.catch {
            Timber.e(it)
            Toast.makeText(requireContext(), "Error loading data", Toast.LENGTH_LONG).show()
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.nextWeekButtonText.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).filterNotNull().onEach {
            binding.buttonNextWeek.text = it
            // The enabled state is read from nextWeekDates at the moment the text is emitted. A
            // change to nextWeekDates alone does not update the button.
            binding.buttonNextWeek.isEnabled = viewModel.nextWeekDates.value.isNotEmpty()
        }.catch { Timber.e(it) }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.availableDates.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).onEach {
            setUpCalendar(it)
        }.catch { Timber.e(it) }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.clickableLocation.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).filterNotNull().onEach { location ->
            binding.providerViewLocations.setOnClickListener {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(location)))
                } catch (exception: Exception) {
                    // startActivity throws when no app handles the intent; the exception is logged
                    // and nothing else happens.
                    Timber.e(exception)
                }
            }
        }.catch { Timber.e(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Completed shows the date chip. Each tap builds a fresh dialog over the available dates, and
     * the picked date goes to setStartDate, which is expected to reload slots. Error and Loading
     * hide the chip.
     */
    private fun setUpCalendar(result: SlotsLoadingStatus<List<LocalDate>>) {
        binding.calendarLoading.visibility = View.GONE
        when (result) {
            is SlotsLoadingStatus.Completed<List<LocalDate>> -> {
                binding.dateSelect.visibility = View.VISIBLE
                binding.dateSelect.setOnClickListener {
                    logOpenCalendarEventToAdobe()
                    calendarDialog = AdditionalCalendarBottomDialog(result.result) {
                        viewModel.setStartDate(it)
                    }.apply {
                        show(this@FadAdditionalSlotsFragment.childFragmentManager, "calendar")
                    }
                }
            }

            is SlotsLoadingStatus.Error<List<LocalDate>> -> {
                binding.dateSelect.visibility = View.GONE
                Toast.makeText(requireContext(), "Error load calendar", Toast.LENGTH_SHORT).show()
            }

            is SlotsLoadingStatus.Loading<List<LocalDate>> -> {
                binding.dateSelect.visibility = View.GONE
                binding.calendarLoading.visibility = View.VISIBLE
            }
        }
    }

    /**
     * With two or more entries, this builds the location menu and sets the header text to the
     * multiple-locations string. With one or none, the selector is hidden and the header keeps its
     * address text.
     */
    private fun setUpLocations(it: List<String>) {
        if (it.size > 1) {
            binding.providerViewLocations.text = getString(R.string.app_multiple_locations)
            locationMenu = binding.locationSelect.createPopMenuWithList(requireContext(), it)
            val initialStreet = viewModel.selectedLocation.value?.street1
            // Preselects the entry that starts with the selected location's street1 followed by ",
            // ". For example, street1 "12 Main St" matches "12 Main St, Suite 4". A null or empty
            // street1 preselects nothing.
            val initialLocation = it.firstOrNull {
                !initialStreet.isNullOrEmpty() && it.startsWith("$initialStreet, ")
            };initialLocation?.let {
                viewModel.setLocationFilter(it, selectToken)
            }
            locationMenu.setOnMenuItemClickListener {
                // The title is passed as shown, which may carry the selectToken prefix, so the
                // token is passed along with it.
                viewModel.setLocationFilter(it.title.toString(), selectToken)
                true
            }
            binding.locationSelect.setOnClickListener {
                locationMenu.show()
            }
        } else {
            binding.locationSelect.visibility = View.GONE
        }
    }

    /**
     * setupAddressText and setUpLocations both write providerViewLocations, so whichever of the
     * two flows emits last decides that text.
     */
    private fun setUpProviderHeader(item: ProviderListItem) {
        setupProfilePicture(item)
        setupTitle(item)
        setupSpecialty(item)
        setupAcceptingNewPatientText(item)
        setupVideoVisitText(item)
        setupAddressText(item)
        setupPhone(item)
    }

    /**
     * Only FadVisitTypes.All gets a working menu, with its check mark placed on the current
     * showingVisitTypes title, which must be non-null then. Any other value shows a fixed label,
     * with video for everything that is not InPerson, and removes the selector's compound
     * drawables.
     */
    private fun setUpVisitType(visitTypes: FadVisitTypes) {
        if (visitTypes == FadVisitTypes.All) {
            visitTypeMenu = binding.visitTypeSelect.createPopMenu(
                requireContext(),
                R.menu.visit_type_menu
            )
            visitTypeMenu?.setOnMenuItemClickListener {
                viewModel.setVisitTypeFilter(it.title.toString())
                true
            }
            binding.visitTypeSelect.setOnClickListener { visitTypeMenu?.show() }
            visitTypeMenu?.let { it.updateMenuSelect(selectToken,  getString(viewModel.showingVisitTypes.value?.titleId!!)) }
        } else {
            if (visitTypes == FadVisitTypes.InPerson) {
                binding.visitTypeSelect.text = getString(R.string.in_person_appointments)
            } else {
                binding.visitTypeSelect.text = getString(R.string.video_appointments)
            }
            binding.visitTypeSelect.setCompoundDrawables(null, null, null, null)
        }
    }

    /**
     * Returns without showing the list when startDate is null or yields no week days, so after a
     * Loading status the list stays hidden.
     */
    private fun displayTimeSlots(slots: List<ProviderAvailability.EpicSlot>) {

        val weekDays = (viewModel.startDate.value)?.let { it.getAllWeekDays() }
        if (weekDays.isNullOrEmpty()) {
            return
        }
        binding.weeklyAvailabilityList.visibility = View.VISIBLE
        binding.buttonNextWeek.visibility = View.VISIBLE

        // For each day, a slot whose date parses as yyyy-MM-dd to that day is split by visit_type.
        // A slot matching inPersonVisitTypeId goes to inPersonSlots, one matching
        // virtualVisitTypeId goes to videoSlots, and any other slot is dropped. A date in another
        // format makes parse throw, which ends the slotsFlow collector through its catch, with a
        // log entry and a toast.
        val list = weekDays.map {
            val inPersonSlots =
                viewModel.provider.value?.inPersonVisitTypeId?.let { visitType ->
                    slots.filter { slot ->
                        it == LocalDate.parse(
                            slot.date,
                            DateTimeFormatter.ofPattern("yyyy-MM-dd")
                        )
                                && slot.visit_type == visitType
                    }
                } ?: emptyList()

            // A provider with no virtual visit type id gets an empty video list for every day, and
            // the in-person side works the same way.
            val videoSlots =
                viewModel.provider.value?.virtualVisitTypeId?.let { visitType ->
                    slots.filter { slot ->
                        it == LocalDate.parse(
                            slot.date,
                            DateTimeFormatter.ofPattern("yyyy-MM-dd")
                        )
                                && slot.visit_type == visitType
                    }
                } ?: emptyList()
            DayAvailabilityItem(
                weekDay = it,
                inPersonSlots = inPersonSlots,
                videoSlots = videoSlots
            )
        }
        // The whole week is replaced on each call, and the adapter works out the differences.
        adapter.submitList(list)
    }


    /**
     * With limited availability the line is hidden. Otherwise the text, text colour and leading
     * icon all switch together on acceptNew.
     */
    private fun setupAcceptingNewPatientText(item: ProviderListItem) {
        binding.acceptingNewPatient.apply {
            if (item.limitedAvailability) {
                visibility = View.GONE
            } else {
                text =
                    if (item.acceptNew) getString(R.string.accepting_new_patient) else getString(R.string.not_accepting_new_patient)
                setTextColor((requireActivity().getColor(if (item.acceptNew) R.color.gray900 else R.color.gray700)))
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        requireContext(),
                        if (item.acceptNew) R.drawable.ic_hm_check else R.drawable.ic_cross
                    ), null, null, null
                )
            }
        }

    }

    private fun setupAddressText(item: ProviderListItem) {
        // The two address lines are shown on separate lines.
        binding.providerViewLocations.text =
            item.address1 + "\n" + item.address2
    }

    private fun setupPhone(item: ProviderListItem) {
        binding.providerPhone.text = item.formattedPhone
        binding.providerPhone.setOnClickListener {
            // Dials the same formatted number that is displayed, and logs the tap.
            intentResolver.dialPhone(requireContext(), item.formattedPhone)
            getKoin().get<AnalyticsTracker>().trackEvent(
                data = AdobeEvent("FADAdditionalAvailability", "FAD"),
                eventName = "click_to_call"
            )
        }
    }

    private fun setupProfilePicture(item: ProviderListItem) {
        Glide.with(requireContext())
            .load(item.image)
            .placeholder(if (item.gender.equals("Female", ignoreCase = true)) R.mipmap.ic_female_avatar else R.mipmap.ic_male_avatar)
            .into(binding.providerImage)

    }

    private fun setupSpecialty(item: ProviderListItem) {
        binding.providerSpecialty.text = item.specialties
    }


    private fun setupTitle(item: ProviderListItem) {
        // Only the "PCG" and "SPG" groups get the trailing icon.
        if (item.poGroup == "PCG" || item.poGroup == "SPG") {
            val pcgIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_m_20_padding)
            val lineHeight = binding.providerNameTxt.lineHeight
            // The bounds must be set for ImageSpan to draw the icon, and they scale with the text.
            // For example, a line height of 50 px gives a 78 x 50 icon.
            pcgIcon?.setBounds(0, 0, (lineHeight * 1.56).toInt(), lineHeight)

            val text = SpannableStringBuilder(item.nameWithTitle).apply {
                pcgIcon?.let {
                    // The span covers the two appended spaces, so the icon replaces them after the
                    // name.
                    this.append("  ", ImageSpan(it, ImageSpan.ALIGN_BOTTOM), 0)
                }
            }
            binding.providerNameTxt.text = text
        } else {
            binding.providerNameTxt.text = item.nameWithTitle
        }
    }

    private fun setupVideoVisitText(item: ProviderListItem) {
        // The text, colour and icon switch together on videoVisit, with the same colours as the
        // new-patient line.
        binding.videoVisitAvailable.apply {
            text = getString(
                if (item.videoVisit) R.string.video_visits_available else
                    R.string.no_video_visits_available
            )
            setTextColor((requireActivity().getColor(if (item.videoVisit) R.color.gray900 else R.color.gray700)))
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    requireContext(),
                    if (item.videoVisit) R.drawable.ic_video else R.drawable.ic_no_video
                ), null, null, null
            )
        }
    }
}
