/*
 * Declares the availability lookups for providers. These are suspend functions that fetch open
 * appointment slots for a date, a date range, the next free date or slot, and a calendar. Each is
 * keyed either by a provider item or by npi, group and EHR location id, together with visit types.
 */
package org.dorredex.scheduling.fad.service

import java.time.LocalDate
import org.dorredex.scheduling.fad.model.ProviderListItem
import org.dorredex.scheduling.model.AvailabilityType
import org.dorredex.scheduling.model.ProviderAvailability

interface IProviderAvailabilityService {

    suspend fun getAvailabilityForDate(
        date: LocalDate,
        provider: ProviderListItem,
        visitTypes: List<AvailabilityType>,
        locationIdEhr: String
    ): ProviderListItem.ProviderItemAvailability

    suspend fun getEpicNextAvailableDate(
        date: LocalDate,
        provider: ProviderListItem,
        visitTypes: List<AvailabilityType>,
        locationIdEhr: String
    ): ProviderListItem.ProviderItemAvailability

    suspend fun getProfileAvailability(
        date: LocalDate,
        npi: String,
        locationIdEhr: String,
        group: String,
        visitTypes: List<AvailabilityType>
    ): List<ProviderAvailability.EpicSlot>

    suspend fun getNextTimeSlot(
        npi: String,
        locationIdEhr: String,
        group: String,
        visitTypes: List<AvailabilityType>
    ): ProviderAvailability.EpicSlot?

    suspend fun getSlotsAvailabilityForRange(
        startDate: LocalDate,
        endDate: LocalDate,
        npi: String,
        locationIdEhr: String,
        group: String,
        visitTypes: List<AvailabilityType>
    ): List<ProviderAvailability.EpicSlot>

    /**
     * The result is a triple of dates, slots and a Boolean. This call takes separate in-person and
     * video ids instead of a visit type list.
     */
    suspend fun getAvailabilityCalendar(
        npi: String,
        locationIdEhr: String,
        group: String,
        inPersonId: String,
        videoId: String
    ): Triple<List<LocalDate>, List<ProviderAvailability.EpicSlot>, Boolean>

    /**
     * This is the only non-suspending member, so it can be called outside a coroutine.
     */
    fun noAvailability(date: LocalDate, npi: String, location: String): ProviderListItem.ProviderItemAvailability

    /**
     * Returns two counts over the start to end range and takes the same in-person and video ids as
     * the calendar call.
     */
    suspend fun getVisitTypeCountForDays(
        start: LocalDate,
        end: LocalDate,
        npi: String,
        group: String,
        inPersonId: String,
        videoId: String,
        locationIdEhr: String
    ): Pair<Int, Int>
}
