package com.brivitra.patientengagement.core.okhttp

import okhttp3.OkHttpClient

/**
 * The OkHttp client is thread-safe and should be re-used for all requests.
 */
object OkHttpClientSingleton {

    @Volatile private var client: OkHttpClient? = null

    /** Gets the singleton instance of the OkHttpClient object. */
    @JvmStatic
    fun getClient(): OkHttpClient {
        // The second null check inside the lock keeps two racing threads from each building a
        // client.
        return client ?: synchronized(this) {
            client ?: OkHttpClient().also { client = it }
        }
    }
}
