/*
 * Checks first-name text with DemographicsService.nameValidator and returns its nullable String
 * result unchanged.
 */
package org.dorredex.elroro.viewmodel

import org.dorredex.elroro.service.DemographicsService

internal class FirstNameInputNameValidator(private val service: DemographicsService) : (String) -> String? {
    override fun invoke(value: String): String? {
        return service.nameValidator(value)
    }
}
