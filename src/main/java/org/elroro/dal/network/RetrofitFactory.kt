/*
 * Creates Retrofit service implementations over a Koin-provided OkHttp client and Jackson
 * ObjectMapper, each fetched on first use and shared by every service created here.
 */
package org.elroro.dal.network

import com.fasterxml.jackson.databind.ObjectMapper
import okhttp3.OkHttpClient
import org.elroro.dal.ElroRoKoinComponent
import org.koin.core.component.get
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * @param T service contract interface type to create instance of
 *
 * requires injected [OkHttpClient], [ObjectMapper]
 */
object RetrofitFactory : ElroRoKoinComponent {

    /**
     * Synchronized lazy initialisation means concurrent first calls still fetch the client from
     * Koin only once.
     */
    val client: OkHttpClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }

    val objectMapper: ObjectMapper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }

    /**
     * The reified T supplies T::class.java. A converter passed by the caller replaces the Jackson
     * default, and the RxJava3 adapter lets service methods return Rx types.
     */
    inline fun <reified T> createInstance(baseUrl: String, jsonParser: Converter.Factory = JacksonConverterFactory.create(objectMapper)): T {
        val builder = Retrofit.Builder()
            .client(client)
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(jsonParser)

        val retrofit = builder.build()
        return retrofit.create(T::class.java)
    }
}
