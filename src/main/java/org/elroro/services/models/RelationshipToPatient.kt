/*
 * Lists relationships to a patient. Jackson serializes each one as its id, which may contain
 * spaces, such as "Grand parent". A Parcel carries the constant name instead, such as Grandparent.
 */
package org.elroro.services.models

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonValue

/**
 * Ids do not follow one rule from the constant names. GrandChild maps to "Grand child" and
 * PatientRefused to "Patient refused", while Mother stays "Mother". Converting between the two
 * forms therefore has to go through this table rather than through string manipulation.
 */
enum class RelationshipToPatient(@get:JsonValue val id: String) : Parcelable {
    Mother("Mother"), Father("Father"), Grandparent("Grand parent"), StepParent("Step parent"),
    FosterParent("Foster parent"), LegalGuardian("Legal guardian"), Relative("Relative"), NonRelative("Non relative"),
    Brother("Brother"), Sister("Sister"), Daughter("Daughter"), Son("Son"),
    Friend("Friend"), GrandChild("Grand child"), Spouse("Spouse"), SignificantOther("Significant other"), CaseManager("Case manager"),
    DomesticPartner("Domestic partner"), Employer("Employer"), PatientRefused("Patient refused"), PowerOfAttorney("Power of attorney"),
    SurrogateOrProxy("Surrogate or proxy");

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RelationshipToPatient> {
        override fun createFromParcel(parcel: Parcel): RelationshipToPatient {
            // valueOf expects the constant name, not the id; passing "Grand parent" would throw
            // IllegalArgumentException.
            return RelationshipToPatient.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RelationshipToPatient?> {
            return arrayOfNulls(size)
        }
    }
}
