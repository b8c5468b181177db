/*
 * Turns one repository call, getEpicAvailabilityForProvider, into several availability queries: a
 * calendar triple, a per-day provider result, a next available date, a first slot, plain slot
 * lists and per-type slot counts. Each method first returns an empty result when there is no visit
 * type or no location id, so the repository is only called with at least one of each. Windows tied
 * to today run from LocalDate.now() to 90 days later; the other windows use the caller's dates,
 * all formatted as yyyy-MM-dd. getAvailabilityForDate falls back to getEpicNextAvailableDate when
 * the day has no slots, and both can end in noAvailability.
 */
package org.dorredex.scheduling.fad.service

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import org.dorredex.scheduling.fad.model.ProviderListItem
import org.dorredex.scheduling.model.AvailabilityLocation
import org.dorredex.scheduling.model.AvailabilityType
import org.dorredex.scheduling.model.EpicAvailabilityRequest
import org.dorredex.scheduling.model.EpicAvailabilityResultRoot
import org.dorredex.scheduling.model.ProviderAvailability
import org.dorredex.scheduling.repo.IOpenSchedulingRepo

/**
 * The class holds nothing but the repository, so no call depends on an earlier one.
 */
internal class ProviderAvailabilityService(
    private val repo: IOpenSchedulingRepo
) : IProviderAvailabilityService {

    /**
     * Returns the available dates, the slots of the first result and whether videoId has slots,
     * all over the next 90 days; the visit types sent are built from whichever ids are non-empty.
     */
    override suspend fun getAvailabilityCalendar(
        npi: String,
        locationIdEhr: String,
        group: String,
        inPersonId: String,
        videoId: String
    ): Triple<List<LocalDate>, List<ProviderAvailability.EpicSlot>, Boolean> {

        // In-person comes before video; for example, inPersonId "A" with an empty videoId yields a
        // single in_person type, so only in-person availability is asked for.
        val types = buildList {
            if (inPersonId.isNotEmpty()) add(AvailabilityType(inPersonId, "in_person"))
            if (videoId.isNotEmpty())    add(AvailabilityType(videoId,    "video"))
        }

        // This early return has the same shape as a response without slots: empty lists and false.
        if (types.isEmpty() || locationIdEhr.isEmpty()) {
            return Triple(emptyList(), emptyList(), false)
        }

        // The window starts today and ends today plus 90 days, and both ends are sent as
        // yyyy-MM-dd strings.
        val startDate = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        val endDate = LocalDate.now().plusDays(90).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))

        val response = repo.getEpicAvailabilityForProvider(
            EpicAvailabilityRequest(
                StartDate     = startDate,
                EndDate       = endDate,
                Provider      = npi,
                ProviderGroup = group,
                Locations     = listOf(AvailabilityLocation(locationIdEhr)),
                VisitTypes    = types
            )
        )

        // The response is read only when hasTimeSlots is true; a null response or one without
        // slots gives empty lists and false. Slots come only from the first result entry, which
        // matches the single location sent.
        return if (response?.hasTimeSlots == true)
            Triple(
                response.availableDates,
                response._result?.getOrNull(0)?.availability?.slots ?: emptyList(),
                response.hasVideoSlots(videoId)
            )
        else
            Triple(emptyList(), emptyList(), false)
    }

    /**
     * Asks for one day only (StartDate equals EndDate). If that day has slots, they are split by
     * the provider's in-person and virtual visit type ids; if not, getEpicNextAvailableDate
     * decides the result.
     */
    override suspend fun getAvailabilityForDate(
        date: LocalDate,
        provider: ProviderListItem,
        visitTypes: List<AvailabilityType>,
        locationIdEhr: String
    ): ProviderListItem.ProviderItemAvailability {

        if (visitTypes.isEmpty() || locationIdEhr.isEmpty()) {
            return noAvailability(date, provider.npi, locationIdEhr)
        }

        val response = repo.getEpicAvailabilityForProvider(
            EpicAvailabilityRequest(
                StartDate     = date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
                EndDate       = date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
                Provider      = provider.npi,
                ProviderGroup = provider.group ?: "",
                Locations     = listOf(AvailabilityLocation(locationIdEhr)),
                VisitTypes    = visitTypes
            )
        )

        if (response != null && response.hasTimeSlots) {
            val slots          = response._result!![0].availability!!
            // A null id becomes the empty string, so the matching list only holds slots whose
            // visit_type is empty.
            val inPersonTypeId = provider.inPersonVisitTypeId ?: ""
            val videoId        = provider.virtualVisitTypeId  ?: ""

            // epicNextAvailableDate keeps the provider's earlier value; without one it is today
            // only when date is today, otherwise null. hasVideoSlots also keeps the earlier value,
            // else it is true when any slot here has the video type, else null, so this path never
            // sets it to false; for example, only in-person slots and no earlier value give null.
            return ProviderListItem.ProviderItemAvailability(
                false,
                inPersonSlots = slots.slots!!.filter { it.visit_type == inPersonTypeId },
                videoSlots    = slots.slots.filter { it.visit_type == videoId },
                showingDate  = date,
                epicNextAvailableDate  = provider.itemAvailability?.epicNextAvailableDate
                    ?: if (date == LocalDate.now()) LocalDate.now() else null,
                noAvailabilityFound       = false,
                npi           = provider.npi,
                locationIdEhr = locationIdEhr,
                hasVideoSlots = provider.itemAvailability?.hasVideoSlots
                    ?: if (slots.slots.any { it.visit_type == videoId }) true else null,
            )
        }

        // Reached when the response is null or the day has no slots.
        return getEpicNextAvailableDate(date, provider, visitTypes, locationIdEhr)
    }

    /**
     * Builds a result that shows the requested date with no slot lists and carries the next
     * available date found in the next 90 days.
     */
    override suspend fun getEpicNextAvailableDate(
        date: LocalDate,
        provider: ProviderListItem,
        visitTypes: List<AvailabilityType>,
        locationIdEhr: String
    ): ProviderListItem.ProviderItemAvailability {

        if (visitTypes.isEmpty() || locationIdEhr.isEmpty()) {
            return noAvailability(date, provider.npi, locationIdEhr)
        }

        // Reuse needs all three conditions: a known next date, the same location and a non-null
        // hasVideoSlots. A new location, or a hasVideoSlots left null by getAvailabilityForDate,
        // forces a fresh query. copy clears both slot lists and noAvailabilityFound and keeps the
        // next date, npi and hasVideoSlots.
        if (provider.itemAvailability?.epicNextAvailableDate != null &&
            provider.itemAvailability!!.locationIdEhr == locationIdEhr &&
            provider.itemAvailability?.hasVideoSlots != null
        ) {
            // Reuse the already known next available date for this location
            return provider.itemAvailability!!.copy(false, showingDate = date, inPersonSlots = null, videoSlots = null, noAvailabilityFound = false)
        }

        // The search starts today, not at date, so date only sets showingDate.
        val startDate = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        val endDate = LocalDate.now().plusDays(90).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))

        val response = repo.getEpicAvailabilityForProvider(
            EpicAvailabilityRequest(
                StartDate     = startDate,
                EndDate       = endDate,
                Provider      = provider.npi,
                ProviderGroup = provider.group ?: "",
                Locations     = listOf(AvailabilityLocation(locationIdEhr)),
                VisitTypes    = visitTypes
            )
        )

        // A null or empty nextAvailableDate leads to noAvailability; any other value is parsed as
        // yyyy-MM-dd.
        val nextDateStr = response?.nextAvailableDate
        return if (!nextDateStr.isNullOrEmpty()) {
            // When virtualVisitTypeId is null, hasVideoSlots is false here, while
            // getAvailabilityForDate can leave it null.
            ProviderListItem.ProviderItemAvailability(
                false,
                showingDate  = date,
                inPersonSlots = null,
                videoSlots    = null,
                epicNextAvailableDate  = LocalDate.parse(nextDateStr, DateTimeFormatter.ofPattern("yyyy-MM-dd")),
                noAvailabilityFound       = false,
                npi           = provider.npi,
                locationIdEhr = locationIdEhr,
                hasVideoSlots = provider.virtualVisitTypeId?.let { response.hasVideoSlots(it) } ?: false
            )
        } else {
            noAvailability(date, provider.npi, locationIdEhr)
        }
    }

    /**
     * Returns the first slot of the first result over the next 90 days, in the order the response
     * lists them, or null when there is none.
     */
    override suspend fun getNextTimeSlot(
        npi: String,
        locationIdEhr: String,
        group: String,
        visitTypes: List<AvailabilityType>
    ): ProviderAvailability.EpicSlot? {

        if (visitTypes.isEmpty() || locationIdEhr.isEmpty()) {
            return null
        }

        val startDate = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        val endDate = LocalDate.now().plusDays(90).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))

        val response = repo.getEpicAvailabilityForProvider(
            EpicAvailabilityRequest(
                StartDate     = startDate,
                EndDate       = endDate,
                Provider      = npi,
                ProviderGroup = group,
                Locations     = listOf(AvailabilityLocation(locationIdEhr)),
                VisitTypes    = visitTypes
            )
        )

        return if (response?.hasTimeSlots == true)
            response._result?.getOrNull(0)?.availability?.slots?.firstOrNull()
        else
            null
    }

    /**
     * Returns every slot of the first result for the single given day, without splitting them by
     * visit type.
     */
    override suspend fun getProfileAvailability(
        date: LocalDate,
        npi: String,
        locationIdEhr: String,
        group: String,
        visitTypes: List<AvailabilityType>
    ): List<ProviderAvailability.EpicSlot> {

        if (visitTypes.isEmpty() || locationIdEhr.isEmpty()) {
            return emptyList()
        }

        val response = repo.getEpicAvailabilityForProvider(
            EpicAvailabilityRequest(
                StartDate     = date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
                EndDate       = date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
                Provider      = npi,
                ProviderGroup = group,
                Locations     = listOf(AvailabilityLocation(locationIdEhr)),
                VisitTypes    = visitTypes
            )
        )

        return if (response?.hasTimeSlots == true)
            response._result?.getOrNull(0)?.availability?.slots ?: emptyList()
        else
            emptyList()
    }

    /**
     * Works like getProfileAvailability but over the caller's start and end dates, and it also
     * sets Limit = 0 in the request.
     */
    override suspend fun getSlotsAvailabilityForRange(
        startDate: LocalDate,
        endDate: LocalDate,
        npi: String,
        locationIdEhr: String,
        group: String,
        visitTypes: List<AvailabilityType>
    ): List<ProviderAvailability.EpicSlot> {

        if (visitTypes.isEmpty() || locationIdEhr.isEmpty()) {
            return emptyList()
        }

        val response = repo.getEpicAvailabilityForProvider(
            EpicAvailabilityRequest(
                StartDate     = startDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
                EndDate       = endDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
                Provider      = npi,
                ProviderGroup = group,
                Locations     = listOf(AvailabilityLocation(locationIdEhr)),
                VisitTypes    = visitTypes,
                Limit         = 0
            )
        )

        return if (response?.hasTimeSlots == true)
            response._result?.getOrNull(0)?.availability?.slots ?: emptyList()
        else
            emptyList()
    }

    /**
     * Counts slots per visit type over the given range. It asks only for visit_type facets,
     * through the Facets and Fields lists, instead of the slots themselves.
     */
    override suspend fun getVisitTypeCountForDays(
        start: LocalDate,
        end: LocalDate,
        npi: String,
        group: String,
        inPersonId: String,
        videoId: String,
        locationIdEhr: String
    ): Pair<Int, Int> {

        // These types are built the same way as in getAvailabilityCalendar, so an empty id leaves
        // out that type.
        val types = buildList {
            if (inPersonId.isNotEmpty()) add(AvailabilityType(inPersonId, "in_person"))
            if (videoId.isNotEmpty())    add(AvailabilityType(videoId,    "video"))
        }

        if (types.isEmpty() || locationIdEhr.isEmpty()) {
            return Pair(0, 0)
        }

        val response = repo.getEpicAvailabilityForProvider(
            EpicAvailabilityRequest(
                StartDate     = start.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
                EndDate       = end.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
                Provider      = npi,
                ProviderGroup = group,
                Locations     = listOf(AvailabilityLocation(locationIdEhr)),
                VisitTypes    = types,
                Facets        = listOf("visit_type"),
                Fields        = listOf("facets")
            )
        )

        // Unlike the other methods, the response is read whenever it is non-null, without checking
        // hasTimeSlots. getCountForType is called with each id as given, even an empty one.
        return if (response != null)
            Pair(
                response.getCountForType(inPersonId),
                response.getCountForType(videoId)
            )
        else
            Pair(0, 0)
    }

    /**
     * noAvailabilityFound = true is what separates "nothing found" from a result that has a next date but no
     * slots on the requested day.
     */
    override fun noAvailability(date: LocalDate, npi: String, location: String): ProviderListItem.ProviderItemAvailability {
        // hasVideoSlots is not passed here, so it takes the constructor's default.
        return ProviderListItem.ProviderItemAvailability(
            false,
            showingDate    = date,
            inPersonSlots   = null,
            videoSlots      = null,
            epicNextAvailableDate = null,
            npi             = npi,
            locationIdEhr   = location,
            noAvailabilityFound         = true
        )
    }
}
