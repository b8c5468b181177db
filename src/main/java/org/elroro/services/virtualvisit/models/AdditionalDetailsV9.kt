/*
 * Key/value pair whose two required strings Jackson binds to the JSON "key" and "value" fields.
 */
package org.elroro.services.virtualvisit.models

import com.fasterxml.jackson.annotation.JsonProperty

data class AdditionalDetailsV9(
    @JsonProperty("key")
    val key: String,
    @JsonProperty("value")
    val value: String
)
