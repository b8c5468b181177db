package org.dorredex.elroro.viewmodel

import org.dorredex.elroro.service.DemographicsService

/**
 * Adapts DemographicsService.nameValidator for the last name, using the same check as the first
 * name.
 */
class PrimaryLastNameNameValidator(private val receiver: DemographicsService) : Function1<String, String?> {
    override fun invoke(name: String): String? {
        return receiver.nameValidator(name)
    }
}
