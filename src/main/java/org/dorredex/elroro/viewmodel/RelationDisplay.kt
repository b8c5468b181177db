package org.dorredex.elroro.viewmodel

import org.elroro.services.models.RelationshipToPatient
import org.dorredex.elroro.service.DemographicsService

/**
 * Adapts DemographicsService.relationDisplay into a function value that turns a possibly null
 * RelationshipToPatient into display text.
 */
class RelationDisplay(private val receiver: DemographicsService) : Function1<RelationshipToPatient?, String> {
    override fun invoke(relation: RelationshipToPatient?): String {
        return receiver.relationDisplay(relation)
    }
}
