/*
 * Holds the details of a retail visit booking and carries them two ways: as JSON through the
 * Jackson annotations, and between Android components as a Parcelable. Constructor values are
 * written to the parcel in a fixed order, and CREATOR.createFromParcel reads them back in that
 * same order. The nested declaration, relationship and question objects use their own parcel code.
 * The four mutable slot properties in the class body carry JSON names and are assigned after the
 * object is built.
 */
package org.elroro.services.retail.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import org.elroro.services.models.PatientDeclaration
import org.elroro.services.models.PatientQuestion
import org.elroro.services.models.RelationshipToPatient

/**
 * A "stability" property is dropped from JSON in both directions, and any other unknown property
 * is skipped on reading instead of failing.
 */
@JsonIgnoreProperties(value = ["stability"], ignoreUnknown = true)
data class RetailVisitInformation(
        @JsonProperty("visitReason")
        val visitReason: String,

        @JsonProperty("declaration")
        val patientDeclaration: PatientDeclaration,

        @JsonIgnore
        val userEmail: String,

        @JsonIgnore
        val contactPhoneNumber: String,

        /**
         * Optional.
         */
        @JsonIgnore
        val actorRelationshipToPatient: RelationshipToPatient? = null,

        @JsonProperty("patientQuestions")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        val patientQuestions: List<PatientQuestion>? = null,
        ) : Parcelable {

    /**
     * These body properties start as empty strings until something assigns them.
     */
    @JsonProperty("slotId")
    var slotId = ""

    @JsonProperty("providerId")
    var providerId = ""

    /**
     * The Kotlin name differs from the JSON key, which is ehrSystemName.
     */
    @JsonProperty("ehrSystemName")
    var ehrSystem = ""

    @JsonProperty("departmentId")
    var departmentId = ""

    override fun describeContents() = 0

    /**
     * The write order is the wire format: reason, declaration, email, phone, then the two optional
     * parts. createFromParcel reads the same sequence, so adding or reordering a value means
     * changing both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(visitReason)
        patientDeclaration.writeToParcel(out, flags)
        out.writeString(userEmail)
        out.writeString(contactPhoneNumber)

        // Nullable values are preceded by a presence flag
        if (actorRelationshipToPatient == null) out.writeInt(0) else {
            out.writeInt(1)
            actorRelationshipToPatient.writeToParcel(out, flags)
        }

        // Questions are written as flag 1, then a count, then each question. An empty list writes
        // 1 then 0 and reads back as an empty list, while null writes only 0.
        if (patientQuestions == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(patientQuestions.size)
            for (question in patientQuestions) {
                question.writeToParcel(out, flags)
            }
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RetailVisitInformation) {
            return false
        }

        if (visitReason != other.visitReason) {
            return false
        }
        if (patientDeclaration !== other.patientDeclaration) {
            return false
        }
        if (userEmail != other.userEmail) {
            return false
        }
        if (contactPhoneNumber != other.contactPhoneNumber) {
            return false
        }
        if (actorRelationshipToPatient !== other.actorRelationshipToPatient) {
            return false
        }
        if (patientQuestions != other.patientQuestions) {
            return false
        }

        return true
    }

    /**
     * Folds the same six constructor values that equals checks, multiplying by 31 at each step,
     * with Int overflow wrapping. A null optional adds 0, so with hashes 1 and 2 for the first two
     * values the running result is 31 * 1 + 2 = 33.
     */
    override fun hashCode(): Int {
        var result = visitReason.hashCode()
        val prime = 31
        result = prime * result + patientDeclaration.hashCode()
        result = prime * result + userEmail.hashCode()
        result = prime * result + contactPhoneNumber.hashCode()
        result = prime * result + (actorRelationshipToPatient?.hashCode()?:0)
        result = prime * result + (patientQuestions?.hashCode()?:0)
        return result
    }

    override fun toString(): String {
        return "RetailVisitInformation(visitReason=$visitReason, patientDeclaration=$patientDeclaration, userEmail=$userEmail, contactPhoneNumber=$contactPhoneNumber, actorRelationshipToPatient=$actorRelationshipToPatient, patientQuestions=$patientQuestions)"
    }

    companion object CREATOR : Parcelable.Creator<RetailVisitInformation> {

        /**
         * Arguments are evaluated left to right, so each read lands on the position writeToParcel
         * used. readString()!! throws if a null string sits where required text is expected, and a
         * flag of 0 yields null without reading further.
         */
        override fun createFromParcel(parcel: Parcel): RetailVisitInformation {
            return RetailVisitInformation(
                parcel.readString()!!,
                PatientDeclaration.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else RelationshipToPatient.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    // Pre-sizes the list to the written count and reads exactly that many
                    // questions; a negative count would make the ArrayList constructor throw.
                    val size = parcel.readInt()
                    val questions = ArrayList<PatientQuestion>(size)
                    repeat(size) { questions.add(PatientQuestion.CREATOR.createFromParcel(parcel)) }
                    questions
                }
            )
        }

        /**
         * Gives the Parcelable framework a typed array of nulls when it unparcels arrays of this
         * class.
         */
        override fun newArray(size: Int): Array<RetailVisitInformation?> {
            return arrayOfNulls(size)
        }
    }
}
