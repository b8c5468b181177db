/*
 * Base for insurance payment methods, which tags every subclass with the Insurance payment type.
 * payorId and payorName have no defaults, so each subclass must supply them.
 */
package org.elroro.services.models

import java.time.LocalDate
import org.elroro.services.patient.models.Gender

sealed class InsuranceInfo(
    open val paymentHolderDeclaration: PaymentHolderDeclaration? = null,
    open val firstName: String? = null,
    open val lastName: String? = null,
    open var gender: Gender? = null,
    open val dateOfBirth: LocalDate? = null,
    open val memberId: String? = null,
    open val insuranceGroupNumber: String? = null,
    open val payorId: String?,
    open val payorName: String?,
    open val subscriberId: String? = null
) : PaymentMethod(
    PaymentMethod.PaymentMethodType.Insurance
)
