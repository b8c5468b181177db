/*
 * Wraps one required name that Jackson reads from the JSON "name" field.
 */
package org.elroro.services.virtualvisit.models

import com.fasterxml.jackson.annotation.JsonProperty

data class AssignmentQualifierResponse(
    @JsonProperty("name")
    val name: String
)
