/*
 * Lists mammogram locations in a RecyclerView. Each row shows the name, address, phone, distance,
 * photo and appointment availability. ListAdapter diffs each submitted list with
 * MammoDiffCallback, and ClinicViewHolder.bind fills a row and wires its taps. Those taps dial,
 * open a map, open an instructions sheet, or report slot and date choices to the MammoListHandler,
 * with analytics events logged along the way. The showSaturday flag, changed through
 * toggleSaturday, decides whether a Saturday next-available date is shown or replaced by the next
 * date after it.
 */
package org.dorredex.scheduling.mammo

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.dorredex.methodistmobile.common.adobe.AdobeEvent
import org.dorredex.methodistmobile.common.adobe.AdobeEventTracker
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.dorredex.scheduling.R
import org.dorredex.scheduling.databinding.ListItemMammoLocationBinding
import org.dorredex.scheduling.fad.ProviderTimeSlotAdapter
import org.dorredex.scheduling.fad.SlotSelectHandler
import org.dorredex.scheduling.mammo.model.MammoLocationAvailability
import org.dorredex.scheduling.mammo.model.MammoLocationModel
import org.dorredex.scheduling.model.ProviderAvailability
import org.dorredex.scheduling.util.formatDate
import org.dorredex.scheduling.util.isSaturday
import org.koin.java.KoinJavaComponent.inject
import java.time.LocalDate
import kotlin.math.roundToInt
import timber.log.Timber

/**
 * handler may be null. In that case slot and next-date taps still log analytics but report
 * nothing.
 */
