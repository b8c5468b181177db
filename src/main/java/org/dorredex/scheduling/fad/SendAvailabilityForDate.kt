/*
 * Takes provider items from a channel and works out availability for one date for each item,
 * sending the results to the view model's receive channel. The video filter picks which visit
 * types to check. Then one of three branches is chosen: a no-availability result, a
 * next-available-date lookup, or the cached availability followed by a lookup for the date. A
 * failure on one item is logged, and the loop moves on to the next item.
 */
package org.dorredex.scheduling.fad

import java.time.LocalDate
import kotlinx.coroutines.channels.Channel
import org.dorredex.scheduling.fad.model.ProviderListItem
import org.dorredex.scheduling.model.AvailabilityType
import org.dorredex.scheduling.util.isWeekend
import timber.log.Timber

suspend fun sendAvailabilityForDate(
    channel: Channel<ProviderListItem>,
    videoVisitFilter: Boolean?,
    model: FADSearchViewModel,
    date: LocalDate
) {
    // The loop suspends while waiting for items and ends only when the channel is closed, as
    // sendProviderListToChannel does after its last send.
    for (item in channel) {
        try {

            val itemAvailability = item.itemAvailability
            // With no known next-available date, today is used, so any past date goes to the
            // next-available-date lookup branch.
            val epicNextAvailableDate = itemAvailability?.epicNextAvailableDate ?: LocalDate.now()
            val availabilities = mutableListOf<AvailabilityType>()

            val inPersonVisitId = item.inPersonVisitTypeId
            // A null filter keeps both visit types, true keeps only video, and false keeps only
            // in-person.
            if (!inPersonVisitId.isNullOrEmpty() && videoVisitFilter != true) {
                availabilities.add(AvailabilityType(item.inPersonVisitTypeId, "in_person"))
            }
            val virtualVisitId = item.virtualVisitTypeId
            if (!virtualVisitId.isNullOrEmpty() && videoVisitFilter != false) {
                availabilities.add(AvailabilityType(item.virtualVisitTypeId, "video"))
            }

            // For example, a filter of true on an item with no virtual visit type id leaves the
            // list empty, and the item gets no availability.
            if (availabilities.isEmpty() || item.locationIdEhr.isEmpty()) {
                val availability =
                    model.availabilityService
                        .noAvailability(date, item.npi, item.locationIdEhr)
                // Only this branch stores its result back on the item.
                item.updateAvailability(availability)
                model.receiveChannel.send(availability)
            } else if (date < epicNextAvailableDate || date.isWeekend()) {
                //date to check is before the min available date for this location and visit type combo, or falls on a weekend
                val availability =
                    model.availabilityService
                        .getEpicNextAvailableDate(date, item, availabilities, item.locationIdEhr)
                model.receiveChannel.send(availability)
            } else {
                // send the known availability first, then the one loaded for the date
                if (item.itemAvailability != null) {
                    // The cached value is sent before the fresh result for the date.
                    model.receiveChannel.send(item.itemAvailability!!)
                }
                val availability = model.availabilityService
                    .getAvailabilityForDate(date, item, availabilities, item.locationIdEhr)
                model.receiveChannel.send(availability)

            }
        } catch (e: Throwable) {
            // Logging instead of rethrowing lets the remaining items still be handled.
            Timber.e(e)
        }
    }
}
