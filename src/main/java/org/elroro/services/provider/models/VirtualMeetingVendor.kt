package org.elroro.services.provider.models

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonValue
import kotlinx.parcelize.Parcelize

/**
 * Written and read by the type string, so renaming a constant keeps the wire format but changing
 * type does not.
 */
@Parcelize
@JsonIgnoreProperties(value = ["stability"], ignoreUnknown = true)
enum class VirtualMeetingVendor(
    @get:JsonValue
    val type: String
) : Parcelable {
    // Default case for new or unknown values
    // JsonEnumDefaultValue must be annotated on the values we want to use as the default when deserializing
    @JsonEnumDefaultValue
    Unknown("unknown"),
    /**
     * None is a known vendor value and is distinct from Unknown.
     */
    None("none"),
    Teams("teams"),
    Zoom("zoom");
}
