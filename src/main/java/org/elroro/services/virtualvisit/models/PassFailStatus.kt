/*
 * Jackson writes each status as its lowercase string, pass or fail.
 */
package org.elroro.services.virtualvisit.models

import com.fasterxml.jackson.annotation.JsonValue

enum class PassFailStatus(@get:JsonValue val status: String) {
    PASS("pass"),
    FAIL("fail")
}
