/*
 * Shows each day's availability as one row of a RecyclerView list. onBindViewHolder hands the
 * day's item to its holder. The holder sets the date title, then shows either a no-availability
 * notice or up to two three-column grids, one for in-person slots and one for video slots. Tapping
 * a slot in any nested grid passes that slot to the handler given to the constructor.
 */
package org.dorredex.scheduling.fad.additional

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.dorredex.scheduling.databinding.ListItemWeekDayAvailabilityBinding
import org.dorredex.scheduling.fad.ProviderTimeSlotAdapter
import org.dorredex.scheduling.fad.SlotSelectHandler
import org.dorredex.scheduling.fad.model.DayAvailabilityItem
import org.dorredex.scheduling.model.ProviderAvailability.EpicSlot
import org.dorredex.scheduling.util.formatDate

class WeeklySlotsAdapter(val handler: (EpicSlot) ->Unit) :
    ListAdapter<DayAvailabilityItem, WeeklySlotsAdapter.DaySlotsViewHolder>(DaySlotsDiffCallback()) {

    /**
     * Holds the binding inflated most recently. Each onCreateViewHolder call overwrites it, and
     * every holder keeps its own binding.
     */
    private var bindingDaySlots: ListItemWeekDayAvailabilityBinding? = null

    override fun onBindViewHolder(holder: DaySlotsViewHolder, position: Int) {
        // Holders are recycled, so every bind resets each view from the item at this position.
        holder.displaySlots(getItem(position)!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DaySlotsViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        bindingDaySlots = ListItemWeekDayAvailabilityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DaySlotsViewHolder(bindingDaySlots!!)
    }

    inner class DaySlotsViewHolder(private val itemBinding: ListItemWeekDayAvailabilityBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

            private fun showTimeSlots(slotItem: DayAvailabilityItem) {
                // noAvailability takes priority: when it is set, both slot containers are hidden
                // even if the slot lists hold entries.
                if (slotItem.noAvailability) {
                    itemBinding.dayNoAvailability.visibility = View.VISIBLE
                    itemBinding.inPersonContainer.visibility = View.GONE
                    itemBinding.videoVisitContainer.visibility = View.GONE
                } else {
                    itemBinding.dayNoAvailability.visibility = View.GONE

                    // Each slot type shows only when its list is non-empty. The else branch hides
                    // the container, so a recycled row from a day that had slots does not keep
                    // showing them.
                    if (slotItem.inPersonSlots.isNotEmpty()) {
                        itemBinding.inPersonContainer.visibility = View.VISIBLE
                        // A new three-column grid is built on every bind. For example, 7 slots lay
                        // out as rows of 3, 3 and 1.
                        val layoutManager = GridLayoutManager(itemBinding.root.context, 3)
                        itemBinding.inPersonSlotsList.layoutManager = layoutManager
                        // Being an inner class gives access to the outer handler, so a tap in the
                        // nested grid reaches the adapter's caller.
                        val adapter = ProviderTimeSlotAdapter(object : SlotSelectHandler {
                            override fun slotSelected(selected: EpicSlot) {
                                handler(selected)
                            }
                        })
                        // Sets the prefetch count for this nested list to the day's full slot
                        // count.
                        layoutManager.initialPrefetchItemCount = slotItem.inPersonSlots.size
                        itemBinding.inPersonSlotsList.adapter = adapter
                        adapter.submitList(slotItem.inPersonSlots)
                    } else {
                        itemBinding.inPersonContainer.visibility = View.GONE
                    }

                    // The video grid is handled on its own, so both grids can show on the same
                    // day.
                    if (slotItem.videoSlots.isNotEmpty()) {
                        itemBinding.videoVisitContainer.visibility = View.VISIBLE
                        val layoutManager = GridLayoutManager(itemBinding.root.context, 3)
                        itemBinding.videoSlotsList.layoutManager = layoutManager
                        val adapter = ProviderTimeSlotAdapter(object : SlotSelectHandler {
                            override fun slotSelected(selected: EpicSlot) {
                                handler(selected)
                            }
                        })
                        layoutManager.initialPrefetchItemCount = slotItem.videoSlots.size
                        itemBinding.videoSlotsList.adapter = adapter
                        adapter.submitList(slotItem.videoSlots)
                    } else {
                        itemBinding.videoVisitContainer.visibility = View.GONE
                    }
                }
            }

            /**
             * Entry point from onBindViewHolder. It sets the title and then the slot sections.
             */
            fun displaySlots(weekDaySlots: DayAvailabilityItem) {
                itemBinding.weekDayTitle.text = weekDaySlots.weekDay.formatDate(true, false)
                showTimeSlots(weekDaySlots)
            }
        }
}
