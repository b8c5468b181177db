/*
 * Implements ProviderService by checking each argument before any network call. When all checks
 * pass, reads go to ProviderContract and scheduling goes to VisitServiceContract. A failed check
 * becomes a Single.error, which goes through subscribeOnIO and subscribeForDataObs just like a
 * real call, so the caller gets the problem as the DataObserver's error instead of an exception.
 * Only the remote calls also pass through handleGeneralErrors; validation failures skip it.
 * Scheduling additionally runs HTTP failures through mapHttpError to turn known status codes into
 * specific errors.
 */
package org.elroro.services.provider

import io.reactivex.rxjava3.core.Single
import java.time.LocalDate
import org.elroro.dal.DataObserver
import org.elroro.dal.exts.subscribeForDataObs
import org.elroro.dal.exts.subscribeOnIO
import org.elroro.exts.getErrorString
import org.elroro.exts.handleGeneralErrors
import org.elroro.exts.injectHttpError
import org.elroro.services.errors.InvalidInputError
import org.elroro.services.errors.MissingInformationError
import org.elroro.services.internalservices.schedule.VisitServiceContract
import org.elroro.services.models.PaymentMethod
import org.elroro.services.patient.models.ElroRoPatient
import org.elroro.services.provider.models.Provider
import org.elroro.services.provider.models.ProviderTimeSlot
import org.elroro.services.provider.models.ProviderVisitInformation
import org.elroro.services.provider.models.ScheduleProviderVisitRequest
import org.elroro.services.retail.errors.PatientDoubleBookedError
import org.elroro.services.retail.errors.PatientNotOnPhysicalPanelError
import org.elroro.services.retail.models.TimeSlot
import retrofit2.HttpException

/**
 * Both contracts are supplied by the caller, and the class holds no mutable state of its own.
 */
