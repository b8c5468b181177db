/*
 * Returns the email field of the given demographics unchanged as display text, and a null email
 * stays null.
 */
package org.dorredex.elroro.viewmodel

import org.elroro.services.patient.models.PatientDemographics

internal object PrimaryEmailDisplay : (PatientDemographics) -> String? {
    override fun invoke(demographics: PatientDemographics): String? {
        return demographics.email
    }
}
