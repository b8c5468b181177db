/*
 * Checks an optional middle name with DemographicsService.middleNameValidator, and a null value is
 * passed on to it as is.
 */
package org.dorredex.elroro.viewmodel

import org.dorredex.elroro.service.DemographicsService

internal class MiddleNameInputValidator(private val service: DemographicsService) : (String?) -> String? {
    override fun invoke(value: String?): String? {
        return service.middleNameValidator(value)
    }
}
