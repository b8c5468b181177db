/*
 * Holds the access token, its type and its expiry from a login reply.
 */
package org.dorredex.scheduling.api

data class ApiLogInResponse(
    val access_token : String,
    val token_type : String,
    val expires_in : Long
)
