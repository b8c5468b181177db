/*
 * Looks up each provider's next open slot, in person and by video as videoVisitFilter allows, and
 * sends one availability item per provider to the view model's channel. Both lookups for a
 * provider run concurrently as async jobs in viewModelScope and write into shared local variables.
 * The send happens only after awaitAll, so the item sees both results. A failed lookup is logged
 * and counts as no slot.
 */
package org.dorredex.scheduling.fad

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

import org.dorredex.scheduling.fad.model.ProviderListItem
import org.dorredex.scheduling.model.AvailabilityType
import org.dorredex.scheduling.model.ProviderAvailability

import timber.log.Timber

/**
 * Lambda function to query a list of providers or locations for their next available slot date
 */
internal class AvailabilityAnyTimeLoader(
    val providers: List<ProviderListItem>,
    val videoVisitFilter: Boolean?,
    private val viewModel: FADSearchViewModel
) {
    suspend fun invoke(scope: CoroutineScope) {
        // Providers are handled one after another; the next provider's lookups start only after
        // this one's item has been sent.
        providers.forEach {
            val jobs = mutableListOf<Deferred<Unit>>()
            // Null after awaiting means the lookup was skipped, failed or returned no slot.
            var inPersonNextAppt: ProviderAvailability.EpicSlot? = null
            var videoNextAppt: ProviderAvailability.EpicSlot? = null
            // in person
            if (!it.inPersonVisitTypeId.isNullOrEmpty() &&
                (videoVisitFilter == null || !videoVisitFilter)
            ) {
                // Runs when the provider has an in-person visit type id and videoVisitFilter is
                // null or false; true skips it.
                val inPersonVisitType = listOf(AvailabilityType(it.inPersonVisitTypeId, "in_person"))
                jobs.add(
                    viewModel.viewModelScope.async {
                        // Catching here keeps one failed lookup from failing awaitAll and ending
                        // the loop for the remaining providers.
                        try {
                            inPersonNextAppt =
                                viewModel.availabilityService.getNextTimeSlot(
                                    npi = it.npi,
                                    locationIdEhr = it.locationIdEhr,
                                    group = it.poGroup,
                                    visitTypes = inPersonVisitType
                                )
                        } catch (exception: Throwable) {
                            Timber.e(exception)
                        }
                    }
                )
            }
            // video
            if (!it.virtualVisitTypeId.isNullOrEmpty() &&
                (videoVisitFilter == null || videoVisitFilter)
            ) {
                // With videoVisitFilter null, both lookups run at the same time.
                val videoVisitType = listOf(
                    AvailabilityType(it.virtualVisitTypeId, "video")
                )
                jobs.add(
                    viewModel.viewModelScope.async {
                        try {
                            videoNextAppt =
                                viewModel.availabilityService.getNextTimeSlot(
                                    npi = it.npi,
                                    locationIdEhr = it.locationIdEhr,
                                    group = it.poGroup,
                                    visitTypes = videoVisitType
                                )
                        } catch (exception: Throwable) {
                            Timber.e(exception)
                        }
                    }
                )
            }
            // With no jobs, the item is still sent, flagged noAvailabilityFound.
            if (jobs.isNotEmpty()) {
                jobs.awaitAll()
            }

            // send can suspend until the channel accepts the item.
            viewModel.receiveChannel.send(
                ProviderListItem.ProviderItemAvailability(
                    loadingData = false,
                    anytime = true,
                    null,
                    inPersonSlots = inPersonNextAppt?.let { listOf(it) } ?: listOf(),
                    videoSlots = videoNextAppt?.let { listOf(it) } ?: listOf(),
                    noAvailabilityFound = inPersonNextAppt == null && videoNextAppt == null,
                    npi = it.npi,
                    locationIdEhr = it.locationIdEhr
                )
            )
        }
    }
}
