/*
 * Lists provider time slots as buttons. ListAdapter diffs each submitted list with
 * ProviderSlotDiffCallback, each bound holder shows its slot's formatted start time and a colour
 * for the visit type, and a tap passes the slot to the optional SlotSelectHandler.
 */
package org.dorredex.scheduling.fad

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.dorredex.scheduling.R
import org.dorredex.scheduling.databinding.ListItemTimeSlotBinding
import org.dorredex.scheduling.model.ProviderAvailability
import java.time.LocalTime
import java.time.format.DateTimeFormatter

class ProviderTimeSlotAdapter(private val handler: SlotSelectHandler? = null) : ListAdapter<ProviderAvailability.EpicSlot, ProviderTimeSlotAdapter.SlotViewHolder>(
    ProviderSlotDiffCallback()
) {

    inner class SlotViewHolder(
        private val itemBinding: ListItemTimeSlotBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        fun setSlot(item: ProviderAvailability.EpicSlot) {
            // start must be 24-hour "HH:mm" text, or parse throws; for example "14:05" formats to
            // "2:05 PM" and then "2:05 pm".
            val time = LocalTime.parse(item.start, DateTimeFormatter.ofPattern("HH:mm"))
            itemBinding.timeSlotBtn.text = time.format(DateTimeFormatter.ofPattern("h:mm a")).lowercase()
            // Both branches set a colour, so a recycled button never keeps the previous slot's
            // colour.
            if (item.isVideoVisit()) {
                itemBinding.timeSlotBtn.setBackgroundColor(itemBinding.root.context.getColor(R.color.secondary500))
            } else {
                itemBinding.timeSlotBtn.setBackgroundColor(itemBinding.root.context.getColor(R.color.blue500))
            }
            // The listener is reset on each bind to capture the current item; with a null handler
            // a tap does nothing.
            itemBinding.timeSlotBtn.setOnClickListener {
                handler?.slotSelected(item)
            }
        }
    }

    /**
     * Holds only the latest inflated binding; each holder keeps its own.
     */
    private var binding: ListItemTimeSlotBinding? = null

    override fun onBindViewHolder(holder: SlotViewHolder, position: Int) {
        holder.setSlot(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlotViewHolder {
        binding = ListItemTimeSlotBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SlotViewHolder(binding!!)
    }

}
