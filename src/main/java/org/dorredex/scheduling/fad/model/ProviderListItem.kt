/*
 * Represents one provider row in a search result list, carrying profile, address and EHR fields
 * plus an availability snapshot that can be replaced after construction. The nested availability
 * type holds in-person and video slot lists and derives the date from which further slots should
 * start. updateAvailability swaps the snapshot in. same matches rows by identity fields, and
 * sameContent also compares availability flags, dates and slot lists element by element.
 */
package org.dorredex.scheduling.fad.model

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.dorredex.scheduling.model.ProviderAvailability.EpicSlot
import org.dorredex.scheduling.model.ProviderLocation

data class ProviderListItem(val providerId: Long?,
                            val profileId: String,
                            val fullName: String,
                            val nameWithTitle: String,
                            val nameWithPrefix: String,
                            val image: String,
                            val gender: String,
                            val specialties: String,
                            val acceptNew: Boolean,
                            val videoVisit: Boolean,
                            val coordinates: ProviderLocation.Coordinates?,
                            val address1: String,
                            val address2: String,
                            val streetAddressWithoutSuite: String,
                            val phone: String,
                            val directScheduling: Boolean,
                            val isFormScheduling: Boolean,
                            val poGroup: String,
                            val networks: List<String>?,

                            // EHR Data
                            val npi: String,
                            val group: String?,
                            val locationIdEhr: String,
                            val inPersonVisitTypeId: String? = "",
                            val virtualVisitTypeId: String? = "",
                            val locationCount: Int,
                            val locations: List<ProviderLocation> = emptyList(),
                            val limitedAvailability: Boolean = false) : ProviderResultItem {

    // Kept outside the primary constructor, so the data class's generated equals, hashCode and
    // copy ignore it, and a copied item starts with null availability.
    var itemAvailability: ProviderItemAvailability? = null
        private set
    // Computed once at construction, so "1-2-3" becomes "1.2.3".
    val formattedPhone: String = phone.replace("-", ".")

    data class ProviderItemAvailability(
        val loadingData: Boolean = false,
        val anytime: Boolean = false,
        var showingDate: LocalDate?,
        var inPersonSlots: List<EpicSlot>?,
        var videoSlots: List<EpicSlot>?,
        val epicNextAvailableDate: LocalDate? = null,
        val noAvailabilityFound: Boolean?,
        val npi: String,
        val locationIdEhr: String,
        val hasVideoSlots: Boolean? = null
    ) {
        // Recomputed on every read. If anytime is set and slots exist, it returns the earliest
        // slot date across both lists. If anytime is not set, it returns showingDate when slots
        // exist, or epicNextAvailableDate when there are none. Any other case falls back to today,
        // including anytime with no slots.
        val additionalSlotsStartDate: LocalDate get() {
            var result: LocalDate = LocalDate.now()
            if (anytime && !noSlots) {
                val allSlots = mutableListOf<EpicSlot>()
                inPersonSlots?.let { if (it.isNotEmpty()) allSlots.addAll(it) }
                videoSlots?.let { if (it.isNotEmpty()) allSlots.addAll(it) }
                // Slot dates must be dash-separated year-month-day text, or parsing throws
                // DateTimeParseException.
                if (allSlots.size > 1)  allSlots.sortBy { currentSlot: EpicSlot -> LocalDate.parse(currentSlot.date, DateTimeFormatter.ofPattern("yyyy-MM-dd")) }
                // first() relies on noSlots being false, meaning at least one list was non-empty
                // when the object was built.
                result = LocalDate.parse(allSlots.first().date, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            }
            if (!anytime) {
                if (showingDate != null && !noSlots) {
                    // The !! is needed because showingDate is a var, so Kotlin cannot smart-cast
                    // it after the null check.
                    result = showingDate!!
                }
                if (noSlots && epicNextAvailableDate != null) {
                    result = epicNextAvailableDate
                }
            }
            return result
        }

        // Evaluated once, from the slot lists given at construction
        private val noSlots = (inPersonSlots.isNullOrEmpty() && videoSlots.isNullOrEmpty())

        // The copy keeps anytime, npi, locationIdEhr, epicNextAvailableDate, noAvailabilityFound
        // and hasVideoSlots. Its own noSlots is evaluated from the null lists and so is true.
        fun resetAvailabilityForNewDate() = copy( loadingData = true, showingDate = null, inPersonSlots = null, videoSlots = null)
    }

    fun updateAvailability(availability: ProviderItemAvailability?) {
        itemAvailability = availability
    }

    override fun getItemType(): ProviderListType {
        return ProviderListType.Provider
    }

    // Only date, provider, EHR location and start are compared, so slots differing in other fields
    // count as the same.
    private fun timeSlotSame(t1: EpicSlot, t2: EpicSlot): Boolean {
        return t1.date == t2.date && t1.provider_id == t2.provider_id && t1.ehr_location_id == t2.ehr_location_id && t1.start == t2.start
    }

    // Two lists match when both are empty, or when they have the same size and pairwise matching slots
    private fun slotsListSame(l1: List<EpicSlot>?, l2: List<EpicSlot>?): Boolean {
        // Because && binds tighter than ||, the second branch needs both lists non-empty and of
        // equal size before the fold runs. The fold carries false forward once any pair differs,
        // so for two 2-element lists with a differing first slot it returns false. l2!! cannot
        // fail there, since l2 was already checked to be non-empty.
        return (l1.isNullOrEmpty() && l2.isNullOrEmpty()) || (!l1.isNullOrEmpty() && !l2.isNullOrEmpty() && (l1 ?: listOf()).size == (l2 ?: listOf()).size) && (l1 ?: listOf()).foldIndexed(true ) { i, result, slot -> if (!result) result else timeSlotSame(slot, l2!![i]) }
    }

    override fun same(item: ProviderResultItem): Boolean {
        return if (item is ProviderListItem) {
            // If both items have null availability, or both have a null npi, the npi comparison
            // counts as equal.
            profileId == item.profileId && nameWithTitle == item.nameWithTitle && address1 == item.address1 && this.itemAvailability?.npi == item.itemAvailability?.npi
        } else false
    }

    override fun sameContent(item: ProviderResultItem): Boolean {
        return if (item is ProviderListItem && same(item)) {
            when {
                // If exactly one side has availability, the when falls to else and the rows
                // differ.
                item.itemAvailability == null && this.itemAvailability == null -> true
                item.itemAvailability != null && this.itemAvailability != null -> {
                    // anytime and hasVideoSlots are not compared, so changes to those two fields
                    // alone do not make the content differ.
                    itemAvailability?.loadingData == item.itemAvailability?.loadingData &&
                            itemAvailability?.npi == item.itemAvailability?.npi &&
                                    itemAvailability?.noAvailabilityFound == item.itemAvailability?.noAvailabilityFound &&
                                    itemAvailability?.showingDate == item.itemAvailability?.showingDate &&
                                    itemAvailability?.epicNextAvailableDate == item.itemAvailability?.epicNextAvailableDate &&
                                    slotsListSame(itemAvailability?.inPersonSlots, item.itemAvailability?.inPersonSlots) &&
                                    slotsListSame(itemAvailability?.videoSlots, item.itemAvailability?.videoSlots)
                }
                else -> false
            }
        } else false
    }

}
