/*
 * Carries a username, password and EHR system name, each mapped to its same-named JSON property.
 */
package org.elroro.services.patient.models

import com.fasterxml.jackson.annotation.JsonProperty

data class MyChartLinkCreds(
    @JsonProperty("username") val username: String,
    @JsonProperty("password") val password: String,
    @JsonProperty("ehrSystemName") val ehrSystemName: String
)
