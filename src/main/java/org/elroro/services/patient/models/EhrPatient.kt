/*
 * Holds the patient details exchanged as JSON, each field bound to the property of the same name.
 * It implements Patient by building a VirtualPatient from itself and returning that object's
 * validation result.
 */
package org.elroro.services.patient.models

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.LocalDate
import org.elroro.services.models.RelationshipToPatient
import org.elroro.services.virtualvisit.models.VirtualPatient

class EhrPatient(
    @JsonProperty("firstName") val firstName: String,
    @JsonProperty("lastName") val lastName: String,
    @JsonProperty("gender") val gender: Gender,
    @JsonProperty("dateOfBirth") val dateOfBirth: LocalDate,
    @JsonProperty("phone") val phone: String,
    @JsonProperty("email") val email: String,
    @JsonProperty("address") val address: Address,
    @JsonProperty("ehrIdentifier") @JsonInclude(value = JsonInclude.Include.NON_NULL) val ehrIdentifier: String,
    @JsonProperty("ehrIdentifierType") @JsonInclude(value = JsonInclude.Include.NON_NULL) val ehrIdentifierType: String,
    @JsonProperty("homeEhr") @JsonInclude(value = JsonInclude.Include.NON_NULL) val homeEhr: String,
    @JsonProperty("homeMarket") internal var homeMarket: String? = null,
    @JsonProperty("relationshipToPatient") internal val relationshipToPatient: RelationshipToPatient? = null
) :
    Patient {
    /**
     * The checks live in VirtualPatient, built here from this patient plus relationshipToPatient.
     */
    override fun validate() =
        VirtualPatient.createEhrVirtualPatient(this, relationshipToPatient)
            .validate()
}
