package org.elroro.services.provider

import java.time.LocalDate
import org.elroro.dal.DataObserver
import org.elroro.services.models.PaymentMethod
import org.elroro.services.patient.models.ElroRoPatient
import org.elroro.services.provider.models.Provider
import org.elroro.services.provider.models.ProviderTimeSlot
import org.elroro.services.provider.models.ProviderVisitInformation
import org.elroro.services.retail.models.TimeSlot

/**
 * Default arguments are evaluated on every call. If both dates are omitted,
 * getProviderTimeslotsWithShortName asks for today through today plus seven days. Interface
 * defaults are filled in at the call site, so an implementation receives the concrete dates and
 * can never tell whether they were defaulted. actorElroRoPatient defaults to null, so it is the
 * only optional party when scheduling a visit.
 */
interface ProviderService {

    /***
     * Gets a [Provider] instance using the provider national id.
     * @param providerNationalId The providers national id.
     * @see getMaxLookaheadDays
     * @see getProviderTimeslotsWithShortName
     * @return [DataObserver] with [Provider]
     */
    fun getProvider(providerNationalId: String): DataObserver<Provider>

    /***
     * Use Times V4: Gets a [ProviderTimeSlot][org.elroro.services.provider.models.ProviderTimeSlot] instance using the provider national id, short name, and timeframe.  If not specified, startDate defaults to today and endDate defaults to 7 days from today.
     * @param providerNationalId The providers national id.
     * @param visitTypeShortName
     * @param startDate LocalDate
     * @param endDate LocalDate
     * @see getMaxLookaheadDays
     * @see getProvider
     * @return [DataObserver] with [ProviderTimeSlot][org.elroro.services.provider.models.ProviderTimeSlot]
     */
    fun getProviderTimeslotsWithShortName(
        providerNationalId: String,
        visitTypeShortName: String,
        startDate: LocalDate = LocalDate.now(),
        endDate: LocalDate = LocalDate.now().plusDays(7)
    ): DataObserver<ProviderTimeSlot>

    /**
     * Gets the max lookahead days for an Epic InstanceName and TypeOfVisit short
     * name.
     * @param visitTypeShortName The short name of the type of visit.
     * @param ehrSystemName The name of the EHR system the type of visit belongs to.
     * @see getProviderTimeslotsWithShortName
     * @see getProvider
     * @return [DataObserver] with [Int]
     */
    fun getMaxLookaheadDays(visitTypeShortName: String, ehrSystemName: String): DataObserver<Int>

    /***
     * Schedules a provider visit.
     * @param paymentMethod [PaymentMethod][org.elroro.services.models.PaymentMethod]
     * @param providerVisitInformation [ProviderVisitInformation][org.elroro.services.provider.models.ProviderVisitInformation]
     * @param timeSlot [TimeSlot][org.elroro.services.retail.models.TimeSlot]
     * @param ehrSystemName
     * @param patientElroRoPatient [ElroRoPatient][org.elroro.services.patient.models.ElroRoPatient]
     * @param actorElroRoPatient [ElroRoPatient][org.elroro.services.patient.models.ElroRoPatient]
     * @see [ProviderService]
     * @return [DataObserver] with [String]
     */
    fun scheduleProviderVisit(
        paymentMethod: PaymentMethod,
        providerVisitInformation: ProviderVisitInformation,
        timeSlot: TimeSlot,
        ehrSystemName: String,
        patientElroRoPatient: ElroRoPatient,
        actorElroRoPatient: ElroRoPatient? = null
    ): DataObserver<String>
}
