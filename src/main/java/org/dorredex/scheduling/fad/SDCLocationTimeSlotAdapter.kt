/*
 * Shows same-day clinic availability as a list of time-slot buttons. Each button is labelled with
 * the slot's start time and opens the slot's first web link when tapped. ListAdapter diffs new
 * lists through SlotDiffCallback, and every bind sets a fresh click listener for that holder's
 * current item.
 */
package org.dorredex.scheduling.fad

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import org.dorredex.methodistmobile.common.UrlNavigator
import org.dorredex.methodistmobile.common.adobe.AdobeEvent
import org.dorredex.methodistmobile.common.adobe.AdobeEventTracker
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.dorredex.scheduling.R
import org.dorredex.scheduling.databinding.ListItemTimeSlotBinding
import org.dorredex.scheduling.model.FadCard
import org.koin.java.KoinJavaComponent.inject

class SDCLocationTimeSlotAdapter : ListAdapter<FadCard.SdcCardAvailability, SDCLocationTimeSlotAdapter.SlotViewHolder>(SlotDiffCallback()) {
    private var binding: ListItemTimeSlotBinding? = null
    /**
     * Resolved lazily through Koin the first time a slot is tapped, then shared by all view
     * holders of this adapter.
     */
    private val intentResolver: UrlNavigator by inject(UrlNavigator::class.java)

    override fun onBindViewHolder(holder: SlotViewHolder, position: Int) {
        holder.setSlot(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlotViewHolder {
        binding = ListItemTimeSlotBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SlotViewHolder(binding!!)
    }

    inner class SlotViewHolder(private val itemBinding: ListItemTimeSlotBinding):
        RecyclerView.ViewHolder(itemBinding.root) {
        private val analyticsEventLogger: AnalyticsTracker by inject(AdobeEventTracker::class.java)

        fun setSlot(item: FadCard.SdcCardAvailability) {
            // item.start must be 24-hour "HH:mm" text, or parse throws from the bind. For example,
            // "14:05" is shown as "2:05 pm" in an English locale once lowercased.
            val time = LocalTime.parse(item.start, DateTimeFormatter.ofPattern("HH:mm"))
            itemBinding.timeSlotBtn.text = time.format(DateTimeFormatter.ofPattern("h:mm a")).lowercase()
            itemBinding.timeSlotBtn.setBackgroundColor(itemBinding.root.context.getColor(R.color.blue500))

            itemBinding.timeSlotBtn.setOnClickListener {
                analyticsEventLogger.trackEvent(AdobeEvent(screenName = "FADSearchResults", screenType = "FAD"), "appointment_time_click")

                // Only the first routing entry is used. With an empty list, a tap logs the
                // analytics event and does nothing else.
                if(item.webRouting.isNotEmpty()) {
                    intentResolver.openCustomTab(itemBinding.root.context, item.webRouting[0], "SameDayClinicsHome")
                }
            }
        }
    }

}
