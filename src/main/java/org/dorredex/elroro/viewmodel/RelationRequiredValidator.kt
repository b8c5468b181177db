package org.dorredex.elroro.viewmodel

import org.elroro.services.models.RelationshipToPatient
import org.dorredex.elroro.service.DemographicsService

/**
 * Wraps DemographicsService.requiredValidator for a nullable RelationshipToPatient and passes its
 * nullable result straight back to the caller.
 */
class RelationRequiredValidator(private val receiver: DemographicsService) : Function1<RelationshipToPatient?, String?> {
    override fun invoke(relation: RelationshipToPatient?): String? {
        return receiver.requiredValidator(relation)
    }
}
