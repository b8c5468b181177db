/*
 * Coupon read by Jackson, where the JSON "couponCode" field maps to code and the status string
 * maps to a Status constant.
 */
package org.elroro.services.virtualvisit.models

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonValue
import kotlinx.parcelize.Parcelize

@Parcelize
data class CouponCode(
    @JsonProperty("couponCode")
    val code: String,
    @JsonProperty("status")
    val status: Status,
    @JsonProperty("discountAmount")
    val discountAmount: Double = 0.00
) : Parcelable {

    @Parcelize
    enum class Status(@get:JsonValue val value: String) : Parcelable {
        /**
         * An unrecognised status string becomes Unknown only when the mapper enables
         * READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE.
         */
        @JsonEnumDefaultValue Unknown("unknown"),
        Active("active"),
        Inactive("inactive");
    }
}
