/*
 * Log severities, each serialized by Jackson as its lowercase level string rather than as the
 * constant's name.
 */
package org.elroro.services.internalservices.logging.models

import com.fasterxml.jackson.annotation.JsonValue

public enum class LogLevel(@get:JsonValue public val level: String) {

    VERBOSE("verbose"),
    INFO("info"),
    DEBUG("debug"),
    WARNING("warning"),
    ERROR("error"),
    WTF("wtf")
}
