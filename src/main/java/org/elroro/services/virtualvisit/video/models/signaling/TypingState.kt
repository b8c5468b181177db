/*
 * Typing indicator states that Jackson writes as their integer code, reading unknown values as
 * StopTyping.
 */
package org.elroro.services.virtualvisit.video.models.signaling

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue

enum class TypingState(
    @get:JsonValue internal val type: Int
) {
    @JsonEnumDefaultValue
    StopTyping(0),
    IsTyping(1);

}
