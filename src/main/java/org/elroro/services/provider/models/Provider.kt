/*
 * Maps a provider record from JSON through Jackson annotations, and also flattens it into an
 * Android Parcel and rebuilds it from one. Each provider carries nested ProviderDepartment and
 * ProviderVisitType lists. Those lists are parcelled by calling each element's own writeToParcel,
 * and read back through each element's CREATOR. The private Parcel constructor reads fields in
 * exactly the order writeToParcel writes them. Any field added to one side must be added at the
 * same position on the other, or every later read picks up the wrong bytes.
 */
package org.elroro.services.provider.models

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.util.ArrayList

/**
 * Unknown JSON properties are dropped instead of failing deserialization, and a "stability"
 * property is never bound even if present.
 */
@JsonIgnoreProperties(ignoreUnknown = true, value = ["stability"])
data class Provider(
    @JsonProperty("providerNationalId")
    val providerNationalId: String,
    @JsonProperty("name")
    val name: String,
    @JsonProperty("credentials")
    val credentials: String? = null,
    @JsonProperty("minAge")
    val minAge: Int? = null,
    @JsonProperty("maxAge")
    val maxAge: Int? = null,
    @JsonProperty("brand")
    val brand: String? = null,
    @JsonProperty("isActive")
    val isActive: Boolean? = null,
    @JsonProperty("departments")
    val departments: List<ProviderDepartment> = emptyList(),
    @JsonProperty("visitTypes")
    val visitTypes: List<ProviderVisitType> = emptyList()
) : Parcelable {
    /**
     * Reads back the layout written by writeToParcel. The first two strings must be non-null or
     * the !! throws a NullPointerException. Each nullable Int or Boolean is a presence flag, with
     * 0 giving null, and the value follows only when the flag is non-zero.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        // Lists are stored as a size followed by each element
        parcel.readInt().let { size ->
            ArrayList<ProviderDepartment>(size).apply {
                // Each department consumes its own fields from the same parcel in sequence, so
                // element order matches the write loop.
                repeat(size) { add(ProviderDepartment.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readInt().let { size ->
            ArrayList<ProviderVisitType>(size).apply {
                repeat(size) { add(ProviderVisitType.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    /**
     * Layout: three strings, then flagged minAge, flagged maxAge, brand, flagged isActive, and
     * finally two size-prefixed lists.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(providerNationalId)
        parcel.writeString(name)
        parcel.writeString(credentials)
        // A presence flag precedes the value so null can be told apart from a real age. For
        // example, minAge 18 is written as 1 then 18, while null is written as a single 0.
        minAge.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        maxAge.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(brand)
        // A Boolean takes two ints when present. For example, false is written as 1 then 0, and
        // null is written as just 0.
        isActive.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }

        // The size is written first so the reader knows how many element records follow.
        parcel.writeInt(departments.size)
        for (i in departments) {
            i.writeToParcel(parcel, flags)
        }

        parcel.writeInt(visitTypes.size)
        for (i in visitTypes) {
            i.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all nine properties. The two lists compare element by element through List.equals,
     * so order matters.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Provider) return false

        if (providerNationalId != other.providerNationalId) return false
        if (name != other.name) return false
        if (credentials != other.credentials) return false
        if (minAge != other.minAge) return false
        if (maxAge != other.maxAge) return false
        if (brand != other.brand) return false
        if (isActive != other.isActive) return false
        if (departments != other.departments) return false
        if (visitTypes != other.visitTypes) return false

        return true
    }

    /**
     * Combines each property with the multiplier 31, and a null nullable property contributes 0.
     * Equal providers as defined by equals therefore produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = providerNationalId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (credentials?.hashCode() ?: 0)
        result = 31 * result + (minAge?.hashCode() ?: 0)
        result = 31 * result + (maxAge?.hashCode() ?: 0)
        result = 31 * result + (brand?.hashCode() ?: 0)
        result = 31 * result + (isActive?.hashCode() ?: 0)
        result = 31 * result + departments.hashCode()
        result = 31 * result + visitTypes.hashCode()
        return result
    }

    override fun toString(): String {
        return "Provider(providerNationalId=$providerNationalId, name=$name, credentials=$credentials, minAge=$minAge, maxAge=$maxAge, brand=$brand, isActive=$isActive, departments=$departments, visitTypes=$visitTypes)"
    }

    companion object {
        /**
         * Exposed as a static Java field named CREATOR, which is where Android's Parcelable
         * machinery looks for the factory.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Provider> {
            override fun createFromParcel(parcel: Parcel): Provider {
                return Provider(parcel)
            }

            // Returns an array of the requested length filled with nulls, for the platform to
            // populate.
            override fun newArray(size: Int): Array<Provider?> {
                return arrayOfNulls(size)
            }
        }
    }
}
