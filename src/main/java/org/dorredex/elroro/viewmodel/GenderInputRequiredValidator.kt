/*
 * Runs a possibly null Gender through DemographicsService.requiredValidator, the same check the
 * text inputs use, and returns its result unchanged.
 */
package org.dorredex.elroro.viewmodel

import org.elroro.services.patient.models.Gender
import org.dorredex.elroro.service.DemographicsService

internal class GenderInputRequiredValidator(private val service: DemographicsService) : (Gender?) -> String? {
    override fun invoke(value: Gender?): String? {
        return service.requiredValidator(value)
    }
}
