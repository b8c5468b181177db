/*
 * Tells DiffUtil how to match same-day clinic entries between two lists and when a matched row
 * must be rebound.
 */
package org.dorredex.scheduling.samedayclinic

import androidx.recyclerview.widget.DiffUtil

import org.dorredex.scheduling.model.SameDayClinicModel

class ClinicDiffCallback : DiffUtil.ItemCallback<SameDayClinicModel>() {

    override fun areItemsTheSame(
        oldItem: SameDayClinicModel,
        newItem: SameDayClinicModel
    ): Boolean {
        // Identity rests on the name alone, so two entries with the same name are treated as the
        // same item.
        return oldItem.name == newItem.name
    }

    override fun areContentsTheSame(
        oldItem: SameDayClinicModel,
        newItem: SameDayClinicModel
    ): Boolean {
        // DiffUtil only asks this after areItemsTheSame is true; a change in the widget URL, the
        // VUC flag or either holiday flag rebinds the row, while fields not listed here are not
        // compared.
        return (oldItem.name == newItem.name) &&
                (oldItem.simpleWidgetUrl == newItem.simpleWidgetUrl) &&
                (oldItem.shouldShowVUC == newItem.shouldShowVUC) &&
                (oldItem.isTodayWeekendOrHoliday == newItem.isTodayWeekendOrHoliday) &&
                (oldItem.isNowHolidayEvening == newItem.isNowHolidayEvening)
    }
}
