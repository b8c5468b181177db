/*
 * Wraps a FadCard as an SDCLocationCard row and works out which time slots to show for a chosen
 * date. Callers set the date with updateAvailabilityDate, then read timeSlots or
 * shouldShowAvailability, which recompute from data.availability on each access.
 */
package org.dorredex.scheduling.fad.model

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import org.dorredex.scheduling.model.FadCard
import org.dorredex.scheduling.model.FadCard.SdcCardAvailability

import timber.log.Timber

data class SdcLocationCard(val data: FadCard, val firstAvailable: Boolean = true) : ProviderResultItem {
    override fun getItemType(): ProviderListType = ProviderListType.SDCLocationCard
    /**
     * Declared in the body, so it is outside equals, hashCode and copy; a copy restarts at today.
     */
    private var availabilityDate: LocalDate = LocalDate.now()

    // Slots are only shown for first-available cards when the selected date is today or tomorrow.
    private fun getAvailabilityForDate(): List<SdcCardAvailability> {
        return try {
            // With the date two days ahead, or firstAvailable false, this returns empty even when
            // availability lists that day.
            if (data.availability.isNullOrEmpty() || !firstAvailable || !(
                availabilityDate == LocalDate.now() ||
                    availabilityDate == LocalDate.now().plusDays(1)
                )
            ) {
                emptyList()
            } else {
                data.availability
                    .filter { avail ->
                        LocalDate.parse(avail.date, DateTimeFormatter.ofPattern("yyyy-MM-dd")) == this.availabilityDate
                    }
                    .ifEmpty { emptyList() }
            }
        } catch (e: Throwable) {
            // An unparsable date string lands here, so the card shows no slots.
            Timber.e(e)
            emptyList()
        }
    }

    fun updateAvailabilityDate(date: LocalDate): Boolean {
        return if (this.availabilityDate == date) {
            false
        } else {
            this.availabilityDate = date
            true
        }
    }

    /**
     * Reads LocalDate.now() each time, so results can change after midnight.
     */
    val timeSlots get() = getAvailabilityForDate()

    /**
     * Order-sensitive: the same slots in another order count as different.
     */
    private fun sameAvailability(availability: List<SdcCardAvailability>, oldAvailability: List<SdcCardAvailability>): Boolean {
        if (availability.size != oldAvailability.size) return false

        for (i in availability.indices) {
            if (availability[i].date != oldAvailability[i].date ||
                availability[i].start != oldAvailability[i].start ||
                availability[i].ehr_location_id != oldAvailability[i].ehr_location_id ||
                availability[i].visit_type != oldAvailability[i].visit_type
            ) {
                return false
            }
        }

        return true
    }

    val shouldShowAvailability: Boolean
        get() = timeSlots.isNotEmpty()

    override fun same(item: ProviderResultItem): Boolean = item is SdcLocationCard && data.type == item.data.type &&
        data.subtype == item.data.subtype &&
        data.title == item.data.title &&
        data.button_text == item.data.button_text

    /**
     * The cast runs only after same has confirmed the type, since && stops at false.
     */
    override fun sameContent(item: ProviderResultItem): Boolean = same(item) && sameAvailability(timeSlots, (item as SdcLocationCard).timeSlots)
}
