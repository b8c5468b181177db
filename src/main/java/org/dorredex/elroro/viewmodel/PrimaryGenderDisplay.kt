package org.dorredex.elroro.viewmodel

import org.elroro.services.patient.models.Gender
import org.dorredex.elroro.service.DemographicsService

/**
 * Adapts DemographicsService.genderDisplay into a function value that turns a possibly null Gender
 * into display text.
 */
class PrimaryGenderDisplay(private val receiver: DemographicsService) : Function1<Gender?, String> {
    override fun invoke(gender: Gender?): String {
        return receiver.genderDisplay(gender)
    }
}
