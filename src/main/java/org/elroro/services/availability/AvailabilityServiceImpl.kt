/*
 * Implements AvailabilityService over the Retrofit contract, and every method follows one path. It
 * builds a ProviderAvailabilityRequest through a factory matched to the lookup, validates it
 * locally, and then either emits the returned error or makes the network call. Slot calls validate
 * with true and map the wire response into ProviderSlotAvailability, while provider calls validate
 * with false and pass the result through unchanged. Each chain ends in subscribeForDataObs, which
 * turns the Single into the DataObserver the caller receives.
 */
package org.elroro.services.availability

import io.reactivex.rxjava3.core.Single
import org.elroro.dal.DataObserver
import org.elroro.dal.exts.subscribeForDataObs
import org.elroro.dal.exts.subscribeOnIO
import org.elroro.exts.handleGeneralErrors
import org.elroro.services.availability.models.ProviderAvailabilityOptions
import org.elroro.services.availability.models.ProviderAvailabilityRequest
import org.elroro.services.availability.models.ProviderAvailabilityResult
import org.elroro.services.availability.models.ProviderSlotAvailability

/**
 * Holds no state besides the contract, so each call builds and runs its own independent chain.
 */
internal class AvailabilityServiceImpl(private val availabilityContract: AvailabilityContract) : AvailabilityService {

    override fun getProviderAvailability(latitude: Double,
                                         longitude: Double,
                                         radius: Int?,
                                         options: ProviderAvailabilityOptions?): DataObserver<ProviderAvailabilityResult> {
        // Radius and options are both nullable here and go to the factory exactly as given.
        val providerAvailabilityRequest = ProviderAvailabilityRequest.providerRequestWithLatLng(latitude, longitude, radius, options)
        // When validate returns an error, Single.error takes the place of the request and no
        // network call is made; only a null result reaches the contract. The subscribeOnIO below
        // binds only to the right side of ?:, so the error Single is not moved to the IO
        // scheduler.
        val observable = providerAvailabilityRequest.validate(false)?.let { Single.error<ProviderAvailabilityResult>(it) }
            ?: availabilityContract.getProviderAvailability(providerAvailabilityRequest)
                .handleGeneralErrors()
                .subscribeOnIO()
        return observable.subscribeForDataObs()
    }

    override fun getProviderAvailabilitySlots(latitude: Double,
                                              longitude: Double,
                                              radius: Int?,
                                              options: ProviderAvailabilityOptions): DataObserver<ProviderSlotAvailability> {
        val providerAvailabilityRequest = ProviderAvailabilityRequest.slotRequestWithLatLng(latitude, longitude, radius, options)
        // Passes true to validate, as every slot lookup does, while provider lookups pass false.
        val observable = providerAvailabilityRequest.validate(true)?.let { Single.error<ProviderSlotAvailability>(it) }
            ?: availabilityContract.getProviderAvailabilitySlot(providerAvailabilityRequest)
                .map { it.toProviderSlotAvailability() }
                .handleGeneralErrors()
                .subscribeOnIO()
        return observable.subscribeForDataObs()
    }

    override fun getProviderAvailability(zipCode: String,
                                         options: ProviderAvailabilityOptions?): DataObserver<ProviderAvailabilityResult> {
        val providerAvailabilityRequest = ProviderAvailabilityRequest.providerRequestWithZipCode(zipCode, options)
        val observable = providerAvailabilityRequest.validate(false)?.let { Single.error<ProviderAvailabilityResult>(it) }
            ?: availabilityContract.getProviderAvailability(providerAvailabilityRequest)
                .handleGeneralErrors()
                .subscribeOnIO()
        return observable.subscribeForDataObs()
    }

    override fun getProviderAvailabilitySlots(zipCode: String,
                                              options: ProviderAvailabilityOptions): DataObserver<ProviderSlotAvailability> {
        val providerAvailabilityRequest = ProviderAvailabilityRequest.slotRequestWithZipCode(zipCode, options)
        val observable = providerAvailabilityRequest.validate(true)?.let { Single.error<ProviderSlotAvailability>(it) }
            ?: availabilityContract.getProviderAvailabilitySlot(providerAvailabilityRequest)
                .map { it.toProviderSlotAvailability() }
                .handleGeneralErrors()
                .subscribeOnIO()
        return observable.subscribeForDataObs()
    }

    override fun getProviderAvailability(departmentIds: List<String>,
                                         options: ProviderAvailabilityOptions?): DataObserver<ProviderAvailabilityResult> {
        val apiObs = ProviderAvailabilityRequest.providerRequestWithDepartmentId(departmentIds, options).let {
            // Unlike the zip-code and coordinate versions, the validation error Single also gets
            // subscribeOnIO. The network chain here also calls subscribeOnIO before
            // handleGeneralErrors rather than after it.
            it.validate(false)?.let { error -> Single.error<ProviderAvailabilityResult>(error).subscribeOnIO() }
                ?: availabilityContract.getProviderAvailability(it)
                    .subscribeOnIO()
                    .handleGeneralErrors()
        }
        return apiObs.subscribeForDataObs()
    }

    override fun getProviderAvailabilitySlots(departmentIds: List<String>,
                                              options: ProviderAvailabilityOptions): DataObserver<ProviderSlotAvailability> {
        val providerAvailabilityRequest = ProviderAvailabilityRequest.slotRequestWithDepartmentIds(departmentIds, options)
        val observable = providerAvailabilityRequest.validate(true)?.let { Single.error<ProviderSlotAvailability>(it) }
            ?: availabilityContract.getProviderAvailabilitySlot(providerAvailabilityRequest)
                .map { it.toProviderSlotAvailability() }
                .handleGeneralErrors()
        // subscribeOnIO is applied after the ?: choice here, so it covers both the validation
        // error and the network chain.
        return observable.subscribeOnIO().subscribeForDataObs()
    }
}
