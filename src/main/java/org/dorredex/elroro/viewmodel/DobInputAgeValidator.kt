package org.dorredex.elroro.viewmodel

import java.time.LocalDate

import org.dorredex.elroro.service.DemographicsService

/**
 * Uses ageValidator2, not the ageValidator18 used by PrimaryDobInputAgeValidator.
 */
internal class DobInputAgeValidator(private val service: DemographicsService) : (LocalDate?) -> String? {
    override fun invoke(value: LocalDate?): String? {
        return service.ageValidator2(value)
    }
}
