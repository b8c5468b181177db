/*
 * Supplies the Koin module declaration that DalServiceManager uses to register one shared Jackson
 * ObjectMapper, built on first resolution, with lenient reading rules.
 */
package org.elroro.dal

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.koin.core.module.Module

/**
 * Sets up the Jackson ObjectMapper used for parsing.
 */
internal object DalServiceManagerParsingModule : (Module) -> Unit {

    override fun invoke(koin: Module) {
        koin.single {
            val objectMapper = jacksonObjectMapper().apply {
                setTimeZone(TimeZone.getDefault())
                // Null properties are left out of serialized JSON.
                setSerializationInclusion(JsonInclude.Include.NON_NULL)
                // Extra JSON fields that the target class lacks are skipped rather than failing.
                disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
                // An unrecognized enum string maps to the enum's default-annotated constant
                // instead of erroring.
                enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE)
                // Enum names match regardless of case, so "active" reads as ACTIVE.
                enable(MapperFeature.ACCEPT_CASE_INSENSITIVE_ENUMS)
                registerModule(JavaTimeModule())
            }

            // Dates are read and written as yyyy-MM-dd'T'HH:mm:ss in the default time zone.
            objectMapper.setDateFormat(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).apply {
                this.timeZone = TimeZone.getDefault()
            })

            objectMapper
        }
    }
}
