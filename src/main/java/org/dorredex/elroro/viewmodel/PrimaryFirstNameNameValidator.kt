/*
 * Adapts DemographicsService.nameValidator into a function value for the first name, returning its
 * nullable result unchanged.
 */
package org.dorredex.elroro.viewmodel

import org.dorredex.elroro.service.DemographicsService

class PrimaryFirstNameNameValidator(private val receiver: DemographicsService) : Function1<String, String?> {
    override fun invoke(name: String): String? {
        return receiver.nameValidator(name)
    }
}
