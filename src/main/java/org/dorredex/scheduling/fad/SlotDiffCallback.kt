/*
 * Tells ListAdapter when two same-day slots match. Both checks compare date, start, visit type and
 * EHR location id, so a change in any other field, such as webRouting, does not rebind the row.
 */
package org.dorredex.scheduling.fad

import androidx.recyclerview.widget.DiffUtil
import org.dorredex.scheduling.model.FadCard

class SlotDiffCallback : DiffUtil.ItemCallback<FadCard.SdcCardAvailability>() {
    override fun areContentsTheSame(
        oldItem: FadCard.SdcCardAvailability,
        newItem: FadCard.SdcCardAvailability
    ): Boolean {
        return (oldItem.date == newItem.date && oldItem.start == newItem.start && oldItem.visit_type == newItem.visit_type && oldItem.ehr_location_id == newItem.ehr_location_id)
    }

    override fun areItemsTheSame(
        oldItem: FadCard.SdcCardAvailability,
        newItem: FadCard.SdcCardAvailability
    ): Boolean {
        return (oldItem.date == newItem.date && oldItem.start == newItem.start && oldItem.visit_type == newItem.visit_type && oldItem.ehr_location_id == newItem.ehr_location_id)
    }

}
