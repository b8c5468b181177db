/*
 * Login body for the client-credentials grant; the grant type has a default, so callers supply
 * only the id and secret.
 */
package org.dorredex.scheduling.api

data class ProviderApiLogIn(
    val grant_type : String = "client_credentials",
    val client_id : String,
    val client_secret : String
)
