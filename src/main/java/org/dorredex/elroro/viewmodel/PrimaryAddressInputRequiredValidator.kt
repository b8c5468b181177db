/*
 * Checks primary address text with DemographicsService.requiredValidator and returns its nullable
 * String result unchanged.
 */
package org.dorredex.elroro.viewmodel

import org.dorredex.elroro.service.DemographicsService

internal class PrimaryAddressInputRequiredValidator(private val service: DemographicsService) : (String) -> String? {
    override fun invoke(value: String): String? {
        return service.requiredValidator(value)
    }
}
