/*
 * Joins the first address's city, state and postal code with commas, for example "Springfield, IL,
 * 62701", and a null part shows as "null".
 */
package org.dorredex.elroro.viewmodel

import org.elroro.services.patient.models.PatientDemographics

internal object PrimaryCityStateDisplay : (PatientDemographics) -> String? {
    override fun invoke(demographics: PatientDemographics): String? {
        return "${demographics.addresses[0].city}, ${demographics.addresses[0].state}, ${demographics.addresses[0].postalCode}"
    }
}
