/*
 * Tells DiffUtil how to match time slots by comparing date, start, visit_type and ehr_location_id.
 */
package org.dorredex.scheduling.fad

import androidx.recyclerview.widget.DiffUtil
import org.dorredex.scheduling.model.ProviderAvailability

class ProviderSlotDiffCallback : DiffUtil.ItemCallback<ProviderAvailability.EpicSlot>() {
	override fun areItemsTheSame(
		oldItem: ProviderAvailability.EpicSlot,
		newItem: ProviderAvailability.EpicSlot
	): Boolean {
		return (oldItem.date == newItem.date) && (oldItem.start == newItem.start) &&
				(oldItem.visit_type == newItem.visit_type) &&
				(oldItem.ehr_location_id == newItem.ehr_location_id)
	}

	/**
	 * Checks the same four fields as areItemsTheSame, so a matched slot always counts as unchanged
	 * and changes to other fields are not redrawn.
	 */
	override fun areContentsTheSame(
		oldItem: ProviderAvailability.EpicSlot,
		newItem: ProviderAvailability.EpicSlot
	): Boolean {
		return (oldItem.date == newItem.date) && (oldItem.start == newItem.start) &&
				(oldItem.visit_type == newItem.visit_type) &&
				(oldItem.ehr_location_id == newItem.ehr_location_id)
	}
}
