/*
 * Turns a possibly null Gender into display text through DemographicsService.genderDisplay, and a
 * null Gender is passed on to it as is.
 */
package org.dorredex.elroro.viewmodel

import org.elroro.services.patient.models.Gender
import org.dorredex.elroro.service.DemographicsService

internal class GenderInputDisplay(private val service: DemographicsService) : (Gender?) -> String? {
    override fun invoke(value: Gender?): String? {
        return service.genderDisplay(value)
    }
}
