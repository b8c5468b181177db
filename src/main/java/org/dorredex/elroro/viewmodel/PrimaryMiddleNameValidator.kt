package org.dorredex.elroro.viewmodel

import org.dorredex.elroro.service.DemographicsService

/**
 * Adapts DemographicsService.middleNameValidator, a separate check from nameValidator, into a
 * function returning a nullable result.
 */
class PrimaryMiddleNameValidator(private val receiver: DemographicsService) : Function1<String, String?> {
    override fun invoke(name: String): String? {
        return receiver.middleNameValidator(name)
    }
}
