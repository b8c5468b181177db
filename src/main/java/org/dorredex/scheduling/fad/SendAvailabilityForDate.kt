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
    // Runs until the channel is closed. A failure on one provider is logged and the loop moves on
    // to the next.
    for (it in channel) {
        try {

            val itemAvailability = it.itemAvailability
            // A missing next-available date counts as today, so the next-available lookup runs
            // only for past dates or weekends.
            val epicNextAvailableDate = itemAvailability?.epicNextAvailableDate ?: LocalDate.now()
            val availabilities = mutableListOf<AvailabilityType>()

            val inPersonVisitId = it.inPersonVisitTypeId
            // A null filter offers both visit types, true offers only video and false offers only
            // in-person.
            if (!inPersonVisitId.isNullOrEmpty() && videoVisitFilter != true) {
                availabilities.add(AvailabilityType(it.inPersonVisitTypeId, "in_person"))
            }
            val virtualVisitId = it.virtualVisitTypeId
            if (!virtualVisitId.isNullOrEmpty() && videoVisitFilter != false) {
                availabilities.add(AvailabilityType(it.virtualVisitTypeId, "video"))
            }

            // With no visit type or no location, no lookup is made. The item is marked unavailable
            // for this date.
            if (availabilities.isEmpty() || it.locationIdEhr.isEmpty()) {
                val availability =
                    model.availabilityService
                        .noAvailability(date, it.npi, it.locationIdEhr)
                it.updateAvailability(availability)
                model.receiveChannel.send(availability)
            } else if (date < epicNextAvailableDate || date.isWeekend()) {
                //date to check is before the min available date for this location and visit type combo, or falls on a weekend
                val availability =
                    model.availabilityService
                        .getEpicNextAvailableDate(date, it, availabilities, it.locationIdEhr)
                model.receiveChannel.send(availability)
            } else {
                // send the known availability first, then the one loaded for the date
                if (it.itemAvailability != null) {
                    model.receiveChannel.send(it.itemAvailability!!)
                }
                val availability = model.availabilityService
                    .getAvailabilityForDate(date, it, availabilities, it.locationIdEhr)
                model.receiveChannel.send(availability)

            }
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }
}
