package org.dorredex.elroro.viewmodel

import org.dorredex.elroro.service.DemographicsService

/**
 * Wraps DemographicsService.requiredValidator for a nullable state string and returns its nullable
 * result.
 */
class StateRequiredValidator(private val receiver: DemographicsService) : Function1<String?, String?> {
    override fun invoke(state: String?): String? {
        return receiver.requiredValidator(state)
    }
}
