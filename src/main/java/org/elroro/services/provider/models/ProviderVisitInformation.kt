package org.elroro.services.provider.models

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
 * Data class that holds information entered by a user selecting their provider visit.
 *
 * @property visitReason Why the patient is visiting the provider.
 * @property patientDeclaration The PatientDeclaration instance for Provider.
 * @property userEmail The email the patient entered for the visit.
 * @property contactPhoneNumber The phone number the patient entered for the visit.
 * @param actorRelationshipToPatient The relationship the user has to the patient.
 * @param patientQuestions A list of questions from the provider.
 */
@Suppress("UnnecessaryVariable")
@JsonIgnoreProperties(ignoreUnknown = true, value = ["stability"])
data class ProviderVisitInformation(
    @JsonProperty(value = "visitReason")
    val visitReason: String,
    @JsonProperty(value = "declaration")
    val patientDeclaration: PatientDeclaration,
    @field:JsonIgnore
    val userEmail: String,
    @field:JsonIgnore
    val contactPhoneNumber: String,
    @field:JsonIgnore
    val actorRelationshipToPatient: RelationshipToPatient? = null,
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty(value = "patientQuestions")
    val patientQuestions: List<PatientQuestion>? = null,
    @JsonProperty(value = "providerFlowPayment")
    var providerFlowPayment: Boolean
) : Parcelable {

    // set after construction, not part of the constructor or the parcel
    @JsonProperty(value = "slotId")
    var slotId: String = ""

    /**
     * The JSON key is ehrSystemName even though the property is ehrSystem.
     */
    @JsonProperty(value = "ehrSystemName")
    var ehrSystem: String = ""

    @JsonProperty(value = "departmentId")
    var departmentId: String = ""

    @JsonProperty(value = "nationalProviderId")
    var nationalProviderId: String = ""

    @JsonProperty(value = "visitTypeId")
    var visitTypeId: String = ""

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in a fixed order that createFromParcel must mirror exactly; the five var
     * properties are never written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(visitReason)
        patientDeclaration.writeToParcel(parcel, flags)
        parcel.writeString(userEmail)
        parcel.writeString(contactPhoneNumber)
        // nullable values are preceded by a presence flag
        val actorRelationshipToPatient = this.actorRelationshipToPatient
        // A leading 0 means null and no object follows; 1 means the nested object follows.
        if (actorRelationshipToPatient == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            actorRelationshipToPatient.writeToParcel(parcel, flags)
        }
        val patientQuestions = this.patientQuestions
        // For two questions this writes 1, 2, then each question in turn; null writes only 0.
        if (patientQuestions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(patientQuestions.size)
            for (question in patientQuestions) {
                question.writeToParcel(parcel, flags)
            }
        }
        // The boolean is stored as 1 or 0, and any non-zero value reads back as true.
        parcel.writeInt(if (providerFlowPayment) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ProviderVisitInformation> {
        override fun createFromParcel(parcel: Parcel): ProviderVisitInformation {
            // These three strings are always written non-null, so the non-null assertions hold for
            // parcels built by writeToParcel.
            val visitReason = parcel.readString()!!
            val patientDeclaration = PatientDeclaration.CREATOR.createFromParcel(parcel)
            val userEmail = parcel.readString()!!
            val contactPhoneNumber = parcel.readString()!!
            // The presence flag must be read before the object, matching the order in
            // writeToParcel.
            val actorRelationshipToPatient =
                if (parcel.readInt() == 0) null else RelationshipToPatient.CREATOR.createFromParcel(parcel)
            val patientQuestions = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val questions = ArrayList<PatientQuestion>(size)
                repeat(size) {
                    questions.add(PatientQuestion.CREATOR.createFromParcel(parcel))
                }
                questions
            }
            val providerFlowPayment = parcel.readInt() != 0
            // A rebuilt instance has an empty string in slotId, ehrSystem, departmentId,
            // nationalProviderId and visitTypeId until the caller sets them again.
            return ProviderVisitInformation(
                visitReason,
                patientDeclaration,
                userEmail,
                contactPhoneNumber,
                actorRelationshipToPatient,
                patientQuestions,
                providerFlowPayment
            )
        }

        override fun newArray(size: Int): Array<ProviderVisitInformation?> {
            return arrayOfNulls(size)
        }
    }

}
