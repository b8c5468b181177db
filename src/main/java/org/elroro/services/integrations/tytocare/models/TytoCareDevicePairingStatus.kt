package org.elroro.services.integrations.tytocare.models

import com.fasterxml.jackson.annotation.JsonValue

/**
 * JsonValue makes Jackson write the status string, e.g. "not_paired", not constant names.
 */
enum class TytoCareDevicePairingStatus(@get:JsonValue val status: String) {
    PAIRED("paired"),

    PREVIOUSLY_PAIRED("previously_paired"),

    NOT_PAIRED("not_paired"),

    NO_ACCOUNT("no_account")
}
