/*
 * Holds the details a patient submits for a virtual visit. Jackson reads and writes it as JSON,
 * and it moves between Android components as a Parcelable. validate checks the required fields in
 * a fixed order and reports only the first failure. writeToParcel and Creator.createFromParcel
 * must handle the fields in exactly the same order. Each nullable non-string field is preceded by
 * an int flag, 0 for null and 1 for present.
 */
package org.elroro.services.virtualvisit.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.LinkedHashMap
import org.elroro.services.errors.MissingInformationError
import org.elroro.services.models.PatientDeclaration
import org.elroro.services.models.RelationshipToPatient
import org.elroro.util.EmailValidator
import org.elroro.util.PhoneValidator
import org.elroro.util.removeSpecialPhoneCharacters

/**
 * On read, Jackson skips any unknown JSON property and also drops a "stability" property even
 * though no field uses that name.
 */
@JsonIgnoreProperties(ignoreUnknown = true, value = ["stability"])
data class VirtualVisitDetails(
    @JsonProperty("acceptedTerms")
    val acceptedTerms: Boolean,

    @JsonProperty("assignmentQualifiers")
    val assignmentQualifiers: List<String>?,

    @JsonProperty("declaration")
    val patientDeclaration: PatientDeclaration,

    @JsonProperty("stateLicensure")
    val stateLicensure: String,

    @JsonProperty("visitReason")
    val visitReason: String,

    @JsonProperty("visitTypeName")
    val visitTypeName: String,

    @JsonProperty("userEmail")
    val userEmail: String,

    @JsonProperty("contactPhoneNumber")
    val contactPhoneNumber: String,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("practiceId")
    val practiceId: String? = null,

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("assessmentToolUsed")
    val assessmentToolUsed: String? = null,

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("brand")
    val brand: String? = null,

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("interpreterLanguage")
    val interpreterLanguage: String? = null,

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("preTriageTags")
    val preTriageTags: List<String> = listOf(),

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("urgency")
    val urgency: Int? = null,

    @JsonProperty("homeMarket")
    val homeMarket: String? = null,

    @JsonProperty("initialStatus")
    val initialStatus: String? = null,

    @JsonProperty("traveling")
    val traveling: Boolean? = null,

    @JsonProperty("relationshipToPatient")
    val actorRelationshipToPatient: RelationshipToPatient? = null,

    @JsonProperty("additionalDetails")
    val additionalDetails: Map<String, String>? = null
) : Lang(), Parcelable {

    // Returning 0 tells Android that the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int = 0

    // Mixes all 19 constructor properties with the usual multiply-by-31 pattern, and a null
    // property counts as 0. Any state inherited from Lang does not affect the hash.
    override fun hashCode(): Int {
        var result = acceptedTerms.hashCode()
        result = 31 * result + (assignmentQualifiers?.hashCode() ?: 0)
        result = 31 * result + patientDeclaration.hashCode()
        result = 31 * result + stateLicensure.hashCode()
        result = 31 * result + visitReason.hashCode()
        result = 31 * result + visitTypeName.hashCode()
        result = 31 * result + userEmail.hashCode()
        result = 31 * result + contactPhoneNumber.hashCode()
        result = 31 * result + (practiceId?.hashCode() ?: 0)
        result = 31 * result + (assessmentToolUsed?.hashCode() ?: 0)
        result = 31 * result + (brand?.hashCode() ?: 0)
        result = 31 * result + (interpreterLanguage?.hashCode() ?: 0)
        result = 31 * result + preTriageTags.hashCode()
        result = 31 * result + (urgency?.hashCode() ?: 0)
        result = 31 * result + (homeMarket?.hashCode() ?: 0)
        result = 31 * result + (initialStatus?.hashCode() ?: 0)
        result = 31 * result + (traveling?.hashCode() ?: 0)
        result = 31 * result + (actorRelationshipToPatient?.hashCode() ?: 0)
        result = 31 * result + (additionalDetails?.hashCode() ?: 0)
        return result
    }

    // The when takes the first true branch, so only one problem is reported. For example, an empty
    // userEmail together with a bad phone yields "email must not be empty". The email format check
    // runs only on a non-empty address, and the relationship rule is checked last.
    fun validate(): MissingInformationError? {
        val message = when {
            !acceptedTerms -> "acceptedTerms must be true"
            stateLicensure.isEmpty() -> "stateLicensure must not be empty"
            visitReason.isEmpty() -> "visitReason must not be empty"
            visitTypeName.isEmpty() -> "visitTypeName must not be empty"
            userEmail.isEmpty() -> "email must not be empty"
            !EmailValidator.isValid(userEmail) -> "Invalid email format"
            contactPhoneNumber.isEmpty() -> "phone must not be empty"
            // Special characters are stripped only for this check, and contactPhoneNumber itself
            // keeps its original form.
            !PhoneValidator.isValid(contactPhoneNumber.removeSpecialPhoneCharacters()) -> "Invalid phone format"
            // Of the patient declarations, only Other requires a relationship to the patient.
            patientDeclaration == PatientDeclaration.Other && actorRelationshipToPatient == null -> "Relationship must be defined"
            else -> null
        }
        // A null result means every check passed.
        return message?.let { MissingInformationError(it) }
    }

    // The write order here is the read order in Creator.createFromParcel, so a field added or
    // moved in one place must change in the other as well.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (acceptedTerms) 1 else 0)
        // A null list is written so that createStringArrayList reads it back as null.
        out.writeStringList(assignmentQualifiers)
        patientDeclaration.writeToParcel(out, flags)
        out.writeString(stateLicensure)
        out.writeString(visitReason)
        out.writeString(visitTypeName)
        out.writeString(userEmail)
        out.writeString(contactPhoneNumber)
        out.writeString(practiceId)
        out.writeString(assessmentToolUsed)
        out.writeString(brand)
        out.writeString(interpreterLanguage)
        out.writeStringList(preTriageTags)
        // If urgency is 3, this writes 1 and then 3. If urgency is null, it writes only 0, and the
        // reader uses that flag to decide whether a second int follows.
        if (urgency == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(urgency)
        }
        out.writeString(homeMarket)
        out.writeString(initialStatus)
        // A Boolean? takes two ints here, a presence flag and then 1 or 0. Null, true and false
        // therefore come out as 0, 1,1 and 1,0.
        if (traveling == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (traveling) 1 else 0)
        }
        if (actorRelationshipToPatient == null) out.writeInt(0) else {
            out.writeInt(1)
            actorRelationshipToPatient.writeToParcel(out, flags)
        }
        // After the presence flag comes the entry count, then each key and value in the map's
        // iteration order.
        if (additionalDetails == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(additionalDetails.size)
            for ((key, value) in additionalDetails.entries) {
                out.writeString(key)
                out.writeString(value)
            }
        }
    }

    // Rebuilds the object by reading positionally in the order writeToParcel wrote it. The !!
    // reads rely on writeToParcel always writing those non-null strings and the preTriageTags
    // list.
    class Creator : Parcelable.Creator<VirtualVisitDetails> {
        override fun createFromParcel(parcel: Parcel): VirtualVisitDetails =
            VirtualVisitDetails(
                parcel.readInt() != 0,
                parcel.createStringArrayList(),
                PatientDeclaration.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else RelationshipToPatient.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    // The size read here decides how many key and value string pairs to consume
                    // next.
                    val size = parcel.readInt()
                    // LinkedHashMap keeps the entries in the order they were written.
                    val map = LinkedHashMap<String?, String?>(size)
                    repeat(size) {
                        // The key is read before its value, matching the write order.
                        map[parcel.readString()] = parcel.readString()
                    }
                    // readString is typed as nullable, so the map is built with nullable types and
                    // then cast to the declared non-null type.
                    @Suppress("UNCHECKED_CAST")
                    map as Map<String, String>
                }
            )

        /**
         * Required by the Parcelable.Creator contract, it returns an array of the requested size
         * filled with nulls.
         */
        override fun newArray(size: Int): Array<VirtualVisitDetails?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VirtualVisitDetails> = Creator()
    }
}
