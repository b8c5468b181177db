/*
 * Checks a possibly null birth date with DemographicsService.ageValidator18, while
 * DobInputAgeValidator calls ageValidator2 for the same kind of input.
 */
package org.dorredex.elroro.viewmodel

import java.time.LocalDate

import org.dorredex.elroro.service.DemographicsService

internal class PrimaryDobInputAgeValidator(private val service: DemographicsService) : (LocalDate?) -> String? {
    override fun invoke(value: LocalDate?): String? {
        return service.ageValidator18(value)
    }
}
