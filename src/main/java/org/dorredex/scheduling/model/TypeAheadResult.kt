/*
 * Maps the three JSON suggestion groups, whose keys hold spaces and '&', onto lists that may be
 * null.
 */
package org.dorredex.scheduling.model

import com.google.gson.annotations.SerializedName

data class TypeAheadResult(
        @SerializedName("Specialties") val specialties: List<TypeAheadItem>?,
        @SerializedName("Conditions & Procedures") val conditions: List<TypeAheadItem>?,
        @SerializedName("Doctors") val doctors: List<TypeAheadItem>?
)
