package org.dorredex.elroro.viewmodel

import org.elroro.services.patient.models.Gender
import org.dorredex.elroro.service.DemographicsService

/**
 * Wraps DemographicsService.requiredValidator as a function taking a nullable Gender, and passes
 * its nullable result straight back.
 */
class PrimaryGenderRequiredValidator(private val receiver: DemographicsService) : Function1<Gender?, String?> {
    override fun invoke(gender: Gender?): String? {
        return receiver.requiredValidator(gender)
    }
}
