/*
 * Lists component status values. Each constant carries the string used in JSON, exposed through
 * `@JsonValue`. `@JsonEnumDefaultValue` marks `Unknown` as the fallback Jackson can use for
 * unrecognised strings. Over a Parcel, a value travels as its Kotlin constant name, not its JSON
 * string.
 */
package org.elroro.services.models

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue

enum class ElroRoComponentStatus(@get:JsonValue val impact: String) : Parcelable {
    Resolved("resolved"),
    Completed("completed"),
    Operational("operational"),
    Scheduled("scheduled"),
    UnderMaintenance("under_maintenance"),
    DegradedPerformance("degraded_performance"),
    PartialOutage("partial_outage"),
    MajorOutage("major_outage"),

    @JsonEnumDefaultValue
    Unknown("unknown");

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // Writes the constant name, so `MajorOutage` goes out as "MajorOutage" rather than
        // "major_outage". Renaming a constant changes what `valueOf` accepts when the parcel is
        // read.
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ElroRoComponentStatus> {
            override fun createFromParcel(parcel: Parcel): ElroRoComponentStatus {
                // `valueOf` throws `IllegalArgumentException` for any name that is not a declared
                // constant.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ElroRoComponentStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
