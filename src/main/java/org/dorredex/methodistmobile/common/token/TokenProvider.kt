/*
 * Reads, fetches asynchronously, or overwrites a stored push token string.
 */
package org.dorredex.methodistmobile.common.token

interface TokenProvider{
    fun getToken(): String
    suspend fun fetchToken(): String
    fun setToken(token: String)
}
