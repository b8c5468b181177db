/*
 * Returns line1 of the first entry in addresses, so the demographics must hold at least one
 * address.
 */
package org.dorredex.elroro.viewmodel

import org.elroro.services.patient.models.PatientDemographics

internal object PrimaryAddress1Display : (PatientDemographics) -> String? {
    override fun invoke(demographics: PatientDemographics): String? {
        return demographics.addresses[0].line1
    }
}
