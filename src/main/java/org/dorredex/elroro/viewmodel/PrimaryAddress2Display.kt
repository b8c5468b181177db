/*
 * Returns line2 of the first address, or "" when line2 is null, empty or blank, so this display
 * never yields null.
 */
package org.dorredex.elroro.viewmodel

import org.elroro.services.patient.models.PatientDemographics

internal object PrimaryAddress2Display : (PatientDemographics) -> String? {
    override fun invoke(demographics: PatientDemographics): String? {
        return if (demographics.addresses[0].line2.isNullOrBlank()) {
            ""
        } else {
            demographics.addresses[0].line2!!
        }
    }
}
