/*
 * Maps a payment method into a Jackson-serialized billing record: the constructor picks fields by
 * the method's concrete subclass and fills only those, while annotations name each key and drop
 * empty ones. Insurance input is copied through a helper that requires a member ID and a holder
 * declaration; credit card and coupon each set one field, and self-payment sets none.
 */
package org.elroro.services.models

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.LocalDate
import org.elroro.services.errors.MissingInformationError
import org.elroro.services.patient.models.Gender
import org.elroro.util.verifyNotNull

private const val INSURANCE_TYPE_MANUAL = "manual"

data class BillingInformation @Throws(MissingInformationError::class) constructor(
    @JsonIgnore
    val paymentMethod: PaymentMethod
) {
    /**
     * The payment method object itself is ignored by Jackson; only its type string is written,
     * under the key paymentMethod.
     */
    @JsonProperty("paymentMethod")
    val paymentMethodType: String = paymentMethod.paymentMethod.type

    /**
     * NON_EMPTY leaves a key out when its value is null or an empty string, so the empty defaults
     * mean unset fields are omitted.
     */
    @JsonProperty("stripeToken")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    var stripeToken: String = ""

    @JsonProperty("insuranceType")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    var insuranceType: String = ""

    @JsonProperty("firstName")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    var firstName: String = ""

    @JsonProperty("lastName")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    var lastName: String = ""

    @JsonProperty("insuranceProviderId")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    var insuranceProviderID: String = ""

    @JsonProperty("insuranceMemberId")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    var insuranceMemberID: String = ""

    @JsonProperty("insuranceCardId")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    var insuranceCardId: String = ""

    /**
     * Unlike its neighbours this field has no NON_EMPTY filter, so a null group number is not
     * dropped by that annotation.
     */
    @JsonProperty("insuranceGroupNumber")
    var insuranceGroupNumber: String? = null

    @JsonProperty("insurancePayorId")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    var insurancePayorId: String? = null

    @JsonProperty("insurancePayorName")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    var insurancePayorName: String? = null

    @JsonProperty("insuranceSubscriberId")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    var insuranceSubscriberId: String? = null

    @JsonProperty("couponCode")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    var couponCode: String = ""

    @JsonProperty("dateOfBirth")
    var dateOfBirth: LocalDate? = null

    @JsonProperty("gender")
    var gender: Gender? = null

    @JsonProperty("declaration")
    var paymentHolderDeclaration: PaymentHolderDeclaration? = null

    /**
     * A SelfPayment leaves every NON_EMPTY field at its default, so none of those keys is written
     * for it.
     */
    init {
        when (paymentMethod) {
            is CreditCard ->
                stripeToken = paymentMethod.stripeToken
            is InsuranceInfo ->
                mapManualInsuranceData(paymentMethod)
            is CouponCode ->
                couponCode = paymentMethod.couponCode
            is SelfPayment -> {
            }
        }
    }

    @Throws(MissingInformationError::class)
    private fun mapManualInsuranceData(paymentMethod: InsuranceInfo) {
        insuranceType = INSURANCE_TYPE_MANUAL
        // payorId feeds two keys: here it falls back to an empty string, while insurancePayorId
        // below keeps it nullable.
        insuranceProviderID = paymentMethod.payorId ?: ""
        // Member ID and declaration are the only inputs passed through verifyNotNull; the rest are
        // copied even when null.
        insuranceMemberID = verifyNotNull(paymentMethod.memberId, "memberId must not be null")
        paymentHolderDeclaration = verifyNotNull(paymentMethod.paymentHolderDeclaration, "paymentHolderDeclaration must not be null")

        insuranceGroupNumber = paymentMethod.insuranceGroupNumber
        // Null names become empty strings, which NON_EMPTY then omits.
        this.firstName = paymentMethod.firstName ?: ""
        this.lastName = paymentMethod.lastName ?: ""
        this.gender = paymentMethod.gender
        this.dateOfBirth = paymentMethod.dateOfBirth
        this.insurancePayorId = paymentMethod.payorId
        this.insurancePayorName = paymentMethod.payorName
        this.insuranceSubscriberId = paymentMethod.subscriberId
    }
}