class MammoAdapter(private val handler: MammoListHandler?) :
    ListAdapter<MammoLocationModel, MammoAdapter.ClinicViewHolder>(MammoDiffCallback()) {
    /**
     * Read by every ClinicViewHolder through the inner-class link, so one change affects all rows
     * on their next bind.
     */
    private var showSaturday = true

    /**
     * Only rows whose next-available date is a Saturday are rebound, since showAvailability reads
     * the flag for no other row. For example, with next dates Friday, Saturday and none at indexes
     * 0 to 2, only index 1 is notified.
     */
    fun toggleSaturday(show: Boolean) {
        showSaturday = show
        currentList.forEachIndexed { index, it ->
            it.locationDateAvailability?.nextAvailableDate?.let {
                if (it.isSaturday()) {
                    notifyItemChanged(index)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ClinicViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClinicViewHolder {
        return ClinicViewHolder(
            ListItemMammoLocationBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class ClinicViewHolder(val binding: ListItemMammoLocationBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Resolved lazily from Koin under the AdobeEventTracker class and used through the
         * AnalyticsTracker type. Each holder keeps its own lazy reference.
         */
        private val analyticsEventLogger: AnalyticsTracker by inject(AdobeEventTracker::class.java)

        private fun logNextAppointmentTimeClickToAdobe(){
            analyticsEventLogger.trackEvent(AdobeEvent("MammogramListView", "Mammo"), "Button: Next Appointment")
        }

        private fun logAppointmentTimeClickToAdobe(){
            analyticsEventLogger.trackEvent(AdobeEvent("MammogramListView", "Mammo"), "appointment_time_click")
        }

        /**
         * The order of the cases matters. Null or loading comes first, then error, then slots,
         * then next date. Non-empty slots therefore win over a next date. Example: a Saturday next
         * date with showSaturday false and no nextAvailableAfterSaturday ends in showPleaseCall.
         */
        private fun showAvailability(locationDateAvailability: MammoLocationAvailability?) {
            when {
                locationDateAvailability == null || locationDateAvailability.loading -> {
                    showSlotLoading()
                }
                locationDateAvailability.errorState -> {
                    showPleaseCall()
                }
                !locationDateAvailability.slots.isNullOrEmpty() -> {
                    showTimeSlots(locationDateAvailability.slots!!)
                }
                locationDateAvailability.nextAvailableDate != null -> {
                    if (locationDateAvailability.nextAvailableDate!!.isSaturday() && !showSaturday) {
                        if (locationDateAvailability.nextAvailableAfterSaturday != null) {
                            showNextAvailable(locationDateAvailability.nextAvailableAfterSaturday!!)
                        } else {
                            showPleaseCall()
                        }
                    } else {
                        showNextAvailable(locationDateAvailability.nextAvailableDate!!)
                    }
                }
                else -> {
                    showPleaseCall()
                }
            }
        }

        /**
         * Each show function sets all four views, so a recycled row never keeps the state of the
         * location it showed before.
         */
        private fun showNextAvailable(date: LocalDate) {
            binding.slotLoading.visibility = View.GONE
            binding.clinicTimeList.visibility = View.GONE
            binding.callAvailableContainer.visibility = View.GONE
            binding.buttonNext.visibility = View.VISIBLE
            binding.buttonNext.text = binding.root.context.getString(
                R.string.next_appointment_is,
                date.formatDate(false, false)
            )
            // The listener captures this date and is replaced on every rebind, so a tap always
            // jumps to the date now on the button.
            binding.buttonNext.setOnClickListener {
                handler?.jumpToNextAvailableDate(date)
                logNextAppointmentTimeClickToAdobe()
            }
        }

        private fun showPleaseCall() {
            binding.slotLoading.visibility = View.GONE
            binding.clinicTimeList.visibility = View.GONE
            binding.buttonNext.visibility = View.GONE
            binding.callAvailableContainer.visibility = View.VISIBLE
        }

        private fun showSlotLoading() {
            binding.slotLoading.visibility = View.VISIBLE
            binding.clinicTimeList.visibility = View.GONE
            binding.buttonNext.visibility = View.GONE
            binding.callAvailableContainer.visibility = View.GONE
        }

        private fun showTimeSlots(slots: List<ProviderAvailability.EpicSlot>) {
            binding.slotLoading.visibility = View.GONE
            binding.buttonNext.visibility = View.GONE
            binding.callAvailableContainer.visibility = View.GONE
            val layoutManager = LinearLayoutManager(
                binding.root.context,
                RecyclerView.HORIZONTAL,
                false
            )
            // A fresh adapter and layout manager are made on every bind. Each slot tap logs
            // analytics before reporting the slot to the handler.
            val adapter = ProviderTimeSlotAdapter(object : SlotSelectHandler{
                override fun slotSelected(selected : ProviderAvailability.EpicSlot){
                    logAppointmentTimeClickToAdobe()
                    handler?.locationTimeSlotSelected(selected)
                }
            })

            // Prefetches every slot when this nested horizontal list first scrolls into view
            // inside the outer list.
            layoutManager.initialPrefetchItemCount = slots.size

            binding.clinicTimeList.layoutManager = layoutManager
            binding.clinicTimeList.adapter = adapter
            // The list is submitted before the view is shown, so it appears already filled.
            adapter.submitList(slots)
            binding.clinicTimeList.visibility = View.VISIBLE
        }

        @SuppressLint("SetTextI18n", "SetJavaScriptEnabled")
        fun bind(item: MammoLocationModel) {
            binding.clinicName.text = item.name
            binding.clinicAddress.text = item.address1 + " \n" + item.address2 + " "
            binding.clinicPhone.text = item.phone

            // Distance is rounded to whole miles with roundToInt, which rounds halves up, so 2.4
            // becomes 2 and 2.5 becomes 3.
            if (item.distance == null) {
                binding.milesAway.visibility = View.GONE
            } else {
                binding.milesAway.visibility = View.VISIBLE
                binding.milesAway.text =
                    binding.root.context.getString(R.string.miles_away, item.distance!!.toFloat().roundToInt())
            }

            // Rebuilds the name text with a trailing info icon that opens the location's
            // instructions in a bottom sheet.
            if (item.shouldShowInformation) {
                val drawable = ContextCompat.getDrawable(binding.root.context, R.drawable.info_icon)
                val lineHeight = binding.clinicName.lineHeight
                // The icon is 1.1 times the line height wide and one line high, so a 40px line
                // gives a 44×40 icon.
                drawable?.setBounds(0, 0, (lineHeight * 1.1).toInt(), lineHeight)

                // The name plus one space is followed by two spaces that carry the ImageSpan. The
                // clickable span covers those same two characters. For "Clinic", the text grows to
                // length 9 and both spans cover 7 to 9.
                val spannableStringBuilder = SpannableStringBuilder(item.name + " ")
                // A new sheet is built on each tap and shows item.instructions. LinkMovementMethod
                // lets links inside that text respond to taps.
                val clickableSpan = IconClickableSpan {
                    val bottomSheetDialog = BottomSheetDialog(binding.root.context)
                    bottomSheetDialog.setContentView(R.layout.mammo_info_bottom_sheet)
                    val bottomSheet =
                        bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                    bottomSheet?.setBackgroundResource(R.drawable.bg_bottom_sheet_rounded)
                    bottomSheet?.clipToOutline = true
                    val behavior =
                        bottomSheet?.let { BottomSheetBehavior.from(it) }
                    // A 1000px peek height lets the sheet open mostly expanded.
                    behavior?.peekHeight = 1000
                    bottomSheetDialog.findViewById<ImageView>(R.id.close_icon)?.setOnClickListener {
                        bottomSheetDialog.dismiss()
                    }
                    val textView = bottomSheetDialog.findViewById<TextView>(R.id.text_body)
                    if (textView != null) {
                        textView.text = item.instructions
                        textView.movementMethod = LinkMovementMethod.getInstance()
                    }
                    bottomSheetDialog.show()
                }
                // Without the drawable, the name keeps its trailing space but gets no icon and no
                // tap target.
                drawable?.let {
                    spannableStringBuilder.append("  ", ImageSpan(it, ImageSpan.ALIGN_BOTTOM), 0)
                    spannableStringBuilder.setSpan(
                        clickableSpan,
                        spannableStringBuilder.length - 2,
                        spannableStringBuilder.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                }

                binding.clinicName.text = spannableStringBuilder
                // LinkMovementMethod is needed for the ClickableSpan to receive taps. The
                // transparent highlight hides the selection color that a tap would otherwise show.
                binding.clinicName.movementMethod = LinkMovementMethod.getInstance()
                binding.clinicName.highlightColor = Color.TRANSPARENT
            }

            // The listener is set or cleared on every bind, so a reused row cannot dial a previous
            // location's number. ACTION_DIAL only opens the dialer with the number filled in.
            if (item.phone.isNotEmpty()) {
                binding.clinicPhone.setOnClickListener {
                    binding.root.context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.phone)))
                    analyticsEventLogger.trackEvent(AdobeEvent("MammogramListView", "Mammo"), "click_to_call")
                }
            } else {
                binding.clinicPhone.setOnClickListener(null)
            }

            // The placeholder shows while the image loads.
            Glide.with(binding.root.context)
                .load(item.imageUrl)
                .placeholder(R.drawable.missing_profile_photo)
                .into(binding.clinicImage)

            // Builds a geo URI from the coordinates with an encoded address query, e.g.
            // geo:41.5,-87.6?q=<address1WithoutSuite, address2>. With no coordinates, the listener
            // is cleared so a recycled row does not open an old location.
            if(item.latLng != null) {
                binding.clinicAddress.setOnClickListener {
                    val gmmIntentUri =
                        Uri.parse("geo:" + item.latLng!!.latitude + "," + item.latLng!!.longitude + "?q=" + Uri.encode(item.address1WithoutSuite + ", " + item.address2))
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    // When no installed app can handle the geo intent, the tap does nothing but
                    // log the error.
                    try {
                        binding.root.context.startActivity(mapIntent)
                    } catch (ex: ActivityNotFoundException) {
                        // ignore if no app can open the map
                        Timber.e(ex)
                    }
                }
            } else {
                binding.clinicAddress.setOnClickListener(null)
            }
            // Availability is applied last. It sets the visibility of the loading, slot list,
            // next-date and call views for this row.
            showAvailability(item.locationDateAvailability)
        }
    }
}
