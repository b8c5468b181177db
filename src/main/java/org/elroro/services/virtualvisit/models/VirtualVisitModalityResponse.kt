/*
 * Jackson-mapped wrapper for a visit modality, read from the JSON "name" field.
 */
package org.elroro.services.virtualvisit.models

import com.fasterxml.jackson.annotation.JsonProperty

data class VirtualVisitModalityResponse(@JsonProperty("name") val name: String)
