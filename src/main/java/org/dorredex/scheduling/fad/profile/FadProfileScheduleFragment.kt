/*
 * Shows a provider's appointment calendar and bookable time slots inside a parent fragment,
 * sharing the parent's ProfileViewModel. When availableDates emits, bindCalendar styles each
 * calendar day. A tap on a day or a month scroll writes selectedDate to the view model, clears the
 * old label and slot list, and redraws the affected cells. selectedDateAvailability then refills
 * the grid. Tapping a slot logs an analytics event and opens a booking URL in a custom tab.
 * onCreateView must set the binding and calendar, and onViewCreated must create the adapter before
 * observe() starts the collectors that use it.
 */
package org.dorredex.scheduling.fad.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.yearMonth
import com.kizitonwose.calendar.view.CalendarView
import com.kizitonwose.calendar.view.MonthDayBinder
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.dorredex.methodistmobile.common.UrlNavigator
import org.dorredex.methodistmobile.common.adobe.AdobeEvent
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.dorredex.methodistmobile.common.base.ServiceInitializer
import org.dorredex.scheduling.R
import org.dorredex.scheduling.databinding.FragmentFadProfileScheduleBinding
import org.dorredex.scheduling.fad.ProviderTimeSlotAdapter
import org.dorredex.scheduling.fad.SlotSelectHandler
import org.dorredex.scheduling.fad.calendar.DayViewContainer
import org.dorredex.scheduling.fad.calendar.hasSlots
import org.dorredex.scheduling.fad.calendar.isTodaySelectable
import org.dorredex.scheduling.model.ProviderAvailability
import org.dorredex.scheduling.util.AvailabilityCalendarMonthListener
import org.dorredex.scheduling.util.formatDate
import org.dorredex.scheduling.util.setUpDayMonth
import org.koin.android.ext.android.get
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class FadProfileScheduleFragment : Fragment() {
    /**
     * Set in onCreateView. The binding getter's !! throws if it is read before then.
     */
    private var _binding: FragmentFadProfileScheduleBinding? = null

    private val binding: FragmentFadProfileScheduleBinding
        get() = _binding!!

    /**
     * Scoped to the parent fragment, so this fragment and any siblings under that parent share one
     * selected date and availability. requireParentFragment throws if this fragment is not nested.
     */
    private val viewModel: ProfileViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Assigned in onCreateView from the binding and used by the day and month callbacks to redraw
     * single dates.
     */
    lateinit var calendar: CalendarView
    /**
     * Created in onViewCreated before observe(). Calendar clicks and the availability collector
     * call submitList on it.
     */
    lateinit var adapter: ProviderTimeSlotAdapter

    /**
     * Receives the dates that have slots. It is called again on every Completed status, and with
     * an empty list on Error, which shows the no-availability text.
     */
    private fun bindCalendar(dates: List<LocalDate>) {

        val dayBinder = object : MonthDayBinder<DayViewContainer> {

            override fun create(view: View) = DayViewContainer(view)
            // Styling precedence: the selected day gets white text on a blue circle. Other days
            // with slots get black text, or blue500 text for today when isTodaySelectable holds.
            // Days without slots get gray text, no background, and no clicks.
            override fun bind(container: DayViewContainer, data: CalendarDay) {
                container.dayView.text = data.date.dayOfMonth.toString()

                if (data.hasSlots(dates)) {
                    container.dayView.isClickable = true

                    if (data.date == viewModel.selectedDate.value) {
                        container.dayView.setTextColor(
                            requireActivity().getColor(R.color.white)
                        )
                        container.dayView.setBackgroundResource(
                            R.drawable.bg_blue_circle
                        )
                    } else {
                        container.dayView.setTextColor(
                            requireActivity().getColor(R.color.black)
                        )
                        container.dayView.background = null

                    }
                    // Checked after the selection styling so it only recolours today when today is
                    // not selected. For example, if today has slots and another day is selected,
                    // today shows blue500 text with no circle.
                    if (data.isTodaySelectable()) {

                        if (data.date != viewModel.selectedDate.value) {
                            container.dayView.setTextColor(
                                requireActivity().getColor(R.color.blue500)
                            )

                            container.dayView.background = null

                        }


                    }

                    // Acts only on a different date. Clearing the label and list first keeps the
                    // previous day's slots from showing until selectedDateAvailability emits for
                    // the new date.
                    container.dayView.setOnClickListener {
                        val oldDate = viewModel.selectedDate.value
                        if (data.date != oldDate) {
                            binding.selectedDate.text = ""
                            adapter.submitList(listOf())

                            viewModel.setSelectedDate(data.date)
                            // oldDate is null on the first selection, so there is no old circle to
                            // remove. Both cells are notified so the old one loses its circle and
                            // the new one gains it.
                            if (oldDate != null)
                                calendar.notifyDateChanged(oldDate)
                            calendar.notifyDateChanged(data.date)
                        }
                    }

                } else {
                    // no slots
                    container.dayView.isClickable = false

                    container.dayView.setTextColor(
                        requireActivity().getColor(R.color.gray200)
                    )

                    container.dayView.background = null

                }
            }
        }


        // Scrolling to a month selects the first entry of dates, in list order, that falls in that
        // month. For example, with [Mar 3, Mar 10, Apr 2], scrolling to April selects Apr 2. If no
        // date falls in the month, the selection stays unchanged.
        val monthListener = object : AvailabilityCalendarMonthListener {
            override fun onMonthChanged(month: YearMonth) {

                val date = dates.firstOrNull { it.yearMonth == month }
                date?.let {
                    val oldDate = viewModel.selectedDate.value
                    if (date != oldDate) {
                        binding.selectedDate.text = ""
                        adapter.submitList(listOf())

                        viewModel.setSelectedDate(date)
                        if (oldDate != null)
                            calendar.notifyDateChanged(oldDate)
                        calendar.notifyDateChanged(date)
                    }
                }


            }

        }

        // Installs the day binder and month listener, with null for the second argument.
        binding.ProfileCalendar.setUpDayMonth(
            dayBinder,
            null,
            monthListener
        )
        // Brings the calendar back to the month of an existing selection, such as one the shared
        // view model kept while this view was recreated.
        if(viewModel.selectedDate.value != null){
            binding.ProfileCalendar.scrollToMonth(viewModel.selectedDate.value!!.yearMonth)
        }


        // Covers both an Error status and a Completed result with no dates.
        if (dates.isEmpty()) {
            binding.selectedDate.text = requireActivity().getString(R.string.no_availability)
        }

    }

    /**
     * Each collector runs on the view lifecycle and is active only while the view is STARTED. An
     * exception ends that one collector and is logged through Timber.
     */
    private fun observe() {
        viewModel.availableDates.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).filter{it != null}.onEach { status ->
            binding.loadingCalender.visibility = View.GONE
            when(status){
                is ProfileStatus.Loading -> binding.loadingCalender.visibility = View.VISIBLE
                is ProfileStatus.Completed -> {

                    // The location label and video controls appear only when there is more than
                    // one location or a video visit exists. These values are read at the moment
                    // Completed arrives.
                    binding.locationForApp.visibility = if((viewModel.locationCount.value ?: 0) > 1) View.VISIBLE else View.GONE
                    binding.videoToggleLabel.visibility = if(viewModel.hasVideoVisit.value) View.VISIBLE else View.GONE
                    binding.videoSwitch.visibility = if(viewModel.hasVideoVisit.value) View.VISIBLE else View.GONE
                    bindCalendar(status.result)
                }
                is ProfileStatus.Error -> bindCalendar(emptyList())
                null -> {}
            }
        }.catch { Timber.e(it) }.launchIn(viewLifecycleOwner.lifecycleScope)

        // distinctUntilChanged skips an emission equal to the last one, so the adapter is not
        // resubmitted with the same list.
        viewModel.selectedDateAvailability.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).distinctUntilChanged().onEach {
            // The heading comes from the selected date, not from the list. It stays unchanged if
            // nothing is selected.
            viewModel.selectedDate.value?.let {
                binding.selectedDate.text = it.formatDate(true, false)
            }
            adapter.submitList(it)
            // The empty-result view is only touched once dates have loaded, so an empty list
            // during Loading does not show it. A null or empty list makes it visible.
            if(viewModel.availableDates.value is ProfileStatus.Completed)
                binding.noResult.visibility = if(!it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }.catch { Timber.e(it) }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.currentLocation.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).filter{it != null}.onEach {
            // Only writes the address when there is more than one location, matching the
            // visibility rule in the availability collector.
            if((viewModel.locationCount.value ?: 0) > 1)
                binding.locationForApp.text = "${it!!.streetAddress}, ${it.city}, TX"
        }.catch { Timber.e(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.providerName.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).filter{it != null}.onEach {
            if (it != null)
                // Substitutes the provider name for the literal phrase in the string resource. If
                // the resource lacks that phrase, the text is shown unchanged.
                binding.newPatientMessage.text = requireActivity().getString(R.string.new_patient_message).replace("this provider", it)
        }.catch { Timber.e(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Swaps the segmented-button look: the chosen side gets a blue background and white text, and
     * the other gets a white background and blue500 text. Only the matching container is shown.
     */
    private fun toggleNewExistingPatient(isNew: Boolean) {
        if (isNew) {
            binding.newPatientButton.background = AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.bg_left_corner_blue
            )
            binding.newPatientButton.setTextColor(requireActivity().getColor(R.color.white))

            binding.existingPatientButton.background = AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.bg_right_corner_white
            )
            binding.existingPatientButton.setTextColor(requireActivity().getColor(R.color.blue500))

            binding.newPatientContainer.visibility = View.VISIBLE
            binding.existingPatientContainer.visibility = View.GONE
        } else {
            binding.newPatientButton.background = AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.bg_left_corner_white
            )
            binding.newPatientButton.setTextColor(requireActivity().getColor(R.color.blue500))

            binding.existingPatientButton.background = AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.bg_right_corner_blue
            )
            binding.existingPatientButton.setTextColor(requireActivity().getColor(R.color.white))

            binding.newPatientContainer.visibility = View.GONE
            binding.existingPatientContainer.visibility = View.VISIBLE
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentFadProfileScheduleBinding.inflate(
            inflater, container, false
        )
        calendar = binding.ProfileCalendar

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lays the time slots out in three columns.
        val layoutManager = GridLayoutManager(requireContext(), 3)
        binding.timeSlots.layoutManager = layoutManager
        // Must exist before observe() runs, because the collectors and day clicks call
        // adapter.submitList.
        adapter = ProviderTimeSlotAdapter(object : SlotSelectHandler {
            override fun slotSelected(selected: ProviderAvailability.EpicSlot) {
                get<AnalyticsTracker>().trackEvent(
                    AdobeEvent(
                        screenName = "FADDoctorProfile",
                        screenType = "FAD"
                    ),
                    "appointment_time_click"
                )


                // Prefers the slot's own epicRouting. Otherwise it builds a scheduling URL from
                // the slot's visit type, provider id, location id and date.
                val urlLink = selected.epicRouting ?: "https://mychart.scheduling.example/mychart/openscheduling/standalone/?vt=${selected.visit_type}&id=${selected.provider_id}&dept=${selected.ehr_location_id}&startdate=${selected.date}"

                KoinJavaComponent.get<UrlNavigator>(UrlNavigator::class.java).openCustomTab(requireContext(), urlLink, "FADDoctorProfile")
            }

        })
        binding.timeSlots.adapter = adapter

        // Updates the view model's video filter, then tints the label text and its first compound
        // drawable with the same colour: secondary500 when on, gray500 when off.
        binding.videoSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.toggleVideoVisit(isChecked)
            val color = requireActivity().getColor(if (isChecked) R.color.secondary500 else R.color.gray500)

            binding.videoToggleLabel.setTextColor(
                color
            )

            binding.videoToggleLabel.compoundDrawables[0].setTint(color)
        }

        // Both buttons call toggleNewExistingPatient, and the shown code sets no initial state.
        binding.existingPatientButton.setOnClickListener {

            toggleNewExistingPatient(false)
        }

        binding.newPatientButton.setOnClickListener {

            toggleNewExistingPatient(true)
        }


        // Hands the activity to the ServiceInitializer obtained from Koin.
        binding.mychartButton.setOnClickListener {

            get<ServiceInitializer>().initialize(requireActivity())
        }

        // Called last so the adapter and click listeners exist before any emission arrives.
        observe()

    }
}
