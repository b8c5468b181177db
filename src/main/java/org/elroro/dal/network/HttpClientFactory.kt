/*
 * Builds the OkHttp client that network calls go through, taking the Android context from Koin for
 * the disk cache location. Every request passes an interceptor that appends the "product" query
 * parameter and then lets the Koin-provided HeaderContract add headers to the rewritten request
 * builder. When logging is enabled, a body-level logging interceptor is added after that one, so
 * it records requests as already rewritten.
 */
package org.elroro.dal.network

import android.content.Context
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.elroro.ElroRoSDK
import org.elroro.dal.ElroRoKoinComponent
import org.koin.core.component.get
import timber.log.Timber

/**
 * Builds the [OkHttpClient] used for ElroRo requests: disk cache, read timeout,
 * a "product" query parameter and the shared request headers.
 */
object HttpClientFactory : ElroRoKoinComponent {
    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes, which still fits in Int before the toLong conversion.
     */
    private const val CACHE_SIZE = (100 * 1024 * 1024).toLong()
    private const val READ_TIMEOUT_SECONDS = 30L
    private const val LOG_TAG = "DAL_HTTP"

    private fun log(message: String) = Timber.tag(LOG_TAG).d(message)

    fun getClient(enableLogging: Boolean): OkHttpClient {

        val context = get<Context>()

        val builder = OkHttpClient.Builder()
            .cache(
                Cache(
                    context.cacheDir,
                    CACHE_SIZE
                )
            )
            .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor {
                val originalRequest = it.request()
                val oldUrl = originalRequest.url
                val newUrl =
                    oldUrl.newBuilder().addQueryParameter("product", "healthconnect-android")
                        .build()
                val newRequest = originalRequest.newBuilder().url(newUrl)
                // HeaderContract is looked up from Koin on each request rather than once when the
                // client is built.
                ElroRoSDK.koinApplication.koin.get<HeaderContract>().setupHeaders(newRequest)
                it.proceed(newRequest.build())
            }

        if (enableLogging) {
            val logger = HttpLoggingInterceptor.Logger { log(it) }
            //logging interceptor
            val loggingInterceptor = HttpLoggingInterceptor(logger).apply {
                level = HttpLoggingInterceptor.Level.BODY
            }

            builder.addInterceptor(loggingInterceptor)
        }
        return builder.build()
    }
}