class ProviderServiceImpl(
    private val providerContract: ProviderContract,
    private val visitServiceContract: VisitServiceContract
) : ProviderService {

    /**
     * Shared by getProvider and getProviderTimeslotsWithShortName so that both report an empty id
     * with the same text.
     */
    companion object{
        const val providerNationalIdEmptyMessage = "providerNationalId must not be empty!"
    }

    /**
     * Only an empty id is rejected; a blank id such as " " is not empty and is sent to the server
     * as is.
     */
    override fun getProvider(providerNationalId: String): DataObserver<Provider> =
        (if (providerNationalId.isEmpty())
            Single.error<Provider>(MissingInformationError(providerNationalIdEmptyMessage))
                .subscribeOnIO()
        else
            providerContract
                .getProvider(providerNationalId)
                .subscribeOnIO()
                .handleGeneralErrors())
        .subscribeForDataObs()

    override fun getProviderTimeslotsWithShortName(
        providerNationalId: String,
        visitTypeShortName: String,
        startDate: LocalDate,
        endDate: LocalDate
    ): DataObserver<ProviderTimeSlot> =
        when {
            // Checks run top to bottom and the first failure wins: with both the id and the short
            // name empty, only the id message is reported.
            providerNationalId.isEmpty() -> {
                Single.error<ProviderTimeSlot>(MissingInformationError(providerNationalIdEmptyMessage))
                    .subscribeOnIO()
            }

            visitTypeShortName.isEmpty() -> {
                Single.error<ProviderTimeSlot>(MissingInformationError("visitTypeShortName must not be empty!"))
                    .subscribeOnIO()
            }

            // Compares against the system clock's date at the time of the check, so a startDate
            // equal to today passes and yesterday fails. If the date rolls over between computing
            // a default startDate and this check, that start is already in the past and the call
            // fails.
            startDate.isBefore(LocalDate.now()) -> {
                Single.error<ProviderTimeSlot>(InvalidInputError("startDate must be on or after today!"))
                    .subscribeOnIO()
            }

            // Equal dates pass, so startDate = endDate = today asks for a single day. The range
            // length is not compared with getMaxLookaheadDays here.
            endDate.isBefore(startDate) -> {
                Single.error<ProviderTimeSlot>(InvalidInputError("endDate must be on or after startDate!"))
                    .subscribeOnIO()
            }

            else -> {
                // The contract takes the short name last, after the dates, and sends it as the
                // visitType query key.
                providerContract
                    .getTimeSlotsWithShortName(
                        providerNationalId,
                        startDate,
                        endDate,
                        visitTypeShortName
                    )
                    .subscribeOnIO()
                    .handleGeneralErrors()
            }
        }.subscribeForDataObs()

    override fun getMaxLookaheadDays(
        visitTypeShortName: String,
        ehrSystemName: String
    ): DataObserver<Int> =
        when {
            visitTypeShortName.isEmpty() -> {
                Single.error<Int>(MissingInformationError("visitTypeShortName must not be empty!"))
                    .subscribeOnIO()
            }

            ehrSystemName.isEmpty() -> {
                Single.error<Int>(MissingInformationError("ehrSystemName must not be empty!"))
                    .subscribeOnIO()
            }

            else -> {
                // Only the maxLookaheadDays field reaches the caller. The map runs before
                // handleGeneralErrors, so a failure while reading that field also passes through
                // it.
                providerContract
                    .getMaxLookaheadDays(visitTypeShortName, ehrSystemName)
                    .map { it.maxLookaheadDays }
                    .subscribeOnIO()
                    .handleGeneralErrors()
            }
        }.subscribeForDataObs()

    override fun scheduleProviderVisit(
        paymentMethod: PaymentMethod,
        providerVisitInformation: ProviderVisitInformation,
        timeSlot: TimeSlot,
        ehrSystemName: String,
        patientElroRoPatient: ElroRoPatient,
        actorElroRoPatient: ElroRoPatient?
    ): DataObserver<String> {
        // This when has no else branch: if none of the four checks fails, execution falls through
        // to the scheduling call. The payment method, time slot and patients are not checked and
        // go into the request as given.
        when {

            providerVisitInformation.visitReason.isEmpty() -> {
                return Single.error<String>(MissingInformationError("providerVisitInformation.visitReason must not be empty!"))
                    .subscribeOnIO()
                    .subscribeForDataObs()
            }

            providerVisitInformation.contactPhoneNumber.isEmpty() -> {
                return Single.error<String>(MissingInformationError("providerVisitInformation.contactPhoneNumber must not be empty!"))
                    .subscribeOnIO()
                    .subscribeForDataObs()
            }

            providerVisitInformation.userEmail.isEmpty() -> {
                return Single.error<String>(MissingInformationError("providerVisitInformation.userEmail must not be empty!"))
                    .subscribeOnIO()
                    .subscribeForDataObs()
            }

            ehrSystemName.isEmpty() -> {
                return Single.error<String>(MissingInformationError("ehrSystemName must not be empty!"))
                    .subscribeOnIO()
                    .subscribeForDataObs()
            }
        }

        // Anything thrown while building the request or assembling the chain is returned as a
        // failed DataObserver instead of escaping to the caller.
        return try {
            // The response is reduced to its visitId, which is the String the DataObserver
            // carries.
            visitServiceContract
                .scheduleWithProvider(
                    ScheduleProviderVisitRequest.from(
                        paymentMethod,
                        providerVisitInformation,
                        timeSlot,
                        ehrSystemName,
                        patientElroRoPatient,
                        actorElroRoPatient
                    )
                )
                .map { it.visitId }
                .subscribeOnIO()
                .injectHttpError { mapHttpError(it) }
                .handleGeneralErrors()
                .subscribeForDataObs()
        } catch (e: Throwable) {
            // This path skips subscribeOnIO, mapHttpError and handleGeneralErrors, so the caught
            // throwable is delivered unchanged.
            Single.error<String>(e).subscribeForDataObs()
        }
    }

    /** Maps known HTTP error codes of a scheduling call to their specific errors. */
    fun mapHttpError(httpException: HttpException): Throwable =
        when (httpException.code()) {
            // Status 412 maps to PatientNotOnPhysicalPanelError whatever the body says.
            412 -> PatientNotOnPhysicalPanelError()
            409 -> {
                // A null body string, or one without the marker, keeps the original HttpException.
                // The test is a case-sensitive substring match anywhere in the body.
                val errorString = httpException.getErrorString()
                if (errorString != null && errorString.contains("PatientDoubleBooked")) {
                    PatientDoubleBookedError()
                } else {
                    httpException
                }
            }
            else -> {
                // Every other status code is passed on as the original HttpException.
                httpException
            }
        }
}
