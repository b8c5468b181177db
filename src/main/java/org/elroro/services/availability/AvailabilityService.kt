/*
 * Public entry point for availability lookups, offering providers and their slots by three kinds
 * of location: a latitude and longitude with an optional radius, a zip code, or a list of
 * department ids. Each call returns a DataObserver rather than a raw Single, so callers never
 * touch the network layer's types.
 */
package org.elroro.services.availability

import org.elroro.dal.DataObserver
import org.elroro.services.availability.models.ProviderAvailabilityOptions
import org.elroro.services.availability.models.ProviderAvailabilityResult
import org.elroro.services.availability.models.ProviderSlotAvailability

interface AvailabilityService {

    /**
     * A null radius or null options are accepted here and handed on to the request builder
     * unchanged.
     */
    fun getProviderAvailability(latitude: Double,
                                longitude: Double,
                                radius: Int?,
                                options: ProviderAvailabilityOptions?): DataObserver<ProviderAvailabilityResult>

    fun getProviderAvailability(zipCode: String,
                                options: ProviderAvailabilityOptions?): DataObserver<ProviderAvailabilityResult>

    fun getProviderAvailability(departmentIds: List<String>,
                                options: ProviderAvailabilityOptions?): DataObserver<ProviderAvailabilityResult>

    /**
     * Unlike the provider lookups, every slot lookup requires non-null options.
     */
    fun getProviderAvailabilitySlots(latitude: Double,
                                     longitude: Double,
                                     radius: Int?,
                                     options: ProviderAvailabilityOptions): DataObserver<ProviderSlotAvailability>

    fun getProviderAvailabilitySlots(zipCode: String,
                                     options: ProviderAvailabilityOptions): DataObserver<ProviderSlotAvailability>

    fun getProviderAvailabilitySlots(departmentIds: List<String>,
                                     options: ProviderAvailabilityOptions): DataObserver<ProviderSlotAvailability>
}
