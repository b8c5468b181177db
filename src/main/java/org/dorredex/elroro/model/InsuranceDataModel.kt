/*
 * Immutable record of an insurance payer and member ID, plus an insurer person's name and birth
 * date.
 */
package org.dorredex.elroro.model

import java.time.LocalDate

/**
 * notPrimaryInsurer is the only field that cannot be null, so every caller must supply it.
 */
data class InsuranceDataModel(
    val payerId: String?,
    val payerName: String?,
    val memberId: String?,
    val notPrimaryInsurer: Boolean,
    val insurerFirstName: String?,
    val insurerLastName: String?,
    val insurerDOB: LocalDate?
)
