package org.dorredex.methodistmobile.common

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * RxJava-enabled Retrofit client factory.
 */
object ApiServiceFactory {

    /**
     * Create retrofit configuration with good basics.
     *
     * @param baseUrl base url for client - ends with slash '/'
     * @param apiClass class reference for API interface to implement by instance
     * @param typeConverter converter factory for request and response bodies
     * @param middleWareList additional interceptors to chain for http requests
     */
    @JvmStatic
    fun <T> createService(
        baseUrl: String,
        apiClass: Class<T>,
            typeConverter: Converter.Factory = GsonConverterFactory.create(),
        middleWareList: List<Interceptor>? = null,
    ): T {
        // Level NONE keeps this interceptor in the chain but logs nothing.
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        // This is added as a network interceptor, so it runs for each request that reaches the
        // network, including redirect hops. It does not run for responses served from cache.
        val addJsonHeaders = Interceptor { chain: Interceptor.Chain -> addJsonHeaders(chain) }
        val clientBuilder = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .addNetworkInterceptor(addJsonHeaders)
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)

        // Extra interceptors are application interceptors and run after the logging one, in list
        // order.
        middleWareList?.forEach {
            clientBuilder.addInterceptor(it)
        }
        // baseUrl must end with '/', or Retrofit throws IllegalArgumentException.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(typeConverter)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .client(clientBuilder.build())
            .build()
            .create(apiClass)
    }

    private fun addJsonHeaders(chain: Interceptor.Chain): okhttp3.Response {
        // addHeader appends, so a header already set on the request gains a second value instead
        // of being replaced.
        return chain.proceed(
            chain.request().newBuilder()
                .addHeader("Accept", "application/json")
                .addHeader("ContentType", "application/json")
                .build()
        )
    }
}
